/*
 * Shows a read-only preview of a product, using values passed in the launching Intent. onCreate
 * inflates the layout, binds views through ButterKnife and hides the parts the preview leaves out,
 * then calls setupContent. setupContent copies each extra into two sets of views: the main header,
 * and a hover bar that a scroll listener shows once the scroll passes the image height. The
 * product description arrives as an HTML string, which is rewritten so its images fill the
 * WebView's width before it is loaded. The toolbar's back arrow finishes with result code 1024.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.HeadZoomScrollView;

public class GoodPreviewActivity extends AppCompatActivity {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.goods_image)
    ImageView mGoodsImage;
    @BindView(R.id.inventory)
    TextView mInventory;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.market_price)
    TextView mMarketPrice;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.tv_purchase_limit)
    TextView mPurchaseLimit;
    @BindView(R.id.tv_delivery_methods)
    TextView tvDeliveryMethods;
    @BindView(R.id.park_image)
    ImageView mParkImage;
    @BindView(R.id.park_name)
    TextView mParkName;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.relative_park)
    RelativeLayout mRelativePark;
    @BindView(R.id.collection)
    TextView mCollection;
    @BindView(R.id.tv_recommended)
    TextView mTvRecommended;
    @BindView(R.id.buy_now)
    TextView mBuyNow;
    @BindView(R.id.tv_apply_supply)
    TextView tv_apply_supply;
    @BindView(R.id.tv_expected_delivery)
    TextView mTvExpectedDelivery;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.shineButton)
    ImageView mShineButton;
    @BindView(R.id.btn_follow)
    TextView mBtnFollow;
    @BindView(R.id.head_zoom_scroll_view)
    HeadZoomScrollView mHeadZoomScrollView;
    @BindView(R.id.hover_price)
    TextView mHoverPrice;
    @BindView(R.id.hover_market_price)
    TextView mHoverMarketPrice;
    @BindView(R.id.hover_tv_expected_delivery)
    TextView mHoverTvExpectedDelivery;
    @BindView(R.id.hover_title)
    TextView mHoverTitle;
    @BindView(R.id.hover_tv_commission)
    TextView mHoverTvCommission;
    @BindView(R.id.hover_tv_purchase_limit)
    TextView mHoverTvPurchaseLimit;
    @BindView(R.id.hover_time)
    TextView mHoverTime;
    @BindView(R.id.hover_inventory)
    TextView mHoverInventory;
    @BindView(R.id.hover_relative)
    RelativeLayout mHoverRelative;
    @BindView(R.id.hover_tv_specification)
    TextView hoverTvSpecification;
    @BindView(R.id.hover_delivery_methods)
    TextView hoverDeliveryMethods;
    @BindView(R.id.linear_look_appraisal)
    LinearLayout linearLookAppraisal;
    @BindView(R.id.tv_appraisal_number)
    TextView tvAppraisalNumber;
    @BindView(R.id.goods_appraisal_recycle)
    RecyclerView goodsAppraisalRecycle;
    @BindView(R.id.line_buy)
    LinearLayout line_buy;

    /**
     * scrollY keeps the last scroll offset reported by the scroll view. imageHeight is the header
     * image's measured height, and it stays 0 until the posted measurement runs.
     */
    private int scrollY,imageHeight,hoverHeight;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_preview);
        // Must follow setContentView, because the lookup searches under the window's decor view.
        // Every @BindView field is null before this call.
        ButterKnife.bind(this);
        mToolbarTitle.setText("商品预览");
        mToolbar.setNavigationOnClickListener(v -> {
            // The caller receives result code 1024 with an empty Intent when the toolbar's
            // navigation arrow is used.
            setResult(1024, new Intent());
            finish();
        });
        // The preview hides the commission, the park block, the appraisal link and the buy bar,
        // and also the hover bar's commission.
        mTvCommission.setVisibility(View.GONE);
        mRelativePark.setVisibility(View.GONE);
        mHoverTvCommission.setVisibility(View.GONE);
        linearLookAppraisal.setVisibility(View.GONE);
        line_buy.setVisibility(View.GONE);

        setupContent();
    }

    private void setupContent() {
        // The height is read in a posted Runnable because it is 0 until the image has been laid
        // out. Until that Runnable runs, imageHeight is 0 and any scroll offset counts as past the
        // image.
        mGoodsImage.post(() -> imageHeight = mGoodsImage.getHeight());
        mHeadZoomScrollView.setOnSVScrollChangedListener(t -> {
            scrollY=t;
            // Example: with imageHeight 600, an offset of 650 shows the hover bar and an offset of
            // 200 hides it again. The visibility checks skip setVisibility when the bar is already
            // in the wanted state.
            if(t>=imageHeight){
                if (mHoverRelative.getVisibility()==View.GONE){
                    mHoverRelative.setVisibility(View.VISIBLE);
                }
            }else{
                if (mHoverRelative.getVisibility()==View.VISIBLE){
                    mHoverRelative.setVisibility(View.GONE);
                }
            }
        });
        Intent intent = getIntent();
        String image = intent.getStringExtra("showImage");
        String strTitle = intent.getStringExtra("strTitle");
        String strDelivery_methods_editText = intent.getStringExtra("strDelivery_methods_editText");
        String strSpecificationText = intent.getStringExtra("strSpecificationText");
        tvSpecification.setVisibility(View.VISIBLE);
        hoverTvSpecification.setVisibility(View.VISIBLE);
        String strPrice = intent.getStringExtra("strPrice");
        String strOriginalPrice = intent.getStringExtra("strOriginalPrice");
        String strInventory = intent.getStringExtra("strInventory");
        String strTime = intent.getStringExtra("strTime");
        String strStopTime = intent.getStringExtra("strStopTime");
        String strLimitNumber = intent.getStringExtra("strLimitNumber");
        // strLimitNumber must be present in the Intent, because getStringExtra returns null for a
        // missing extra and equals would then throw. The text "0" hides both limit labels. Any
        // other value, such as "3", appears in both labels.
        if (!strLimitNumber.equals("0")) {
            mPurchaseLimit.setVisibility(View.VISIBLE);
            mPurchaseLimit.setText("每人限购" + strLimitNumber + "份");
            mHoverTvPurchaseLimit.setVisibility(View.VISIBLE);
            mHoverTvPurchaseLimit.setText("每人限购" + strLimitNumber + "份");
        } else {
            mPurchaseLimit.setVisibility(View.GONE);
            mHoverTvPurchaseLimit.setVisibility(View.GONE);
        }
        String htmlString = intent.getStringExtra("htmlString");

        Glide.with(this).load(image).into(mGoodsImage);
        mPrice.setText("¥" + strPrice);
        mMarketPrice.setText("¥" + strOriginalPrice);
        //为TextView设置一条横线
        mMarketPrice.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvSpecification.setText("规格：" + strSpecificationText);
        mTime.setText("截单时间：" + strStopTime);
        mTvExpectedDelivery.setText(strTime+" 预计送达");
        tvDeliveryMethods.setText(strDelivery_methods_editText);
        mInventory.setText("库存：" + strInventory);
        mTitle.setText(strTitle);


        // Three passes run over the HTML. The first drops the first style attribute inside each
        // img tag and keeps the text before it. The next two insert width and then height at the
        // front of every img tag. Example: <img src="a.png" style="width:50px"> becomes <img
        // height="auto"  width="100%"  src="a.png" >. htmlString must be present, because
        // replaceAll on null would throw.
        String string = htmlString.replaceAll("(<img[^>\\r\\n]*?)style=\"(.*?)\"", "$1")
                .replaceAll("<img", "<img width=\"100%\" ")
                .replaceAll("<img", "<img height=\"auto\" ");

        // With a null base URL the page loads as about:blank, so relative image paths in the HTML
        // have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, string, "text/html", "utf-8", null);

        // The hover bar repeats the header's price, specification, deadline, delivery, stock and
        // title. These details therefore stay visible after the header scrolls out of view.
        mHoverPrice.setText("¥" + strPrice);
        mHoverMarketPrice.setText("¥" + strOriginalPrice);
        //为TextView设置一条横线
        mHoverMarketPrice.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        hoverTvSpecification.setText("规格：" + strSpecificationText);
        mHoverTime.setText("截单时间：" + strStopTime);
        mHoverTvExpectedDelivery.setText(strTime+" 预计送达");
        hoverDeliveryMethods.setText(strDelivery_methods_editText);
        mHoverInventory.setText("库存：" + strInventory);
        mHoverTitle.setText(strTitle);
    }



}
