/*
 * Fills GoodsDetailActivity's view fields from its layout by resource id and clears them again on
 * unbind. Unlike the commission binding, it attaches no click listeners, so the only state it
 * keeps is the target, and unbind has only fields to null. The constructor needs the layout to
 * exist already, and unbind may run just once.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.widget.PlayVideoWebView;
import com.torlelor.mylibrary.widget.HeadZoomScrollView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are assigned; unbind sets it to null, and that null marks the binding as
   * already cleared.
   */
  private GoodsDetailActivity target;

  /**
   * Searches from the window's decor view, so each id below may be anywhere in the activity's view
   * tree; the content view has to be set before this runs.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field when the id is missing or the view
   * is not the requested class, so a layout that lacks any one of these views fails at bind time.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_des, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mInventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'mInventory'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'mMarketPrice'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.mPurchaseLimit = Utils.findRequiredViewAsType(source, R.id.tv_purchase_limit, "field 'mPurchaseLimit'", TextView.class);
    target.tvDeliveryMethods = Utils.findRequiredViewAsType(source, R.id.tv_delivery_methods, "field 'tvDeliveryMethods'", TextView.class);
    target.mParkImage = Utils.findRequiredViewAsType(source, R.id.park_image, "field 'mParkImage'", ImageView.class);
    target.mParkName = Utils.findRequiredViewAsType(source, R.id.park_name, "field 'mParkName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    // PlayVideoWebView here and HeadZoomScrollView below are custom widget classes, so the layout
    // must declare those classes or subclasses; a plain WebView or ScrollView would fail the cast.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", PlayVideoWebView.class);
    target.mRelativePark = Utils.findRequiredViewAsType(source, R.id.relative_park, "field 'mRelativePark'", RelativeLayout.class);
    target.mCollection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'mCollection'", TextView.class);
    target.mTvRecommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'mTvRecommended'", TextView.class);
    target.mBuyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'mBuyNow'", TextView.class);
    target.tv_apply_supply = Utils.findRequiredViewAsType(source, R.id.tv_apply_supply, "field 'tv_apply_supply'", TextView.class);
    target.mTvExpectedDelivery = Utils.findRequiredViewAsType(source, R.id.tv_expected_delivery, "field 'mTvExpectedDelivery'", TextView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    target.mShineButton = Utils.findRequiredViewAsType(source, R.id.shineButton, "field 'mShineButton'", ImageView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", TextView.class);
    target.mHeadZoomScrollView = Utils.findRequiredViewAsType(source, R.id.head_zoom_scroll_view, "field 'mHeadZoomScrollView'", HeadZoomScrollView.class);
    // The hover_ ids form a second set of price, title, time, inventory, commission,
    // purchase-limit, specification and delivery views next to the main ones; both sets are
    // required, so both must stay in the layout.
    target.mHoverPrice = Utils.findRequiredViewAsType(source, R.id.hover_price, "field 'mHoverPrice'", TextView.class);
    target.mHoverMarketPrice = Utils.findRequiredViewAsType(source, R.id.hover_market_price, "field 'mHoverMarketPrice'", TextView.class);
    target.mHoverTvExpectedDelivery = Utils.findRequiredViewAsType(source, R.id.hover_tv_expected_delivery, "field 'mHoverTvExpectedDelivery'", TextView.class);
    target.mHoverTitle = Utils.findRequiredViewAsType(source, R.id.hover_title, "field 'mHoverTitle'", TextView.class);
    target.mHoverTvCommission = Utils.findRequiredViewAsType(source, R.id.hover_tv_commission, "field 'mHoverTvCommission'", TextView.class);
    target.mHoverTvPurchaseLimit = Utils.findRequiredViewAsType(source, R.id.hover_tv_purchase_limit, "field 'mHoverTvPurchaseLimit'", TextView.class);
    target.mHoverTime = Utils.findRequiredViewAsType(source, R.id.hover_time, "field 'mHoverTime'", TextView.class);
    target.mHoverInventory = Utils.findRequiredViewAsType(source, R.id.hover_inventory, "field 'mHoverInventory'", TextView.class);
    target.mHoverRelative = Utils.findRequiredViewAsType(source, R.id.hover_relative, "field 'mHoverRelative'", RelativeLayout.class);
    target.hoverTvSpecification = Utils.findRequiredViewAsType(source, R.id.hover_tv_specification, "field 'hoverTvSpecification'", TextView.class);
    target.hoverDeliveryMethods = Utils.findRequiredViewAsType(source, R.id.hover_delivery_methods, "field 'hoverDeliveryMethods'", TextView.class);
    // The appraisal section binds its container, its count text and its list as three separate
    // required views.
    target.linearLookAppraisal = Utils.findRequiredViewAsType(source, R.id.linear_look_appraisal, "field 'linearLookAppraisal'", LinearLayout.class);
    target.tvAppraisalNumber = Utils.findRequiredViewAsType(source, R.id.tv_appraisal_number, "field 'tvAppraisalNumber'", TextView.class);
    target.goodsAppraisalRecycle = Utils.findRequiredViewAsType(source, R.id.goods_appraisal_recycle, "field 'goodsAppraisalRecycle'", RecyclerView.class);
  }

  /**
   * Nulls every field the constructor set; this binding holds no listeners, so there is nothing
   * else to release.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeat call hits the check above and throws instead of clearing the
    // fields a second time.
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mGoodsImage = null;
    target.mTitle = null;
    target.mInventory = null;
    target.mTime = null;
    target.mPrice = null;
    target.mMarketPrice = null;
    target.tvSpecification = null;
    target.mPurchaseLimit = null;
    target.tvDeliveryMethods = null;
    target.mParkImage = null;
    target.mParkName = null;
    target.mRatingBar = null;
    target.mTvScore = null;
    target.mWebView = null;
    target.mRelativePark = null;
    target.mCollection = null;
    target.mTvRecommended = null;
    target.mBuyNow = null;
    target.tv_apply_supply = null;
    target.mTvExpectedDelivery = null;
    target.mTvCommission = null;
    target.mShineButton = null;
    target.mBtnFollow = null;
    target.mHeadZoomScrollView = null;
    target.mHoverPrice = null;
    target.mHoverMarketPrice = null;
    target.mHoverTvExpectedDelivery = null;
    target.mHoverTitle = null;
    target.mHoverTvCommission = null;
    target.mHoverTvPurchaseLimit = null;
    target.mHoverTime = null;
    target.mHoverInventory = null;
    target.mHoverRelative = null;
    target.hoverTvSpecification = null;
    target.hoverDeliveryMethods = null;
    target.linearLookAppraisal = null;
    target.tvAppraisalNumber = null;
    target.goodsAppraisalRecycle = null;
  }
}
