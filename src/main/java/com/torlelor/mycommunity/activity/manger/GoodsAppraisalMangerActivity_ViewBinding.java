/*
 * Binds GoodsAppraisalMangerActivity's five view fields for ButterKnife and clears them again in
 * unbind. The constructor looks up each required view by id in the given root and assigns it to
 * the activity, and unbind undoes this once.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsAppraisalMangerActivity_ViewBinding implements Unbinder {
  private GoodsAppraisalMangerActivity target;

  @UiThread
  public GoodsAppraisalMangerActivity_ViewBinding(GoodsAppraisalMangerActivity target) {
    // Uses the decor view as the root, so the lookups see the layout set before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAppraisalMangerActivity_ViewBinding(GoodsAppraisalMangerActivity target,
      View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The MagicIndicator is cast to the library type; if a view with this id has another type, the
    // lookup throws.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAppraisalMangerActivity target = this.target;
    // Any second call fails here, because target is nulled just below before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;
  }
}
