/*
 * Connects a ShopTwoOrderManagerFragment to the tab layout, view pager and toolbar of its layout.
 * The constructor stores the found views in the fragment's fields, and unbind clears them. It
 * holds its target only until the first unbind.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ShopTwoOrderManagerFragment_ViewBinding implements Unbinder {
    private ShopTwoOrderManagerFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view is of another type.
     */
    @UiThread
    public ShopTwoOrderManagerFragment_ViewBinding(ShopTwoOrderManagerFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopTwoOrderManagerFragment target = this.target;
        // A repeated unbind finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the released views.
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mToolbar = null;
    }
}
