/*
 * Shows one community activity's details and lets the user sign up, share it or save its poster.
 * The first details come from the list item passed in the intent, and a chain of presenter
 * requests fills in the rest. Loading runs in a fixed order, because each view callback starts the
 * next request: detail, then tickets, then sign-ups, then park data when activity_type is 1, and
 * finally the first page of reviews. The detail response builds the card and poster share URLs and
 * the mini program path. The ticket response fills ticketList, which the sign-up dialog needs
 * before it will open. Sharing loads a bitmap on a worker thread into the shared shareBitmap
 * field, then sends a message code to a main-thread handler that runs the WeChat share.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.adapter.ActivityAppraiseAdapter;
import com.torlelor.mycommunity.adapter.ActivitySignUpAdapter;
import com.torlelor.mycommunity.adapter.ActivitySignUpTicketAdapter;
import com.torlelor.mycommunity.adapter.ActivityTicketAdapter;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityAppraiseBean;
import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityDetailParkDataResult;
import com.torlelor.mycommunity.bean.ActivityInfoResult;
import com.torlelor.mycommunity.bean.ActivitySignUpBean;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.CommitOrderBeanParcel;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ImageScriptInterface;
import com.torlelor.mycommunity.presenter.ActivityDetailPresenter2;
import com.torlelor.mycommunity.view.ActivityDetailView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.utils.WxShareHelper;
import com.torlelor.mycommunity.widget.BottomPopupWindow;
import com.torlelor.mycommunity.widget.JsImageWebViewClient;
import com.torlelor.mycommunity.widget.PlayVideoWebView;
import com.torlelor.mylibrary.timeline.TimeLineView;
import com.torlelor.mylibrary.util.DecimalMath;
import com.torlelor.mylibrary.util.StatusBarUtil;
import com.torlelor.mylibrary.util.StorageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Activity for the detail page, tied to ActivityDetailPresenter2 by the nucleus annotation; the
 * ActivityDetailView methods below are the presenter's callbacks, and each one renders its result
 * and then starts the next load.
 */
@RequiresPresenter(ActivityDetailPresenter2.class)
public class ActivityDetailActivity extends BasePresentActivity<ActivityDetailPresenter2> implements ActivityDetailView {
    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_call_phone)
    ImageView tvCallPhone;
    @BindView(R.id.linear_look_map)
    LinearLayout linearLookMap;
    @BindView(R.id.ticket_recycler)
    RecyclerView mTicketRecycler;
    @BindView(R.id.registered_recycler)
    RecyclerView mRegisteredRecycler;
    @BindView(R.id.tv_sign_up_tip)
    TextView tvSignUpTip;
    @BindView(R.id.appraise_recycler)
    RecyclerView mAppraiseRecycler;
    @BindView(R.id.btn_signUp)
    Button btnSignUp;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.image_collect)
    ImageView imageCollect;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.linear_toolbar)
    LinearLayout linear_toolbar;
    @BindView(R.id.content_webView)
    PlayVideoWebView mContentWebView;
    @BindView(R.id.content_park_webView)
    PlayVideoWebView mContentParkWebView;//站点文字介绍
    @BindView(R.id.park_image)
    ImageView parkImage;//站点图片
    @BindView(R.id.park_name)
    TextView parkName;//站点名称
    @BindView(R.id.time_line_view)
    TimeLineView mTimeLineView;
    @BindView(R.id.relative_park)
    RelativeLayout mRelativePark;

    /**
     * Page of reviews last requested; page 1 replaces the review list, later pages are appended to
     * it.
     */
    private int pageIndex = 1;
    /**
     * Number of reviews per page, sent as a string together with pageIndex.
     */
    private int pageSize = 3;
    private int toolbarOffset = 0;
    private String activityId;
    private List<ActivityTicketBean.DataBean> ticketList;
    private List<ActivityAppraiseBean.DataBean> appraiseList;
    private ActivityAppraiseAdapter appraiseAdapter;
    private TextView loadMoreText;
    /**
     * Item passed in the intent under "item"; onCreate reads its ids straight away, so the intent
     * must carry it, and the header text, the sign-up order and the share URLs all read from it.
     */
    ActivityBean.DataBean.ListBean listBean;
    private String spareUrl;
    private String cardShareUrl;//活动卡片分享链接
    private String posterShareUrl; //活动海报分享链接

    private String shareTitle;
    private String shareContent;
    private String miniProgramPath;//小程序链接

    private int scrollY;
    private int spareOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Binding must come before setupViews, which touches the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        // Must be read before setupViews, which fills the header from this item.
        listBean = (ActivityBean.DataBean.ListBean) getIntent().getSerializableExtra("item");
        activityId = listBean.ids;
        setupViews();
        // Starts the request chain; the presenter's answer arrives in getResult.
        getPresenter().loadActivityDetail(activityId,TAG);
    }

    /**
     * Wires every listener and fills the header from listBean alone, before any server data has
     * arrived.
     */
    private void setupViews() {
        imageBack.setOnClickListener(v -> finish());
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // Position from the previous scroll event; the fade only updates while this is below
            // h.
            private int lastScrollY = 0;
            // Fade distance: 100 dp converted to pixels.
            private int h = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(100.0F);
            // Primary color with its alpha byte cleared, so a computed alpha can be ORed into the
            // top 8 bits.
            int color = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The test uses the previous event's position, so updates run up to and including
                // the first event past h, then stop; scrolling back up resumes them once an event
                // starts below h. Example with h of 300 px: scrollY 150 gives offset 150, view
                // alpha 0.5 and a background alpha byte of 255 * 150 / 300 = 127.
                if (lastScrollY < h) {
                    // Clamping keeps the offset at most h, so the view alpha stays at most 1 and
                    // the alpha byte at most 255.
                    scrollY = Math.min(h, scrollY);
                    toolbarOffset = scrollY > h ? h : scrollY;

                    linear_toolbar.setAlpha(1f * toolbarOffset / h);
                    linear_toolbar.setBackgroundColor(((255 * toolbarOffset / h) << 24) | color);
                }
                lastScrollY = scrollY;
                // The lambda parameter shadows the activity field, so the field is assigned
                // explicitly.
                ActivityDetailActivity.this.scrollY = scrollY;
            }


        });
        // The toolbar starts fully transparent to match scroll position 0.
        linear_toolbar.setAlpha(0);
        linear_toolbar.setBackgroundColor(0);
        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        ImageLoader.loadPlaceholder(this, imageCover, listBean.activity_image);
        // String concatenation turns a null title into the text "null" rather than passing null to
        // setText.
        tvTitle.setText(listBean.activity_title + "");

        tvActivityTime.setText("活动时间：" + listBean.start_time + " 至 " + listBean.end_time);
        tvEndTime.setText("报名截止：" + listBean.closing_time);
        tvAddress.setText(listBean.activity_place + "");

        // Title and description used later by the mini program card share in ShareHandler.
        shareTitle = listBean.activity_title;
        shareContent = "优享369，您身边的悠途。";
        // activity_type 1 shows the park block; the same value later decides whether park data is
        // requested.
        if (listBean.activity_type == 1) {
            mRelativePark.setVisibility(View.VISIBLE);
        } else {
            mRelativePark.setVisibility(View.GONE);
        }
        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the trimmed number filled in; it needs no
                // call permission.
                if (TextUtils.isEmpty(listBean.mobile) == false) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + listBean.mobile.trim()));
                    startActivity(intent);
                } else {
                    ToastUtils.showToastNow("电话号码为空");
                }


            }
        });

        linearLookMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean == null || TextUtils.isEmpty(listBean.activity_place)) {
                    ToastUtils.showToastNow("暂无地址，无法查看位置");
                } else {
                    openActivity(MapLocationActivity.class, "latitude", listBean.lng, "longitude", listBean.lat);
                }
            }
        });


        // The reviews adapter starts empty; getActivityAppraise fills it page by page.
        appraiseAdapter = new ActivityAppraiseAdapter(null, 0);
        mAppraiseRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAppraiseRecycler.setAdapter(appraiseAdapter);
        // A tap on the footer loads the next page unless getActivityAppraise has already set the
        // end-of-list text. pageIndex is raised before the request, so the response counts as a
        // later page and is appended.
        appraiseAdapter.addFooterView(createLoadMoreFooter(v -> {
            if (loadMoreText.getText().equals("没有更多评价了") == false) {
                pageIndex++;
                getPresenter().loadActivityAppraise(activityId, "0", "" + pageIndex, "" + pageSize, TAG);
            }
        }));
        // Any value other than 0 or 1 leaves the button as the layout defines it.
        if (listBean.start_close==0) {
            //是否截止报名，0是，1否
            btnSignUp.setEnabled(false);
            btnSignUp.setBackground(ContextCompat.getDrawable(this, R.drawable.round_corner_shopcart_gradient_gray_bg));
        } else if (listBean.start_close==1) {
            btnSignUp.setText("立即报名");
        }

        mRelativePark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the park page only when an issuer id exists; otherwise the tap does
                // nothing.
                if (listBean != null && TextUtils.isEmpty(listBean.issuer_id) == false) {
                    Intent intent = new Intent(ActivityDetailActivity.this, ParkDetailActivity.class);
                    intent.putExtra("park_id", listBean.issuer_id);
                    startActivity(intent);
                }
            }
        });
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog returns at once until ticket data has arrived.
                showSignUpDialog();
            }
        });


    }

    /**
     * Running order total in the sign-up dialog, shared by its count listeners and the commit
     * button; it is reset each time the dialog opens.
     */
    private float totalPrice = 0;

    /**
     * 报名费用信息
     */
    private void showSignUpDialog() {


        // The reset comes before the empty check, so a total from an earlier opening never carries
        // over.
        totalPrice = 0;
        // ticketList is set by getActivityTicket; before that, or when there are no tickets,
        // tapping sign-up does nothing.
        if (ticketList == null || ticketList.size() == 0) {
            return;
        }

        NiceDialog.init().setLayoutId(R.layout.popup_activity_sign_up).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
                ImageLoader.loadPlaceholder(ActivityDetailActivity.this, (ImageView) holder.getView(R.id.image), listBean.activity_image);
                holder.setText(R.id.title, listBean.activity_title + "");
                holder.setOnClickListener(R.id.image_close, view -> {
                    niceDialog.dismiss();

                });
                for (ActivityTicketBean.DataBean dataBean : ticketList) {
                    // Every ticket starts at a count of 1, overwriting counts from an earlier
                    // opening; these are the same bean objects the ticket list on the page shows.
                    dataBean.buyNumber = 1;
                }
                TextView totalPriceText = holder.getView(R.id.tv_total_price);

                ActivitySignUpTicketAdapter ticketAdapter = new ActivitySignUpTicketAdapter(ticketList, 0);
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(ActivityDetailActivity.this));
                recyclerView.setAdapter(ticketAdapter);
                ticketAdapter.setOnTicketCountListener(new ActivitySignUpTicketAdapter.TicketCountListener() {
                    @Override
                    public void onIncrease(View view, int position, int numbers) {
                        ActivityTicketBean.DataBean bean = ticketAdapter.getItem(numbers);
                        float price = (float) bean.ticket_answer_price;
                        // Each increase adds one unit price of the ticket looked up from the
                        // adapter, and each decrease subtracts it. Both go through DecimalMath
                        // using string forms of the values.
                        totalPrice = DecimalMath.addFloat(totalPrice + "", price + "");
                        totalPriceText.setText("¥ " + totalPrice);
                    }

                    @Override
                    public void onDecrease(View view, int position, int numbers) {
                        ActivityTicketBean.DataBean bean = ticketAdapter.getItem(numbers);
                        float price = (float) bean.ticket_answer_price;
                        totalPrice = DecimalMath.subtractFloat(totalPrice + "", price + "");
                        totalPriceText.setText("¥ " + totalPrice);
                    }
                });
                // The starting total is one of each ticket, matching the counts of 1 set above.
                // Example: tickets priced 50 and 30 start the total at 80.
                for (ActivityTicketBean.DataBean bean : ticketList) {
                    totalPrice = DecimalMath.addFloat(totalPrice + "", bean.ticket_answer_price + "");
                }
                totalPriceText.setText("¥ " + totalPrice);

                holder.setOnClickListener(R.id.btn_commit_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A total of zero or less blocks the order, for example when every ticket
                        // is free.
                        if (totalPrice <= 0) {
                            ToastUtils.showToastNow("订单价格不能为低于0元");
                            return;
                        }
                        // The order parcel combines listBean fields, the insurance premium and
                        // company, the total as a string, and one entry per ticket with its
                        // current buyNumber; ActivityCommitOrderActivity receives it under
                        // "order_info".
                        CommitOrderBeanParcel commitOrderBean = new CommitOrderBeanParcel();
                        commitOrderBean.activity_id = activityId;
                        commitOrderBean.activity_image = listBean.activity_image;
                        commitOrderBean.activity_title = listBean.activity_title;
                        commitOrderBean.activity_place = listBean.activity_place;
                        commitOrderBean.start_time = listBean.start_time;
                        commitOrderBean.end_time = listBean.end_time;
                        commitOrderBean.activity_type = listBean.activity_type;
                        commitOrderBean.insuranceFee = listBean.premium;
                        commitOrderBean.insuranceCompany = listBean.company;
                        commitOrderBean.totalPrice = totalPrice + "";
                        List<CommitOrderBeanParcel.TicketDataBean> ticketData = new ArrayList<>();
                        for (ActivityTicketBean.DataBean ticket : ticketAdapter.getData()) {
                            CommitOrderBeanParcel.TicketDataBean dataBean = new CommitOrderBeanParcel.TicketDataBean();
                            dataBean.ticketName = ticket.ticket_name;
                            dataBean.ticketPrice = ticket.ticket_answer_price;
                            dataBean.ticketNumber = ticket.buyNumber;
                            dataBean.ticketId = ticket.ids;
                            ticketData.add(dataBean);
                        }
                        commitOrderBean.mDataBeanList = ticketData;

                        Intent intent = new Intent(ActivityDetailActivity.this, ActivityCommitOrderActivity.class);
                        intent.putExtra("order_info", commitOrderBean);
                        startActivity(intent);
                        niceDialog.dismiss();
                    }
                });
            }
        }).setShowBottom(true).show(getSupportFragmentManager());
    }


    private void showShareDialog() {
        // Share sheet: mini_share sends a card to a mini program, save opens the poster popup, and
        // quxiao only closes the sheet.
        NiceDialog.init().setLayoutId(R.layout.popup_mini_share).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.mini_share, view -> {
                    // The loading dialog shown here is closed by ShareHandler or by the failure
                    // branches in shareCardToWeChat.
                    DialogUtils.showLoading(ActivityDetailActivity.this, false);
                    dialog.dismiss();
                    shareCardToWeChat();
                });
                holder.setOnClickListener(R.id.save, view -> {
                    // posterShareUrl is set in getResult, so it stays null until a detail response
                    // succeeds.
                    showSavePopup(posterShareUrl);

                    dialog.dismiss();
                });
                holder.setOnClickListener(R.id.quxiao, view -> dialog.dismiss());

            }
        }).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * 分享至微信卡片
     */
    private void shareCardToWeChat() {
        // Runs on a new thread because FutureTarget.get blocks until the image has loaded, and
        // Glide does not allow that on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestOptions options = new RequestOptions();
                    // The card image is requested at 500 by 400 pixels.
                    options.override(500, 400);
                    FutureTarget<Bitmap> futureTarget = Glide.with(getApplicationContext())
                            .asBitmap()
                            .apply(options)
                            .load(cardShareUrl)
                            .submit();
                    // The bitmap is stored in the shared field before the message is sent, so the
                    // handler finds it already set.
                    shareBitmap = futureTarget.get();
                    if (shareBitmap != null) {
                        Message message = shareHandler.obtainMessage();
                        // Code 1024 makes ShareHandler run the mini program share.
                        message.what = 1024;
                        shareHandler.sendMessage(message);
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
     * Created together with the activity, so this Handler is bound to the main thread's looper; it
     * keeps only a weak reference to the activity.
     */
    private final ShareHandler shareHandler = new ShareHandler(this);

    /**
     * 保存图片的窗口
     */
    private void showSavePopup(final String imageUrl) {
        // The popup previews the poster and offers three options: save only, save and share to a
        // friend, or save and share to moments. Each option closes the popup first.
        new BottomPopupWindow(this, R.layout.sava_pop, Gravity.CENTER, false, -2) {

            @Override
            protected void bindContent(View view) {
                ImageView close = view.findViewById(R.id.image);
                ImageView imageView = view.findViewById(R.id.imageView);
                TextView saveAndShare = view.findViewById(R.id.save_and_share);
                TextView saveLocal = view.findViewById(R.id.save_local_text);
                TextView saveShare = view.findViewById(R.id.save_share_friends);
                RelativeLayout linearLayout = view.findViewById(R.id.linearLayout);
                close.setOnClickListener(v -> getPopupWindow().dismiss());
                saveLocal.setOnClickListener(v -> {
                    getPopupWindow().dismiss();
                    // Saves only when storage permission is already granted; otherwise nothing is
                    // saved on this tap.
                    if (PermissionUtils.checkStoragePermission(ActivityDetailActivity.this)) {
                        saveBit();
                    }
                });

                saveAndShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showLoading(ActivityDetailActivity.this, false);
                        getPopupWindow().dismiss();

                        new Thread(() -> {
                            // Download and gallery write run on a worker thread. On success the
                            // same thread calls shareImageToWeChat, which blocks again to load the
                            // image and then posts to ShareHandler, and the handler closes the
                            // loading dialog.
                            if (StorageUtils.saveImageToGallery(ActivityDetailActivity.this, StorageUtils.loadBitmap(ActivityDetailActivity.this, imageUrl))) {
                                ToastUtils.showToastNow("保存成功");
                                shareImageToWeChat(imageUrl, 0);
                            } else {
                                ToastUtils.showToastNow("保存失败");
                                DialogUtils.dismissLoadingDialog();
                            }
                        }).start();
                    }
                });

                saveShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        DialogUtils.showLoading(ActivityDetailActivity.this, false);
                        new Thread(() -> {
                            // Same flow as save-and-share above, but the image is shared with
                            // scene 1.
                            if (StorageUtils.saveImageToGallery(ActivityDetailActivity.this, StorageUtils.loadBitmap(ActivityDetailActivity.this, imageUrl))) {
                                ToastUtils.showToastNow("保存成功");
                                shareImageToWeChat(imageUrl, 1);
                            } else {
                                ToastUtils.showToastNow("保存失败");
                                DialogUtils.dismissLoadingDialog();
                            }
                        }).start();
                    }
                });
                LogUtil.logInfo("保存的图片", imageUrl);
                // Both callbacks hide linearLayout once the load finishes, whether it succeeded or
                // failed. Returning false lets Glide go on to set the image, or run its error
                // handling, on imageView.
                Glide.with(ActivityDetailActivity.this).load(imageUrl).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        linearLayout.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        linearLayout.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);

            }
        };
    }

    /**
     * Written by worker threads and read by ShareHandler on the main thread; each share overwrites
     * it.
     */
    Bitmap shareBitmap = null;

    /**
     * @param scene 0分享给好友，1分享至朋友圈
     */
    private void shareImageToWeChat(String url, int scene) {

        // Must run off the main thread because it blocks on the Glide load, and the callers here
        // invoke it from worker threads. It loads the image at 720 by 1280 and posts code 1025 for
        // scene 0, or 1026 for any other scene.
        try {
            RequestOptions options = new RequestOptions();
            options.override(720, 1280);
            FutureTarget<Bitmap> futureTarget = Glide.with(getApplicationContext())
                    .asBitmap()
                    .apply(options)
                    .load(url)
                    .submit();
            shareBitmap = futureTarget.get();
            if (shareBitmap != null) {
                Message message = shareHandler.obtainMessage();
                if (scene == 0) {
                    message.what = 1025;
                } else {
                    message.what = 1026;
                }
                shareHandler.sendMessage(message);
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

    /**
     * 保存图片到本地相册
     */
    public void saveBit() {
        // Saves the poster from posterShareUrl, not the card; the loading dialog is closed whether
        // the save succeeds or fails.
        DialogUtils.showLoading(ActivityDetailActivity.this, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (StorageUtils.saveImageToGallery(ActivityDetailActivity.this, StorageUtils.loadBitmap(ActivityDetailActivity.this, posterShareUrl))) {
                    ToastUtils.showToastNow("保存成功");
                } else {
                    ToastUtils.showToastNow("保存失败");
                }
                DialogUtils.dismissLoadingDialog();
            }
        }).start();
    }

    @Override
    public void getResult(ActivityDetailBean result) {
        // On success this builds the share data and renders the journey and the HTML. The ticket
        // request at the end runs in either case, so a failed detail response still continues the
        // chain.
        if (result.status == 1) {
            String activityDetail = result.data.activity_detail;//活动介绍
            String parkDetail = result.data.site_activity_detail;//站点介绍
            // This local variable shadows the activityId field inside this block. The share URLs
            // and path use the id from the response, while the ticket request below uses the field
            // taken from the intent.
            String activityId = result.data.activity_id;//分享id
            // The card URL query is built from listBean fields, each URL-encoded. r is a random
            // integer from 0 to 999, so two loads usually give different URLs.
            String cardShareUrlQuery = "?method=billImgActCard" +
                    "&a_address=" + StringUtils.urlEncode(listBean.activity_place) +
                    "&a_img=" + StringUtils.urlEncode(listBean.activity_image) +
                    "&a_starttime=" + StringUtils.urlEncode(listBean.start_time) +
                    "&a_fee=" + StringUtils.urlEncode(listBean.min_ticket + "") +
                    "&r=" + ((int) (Math.random() * 1000));
            cardShareUrl = ApiUrls.SHARE_IMG_URL + cardShareUrlQuery;
            // The poster URL also carries the sharer's user id and group id from preferences;
            // a_actid is the id from the response, appended without encoding.
            String posterShareUrlQuery = "?method=billImgActivity" +
                    "&a_title=" + StringUtils.urlEncode(listBean.activity_title) +
                    "&a_img=" + StringUtils.urlEncode(listBean.activity_image) +
                    "&a_count=" + StringUtils.urlEncode("" + listBean.height_number) +
                    "&a_closingtime=" + StringUtils.urlEncode(listBean.closing_time) +
                    "&a_time=" + StringUtils.urlEncode(listBean.start_time + " -- " + listBean.end_time) +
                    "&a_isrefund=" + StringUtils.urlEncode("" + listBean.is_refund) +
                    "&a_fee=" + StringUtils.urlEncode("" + listBean.min_ticket) +
                    "&a_address=" + StringUtils.urlEncode(listBean.activity_place) +
                    "&a_shareuserid=" + StringUtils.urlEncode(mPreferencesUtil.getUserId()) +
                    "&a_fromtype=" + StringUtils.urlEncode("app") +
                    "&a_gid=" + StringUtils.urlEncode(mPreferencesUtil.getGroupId()) +
                    "&a_actid=" + activityId +
                    "&r=" + ((int) (Math.random() * 1000));
            posterShareUrl = ApiUrls.SHARE_IMG_URL + posterShareUrlQuery;
            // Example: activity id 12 gives product_id act_12; the JSON text is appended to the
            // mini program path.
            JSONObject shareInfo = new JSONObject();
            shareInfo.put("product_id", "act_" + activityId);
            shareInfo.put("merchant_id", mPreferencesUtil.getGroupId());
            shareInfo.put("__u", mPreferencesUtil.getUserId());
            miniProgramPath = "/pages/login/login?shareInfo=" + shareInfo.toJSONString();
            String journeyJson = result.data.journey;
            Log.i(TAG, "getResult: journey=" + journeyJson);
            // The journey is a JSON array held in a string field; fastjson parses it into one
            // ActivityInfoResult per timeline step.
            List<ActivityInfoResult> journeyList = JSON.parseArray(journeyJson, ActivityInfoResult.class);

            for (ActivityInfoResult bean : journeyList) {
                // Inflated against mTimeLineView to get layout params, but not attached; it is
                // added explicitly below.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_time_line, mTimeLineView, false);
                ((TextView) itemView.findViewById(R.id.tv_time)).setText(bean.time);
                ((TextView) itemView.findViewById(R.id.title)).setText(bean.title);
                ((TextView) itemView.findViewById(R.id.tv_content)).setText(bean.content);
                LinearLayout linearLayout = itemView.findViewById(R.id.linear_park);
                // The park row is shown only when both the park id and the park name are
                // non-empty; tapping it opens that park.
                if (!(TextUtils.isEmpty(bean.park_id) || TextUtils.isEmpty(bean.park_name))) {
                    linearLayout.setVisibility(View.VISIBLE);
                    ((TextView) itemView.findViewById(R.id.park_name)).setText(bean.park_name);
                    ImageLoader.loadPlaceholder(this, (ImageView) itemView.findViewById(R.id.park_image), bean.park_image);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ActivityDetailActivity.this, ParkDetailActivity.class);
                            intent.putExtra("park_id", bean.park_id);
                            startActivity(intent);
                        }
                    });
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                mTimeLineView.addView(itemView);
            }
            // The HTML string is loaded directly, with a null base URL.
            mContentWebView.loadDataWithBaseURL(null, activityDetail, "text/html", "utf-8", null);

            // Image sources pulled from the HTML go to ImageScriptInterface, which is registered
            // under the name imagelistener so page script can reach it; the park HTML gets the
            // same setup below.
            String[] imageUrls = StringUtils.extractImageSrcs(activityDetail);
            mContentWebView.setWebViewClient(new JsImageWebViewClient());
            mContentWebView.addJavascriptInterface(new ImageScriptInterface(this, imageUrls), "imagelistener");
            // The park WebView is hidden when there is no park text.
            if (TextUtils.isEmpty(parkDetail) == false) {
                mContentParkWebView.setVisibility(View.VISIBLE);
                mContentParkWebView.loadDataWithBaseURL(null, parkDetail, "text/html", "utf-8", null);
                String[] parkImageUrls = StringUtils.extractImageSrcs(parkDetail);
                mContentParkWebView.setWebViewClient(new JsImageWebViewClient());
                mContentParkWebView.addJavascriptInterface(new ImageScriptInterface(this, parkImageUrls), "imagelistener");
            } else {
                mContentParkWebView.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
        getPresenter().loadActivityTicket(activityId,TAG);
    }

    /**
     * The class is static and holds the activity only through a weak reference, so a queued
     * message does not keep a finished activity alive; messages that arrive after the activity is
     * collected are dropped. Code 1024 shares a mini program card with title, description, bitmap
     * and path. Codes 1025 and 1026 share the bitmap as an image with scene 0 or 1. Each branch
     * closes the loading dialog first.
     */
    private static class ShareHandler extends Handler {
        private final WeakReference<ActivityDetailActivity> activityRef;

        public ShareHandler(ActivityDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 1024) {
                DialogUtils.dismissLoadingDialog();
                WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI()).setTitle(activity.shareTitle)
                        .setDescription(activity.shareContent)
                        .setBitmap(activity.shareBitmap)
                        .setPath(activity.miniProgramPath)
                        .build()
                        .shareMiniProgram();

            } else if (msg.what == 1025) {
                DialogUtils.dismissLoadingDialog();
                WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI()).setScene(0)
                        .setBitmap(activity.shareBitmap).build().shareImage();
            } else if (msg.what == 1026) {

                DialogUtils.dismissLoadingDialog();
                WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI()).setScene(1)
                        .setBitmap(activity.shareBitmap).build().shareImage();

            }
        }

    }

    @Override
    public void setAppraiseVisible(CommonResult result) {

    }

    @Override
    public void showError(String content) {
        ToastUtils.showToastNow("" + content);
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void getActivityTicket(ActivityTicketBean result) {
        if (result.status == 1) {
            // ticketList is the same list the adapter shows, so the counts set by the sign-up
            // dialog change these same beans.
            ticketList = result.data;
            ActivityTicketAdapter ticketAdapter = new ActivityTicketAdapter(result.data, 1);
            mTicketRecycler.setLayoutManager(new LinearLayoutManager(this));
            mTicketRecycler.setAdapter(ticketAdapter);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
        // The next step runs whether the tickets loaded or not.
        getPresenter().loadSignUpData(activityId,TAG);
    }

    @Override
    public void getActivitySignUpData(ActivitySignUpBean result) {
        if (result.status == 1) {
            ActivitySignUpAdapter registeredAdapter = new ActivitySignUpAdapter(result.data.list);
            // Sign-ups are shown in a grid of 5 columns.
            mRegisteredRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            mRegisteredRecycler.setAdapter(registeredAdapter);
            if (result.data.list != null && result.data.list.size() > 0) {
                registeredAdapter.setNewData(result.data.list);
                // minus is the number of people still needed. Example: size 8 and minus 2 show
                // both numbers, while a minus of 0 or less shows only the count of people who
                // joined.
                if (result.data.minus > 0) {
                    tvSignUpTip.setText("已有" + result.data.size + "人参加，还差" + result.data.minus + "人满团");
                } else {
                    tvSignUpTip.setText("已有" + result.data.size + "人参加");

                }
            } else {
                // With no sign-ups, the recycler gets 10 dp of bottom padding and an empty view
                // placed in its parent, with its own tip text.
                mRegisteredRecycler.setPadding(0, 0, 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F));
                registeredAdapter.setNewData(null);
                registeredAdapter.setEmptyView(R.layout.comment_empty_view2, ((ViewGroup) mRegisteredRecycler.getParent()));
                TextView textView = registeredAdapter.getEmptyView().findViewById(R.id.tv_tip);
                textView.setText("还没有人报名参加活动");
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
        // Type 1 goes through park data first, and that callback then loads reviews; other types
        // load reviews directly. Either way the first review page is requested once per detail
        // load.
        if (listBean.activity_type == 1) {
            getPresenter().loadParkData(listBean.issuer_id,TAG);
            Log.i(TAG, "getActivitySignUpData: listBean.issuer_id=" + listBean.issuer_id);
        } else {
            getPresenter().loadActivityAppraise(activityId, "0", "" + pageIndex, "" + pageSize,TAG);
        }
    }

    @Override
    public void getActivityAppraise(ActivityAppraiseBean result) {
        if (result.status == 1) {
            // Page 1 replaces the list, and later pages append to it. An empty later page sets the
            // footer's end-of-list text, which stops further footer requests. Example: with a page
            // size of 3, if page 2 returns nothing, the text is set and pageIndex stays at 2.
            if (pageIndex == 1) {
                appraiseList = result.data;
            } else {
                if (result.data != null && result.data.size() > 0) {
                    appraiseList.addAll(result.data);
                } else {
                    loadMoreText.setText("没有更多评价了");
                }
            }
            appraiseAdapter.setNewData(appraiseList);
        } else {
            // A failed response on page 1 shows the empty view; on any later page it also ends
            // paging.
            if (pageIndex == 1) {
                mAppraiseRecycler.setPadding(0, 0, 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F));
                appraiseAdapter.setNewData(null);
                appraiseAdapter.setEmptyView(R.layout.comment_empty_view2, ((ViewGroup) mAppraiseRecycler.getParent()));
                TextView textView = appraiseAdapter.getEmptyView().findViewById(R.id.tv_tip);
                textView.setText("暂无活动评价");
            } else {
                loadMoreText.setText("没有更多评价了");
            }
        }
    }

    @Override
    public void getActivityDetailParkData(ActivityDetailParkDataResult result) {
        if (result.status == 1) {
            // Fills the park block that setupViews made visible for activity_type 1.
            ImageLoader.loadPlaceholder(this, parkImage, result.data.show_img);
            parkName.setText(result.data.title);
            tvScore.setText(result.data.count + " 人关注");
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
        // Reviews load after park data, whether or not the park request succeeded.
        getPresenter().loadActivityAppraise(activityId, "0", "" + pageIndex, "" + pageSize, TAG);
    }

    private View createLoadMoreFooter(View.OnClickListener listener) {
        // Inflated with the recycler's parent for layout params but not attached. loadMoreText is
        // set here and read by the footer click and by getActivityAppraise; setupViews calls this
        // before any review request, so it is set before the first response.
        View footerView = getLayoutInflater().inflate(R.layout.foot_layout_load_more, (ViewGroup) mAppraiseRecycler.getParent(), false);
        loadMoreText = footerView.findViewById(R.id.tv_text);
        footerView.setOnClickListener(listener);
        return footerView;
    }
}
