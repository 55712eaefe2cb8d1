/*
 * Shows one product's details and lets the user favorite it, recommend it to a community, apply to
 * supply it, buy it, or share and save poster images of it. onCreate reads the product_id extra
 * and asks GoodsDetailPresenter for the detail. The presenter answers through the GoodsDetailView
 * callbacks, which write into views and fields. getResult stores goodsDetail and builds the share
 * URLs, and later click handlers and dialogs read those fields. Share and save work loads bitmaps
 * with Glide on worker threads and passes them through shareBitmap to the main-thread handler,
 * which sends them on with WxShareHelper. A hover header that copies the title and price block
 * appears once the page is scrolled past the main image.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.SupplyAgreementActivity;
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.adapter.GoodsAppraiseNewAdapter;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CustomMessageBean;
import com.torlelor.mycommunity.bean.GoodsDetailResult;
import com.torlelor.mycommunity.bean.ImageScriptInterface;
import com.torlelor.mycommunity.bean.MyAppraiseNewResult;
import com.torlelor.mycommunity.bean.OrderPayResult;
import com.torlelor.mycommunity.fragment.RecommendFragment;
import com.torlelor.mycommunity.fragment.manger.GroupBuyFragment;
import com.torlelor.mycommunity.presenter.GoodsDetailPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.utils.ViewAnimHelper;
import com.torlelor.mycommunity.utils.WxShareHelper;
import com.torlelor.mycommunity.view.GoodsDetailView;
import com.torlelor.mycommunity.widget.BottomPopupWindow;
import com.torlelor.mycommunity.widget.JsImageWebViewClient;
import com.torlelor.mycommunity.widget.PlayVideoWebView;
import com.torlelor.mycommunity.widget.shopcart.AnimShopButton;
import com.torlelor.mylibrary.util.DecimalMath;
import com.torlelor.mylibrary.util.StorageUtils;
import com.torlelor.mylibrary.widget.HeadZoomScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the presenter named in the annotation and getPresenter() returns it. Each
 * presenter request below is answered by the matching GoodsDetailView override in this class, such
 * as loadGoodsDetail by getResult or verifyProduct by verificationProduct.
 */
@RequiresPresenter(GoodsDetailPresenter.class)
public class GoodsDetailActivity extends BasePresentActivity<GoodsDetailPresenter> implements GoodsDetailView {

    @BindView(R.id.goods_image)
    ImageView mGoodsImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.inventory)
    TextView mInventory;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.market_price)
    TextView mMarketPrice;
    @BindView(R.id.park_image)
    ImageView mParkImage;
    @BindView(R.id.park_name)
    TextView mParkName;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.relative_park)
    RelativeLayout mRelativePark;
    @BindView(R.id.collection)
    TextView mCollection;
    @BindView(R.id.shineButton)
    ImageView mShineButton;
    @BindView(R.id.tv_recommended)
    TextView mTvRecommended;
    @BindView(R.id.buy_now)
    TextView mBuyNow;
    @BindView(R.id.webView)
    PlayVideoWebView mWebView;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;

    /**
     * The hover_ views copy the title, stock, cut-off time, price, limit, delivery, specification
     * and commission rows. getResult and fillHoverViews fill both sets, and the scroll listener
     * decides whether mHoverRelative is visible.
     */
    @BindView(R.id.hover_relative)
    RelativeLayout mHoverRelative;
    @BindView(R.id.hover_title)
    TextView mHoverTitle;
    @BindView(R.id.hover_inventory)
    TextView mHoverInventory;
    @BindView(R.id.hover_time)
    TextView mHoverTime;
    @BindView(R.id.hover_price)
    TextView mHoverPrice;
    @BindView(R.id.hover_market_price)
    TextView mHoverMarketPrice;

    @BindView(R.id.head_zoom_scroll_view)
    HeadZoomScrollView mHeadZoomScrollView;
    @BindView(R.id.btn_follow)
    TextView mBtnFollow;

    @BindView(R.id.goods_appraisal_recycle)
    RecyclerView goodsAppraisalRecycle;

    @BindView(R.id.linear_look_appraisal)
    LinearLayout linearLookAppraisal;
    @BindView(R.id.tv_expected_delivery)
    TextView mTvExpectedDelivery;
    @BindView(R.id.hover_tv_expected_delivery)
    TextView mHoverTvExpectedDelivery;
    @BindView(R.id.tv_apply_supply)
    TextView tv_apply_supply;
    @BindView(R.id.tv_delivery_methods)
    TextView tvDeliveryMethods;

    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.hover_tv_specification)
    TextView hoverTvSpecification;
    @BindView(R.id.hover_delivery_methods)
    TextView hoverDeliveryMethods;
    @BindView(R.id.tv_appraisal_number)
    TextView tvAppraisalNumber;

    /**
     * Read once from the intent in onCreate and reused for every presenter request, the appraisal
     * list link and the mini-program share path.
     */
    private String productId;
    /**
     * Stays null until the first getResult with status 1. The park and buy-now clicks check it for
     * null. showAddToCartDialog, fillHoverViews and isEnableBuyNow read it without a check, so
     * they run only after it is set.
     */
    private GoodsDetailResult.DataEntity goodsDetail;
    /**
     * Starts from is_collect in getResult and is then flipped by collectionGoods and
     * cancelCollectionGoods. It decides whether a favorite click asks to confirm a cancel or sends
     * a collect request.
     */
    private boolean isCollected;//是否收藏
    /**
     * Measured after layout by the post in onCreate. Until that runnable runs it is 0, and any
     * scroll position counts as past the image.
     */
    private int imageHeight;//图片的高度
    /**
     * Starts at 0, so the first recommend click always passes the 2000 ms check.
     */
    private long lastRecommendTime; //上次推荐到社群的时间
    /**
     * Built in the add-to-cart dialog just before verifyProduct is called, then passed to
     * OrderPayActivity by verificationProduct when verification succeeds.
     */
    private OrderPayResult orderPayResult;
    private String goodsName;
    /**
     * shareContent, shareUrl, shareMiniPath and shareImageUrl feed the mini-program share in the
     * handler. getResult sets all of them except shareUrl, which nothing here assigns.
     */
    private String shareContent;
    private String shareUrl;
    private String shareMiniPath;
    private String shareImageUrl;
    /**
     * Poster URL built in getResult. It is used for the popup preview, for saving to the gallery
     * and for the image shares.
     */
    private String saveImageUrl;
    /**
     * Copied from goodsDetail.site_id on each successful load and sent to SupplyAgreementActivity.
     * Before the first load it is null.
     */
    private String parkId;

    /**
     * The back press, the toolbar navigation and the back key in onKeyDown each set result 1024
     * with an empty Intent before finishing, so the caller gets the same result whichever way the
     * user leaves.
     */
    @Override
    public void onBackPressed() {
        setResult(1024, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        mToolbarTitle.setText("详情");
        mToolbar.setNavigationOnClickListener(v -> {
            setResult(1024, new Intent());
            finish();
        });
        productId=getIntent().getStringExtra("product_id");
        // The group id and the general-user flag come from stored preferences. getResult receives
        // the answer and also starts the appraisal load.
        getPresenter().loadGoodsDetail(productId, mPreferencesUtil.getGroupId(), mPreferencesUtil.isGeneralUser(), TAG);
        mRightTextView.setText("分享");
        mRightTextView.setOnClickListener(v -> showShareDialog());

        mRelativePark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the park page only for goods with is_upload 0 and a non-empty site_id.
                // Before the detail loads, goodsDetail is null and the click does nothing.
                if (goodsDetail != null && goodsDetail.is_upload == 0 && !TextUtils.isEmpty(goodsDetail.site_id)) {
                    Intent intent = new Intent(GoodsDetailActivity.this, ParkDetailActivity.class);
                    intent.putExtra("park_id", goodsDetail.site_id);
                    startActivity(intent);
                }
            }
        });

        tvAppraisalNumber.setText("商品评价");
        linearLookAppraisal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list screen gets only the product id. The inline list here comes from
                // getGoodsAppraisalList.
                openActivity(GoodsAppraiseListActivity.class,"product_id",productId);
            }
        });

        mCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollected) {//收藏后,取消收藏点击事件
                    showCancelCollectDialog();
                } else {
                    // On success collectionGoods sets isCollected and swaps the icon, so a second
                    // tap goes to the cancel dialog instead.
                    getPresenter().collectGoods(mPreferencesUtil.getUserId(), productId, TAG);
                }
            }
        });

        mTvRecommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows one recommend request per 2000 ms. For example, taps at 10,000 ms and
                // 11,500 ms send one request and show the wait toast on the second tap, because
                // only 1,500 ms have passed.
                if (System.currentTimeMillis() - lastRecommendTime > 2000) {
                    lastRecommendTime = System.currentTimeMillis();
                    getPresenter().recommendIntoCommunity(mPreferencesUtil.getGroupId(), productId, TAG);
                } else {
                    ToastUtils.showToastNow("稍等2秒钟,再推荐吧!");
                }
            }
        });

        mBuyNow.setOnClickListener(new View.OnClickListener() {//立即购买
            @Override
            public void onClick(View v) {
                // The dialog reads goodsDetail fields directly, so it opens only once a detail has
                // loaded.
                if (goodsDetail != null) {
                    showAddToCartDialog();
                }
            }
        });

        tv_apply_supply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailActivity.this, SupplyAgreementActivity.class);
                intent.putExtra("park_id", parkId);
                // Request code 10 goes out here. onActivityResult checks only resultCode 12, not
                // the request code.
                startActivityForResult(intent, 10);
            }
        });

        // Height is read in a posted runnable because getHeight returns 0 before the view is laid
        // out.
        mGoodsImage.post(() -> imageHeight = mGoodsImage.getHeight());
        mHeadZoomScrollView.setOnSVScrollChangedListener(y -> {
            scrollY = y;
            // The hover header shows once the scroll offset reaches the image height. The
            // visibility checks skip redundant setVisibility calls on every scroll event.
            if (y >= imageHeight) {
                if (mHoverRelative.getVisibility() == View.GONE) {
                    mHoverRelative.setVisibility(View.VISIBLE);
                }
            } else {
                if (mHoverRelative.getVisibility() == View.VISIBLE) {
                    mHoverRelative.setVisibility(View.GONE);
                }
            }
        });

        mWebView.setOnFullscreenPlayListener(fullscreen -> {
            if (!fullscreen) {
                //全屏切换屏幕的时候,恢复屏幕之前记录的高度
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls back to the position saved when fullscreen started, 300 ms after
                        // leaving fullscreen. scrollY itself keeps tracking the latest offset from
                        // the scroll listener.
                        mHeadZoomScrollView.scrollTo(0, savedScrollY);
                    }
                }, 300);
            } else {
                //进入全屏的时候,记录当前高度
                savedScrollY = scrollY;
            }
        });
    }



    /**
     * Bottom sheet with three choices: share to the mini program, open the save-poster popup, or
     * close.
     */
    private void showShareDialog() {

        NiceDialog.init()
                .setLayoutId(R.layout.popup_mini_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        holder.setOnClickListener(R.id.mini_share, v -> {
                            // The loading dialog opens before the worker thread starts and is
                            // closed by the handler on message 1024 or by the failure branches of
                            // downloadAndShare.
                            DialogUtils.showLoading(GoodsDetailActivity.this, false);
                            dialog.dismiss();
                            downloadAndShare();
                        });
                        holder.setOnClickListener(R.id.save, v -> {
                            // Passes the poster URL built by the last successful getResult. If no
                            // detail has loaded yet, it is null.
                            showSavePopup(saveImageUrl);
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.quxiao, v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Written by worker threads in downloadAndShare and loadShareBitmap just before they post a
     * message, and read by the handler on the main thread when that message arrives.
     */
    Bitmap shareBitmap = null;

    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread, so handleMessage runs there. Message 1024 shares the mini program with title, text,
     * URL, path and bitmap. Message 1025 shares the bitmap as an image with scene 0, and message
     * 1026 does the same with scene 1.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each branch first closes the loading dialog opened before the worker thread started.
            if(msg.what==1024){
                DialogUtils.dismissLoadingDialog();
                WxShareHelper
                        .newBuilder(InitApplication.getGlobalWXAPI())
                        .setTitle(goodsName)
                        .setDescription(shareContent)
                        .setUrl(shareUrl)
                        .setBitmap(shareBitmap)
                        .setPath(shareMiniPath)
                        .build()
                        .shareMiniProgram();
            }else if (msg.what==1025){
                DialogUtils.dismissLoadingDialog();
                WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI()).setScene(0).setBitmap(shareBitmap).build().shareImage();
            }else if (msg.what==1026){
                DialogUtils.dismissLoadingDialog();
                WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI()).setScene(1).setBitmap(shareBitmap).build().shareImage();
            }
        }
    };

    /**
     * The cancel request is sent only after the user confirms. The dialog closes at once, and the
     * icon changes later in cancelCollectionGoods.
     */
    private void showCancelCollectDialog() {
        DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您确定要取消收藏吗？");
                holder.setOnClickListener(R.id.ok, v -> {
                    getPresenter().cancelCollectionGoods(mPreferencesUtil.getUserId(), productId, TAG);
                    dialog.dismiss();
                });
                holder.setOnClickListener(R.id.cancel, v -> {
                    dialog.dismiss();
                });

            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        // Only resultCode 12 triggers anything. It flags GroupBuyFragment for refresh and reloads
        // the detail so that is_follow and the buttons update, the same steps applyDelivery takes
        // on status 1.
        if (resultCode == 12) {//已申请供货
            ToastUtils.showToastNow("申请供货成功");
            GroupBuyFragment.needRefresh = true;
            getPresenter().loadGoodsDetail(productId, mPreferencesUtil.getGroupId(), mPreferencesUtil.isGeneralUser(), TAG);
        }
    }

    /**
     * On status 1 the server's data string is parsed as a CustomMessageBean and sent as a custom
     * group message. The map keys are filled from differently named bean fields: product_id from
     * url, content from send_time and place from channelsite.
     */
    @Override
    public void recommendIntoCommunity(CommonResult result) {
        if (result.status == 1) {
            RecommendFragment.needRefresh = true;
            // result.data is cast to String, so this branch expects the server to put a JSON
            // string in data.
            CustomMessageBean messageBean = JSON.parseObject((String) result.data, CustomMessageBean.class);
            Map<String, String> params = new HashMap<>();
            params.put("product_id", messageBean.getUrl());
            params.put("title", messageBean.getTitle());
            params.put("content", messageBean.getSend_time());
            params.put("img", messageBean.getImage());
            params.put("inventory", messageBean.getInventory());
            params.put("place", messageBean.getChannelsite());
            // A null g_id falls back to group id 0. A non-null g_id must parse as a long.
            cn.jpush.im.android.api.model.Message message = JMessageClient.createGroupCustomMessage(messageBean.getG_id() != null ? Long.parseLong(messageBean.getG_id()) : 0, params);
            MessageSendingOptions options = new MessageSendingOptions();
            // setNeedReadReceipt and setCustomNotificationEnabled change the options.
            // isShowNotification only reads a value and its result is discarded.
            options.setNeedReadReceipt(true);
            options.isShowNotification();
            options.setCustomNotificationEnabled(true);
            options.setNotificationTitle("商品推荐");
            options.setNotificationText("有新的商品推荐啦,进来看看吧!");
            // Sending is started without a completion callback, so the success toast below appears
            // regardless of how the send turns out.
            JMessageClient.sendMessage(message, options);
            ToastUtils.showToastNow("您已成功推荐");
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    /**
     * Handles the presenter's apply-delivery answer. On success it flags GroupBuyFragment and
     * reloads the detail, the same steps onActivityResult takes for resultCode 12.
     */
    @Override
    public void applyDelivery(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow("申请供货成功");
            GroupBuyFragment.needRefresh = true;
            getPresenter().loadGoodsDetail(productId, mPreferencesUtil.getGroupId(), mPreferencesUtil.isGeneralUser(), TAG);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }




    @Override
    public void getGoodsAppraisalList(MyAppraiseNewResult result) {
        // A new adapter is created and attached on every call, so a reload replaces the old list
        // rather than adding to it.
        GoodsAppraiseNewAdapter adapter = new GoodsAppraiseNewAdapter(null, 0);
        goodsAppraisalRecycle.setLayoutManager(new LinearLayoutManager(this));
        goodsAppraisalRecycle.setAdapter(adapter);
        if (result.status == 1){
            // The header shows the server's total in brackets, for example a total of 7 gives the
            // header text with (7).
            tvAppraisalNumber.setText("商品评价(" + result.data.total + ")");
            List<MyAppraiseNewResult.DataBean.ListBean> dataEntities = result.data.list;
            if (dataEntities != null && dataEntities.size() > 0) {
                adapter.setNewData(dataEntities);
            } else {
                // With status 1 but an empty or null list, an empty view with a tip text replaces
                // the rows.
                adapter.setEmptyView(R.layout.comment_empty_view2,(ViewGroup) goodsAppraisalRecycle.getParent());
                TextView tvTip = adapter.getEmptyView().findViewById(R.id.tv_tip);
                tvTip.setText("暂无商品评价");
            }
        } else {
            // The failure path adds 10 dp of bottom padding, clears the data and shows the same
            // empty tip as the empty-list path.
            goodsAppraisalRecycle.setPadding(0, 0, 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F));
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view2,(ViewGroup) goodsAppraisalRecycle.getParent());
            TextView tvTip = adapter.getEmptyView().findViewById(R.id.tv_tip);
            tvTip.setText("暂无商品评价");
        }
    }

    /**
     * Called after verifyProduct. On status 1 it opens the payment screen with order_type "3" and
     * the orderPayResult built in the add-to-cart dialog.
     */
    @Override
    public void verificationProduct(CommonResult result) {
        if (result.status == 1) {
            Intent intent = new Intent(this, OrderPayActivity.class);
            intent.putExtra("order_type", "3");
            intent.putExtra("item", orderPayResult);
            startActivity(intent);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }

    }

    /**
     * For the back key, the result is set and finish is called before the key is passed to the
     * superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1024,new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs for the first load and for each reload. The appraisal request is sent before the status
     * check, so reviews load even when the detail request fails.
     */
    @Override
    public void getResult(GoodsDetailResult result) {
        getPresenter().loadGoodsAppraisal(productId, "1", "1", TAG);
        if (result.status == 1) {
            goodsDetail = result.data;
            parkId = goodsDetail.site_id;

            goodsName = goodsDetail.name;
            // goodsName and shareContent become the mini-program share title and description in
            // the handler.
            shareContent = "乐购邻里，您身边的新鲜健康农产品。";
            String imageUrl = goodsDetail.showimg;
            String shippingTime = goodsDetail.arrive_time;
            String price = goodsDetail.shopprice;
            String oldPrice = goodsDetail.marketprice;
            String siteName = goodsDetail.title;
            String label = mPreferencesUtil.getLabel();
            String unit = goodsDetail.unit;
            // An empty unit falls back to the single-portion word, so the share URLs never carry
            // an empty unit.
            if(TextUtils.isEmpty(unit)){
               unit="份";
            }

            // Every query value goes through StringUtils.urlEncode, so names or prices with spaces
            // or & do not break the query string. The result is appended to ApiUrls.SHARE_IMG_URL.
            String shareImage = "?method=shareImg&p_img=" + StringUtils.urlEncode(imageUrl) +
                    "&n_price=" + StringUtils.urlEncode(price) + "&o_price=" + StringUtils.urlEncode(oldPrice)
                    + "&s_time=" + StringUtils.urlEncode(shippingTime) + "&unit=" + StringUtils.urlEncode(unit) +
                    "&site_name=" + StringUtils.urlEncode(siteName) + "&p_label=" + StringUtils.urlEncode(label);
            shareImageUrl = ApiUrls.SHARE_IMG_URL + shareImage;
            // The poster URL adds the description, source, product id, user id and group id to the
            // share-image fields. It ends with an empty openid and r set to a random integer from
            // 0 to 999, so the URL can differ between loads.
            String saveImage ="?method=billImg&p_img=" + StringUtils.urlEncode(imageUrl) +
                    "&n_price=" + StringUtils.urlEncode(price) + "&o_price=" + StringUtils.urlEncode(oldPrice)
                    + "&s_time=" + StringUtils.urlEncode(shippingTime) + "&unit=" + StringUtils.urlEncode(unit) +
                    "&site_name=" + StringUtils.urlEncode(siteName)
                     + "&p_label=" + StringUtils.urlEncode(label) +"&p_desc="+StringUtils.urlEncode(goodsDetail.name)
                     + "&a_fromtype="+StringUtils.urlEncode("app")+"&p_id="+StringUtils.urlEncode(goodsDetail.ids)
                     + "&__u=" + StringUtils.urlEncode(mPreferencesUtil.getUserId())+
                    "&m_id=" + StringUtils.urlEncode(mPreferencesUtil.getGroupId())
                     +
                    "&openid="+"&r="+(int)(Math.random()*1000);
            saveImageUrl=ApiUrls.SHARE_IMG_URL+saveImage;

            JSONObject paramsJson = new JSONObject();
            paramsJson.put("product_id", productId);
            paramsJson.put("merchant_id", mPreferencesUtil.getGroupId());
            paramsJson.put("__u", mPreferencesUtil.getUserId());
            // The mini-program path carries product_id, merchant_id and __u as a JSON string after
            // shareInfo=, appended without URL encoding.
            shareMiniPath = "/pages/login/login?shareInfo=" + paramsJson.toJSONString();

            ImageLoader.loadPlaceholder(this, mGoodsImage, imageUrl);
            mTitle.setText("" + goodsDetail.name);
            mInventory.setText("库存：" + goodsDetail.inventory);
            mTime.setText("截单时间：" + goodsDetail.send_time);
            // The specification row and its hover copy share one visibility rule: both are hidden
            // when subtitle is empty.
            if(TextUtils.isEmpty(goodsDetail.subtitle)){
                tvSpecification.setVisibility(View.GONE);
                hoverTvSpecification.setVisibility(View.GONE);
            } else {
                tvSpecification.setVisibility(View.VISIBLE);
                hoverTvSpecification.setVisibility(View.VISIBLE);
                tvSpecification.setText("规格："+goodsDetail.subtitle);
                hoverTvSpecification.setText("规格："+goodsDetail.subtitle);
            }

            if(TextUtils.isEmpty(goodsDetail.type_name)){
                tvDeliveryMethods.setVisibility(View.GONE);
                hoverDeliveryMethods.setVisibility(View.GONE);
            } else {
                tvDeliveryMethods.setVisibility(View.VISIBLE);
                hoverDeliveryMethods.setVisibility(View.VISIBLE);
                tvDeliveryMethods.setText(goodsDetail.type_name);
                hoverDeliveryMethods.setText(goodsDetail.type_name);
            }

            // The price text starts with the yuan sign and a space. The span covers index 0 to 1,
            // so only the sign is drawn at 15 dip and the digits keep the view's text size.
            SpannableStringBuilder shopPriceStyle = new SpannableStringBuilder("¥ " + goodsDetail.shopprice);
            AbsoluteSizeSpan span0 = new AbsoluteSizeSpan(15, true);//第二参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
            shopPriceStyle.setSpan(span0, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPrice.setText(shopPriceStyle);
            mMarketPrice.setText("¥" + goodsDetail.marketprice);
            // setFlags replaces all the paint flags with strike-through, dropping any flags the
            // paint had before.
            mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // A null or zero number means no purchase limit, and the limit row is hidden.
            if (goodsDetail.number != null && goodsDetail.number != 0) {
                mPurchaseLimit.setVisibility(View.VISIBLE);
                String text = "每人限购 " + goodsDetail.number + " 份";
                SpannableStringBuilder spannedText = new SpannableStringBuilder(text);//Spanned类型
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                // The red span starts at index 5, after the four-character label and its space,
                // and ends before the trailing space and unit. For example, number 3 gives text of
                // length 8, and the span 5 to 6 colors only the 3.
                spannedText.setSpan(span, 5, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mPurchaseLimit.setText(spannedText);
            } else {
                mPurchaseLimit.setVisibility(View.GONE);
            }
            mTvExpectedDelivery.setText(goodsDetail.arrive_time + " 预计送达");
            // Commission is shown only to users who are not general users, in both the main block
            // and the hover block.
            if(mPreferencesUtil.isGeneralUser()){
                mTvCommission.setVisibility(View.GONE);
            }else{
                mTvCommission.setVisibility(View.VISIBLE);
                mTvCommission.setText("佣金：¥ " + goodsDetail.zealot_proportion);
            }
            // is_upload 1 hides the park block. Value 0 shows it with image, name and grade. Any
            // other value leaves its visibility as it was.
            if (goodsDetail.is_upload == 1) {//自营不显示社群信息
                mRelativePark.setVisibility(View.GONE);
            } else if (goodsDetail.is_upload == 0) {
                mRelativePark.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholder(this, mParkImage, goodsDetail.show_img);
                mParkName.setText("" + goodsDetail.title);
                mRatingBar.setRating(goodsDetail.grade);
                mTvScore.setText(goodsDetail.grade + "分");
            }
            if (goodsDetail.is_collect == 0) {//没收藏
                isCollected = false;
                Drawable drawable = getResources().getDrawable(R.drawable.ic_favorite_border_red);
                // setCompoundDrawables draws with the drawable's own bounds, so bounds are set to
                // the minimum size first. Without them the icon would not appear at the right
                // size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCollection.setCompoundDrawables(null, drawable, null, null);
            } else {
                isCollected = true;
                Drawable drawable = getResources().getDrawable(R.drawable.ic_favorite_red);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCollection.setCompoundDrawables(null, drawable, null, null);
            }
            // The description HTML is loaded with a null base URL. Its image sources are extracted
            // from the same HTML and handed to the JavaScript interface registered as
            // imagelistener.
            mWebView.loadDataWithBaseURL(null, goodsDetail.description, "text/html", "utf-8", null);
            String[] proNamesExtract = StringUtils.extractImageSrcs(goodsDetail.description);
            mWebView.setWebViewClient(new JsImageWebViewClient());
            mWebView.addJavascriptInterface(new ImageScriptInterface(this, proNamesExtract), "imagelistener");
            // With is_follow 0, general users get the buy button, enabled according to is_having,
            // and other users get the apply-supply button instead. The recommend button stays
            // invisible for both.
            if (goodsDetail.is_follow == 0) {//未关注,未绑定商品
                if(mPreferencesUtil.isGeneralUser()){
                    mBuyNow.setVisibility(View.VISIBLE);
                    tv_apply_supply.setVisibility(View.GONE);
                    isEnableBuyNow();
                }else{
                    mBuyNow.setVisibility(View.GONE);
                    tv_apply_supply.setVisibility(View.VISIBLE);
                }
                mTvRecommended.setVisibility(View.INVISIBLE);
            } else {
                // With is_follow set, buy now is always shown. Recommend is visible only for
                // non-general users on goods with is_upload not 1 and is_having not 0.
                tv_apply_supply.setVisibility(View.GONE);
                mBuyNow.setVisibility(View.VISIBLE);// 显示立即购买
                if(mPreferencesUtil.isGeneralUser()){
                    mTvRecommended.setVisibility(View.INVISIBLE);
                }else {
                    if (goodsDetail.is_upload == 1) {//自营
                        mTvRecommended.setVisibility(View.INVISIBLE);
                    } else {//非自营
                        if (goodsDetail.is_having == 0) {
                            mTvRecommended.setVisibility(View.INVISIBLE);
                        } else {
                            mTvRecommended.setVisibility(View.VISIBLE);
                        }
                    }
                }
                isEnableBuyNow();
            }
            fillHoverViews();
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    /**
     * is_having 0 disables buy now and switches it to the gray background. Any other value enables
     * it with the gradient background. It dereferences goodsDetail, so it runs only after a load.
     */
    public void isEnableBuyNow(){
        if (goodsDetail.is_having==0){
            //库存容量是0
            mBuyNow.setEnabled(false);
            mBuyNow.setBackground(ContextCompat.getDrawable(this,R.drawable.round_corner_shopcart_gray_bg));
        }else {
            mBuyNow.setEnabled(true);
            mBuyNow.setBackground(ContextCompat.getDrawable(this,R.drawable.round_corner_shopcart_gradient_bg1));
        }
    }

    @Override
    public void collectionGoods(CommonResult result) {
        if (result.status == 1) {
            isCollected = true;
            // The bounce animation on the separate shine image is shown only for a successful
            // collect, not for a cancel.
            ViewAnimHelper.animateBounceAndHide(mShineButton);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_favorite_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollection.setCompoundDrawables(null, drawable, null, null);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void cancelCollectionGoods(CommonResult result) {
        if (result.status == 1) {
            isCollected = false;
            Drawable drawable = getResources().getDrawable(R.drawable.ic_favorite_border_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCollection.setCompoundDrawables(null, drawable, null, null);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }


    /**
     * Presenter errors are shown as a toast. The "" prefix turns a null message into the text
     * "null" instead of throwing.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow("" + msg);
    }

    /**
     * The quantity picker is capped by stock, or by the per-person limit when that is lower. For
     * example, limit 5 with stock 3 caps it at 3, and limit 0 or null caps it at stock alone.
     */
    private void showAddToCartDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_add_shop_cart).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                ImageLoader.loadPlaceholder(GoodsDetailActivity.this, (ImageView) holder.getView(R.id.image), goodsDetail.showimg);
                holder.setText(R.id.name, goodsDetail.name);
                holder.setText(R.id.inventory, "库存：" + goodsDetail.inventory);
                holder.setText(R.id.price, "价格：¥" + goodsDetail.shopprice);
                AnimShopButton cartButton = holder.getView(R.id.btn_add_cart);
                if (goodsDetail.number != null && goodsDetail.number != 0) {
                    if (goodsDetail.inventory < goodsDetail.number) {
                        cartButton.setMaxCount(goodsDetail.inventory);
                    } else {
                        cartButton.setMaxCount(goodsDetail.number);
                    }
                } else {
                    cartButton.setMaxCount(goodsDetail.inventory);
                }
                // The count starts at 1. A user who steps it down to 0 gets the at-least-one toast
                // instead of an order.
                cartButton.setCount(1);
                cartButton.setHintText("添加商品");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cartButton.getCount() > 0) {
                            List<OrderPayResult> list = new ArrayList<>();
                            orderPayResult = new OrderPayResult();
                            orderPayResult.product_id = goodsDetail.ids;
                            orderPayResult.product_image = goodsDetail.showimg;
                            orderPayResult.product_name = goodsDetail.name;
                            orderPayResult.merchant_id = goodsDetail.site_id;
                            orderPayResult.merchant_name = goodsDetail.title;
                            orderPayResult.price = "" + goodsDetail.shopprice;
                            orderPayResult.quantity = cartButton.getCount();
                            orderPayResult.inventory = goodsDetail.inventory;
                            orderPayResult.purchase_limit = goodsDetail.number;
                            // The line total is computed from the price and quantity as strings by
                            // DecimalMath.multiply2, and the quantity is read from the button at
                            // the moment of the click.
                            orderPayResult.total_price = DecimalMath.multiply2("" + goodsDetail.shopprice, "" + cartButton.getCount());
                            orderPayResult.send_time = goodsDetail.send_time;
                            orderPayResult.expected_delivery = goodsDetail.arrive_time;
                            list.add(orderPayResult);
                            // The single item is wrapped in a list and serialized to a JSON array,
                            // which verifyProduct sends together with the group id.
                            String json = JSON.toJSON(list).toString();
                            getPresenter().verifyProduct(mPreferencesUtil.getGroupId(), json, TAG);
                            dialog.dismiss();
                        } else {
                            ToastUtils.showToastNow("请至少购买一件商品");
                        }
                    }
                });
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setMargin(20)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Copies the same texts and spans as getResult into the hover views, except the specification
     * and delivery rows, which getResult already sets. It needs goodsDetail loaded.
     */
    private void fillHoverViews() {
        mHoverTitle.setText("" + goodsDetail.name);
        mHoverInventory.setText("库存：" + goodsDetail.inventory);
        mHoverTime.setText("截单时间：" + goodsDetail.send_time);
        SpannableStringBuilder shopPriceStyle = new SpannableStringBuilder("¥ " + goodsDetail.shopprice);
        AbsoluteSizeSpan span0 = new AbsoluteSizeSpan(15, true);//第二参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
        shopPriceStyle.setSpan(span0, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHoverPrice.setText(shopPriceStyle);
        mHoverMarketPrice.setText("¥" + goodsDetail.marketprice);
        mHoverMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (goodsDetail.number != null && goodsDetail.number != 0) {
            mHoverTvPurchaseLimit.setVisibility(View.VISIBLE);
            String text = "每人限购 " + goodsDetail.number + " 份";
            SpannableStringBuilder spannedText = new SpannableStringBuilder(text);//Spanned类型
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            spannedText.setSpan(span, 5, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHoverTvPurchaseLimit.setText(spannedText);
        } else {
            mHoverTvPurchaseLimit.setVisibility(View.GONE);
        }
        mHoverTvExpectedDelivery.setText(goodsDetail.arrive_time + " 预计送达");
        if(mPreferencesUtil.isGeneralUser()){
            mHoverTvCommission.setVisibility(View.GONE);
        }else{
            mHoverTvCommission.setVisibility(View.VISIBLE);
            mHoverTvCommission.setText("佣金：¥ " + goodsDetail.zealot_proportion);
        }
    }


    /**
     * Both progress hooks are empty, so the presenter's progress calls show nothing on this
     * screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
    /**
     * These four views are bound by ButterKnife like the fields above. getResult and
     * fillHoverViews show or hide them according to the limit and the user type.
     */
    @BindView(R.id.hover_tv_purchase_limit)
    TextView mHoverTvPurchaseLimit;
    @BindView(R.id.tv_purchase_limit)
    TextView mPurchaseLimit;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.hover_tv_commission)
    TextView mHoverTvCommission;

    /**
     * scrollY is updated by the scroll listener. savedScrollY takes its value when fullscreen
     * starts and is restored after fullscreen ends.
     */
    private int scrollY;// 滚动距离
    private int savedScrollY;// 进入全屏时记录的滚动距离

    /**
     * Called from worker threads after a gallery save. It blocks on Glide's get(), then posts 1025
     * for scene 0 or 1026 for any other scene to the handler.
     */
    private void loadShareBitmap(String shareImage,int scene) {
        try {
            RequestOptions options=new RequestOptions();
            // The bitmap is requested at 720 by 1280, a larger size than the 500 by 400 used for
            // the mini-program share.
            options.override(720,1280);
            FutureTarget<Bitmap> shareFutureTarget = Glide.with(getApplicationContext())
                    .asBitmap()
                    .apply(options)
                    .load(shareImage)
                    .submit();
            shareBitmap = shareFutureTarget.get();
            if (shareBitmap != null) {
                Message msg=handler.obtainMessage();
                if(scene==0){
                    msg.what=1025;
                }else {
                    msg.what=1026;
                }

                handler.sendMessage(msg);
            } else {
                // A null bitmap or any exception closes the loading dialog here, because no
                // handler message will be sent to close it.
                ToastUtils.showToastNow("分享图片为空，请稍后再试");
                DialogUtils.dismissLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastNow("分享失败，请稍后再试");
            DialogUtils.dismissLoadingDialog();

        }

    }

    /**
     * Glide's FutureTarget.get() blocks until the image arrives and may not be called on the main
     * thread, so the download runs on its own thread and hands off to the handler with message
     * 1024.
     */
    private void downloadAndShare() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestOptions options=new RequestOptions();
                    options.override(500,400);
                    FutureTarget<Bitmap> shareFutureTarget = Glide.with(getApplicationContext())
                            .asBitmap()
                            .apply(options)
                            .load(shareImageUrl)
                            .submit();
                    // The field is assigned before the message is sent, so the handler reads this
                    // bitmap.
                    shareBitmap = shareFutureTarget.get();
                    if (shareBitmap != null) {
                        Message msg=handler.obtainMessage();
                        msg.what=1024;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils.showToastNow("分享图片为空，请稍后再试");
                        DialogUtils.dismissLoadingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToastNow("分享失败，请稍后再试");
                    DialogUtils.dismissLoadingDialog();

                }
            }
        }).start();


    }

    /**
     * Popup with a poster preview and three actions. Save only writes the image to the gallery.
     * The two save-and-share actions also reload the poster and share it as an image, with scene 0
     * or scene 1.
     */
    private void showSavePopup(String saveImageUrl){
        new BottomPopupWindow(this, R.layout.sava_pop, Gravity.CENTER, false, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void bindContent(View view) {

                ImageView close = view.findViewById(R.id.image);
                ImageView im= view.findViewById(R.id.imageView);
                TextView saveTxt= view.findViewById(R.id.save_and_share);
                TextView saveLocalTxt= view.findViewById(R.id.save_local_text);
                TextView saveShareFriendsTxt= view.findViewById(R.id.save_share_friends);
                RelativeLayout rellayout=view.findViewById(R.id.linearLayout);


                // The close image only dismisses the popup.
                close.setOnClickListener(v -> {
                    getPopupWindow().dismiss();

                });
                saveLocalTxt.setOnClickListener(v -> {
                    getPopupWindow().dismiss();
                    // When the permission check returns false, nothing is saved here. Saving then
                    // happens only through onRequestPermissionsResult granting REQUEST_STORAGE.
                    if (PermissionUtils.checkStoragePermission(GoodsDetailActivity.this)) {
                        saveBit();
                    }
                });
                // Loading, saving and sharing run on a worker thread because loadBitmap and the
                // Glide get() in loadShareBitmap block.
                saveTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showLoading(GoodsDetailActivity.this, false);
                        getPopupWindow().dismiss();
                        new Thread(() -> {
                            if (StorageUtils.saveImageToGallery(GoodsDetailActivity.this, StorageUtils.loadBitmap(GoodsDetailActivity.this, saveImageUrl))) {
                            ToastUtils.showToastNow("保存成功");
                            // After a successful save, loadShareBitmap downloads the poster again
                            // and takes over closing the loading dialog. Only the failed-save
                            // branch closes it here.
                            loadShareBitmap(saveImageUrl,0);} else {
                                ToastUtils.showToastNow("保存失败");
                                DialogUtils.dismissLoadingDialog();}
                            }).start();
                            }
                        });
                // Same flow as the save-and-share action above, but it passes scene 1, so the
                // handler receives 1026.
                saveShareFriendsTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        DialogUtils.showLoading(GoodsDetailActivity.this, false);
                        new Thread(() -> {
                           if (StorageUtils.saveImageToGallery(GoodsDetailActivity.this, StorageUtils.loadBitmap(GoodsDetailActivity.this, saveImageUrl))) {
                            ToastUtils.showToastNow("保存成功");
                                loadShareBitmap(saveImageUrl,1);
                        } else {
                            ToastUtils.showToastNow("保存失败");
                               DialogUtils.dismissLoadingDialog();}
                        }).start();
                    }
                });

                LogUtil.logInfo("保存的图片",saveImageUrl);
                // Glide loads the preview into the popup image. Both listeners hide rellayout
                // whether the load succeeds or fails. Returning false leaves Glide's default
                // handling in place, so the image is still set on success.
                Glide.with(GoodsDetailActivity.this).load(saveImageUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                rellayout.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                rellayout.setVisibility(View.GONE);
                            return false;
                            }
                        })
                        .into(im);
            }
        };

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult: requestCode="+requestCode);
        if (requestCode == PermissionUtils.REQUEST_STORAGE) {

            // Saving continues only when the storage request is answered with a first grant. An
            // empty results array or a denial shows a toast instead.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                saveBit();
            } else {
                Toast.makeText(this, "you denied the WRITE permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The loading dialog opens on the calling thread. The download and gallery write run on a
     * worker thread, which closes the dialog after either result toast.
     */
    public void saveBit() {
        DialogUtils.showLoading(this, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (StorageUtils.saveImageToGallery(GoodsDetailActivity.this, StorageUtils.loadBitmap(GoodsDetailActivity.this, saveImageUrl))) {
                    ToastUtils.showToastNow("保存成功");
                } else {
                    ToastUtils.showToastNow("保存失败");
                }
                DialogUtils.dismissLoadingDialog();
            }
        }).start();
    }
}
