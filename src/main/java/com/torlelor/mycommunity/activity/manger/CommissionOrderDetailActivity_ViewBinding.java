/*
 * Assigns CommissionOrderDetailActivity's four bound fields from its layout, and nulls them on
 * unbind. Lookups start at the decor view, so the layout must already be set. A missing id or a
 * wrong view class throws when binding, and unbind works only once.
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

public class CommissionOrderDetailActivity_ViewBinding implements Unbinder {
  private CommissionOrderDetailActivity target;

  @UiThread
  public CommissionOrderDetailActivity_ViewBinding(CommissionOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionOrderDetailActivity_ViewBinding(CommissionOrderDetailActivity target,
      View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // MagicIndicator is a library view, but it is looked up and type-checked the same way as the
    // platform widgets.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionOrderDetailActivity target = this.target;
    // A second unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
