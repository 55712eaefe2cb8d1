/*
 * Connects ActivityChooseActivity's toolbar, title, MagicIndicator and ViewPager fields to their
 * layout views by id, and clears the fields again on unbind.
 */
package com.torlelor.mycommunity.activity;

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

public class ActivityChooseActivity_ViewBinding implements Unbinder {
  private ActivityChooseActivity target;

  @UiThread
  public ActivityChooseActivity_ViewBinding(ActivityChooseActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChooseActivity_ViewBinding(ActivityChooseActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChooseActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
