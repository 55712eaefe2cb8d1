/*
 * Attaches the views of GoodsCommissionActivity's layout to that activity's fields and routes taps
 * on eight image views to its onViewClick method. The constructor looks up each required view by
 * resource id under a root view, casts it to the field's type and stores it on the target. The
 * eight clickable views are also kept in this object so that unbind can later detach their
 * listeners. unbind must run once, after binding, and nulls both the activity's fields and this
 * object's references.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsCommissionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, and that null is how a
   * second unbind call is detected.
   */
  private GoodsCommissionActivity target;

  /**
   * This and the next seven fields hold the clickable image views so unbind can clear their
   * listeners; only the image views get listeners, not the text views or check boxes next to them.
   */
  private View viewPlatformPrimaryUser;

  private View viewPlatformOwner;

  private View viewPlatformShopTwo;

  private View viewPlatformSecondaryUser;

  private View viewProprietaryShopTwo;

  private View viewProprietaryOwner;

  private View viewProprietarySecondaryUser;

  private View viewProprietaryPrimaryUser;

  /**
   * Uses the window's decor view as the search root, so every id below may sit anywhere in the
   * activity's view tree; the layout must already be set, or the first required lookup throws.
   */
  @UiThread
  public GoodsCommissionActivity_ViewBinding(GoodsCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent or the view is not the
   * requested class. The string argument names the field (and method) in that message, so a layout
   * change that drops or retypes a view fails here rather than later as a null.
   */
  @UiThread
  public GoodsCommissionActivity_ViewBinding(final GoodsCommissionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast into the activity's field,
    // saved in a binder field and then given its listener.
    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_des, "field 'mRightTextView'", TextView.class);
    target.image_avatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'image_avatar'", CircleImageView.class);
    target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
    target.tv_community_address = Utils.findRequiredViewAsType(source, R.id.tv_community_address, "field 'tv_community_address'", TextView.class);
    target.tv_community_status = Utils.findRequiredViewAsType(source, R.id.tv_community_status, "field 'tv_community_status'", TextView.class);
    target.check_platform_sync_all = Utils.findRequiredViewAsType(source, R.id.check_platform_sync_all, "field 'check_platform_sync_all'", CheckBox.class);
    target.tv_platform_primary_user = Utils.findRequiredViewAsType(source, R.id.tv_platform_primary_user, "field 'tv_platform_primary_user'", TextView.class);
    // The same four steps repeat for all eight images; here image_platform_primary_user is found,
    // cast to ImageView, saved as viewPlatformPrimaryUser, and a tap calls target.onViewClick with
    // this view.
    view = Utils.findRequiredView(source, R.id.image_platform_primary_user, "field 'image_platform_primary_user' and method 'onViewClick'");
    target.image_platform_primary_user = Utils.castView(view, R.id.image_platform_primary_user, "field 'image_platform_primary_user'", ImageView.class);
    viewPlatformPrimaryUser = view;
    // DebouncingOnClickListener filters rapid repeated taps. All eight listeners call the same
    // onViewClick with the tapped view, so that method has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_platform_secondary_user = Utils.findRequiredViewAsType(source, R.id.tv_platform_secondary_user, "field 'tv_platform_secondary_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_platform_secondary_user, "field 'image_platform_secondary_user' and method 'onViewClick'");
    target.image_platform_secondary_user = Utils.castView(view, R.id.image_platform_secondary_user, "field 'image_platform_secondary_user'", ImageView.class);
    viewPlatformSecondaryUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_platform_shop_two = Utils.findRequiredViewAsType(source, R.id.tv_platform_shop_two, "field 'tv_platform_shop_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_platform_shop_two, "field 'image_platform_shop_two' and method 'onViewClick'");
    target.image_platform_shop_two = Utils.castView(view, R.id.image_platform_shop_two, "field 'image_platform_shop_two'", ImageView.class);
    viewPlatformShopTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_platform_owner = Utils.findRequiredViewAsType(source, R.id.tv_platform_owner, "field 'tv_platform_owner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_platform_owner, "field 'image_platform_owner' and method 'onViewClick'");
    target.image_platform_owner = Utils.castView(view, R.id.image_platform_owner, "field 'image_platform_owner'", ImageView.class);
    viewPlatformOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The proprietary block mirrors the platform block: a sync-all check box, then four
    // text-and-image pairs in the same order, with the images wired to the same onViewClick.
    target.check_proprietary_sync_all = Utils.findRequiredViewAsType(source, R.id.check_proprietary_sync_all, "field 'check_proprietary_sync_all'", CheckBox.class);
    target.tv_proprietary_primary_user = Utils.findRequiredViewAsType(source, R.id.tv_proprietary_primary_user, "field 'tv_proprietary_primary_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_proprietary_primary_user, "field 'image_proprietary_primary_user' and method 'onViewClick'");
    target.image_proprietary_primary_user = Utils.castView(view, R.id.image_proprietary_primary_user, "field 'image_proprietary_primary_user'", ImageView.class);
    viewProprietaryPrimaryUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_proprietary_secondary_user = Utils.findRequiredViewAsType(source, R.id.tv_proprietary_secondary_user, "field 'tv_proprietary_secondary_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_proprietary_secondary_user, "field 'image_proprietary_secondary_user' and method 'onViewClick'");
    target.image_proprietary_secondary_user = Utils.castView(view, R.id.image_proprietary_secondary_user, "field 'image_proprietary_secondary_user'", ImageView.class);
    viewProprietarySecondaryUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_proprietary_shop_two = Utils.findRequiredViewAsType(source, R.id.tv_proprietary_shop_two, "field 'tv_proprietary_shop_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_proprietary_shop_two, "field 'image_proprietary_shop_two' and method 'onViewClick'");
    target.image_proprietary_shop_two = Utils.castView(view, R.id.image_proprietary_shop_two, "field 'image_proprietary_shop_two'", ImageView.class);
    viewProprietaryShopTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_proprietary_owner = Utils.findRequiredViewAsType(source, R.id.tv_proprietary_owner, "field 'tv_proprietary_owner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_proprietary_owner, "field 'image_proprietary_owner' and method 'onViewClick'");
    target.image_proprietary_owner = Utils.castView(view, R.id.image_proprietary_owner, "field 'image_proprietary_owner'", ImageView.class);
    viewProprietaryOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Looked up last and given no listener.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears the activity's view fields and the listeners the constructor set. A second call throws
   * IllegalStateException because the first call nulls target before doing anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsCommissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, one for one; a field added to the
    // constructor needs a matching line here, or the activity keeps that view after unbind.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRightTextView = null;
    target.image_avatar = null;
    target.tv_community_name = null;
    target.tv_community_address = null;
    target.tv_community_status = null;
    target.check_platform_sync_all = null;
    target.tv_platform_primary_user = null;
    target.image_platform_primary_user = null;
    target.tv_platform_secondary_user = null;
    target.image_platform_secondary_user = null;
    target.tv_platform_shop_two = null;
    target.image_platform_shop_two = null;
    target.tv_platform_owner = null;
    target.image_platform_owner = null;
    target.check_proprietary_sync_all = null;
    target.tv_proprietary_primary_user = null;
    target.image_proprietary_primary_user = null;
    target.tv_proprietary_secondary_user = null;
    target.image_proprietary_secondary_user = null;
    target.tv_proprietary_shop_two = null;
    target.image_proprietary_shop_two = null;
    target.tv_proprietary_owner = null;
    target.image_proprietary_owner = null;
    target.mRecyclerView = null;

    // Listeners are removed through the views saved in this binder, not through the activity's
    // fields, which are already null. Each anonymous listener holds the activity, so clearing both
    // the listener and the saved view drops this binder's last path to it.
    viewPlatformPrimaryUser.setOnClickListener(null);
    viewPlatformPrimaryUser = null;
    viewPlatformSecondaryUser.setOnClickListener(null);
    viewPlatformSecondaryUser = null;
    viewPlatformShopTwo.setOnClickListener(null);
    viewPlatformShopTwo = null;
    viewPlatformOwner.setOnClickListener(null);
    viewPlatformOwner = null;
    viewProprietaryPrimaryUser.setOnClickListener(null);
    viewProprietaryPrimaryUser = null;
    viewProprietarySecondaryUser.setOnClickListener(null);
    viewProprietarySecondaryUser = null;
    viewProprietaryShopTwo.setOnClickListener(null);
    viewProprietaryShopTwo = null;
    viewProprietaryOwner.setOnClickListener(null);
    viewProprietaryOwner = null;
  }
}
