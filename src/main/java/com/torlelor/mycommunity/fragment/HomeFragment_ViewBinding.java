/*
 * Connects HomeFragment's view fields to the views of an inflated layout, and later clears them.
 * The constructor looks up each id in the source view and casts it to the field's type, failing
 * when a view is missing or has a different type. unbind sets every field back to null and drops
 * the fragment reference, so it may be called only once for each binding.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlelor.mycommunity.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Holds the fragment only between construction and unbind; a null target means the bindings have
 * already been cleared.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        // The target is stored so that unbind can later reach the same fragment and reset its
        // fields.
        this.target = target;

        // Each lookup passes a description naming the field, which appears in the error message
        // when the id is absent or the view has another type.
        target.mMZBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBannerView'", MZBannerView.class);
        target.linear_menu = Utils.findRequiredViewAsType(source, R.id.linear_menu, "field 'linear_menu'", RelativeLayout.class);
        target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
        target.tv_community_address = Utils.findRequiredViewAsType(source, R.id.tv_community_address, "field 'tv_community_address'", TextView.class);
        target.tv_bulletin_tip = Utils.findRequiredViewAsType(source, R.id.tv_bulletin_tip, "field 'tv_bulletin_tip'", TextView.class);
        target.image_community = Utils.findRequiredViewAsType(source, R.id.image_community, "field 'image_community'", ImageView.class);
        target.mTopLinear = Utils.findRequiredViewAsType(source, R.id.top_linear, "field 'mTopLinear'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.image_scan = Utils.findRequiredViewAsType(source, R.id.image_scan, "field 'image_scan'", ImageButton.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", ImageButton.class);
        target.btn_truck = Utils.findRequiredViewAsType(source, R.id.btn_truck, "field 'btn_truck'", ImageButton.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.btnAllRecommend = Utils.findRequiredViewAsType(source, R.id.btn_all_recommend, "field 'btnAllRecommend'", Button.class);
        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
        target.frameShopCart = Utils.findRequiredViewAsType(source, R.id.frame_shop_cart, "field 'frameShopCart'", FrameLayout.class);
        target.shoppingCartView = Utils.findRequiredViewAsType(source, R.id.image_cart, "field 'shoppingCartView'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tv_money_symbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'tv_money_symbol'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btnBuyNow'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local and the field is cleared first, so a second call
        // throws instead of clearing the fields twice.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing each field lets the fragment outlive its view without keeping the old view
        // tree; every field listed here reads as null afterwards.
        target.mMZBannerView = null;
        target.linear_menu = null;
        target.tv_community_name = null;
        target.tv_community_address = null;
        target.tv_bulletin_tip = null;
        target.image_community = null;
        target.mTopLinear = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.image_scan = null;
        target.tv_search = null;
        target.btn_truck = null;
        target.smartRefreshLayout = null;
        target.btnAllRecommend = null;
        target.bottomSheetLayout = null;
        target.frameShopCart = null;
        target.shoppingCartView = null;
        target.tvNumber = null;
        target.tv_money_symbol = null;
        target.tvTotalPrice = null;
        target.btnBuyNow = null;
    }
}
