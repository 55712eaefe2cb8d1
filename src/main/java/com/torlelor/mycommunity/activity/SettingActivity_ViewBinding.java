/*
 * Connects SettingActivity's views at bind time: each view is looked up by id in the given root
 * and assigned to the activity's field. Every clickable row also gets a debouncing listener that
 * forwards to onViewClicked. The clickable views are also kept here so unbind can detach their
 * listeners. unbind then clears both the activity's fields and this object's own, and a second
 * call to it throws.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind, which uses it as the guard against unbinding twice.
   */
  private SettingActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these views.
   */
  private View personalInfoView;
  private View messageSettingsView;
  private View feedbackView;
  private View emptyCacheView;
  private View checkUpdatesView;
  private View aboutUsView;
  private View passwordSettingsView;
  private View addressSettingsView;
  private View signOutView;
  private View  internalTestView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw an IllegalStateException naming the field when
    // an id is missing or the view has the wrong type, so the layout must contain every bound
    // view.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.personal_info, "field 'mPersonalInfo' and method 'onViewClicked'");
    target.mPersonalInfo = Utils.castView(view, R.id.personal_info, "field 'mPersonalInfo'", TextView.class);
    personalInfoView = view;
    // DebouncingOnClickListener instances share one enabled flag. A second tap on any row is
    // dropped until the re-enable posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_settings, "field 'mMessageSettings' and method 'onViewClicked'");
    target.mMessageSettings = Utils.castView(view, R.id.message_settings, "field 'mMessageSettings'", TextView.class);
    messageSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedback' and method 'onViewClicked'");
    target.mFeedback = Utils.castView(view, R.id.feedback, "field 'mFeedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Forwarded like the other rows; what a tap does is decided solely by onViewClicked's switch.
    view = Utils.findRequiredView(source, R.id.empty_cache, "field 'mEmptyCache' and method 'onViewClicked'");
    target.mEmptyCache = Utils.castView(view, R.id.empty_cache, "field 'mEmptyCache'", TextView.class);
    emptyCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_updates, "field 'mCheckUpdates' and method 'onViewClicked'");
    target.mCheckUpdates = Utils.castView(view, R.id.check_updates, "field 'mCheckUpdates'", TextView.class);
    checkUpdatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'onViewClicked'");
    target.mAboutUs = Utils.castView(view, R.id.about_us, "field 'mAboutUs'", TextView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_settings, "field 'password_settings' and method 'onViewClicked'");
    target.password_settings = Utils.castView(view, R.id.password_settings, "field 'password_settings'", TextView.class);
    passwordSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_settings, "field 'address_settings' and method 'onViewClicked'");
    target.address_settings = Utils.castView(view, R.id.address_settings, "field 'address_settings'", TextView.class);
    addressSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.internal_test, "field 'internal_test' and method 'onViewClicked'");
    target.internal_test = Utils.castView(view, R.id.internal_test, "field 'internal_test'", TextView.class);
    internalTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The sign-out button has no field on the activity, so its view is referenced only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "method 'onViewClicked'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The local copy lets this.target be cleared before the activity's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mPersonalInfo = null;
    target.mMessageSettings = null;
    target.mFeedback = null;
    target.mEmptyCache = null;
    target.mCheckUpdates = null;
    target.mAboutUs = null;
    target.password_settings = null;
    target.address_settings = null;
    target.internal_test = null;

    // Removing each listener drops the anonymous class that captures target, so these views stop
    // referencing the activity.
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    messageSettingsView.setOnClickListener(null);
    messageSettingsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    emptyCacheView.setOnClickListener(null);
    emptyCacheView = null;
    checkUpdatesView.setOnClickListener(null);
    checkUpdatesView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    passwordSettingsView.setOnClickListener(null);
    passwordSettingsView = null;
    addressSettingsView.setOnClickListener(null);
    addressSettingsView = null;
    internalTestView.setOnClickListener(null);
    internalTestView = null;

    signOutView.setOnClickListener(null);
    signOutView = null;
  }
}
