/*
 * Shows one park activity, passed in as the "item" extra, and lets the user start a grab-order
 * flow for it. onCreate fills the header from that bean and starts a chain of presenter calls: the
 * detail reply loads the HTML body and requests tickets, the ticket reply fills the ticket list
 * and requests the issuing park, and the park reply fills the park card. The grab-order button
 * reads activityDetailHtml and ticketList as set by that chain. A scroll listener fades in the
 * toolbar and records scrollY, which the web view's fullscreen listener uses to restore the
 * position.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.MapLocationActivity;
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.adapter.ActivityTicketAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityDetailParkDataResult;
import com.torlelor.mycommunity.bean.ActivityNoticeResult;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.GrabOrderBeanParcel;
import com.torlelor.mycommunity.presenter.ActivityDetailPresenter;
import com.torlelor.mycommunity.view.ActivityDetailParkView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.PlayVideoWebView;
import com.torlelor.mylibrary.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ActivityDetailPresenter.class)
public class ActivityParkDetailActivity extends BasePresentActivity<ActivityDetailPresenter> implements ActivityDetailParkView {

    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_call_phone)
    ImageView tvCallPhone;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.linear_look_map)
    LinearLayout linearLookMap;
    @BindView(R.id.ticket_recycler)
    RecyclerView mTicketRecycler;
    @BindView(R.id.park_image)
    ImageView parkImage;
    @BindView(R.id.park_name)
    TextView parkName;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.relative_park)
    RelativeLayout mRelativePark;
    @BindView(R.id.content_webView)
    PlayVideoWebView mContentWebView;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.linear_toolbar)
    LinearLayout linear_toolbar;
    @BindView(R.id.image_back)
    ImageView imageBack;


    /**
     * Filled by getActivityTicket on success and null until then; the grab-order click treats null
     * as no tickets.
     */
    private List<ActivityTicketBean.DataBean> ticketList;
    /**
     * HTML body from the detail reply, shown in the web view and copied into the grab-order
     * parcel; null if the reply failed or has not arrived.
     */
    private String activityDetailHtml;

    /**
     * Bean from the list screen; the header, button state and map and park clicks all read it, and
     * its ids and issuer_id key the presenter requests.
     */
    private ActivityNoticeResult.DataBean activityData;
    private String activityIds;
    /**
     * Last scroll position reported by the scroll listener, read when the web view enters
     * fullscreen.
     */
    private int scrollY;
    /**
     * Position saved on entering fullscreen and scrolled back to after leaving it.
     */
    private int fullscreenScrollY;
    @BindView(R.id.btn_grab_order)
    Button btnGrabOrder;

    /**
     * Scroll offset limited to threshold, used to derive the toolbar's alpha.
     */
    private int clampedScrollY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_detail2);
        ButterKnife.bind(this);

        toolbarTitle.setText("活动详情");
        imageBack.setOnClickListener(view -> finish());
        StatusBarUtil.setTransparent(this);
        // The cast assumes the caller put an ActivityNoticeResult.DataBean under "item"; the list
        // screen does so on row tap.
        activityData = (ActivityNoticeResult.DataBean) getIntent().getSerializableExtra("item");
        activityIds = activityData.ids;
        setupViews();
        // Starts the request chain; getResult triggers the ticket request, which in turn triggers
        // the park request.
        getPresenter().loadDetail(activityIds, TAG);
    }

    private void setupViews() {
        /**
         * 监听NestedScrollView的滚动，动态修改ToolBar的透明度
         */
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int previousScrollY = 0;
            // Scroll distance over which the toolbar fades in, taken from DensityUtil.dp2px(50).
            private int threshold = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(50);
            // Primary color with its alpha byte cleared, so a computed alpha can be OR-ed into the
            // top eight bits.
            private int toolbarColor = ContextCompat
                    .getColor(getApplicationContext(), R.color.colorPrimary) & 0x00FFFFFF;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade only updates while the previous position was under threshold; for
                // example, with a threshold of 150 px, scrollY 75 gives view alpha 0.5 and
                // background alpha byte 75*255/150 = 127.
                if (previousScrollY < threshold) {
                    // This reassigns the parameter, so the clamped value, not the raw one, is what
                    // previousScrollY and the scrollY field receive below.
                    scrollY = Math.min(threshold, scrollY);
                    clampedScrollY = scrollY > threshold ? threshold : scrollY;
                    linear_toolbar.setAlpha(clampedScrollY * 1.0f / threshold);
                    // Integer math yields 0..255, which is shifted into the alpha byte of an ARGB
                    // color.
                    int alpha = (clampedScrollY * 255 / threshold) << 24;
                    linear_toolbar.setBackgroundColor(alpha | toolbarColor);
                }
                // Once previousScrollY reaches threshold, updates stop until an event arrives with
                // the previous position back under it, leaving the toolbar at its last alpha.
                previousScrollY = scrollY;

                ActivityParkDetailActivity.this.scrollY = scrollY;
            }
        });

        // The toolbar starts fully transparent, matching scroll position 0.
        linear_toolbar.setAlpha(0);
        linear_toolbar.setBackgroundColor(0);


        ImageLoader.loadPlaceholder(this, imageCover, activityData.activity_image);
        tvTitle.setText("" + activityData.activity_title);
        tvActivityTime.setText("活动时间：" + activityData.start_time + " 至 " + activityData.end_time);
        tvEndTime.setText("报名截止：" + activityData.closing_time);
        tvAddress.setText("" + activityData.activity_place);

        // Values other than 0, 1 and 2 leave the button as the layout defines it.
        switch (activityData.is_mine) {
            case 0://未抢单,去抢单
                btnGrabOrder.setEnabled(true);
                btnGrabOrder.setText("去抢单");
                break;
            case 1://抢单成功
                btnGrabOrder.setEnabled(false);
                btnGrabOrder.setText("已抢到");
                break;
            case 2://抢单失败
                btnGrabOrder.setEnabled(false);
                btnGrabOrder.setText("已被抢");
                break;
        }
        linearLookMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map opens only when activity_place has text; otherwise a toast says there is
                // no address.
                if (activityData != null && !TextUtils.isEmpty(activityData.activity_place)) {
                    openActivity(MapLocationActivity.class, "latitude", activityData.lng, "longitude", activityData.lat);
                } else {
                    ToastUtils.showToastNow("暂无地址，无法查看位置");
                }
            }
        });

        mRelativePark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an issuer_id the tap does nothing; otherwise the id is sent to
                // ParkDetailActivity as "park_id".
                if (activityData != null && !TextUtils.isEmpty(activityData.issuer_id)) {
                    Intent intent = new Intent(ActivityParkDetailActivity.this, ParkDetailActivity.class);
                    intent.putExtra("park_id", activityData.issuer_id);
                    startActivity(intent);
                }
            }
        });

        btnGrabOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GrabOrderBeanParcel mGrabOrderBeanParcel = new GrabOrderBeanParcel();
                mGrabOrderBeanParcel.ids = activityData.ids;
                mGrabOrderBeanParcel.activity_image = activityData.activity_image;
                mGrabOrderBeanParcel.activity_title = activityData.activity_title;
                mGrabOrderBeanParcel.activity_type = activityData.activity_type;
                mGrabOrderBeanParcel.activity_place = activityData.activity_place;
                mGrabOrderBeanParcel.start_time = activityData.start_time;
                mGrabOrderBeanParcel.end_time = activityData.end_time;
                mGrabOrderBeanParcel.lat = activityData.lat;
                mGrabOrderBeanParcel.lng = activityData.lng;
                mGrabOrderBeanParcel.startting_time = activityData.startting_time;
                mGrabOrderBeanParcel.closing_time = activityData.closing_time;
                mGrabOrderBeanParcel.category_id = activityData.category_id;
                mGrabOrderBeanParcel.lowest_number = activityData.lowest_number;
                mGrabOrderBeanParcel.height_number = activityData.height_number;
                mGrabOrderBeanParcel.issuer_id = activityData.issuer_id;
                // answer_id is the current user id stored in mPreferencesUtil, not a field of the
                // activity bean.
                mGrabOrderBeanParcel.answer_id = mPreferencesUtil.getUserId();
                // This is null if the detail reply has not succeeded yet, since only getResult
                // sets it.
                mGrabOrderBeanParcel.activity_park_detail = activityDetailHtml;

                List<GrabOrderBeanParcel.TicketDataBean> mDataBeanList = new ArrayList<>();
                // A null ticketList, before the ticket reply or after a failed one, yields an
                // empty ticket list in the parcel.
                for (ActivityTicketBean.DataBean dataBean : ticketList != null ? ticketList : new ArrayList<ActivityTicketBean.DataBean>()) {
                    GrabOrderBeanParcel.TicketDataBean mTicketDataBean = new GrabOrderBeanParcel.TicketDataBean();
                    mTicketDataBean.ticket_name = dataBean.ticket_name;
                    mTicketDataBean.ticket_answer_price = dataBean.ticket_answer_price;
                    mTicketDataBean.ticket_issuer_price = dataBean.ticket_issuer_price;
                    mTicketDataBean.ticket_number = dataBean.ticket_number;
                    // The ticket's ids field is carried as ticketId.
                    mTicketDataBean.ticketId = dataBean.ids;
                    mDataBeanList.add(mTicketDataBean);
                }

                mGrabOrderBeanParcel.mDataBeanList = mDataBeanList;

                Intent intent = new Intent(ActivityParkDetailActivity.this, ActivityParkReleaseActivity.class);
                // The whole parcel goes to ActivityParkReleaseActivity under "order_info".
                intent.putExtra("order_info", mGrabOrderBeanParcel);
                startActivity(intent);
            }
        });
        mContentWebView.setOnFullscreenPlayListener(isFullscreen -> {
            // On leaving fullscreen, the saved position is restored 300 ms later through a Handler
            // on the current thread's looper; on entering, the current scrollY is saved first.
            if (!isFullscreen) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNestedScrollView.scrollTo(0, fullscreenScrollY);
                    }
                }, 300);

            } else {
                fullscreenScrollY = scrollY;
            }
        });
    }

    @Override
    public void getResult(ActivityDetailBean activityDetailBean) {
        if (activityDetailBean.status == 1) {
            activityDetailHtml = activityDetailBean.data.site_activity_detail;
            // A null base URL loads the HTML string as UTF-8 text/html.
            mContentWebView.loadDataWithBaseURL(null, activityDetailHtml, "text/html", "utf-8", null);
        } else {
            ToastUtils.showToastNow("" + activityDetailBean.msg);
        }
        // The ticket request runs whether or not the detail succeeded, so a failed detail still
        // leads to tickets and park data being requested.
        getPresenter().loadTicket(activityIds, TAG);
    }

    @Override
    public void getActivityTicket(ActivityTicketBean ticketBean) {
        if (ticketBean.status == 1) {
            ticketList = ticketBean.data;
            // ticketBean.data feeds both ticketList and the adapter.
            ActivityTicketAdapter adapter = new ActivityTicketAdapter(ticketBean.data, 0);
            mTicketRecycler.setLayoutManager(new LinearLayoutManager(this));
            mTicketRecycler.setAdapter(adapter);
        } else {
            ToastUtils.showToastNow(ticketBean.msg + "");
        }
        // The park request is chained the same way, keyed by the activity's issuer_id.
        getPresenter().loadParkData(activityData.issuer_id, TAG);
    }

    @Override
    public void getActivityDetailParkData(ActivityDetailParkDataResult mActivityDetailParkDataResult) {
        if (mActivityDetailParkDataResult.status == 1) {
            ImageLoader.loadPlaceholder(this, parkImage, mActivityDetailParkDataResult.data.show_img);
            parkName.setText(mActivityDetailParkDataResult.data.title);
            // tvScore shows the follower count followed by the 人关注 label, not a score.
            tvScore.setText(mActivityDetailParkDataResult.data.count + " 人关注");
        } else {
            ToastUtils.showToastNow(mActivityDetailParkDataResult.msg + "");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String msg) {
        // Concatenating "" shows "null" for a null message.
        ToastUtils.showToastNow(msg + "");
    }

    @Override
    public void dismissProgress() {

    }
}
