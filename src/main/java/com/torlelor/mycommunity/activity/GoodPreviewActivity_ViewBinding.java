/*
 * Binds the views of GoodPreviewActivity's layout to the activity's fields, and releases them
 * again. The two-argument constructor finds each view by ID under the given root and casts it to
 * the field's type. The one-argument form passes the window's decor view as that root, so it needs
 * the content view to be set already. unbind() nulls every field the constructor filled, and it
 * can run only once. Adding a @BindView field to the activity means adding its lookup here and its
 * null assignment in unbind(). Otherwise the field stays null, or it keeps its view after
 * unbinding.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.HeadZoomScrollView;

public class GoodPreviewActivity_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind(). unbind() checks it to detect a second call.
    */
   private GoodPreviewActivity target;

   @UiThread
   public GoodPreviewActivity_ViewBinding(GoodPreviewActivity target) {
      // The decor view is the window's top-level view, so the lookups below search the whole
      // activity window, toolbar included.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public GoodPreviewActivity_ViewBinding(GoodPreviewActivity target, View source) {
      this.target = target;

      // The first three lookups use numeric resource IDs and the rest use R.id constants. Both
      // kinds resolve through the same findViewById search under source. A view that is missing,
      // or of another class, makes findRequiredViewAsType throw IllegalStateException, naming the
      // field from the quoted description.
      target.mToolbarTitle = Utils.findRequiredViewAsType(source, 2131231673, "field 'mToolbarTitle'", TextView.class);
      target.mRightTextView = Utils.findRequiredViewAsType(source, 2131231522, "field 'mRightTextView'", TextView.class);
      target.mToolbar = Utils.findRequiredViewAsType(source, 2131231671, "field 'mToolbar'", Toolbar.class);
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
      target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
      target.mRelativePark = Utils.findRequiredViewAsType(source, R.id.relative_park, "field 'mRelativePark'", RelativeLayout.class);
      target.mCollection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'mCollection'", TextView.class);
      target.mTvRecommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'mTvRecommended'", TextView.class);
      target.mBuyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'mBuyNow'", TextView.class);
      target.tv_apply_supply = Utils.findRequiredViewAsType(source, R.id.tv_apply_supply, "field 'tv_apply_supply'", TextView.class);
      target.mTvExpectedDelivery = Utils.findRequiredViewAsType(source, R.id.tv_expected_delivery, "field 'mTvExpectedDelivery'", TextView.class);
      target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
      target.mShineButton = Utils.findRequiredViewAsType(source, R.id.shineButton, "field 'mShineButton'", ImageView.class);
      target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", TextView.class);
      // The view under head_zoom_scroll_view must be a HeadZoomScrollView or a subclass of it, or
      // this lookup throws. The activity's scroll listener depends on this type.
      target.mHeadZoomScrollView = Utils.findRequiredViewAsType(source, R.id.head_zoom_scroll_view, "field 'mHeadZoomScrollView'",HeadZoomScrollView.class);
      // The hover_ views are a second copy of the header's price, title and stock details, which
      // the activity shows once the scroll passes the image. Each one needs its own binding even
      // though it mirrors a header field.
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
      // The appraisal and buy views are bound even though the preview hides them, so the layout
      // must still contain each of them.
      target.linearLookAppraisal = Utils.findRequiredViewAsType(source, R.id.linear_look_appraisal, "field 'linearLookAppraisal'", LinearLayout.class);
      target.tvAppraisalNumber = Utils.findRequiredViewAsType(source, R.id.tv_appraisal_number, "field 'tvAppraisalNumber'", TextView.class);
      target.goodsAppraisalRecycle = Utils.findRequiredViewAsType(source, R.id.goods_appraisal_recycle, "field 'goodsAppraisalRecycle'", RecyclerView.class);
      target.line_buy = Utils.findRequiredViewAsType(source, R.id.line_buy, "field 'line_buy'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      GoodPreviewActivity target = this.target;
      if(target == null) {
         // Reached on a second unbind(), because the first call set this.target to null before
         // clearing any field.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Dropping this.target is what marks the binding as used. The local copy keeps the
         // activity reachable for the assignments below.
         this.target = null;
         // Nulling the view fields means the activity object no longer references its views, the
         // WebView included, even if the activity itself stays reachable.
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
         target.line_buy = null;
      }
   }
}
