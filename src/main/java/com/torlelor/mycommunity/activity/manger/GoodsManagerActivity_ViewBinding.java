/*
 * Binds GoodsManagerActivity's nine view fields by id, under the window's decor view unless
 * another root is given, and clears all nine in unbind. Every lookup is required, so the layout
 * must contain each id with a view of the listed type, or binding fails with an error naming the
 * field.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class GoodsManagerActivity_ViewBinding implements Unbinder {
    private GoodsManagerActivity target;

    @UiThread
    public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target) {
        // The decor view is the default root, so this must run after setContentView, as
        // GoodsManagerActivity does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        // The tab and pager views are looked up with their own classes, so those ids must be a
        // TabLayout and a ViewPager.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.add_goods = Utils.findRequiredViewAsType(source, R.id.add_goods, "field 'add_goods'", TextView.class);
        target.batch_textView = Utils.findRequiredViewAsType(source, R.id.batch_text, "field 'batch_textView'", TextView.class);
        target.sortManagement = Utils.findRequiredViewAsType(source, R.id.sort_management, "field 'sortManagement'", TextView.class);
        target.appraiseManagement = Utils.findRequiredViewAsType(source, R.id.appraise_management, "field 'appraiseManagement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsManagerActivity target = this.target;
        // Clearing target first means a second unbind throws instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any access to these fields finds null, so nothing may use the views once the
        // activity has been destroyed.
        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.add_goods = null;
        target.batch_textView = null;
       target.sortManagement = null;
       target.appraiseManagement = null;
    }
}
