/*
 * Shows one activity order. The card fields come from the ListBean passed in the intent, then the
 * presenter is asked for the order detail, the sign-up info or a ticket consumption, and the
 * matching view callbacks fill in buyer, price, tickets and the QR code, or show dialogs. onCreate
 * must bind views and read the intent before initViews, which reads listItem and scanJump. qrCode
 * is shared state: getResult sets it and the e-ticket dialog reads it. When opened from a scan,
 * the screen switches to an inspection mode whose button confirms consumption and closes the
 * screen on success.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.ActivitySignUpTicketAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.bean.ActivityOrderDetailResult;
import com.torlelor.mycommunity.bean.ActivitySignUpInfoResult;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.ActivitySignUpPresenter;
import com.torlelor.mycommunity.view.ActivityOrderDetailView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the presenter named here and getPresenter returns it; this one presenter serves
 * the order detail, sign-up info and consumption requests.
 */
@RequiresPresenter(ActivitySignUpPresenter.class)
public class ActivityOrderDetailActivity extends BasePresentActivity<ActivitySignUpPresenter> implements ActivityOrderDetailView {
    @BindView(R.id.title)
    TextView mToolbarTitle;
    @BindView(R.id.right_title)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_request_refund)
    TextView tvRequestRefund;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.linear_look_map)
    LinearLayout linearLookMap;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.linear_e_ticket)
    LinearLayout linearETicket;
    @BindView(R.id.tictet_recyclerView)
    RecyclerView ticketRecyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_sign_up_info)
    TextView tvSignUpInfo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.btn_ticket_inspection)
    Button btnTicketInspection;


    /**
     * Taken from listItem.ids and sent together with the order number in the detail request.
     */
    private String activityId;
    /**
     * Read from the isScanJump extra and false when that extra is absent; true switches initViews
     * to the inspection layout.
     */
    private boolean scanJump;//是否扫码跳转
    /**
     * The order row passed under the item extra; initViews and every click handler read from it,
     * so it must be set before initViews runs.
     */
    ActivityBean.DataBean.ListBean listItem;
    /**
     * Null until a successful detail result arrives; showQrCodeDialog hands it to ImageLoader as
     * the image source, so opening the dialog before then gives the loader null.
     */
    private String qrCode;// 二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail2);
        ButterKnife.bind(this);

        mToolbarTitle.setText("订单详情");
        mToolbar.setNavigationOnClickListener(view -> finish());

        // The intent must carry a ListBean under item: another type fails the cast, and a missing
        // extra leaves listItem null so the next line throws NullPointerException.
        listItem = (ActivityBean.DataBean.ListBean) getIntent().getSerializableExtra("item");
        activityId = listItem.ids;
        Log.i(TAG, "scanCodeActivity: dataBean.   activity_id=" + activityId);
        scanJump = getIntent().getBooleanExtra("isScanJump", false);
        initViews();
        // Runs after initViews, so the card is already filled from the intent while the detail
        // request is pending.
        getPresenter().loadOrderDetail(activityId, listItem.order_no, TAG);
    }

    private void initViews() {
        // Fills the card from intent data only, with no network wait; appending an empty string
        // turns a null field into the text null rather than passing null to setText.
        ImageLoader.loadPlaceholder(this, imageCover, listItem.activity_image);
        tvTitle.setText(listItem.activity_title + "");
        tvActivityTime.setText("活动时间：" + listItem.start_time + " 至 " + listItem.end_time);
        tvEndTime.setText("报名截止：" + listItem.closing_time);
        tvAddress.setText(listItem.activity_place + "");
        tvOrderNumber.setText(listItem.order_no);

        tvSignUpInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadSignUpInfo(listItem.order_no, TAG);
            }
        });

        linearETicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQrCodeDialog();
            }
        });

        // Scan mode is checked first, so an inspection screen never shows the e-ticket entry
        // whatever start_end holds; otherwise only start_end equal to 1 shows it and any other
        // value hides it.
        if (scanJump) {// 管理员进来扫码验票
            linearETicket.setVisibility(View.GONE);// 屏蔽二维码图片
            btnTicketInspection.setVisibility(View.VISIBLE);
            btnTicketInspection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().confirmConsume(listItem.order_no, TAG);
                }
            });
        } else if (listItem.start_end == 1) {
            linearETicket.setVisibility(View.VISIBLE);// 显示二维码图片
        } else {
            linearETicket.setVisibility(View.GONE);// 屏蔽二维码图片
        }
    }

    @Override
    public void getResult(ActivityOrderDetailResult result) {
        // Status 1 is the only success value; anything else just toasts the server message and
        // leaves name, phone, price and tickets as laid out.
        if (result.status == 1) {
            ActivityOrderDetailResult.DataBean data = result.data;
            name.setText(data.nick_name);
            // Only the first ticket entry's phone is shown; a null or empty list shows the
            // fallback text instead.
            if (data.list != null && data.list.size() > 0) {
                phone.setText(data.list.get(0).phone);
            } else {
                phone.setText("暂无");
            }
            tvPrice.setText("¥" + data.pay_price);
            tvOrderTime.setText(data.pay_time);

            qrCode = data.twocode;//接收二维码

            // Converts each detail entry into an ActivityTicketBean.DataBean, copying name and
            // price and putting num into buyNumber; for example two entries with num 1 and 3 give
            // two rows showing 1 and 3. A null or empty list still yields an adapter, just with no
            // rows.
            List<ActivityTicketBean.DataBean> list = new ArrayList<>();
            if (data.list != null && data.list.size() > 0) {
                for (ActivityOrderDetailResult.DataBean.ListBean dat : data.list) {
                    ActivityTicketBean.DataBean ticketBean = new ActivityTicketBean.DataBean();
                    ticketBean.ticket_name = dat.ticket_name;
                    ticketBean.ticket_answer_price = dat.ticket_answer_price;
                    ticketBean.buyNumber = dat.num;
                    list.add(ticketBean);
                }
            }
            ActivitySignUpTicketAdapter adapter = new ActivitySignUpTicketAdapter(list, 1);
            // A new layout manager and adapter are set on every successful result, replacing any
            // earlier list.
            ticketRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ticketRecyclerView.setAdapter(adapter);

        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void getActivitySignUpInfo(ActivitySignUpInfoResult result) {
        if (result.status == 1) {
            // Kept in a final local because the anonymous ViewConvertListener reads it later, when
            // the dialog builds its view.
            final List<ActivitySignUpInfoResult.DataBean> signUpInfoList = result.data;
            // Bottom-anchored dialog whose recycler view lists each sign-up entry's name and
            // u_card through ActivitySignUpInfoAdapter.
            NiceDialog.init()
                    .setLayoutId(R.layout.dialog_activtiy_signup_info)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ActivityOrderDetailActivity.this));
                            recyclerView.setAdapter(new ActivitySignUpInfoAdapter(signUpInfoList));
                        }
                    }).setShowBottom(true)
                    .setAnimStyle(R.style.EnterExitAnimation)
                    .show(getSupportFragmentManager());
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void mangerConsumeConfirm(CommonResult result) {
        // On success the screen closes after the toast, so one opening confirms the ticket once; a
        // failure keeps the screen open so the button can be tapped again.
        if (result.status == 1) {
            ToastUtils.showToastNow("验票成功");
            finish();
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    private void showQrCodeDialog() {
        // Dialog with a margin of 40 whose image view loads qrCode through the same
        // ImageLoader.loadPlaceholder used for the cover image; qrCode is read when the view is
        // built, not when the listener is created.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_qr_code)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_title, "园区扫描二维码即可消费");
                        ImageLoader.loadPlaceholder(ActivityOrderDetailActivity.this, (ImageView) holder.getView(R.id.image_code), qrCode);
                    }
                }).setMargin(40)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Both progress hooks are empty, so requests run with no loading indicator.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Appending an empty string means a null message shows as the text null instead of reaching
     * the toast as null.
     */
    @Override
    public void showError(String errorMessage) {
        ToastUtils.showToastNow(errorMessage + "");
    }


    /**
     * Non-static inner class, so each instance holds the activity; convert delegates to
     * bindSignUpInfo, so a subclass can change the row binding by overriding that one method.
     */
    public class ActivitySignUpInfoAdapter extends BaseQuickAdapter<ActivitySignUpInfoResult.DataBean, BaseViewHolder> {

        /**
         * Each row inflates item_activity_sign_up_info; the list parameter is marked as accepting
         * null.
         */
        public ActivitySignUpInfoAdapter(@Nullable List<ActivitySignUpInfoResult.DataBean> data) {
            super(R.layout.item_activity_sign_up_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivitySignUpInfoResult.DataBean item) {
            bindSignUpInfo(helper, item);
        }

        /**
         * Puts name into edit_name and u_card into edit_ID; the setText calls chain because each
         * returns the same helper.
         */
        protected void bindSignUpInfo(BaseViewHolder helper, ActivitySignUpInfoResult.DataBean item) {
            //设置文字
            helper.setText(R.id.edit_name, item.name)
                    .setText(R.id.edit_ID, item.u_card);
        }
    }
}
