/*
 * Binds five views of ActivityMangerActivity's layout into its fields and releases them again. A
 * constructor looks each id up inside a source view and assigns the cast result straight into the
 * activity's fields, so those fields must not be private. unbind() then nulls the same fields and
 * the stored target, and may run only once.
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

public class ActivityMangerActivity_ViewBinding implements Unbinder {
  private ActivityMangerActivity target;

  @UiThread
  public ActivityMangerActivity_ViewBinding(ActivityMangerActivity target) {
    // With no explicit source, the whole window's decor view is searched, so the activity must
    // have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMangerActivity_ViewBinding(ActivityMangerActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textview, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMangerActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
