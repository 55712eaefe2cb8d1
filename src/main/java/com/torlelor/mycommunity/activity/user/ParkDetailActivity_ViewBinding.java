/*
 * Binds the ten views ParkDetailActivity uses, looking each up under a root view by id and
 * expected type. They run from the toolbar and its right-hand text to the header image, follow
 * button, address, time and navigation texts, and the tab layout with its pager. Construction must
 * follow inflation of the layout, since a missing or wrongly typed view throws. unbind clears
 * every field and throws if called a second time.
 */
package com.torlelor.mycommunity.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ParkDetailActivity_ViewBinding implements Unbinder {
  private ParkDetailActivity target;

  @UiThread
  public ParkDetailActivity_ViewBinding(ParkDetailActivity target) {
    // With no root given, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkDetailActivity_ViewBinding(ParkDetailActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the exception thrown when the lookup fails.
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", Button.class);
    target.mParkAddress = Utils.findRequiredViewAsType(source, R.id.park_address, "field 'mParkAddress'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tv_navigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields lets the null check catch a repeated unbind.
    ParkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightTextView = null;
    target.mToolbar = null;
    target.mGoodsImage = null;
    target.mTitle = null;
    target.mBtnFollow = null;
    target.mParkAddress = null;
    target.mTvTime = null;
    target.tv_navigation = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
