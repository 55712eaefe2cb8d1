/*
 * Shows the order confirmation screen for signing up to an event and drives payment from it. The
 * order arrives as a parcel in the launching intent, and setupViews copies its tickets into list
 * beans, fills the labels and wires the buttons. Confirming needs a phone number and the
 * insured-person data that AddInsuredActivity returns, then opens a bottom dialog to choose WeChat
 * or Alipay. Payment is a chain of presenter callbacks: requestOrderPay answers in getResult with
 * an order number, the chosen pay request answers in WXPay or zhiFuBaoPay, and PayUtils takes over
 * from there. Alipay's outcome comes back through PayHandler.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.AddInsuredActivity;
import com.torlelor.mycommunity.adapter.ActivitySignUpTicketAdapter;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.CommitOrderBeanParcel;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GetReceiverInfoResult;
import com.torlelor.mycommunity.bean.WXPayResult;
import com.torlelor.mycommunity.bean.ZhiFuBaoPayResult;
import com.torlelor.mycommunity.presenter.OrderPayPresenter;
import com.torlelor.mycommunity.utils.AliPayResult;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PayUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.OrderPayView;
import com.torlelor.mylibrary.util.DecimalMath;
import com.torlelor.mylibrary.widget.ClearEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报名活动提交订单页面
 */
@RequiresPresenter(OrderPayPresenter.class)
public class ActivityCommitOrderActivity extends BasePresentActivity<OrderPayPresenter> implements OrderPayView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linear_look_map)
    LinearLayout linearLookMap;
    @BindView(R.id.add_insured)
    LinearLayout addInsured;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_confirm_order)
    Button btnConfirmOrder;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.ticket_recycler)
    RecyclerView ticketRecycler;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_insured_tip)
    TextView tvInsuredTip;
    @BindView(R.id.edit_phone)
    ClearEditText editPhone;
    @BindView(R.id.mRight_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Insured-person data as a string returned by AddInsuredActivity. It stays empty until that
     * screen returns result code 11, and isLegalSubmitOrders refuses to go on while it is empty.
     * It is also passed back to that screen so earlier input can be shown again.
     */
    private String insuredInfo;
    /**
     * Amount built in setupViews from the order total and couponCode. It is shown on the page and
     * in the pay dialog, and requestOrderPay sends it as the amount to pay.
     */
    private String totalPriceText;
    /**
     * Goes into the total in setupViews and is sent unchanged with each order request. Nothing on
     * this screen changes it from "0".
     */
    private String couponCode = "0";
    private IWXAPI wxApi;
    /**
     * Trimmed phone text saved by isLegalSubmitOrders. It is filled only after a validation pass,
     * which the confirm button runs before the pay dialog opens.
     */
    private String phone;
    /**
     * Receives Alipay results from PayUtils. It holds the activity only weakly, so a pending
     * message does not keep a finished screen in memory.
     */
    private final PayHandler payHandler = new PayHandler(this);
    private PayUtils payHelper;
    /**
     * Order number from a successful getResult; it is also copied to Constants.orderNumber.
     */
    private String orderNo;
    /**
     * Sum of ticketNumber over all parcel tickets, zero counts included.
     */
    private int ticketCount;
    /**
     * "1" selects WeChat and "2" selects Alipay. The pay dialog sets it and getResult reads it. It
     * starts as WeChat and keeps its last value if neither radio button is checked when paying.
     */
    private String payType = "1";
    /**
     * Order data from the "order_info" intent extra. setupViews reads it without a null check, so
     * the launching intent must carry it.
     */
    CommitOrderBeanParcel orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
        ButterKnife.bind(this);
        mToolbarTitle.setText("");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        orderBean = getIntent().getParcelableExtra("order_info");

        //初始化支付相关
        wxApi = WXAPIFactory.createWXAPI(this, "");
        wxApi.registerApp("");
        // PayUtils gets payHandler so Alipay outcomes come back as messages, and it gets the
        // WeChat api registered just above. It must exist before any WXPay or zhiFuBaoPay callback
        // arrives.
        payHelper = new PayUtils(this, payHandler, wxApi);
        // setupViews relies on the views bound above and on orderBean read from the intent, so
        // this call must stay after both.
        setupViews();
    }

    /**
     * Turns each parcel ticket into an ActivityTicketBean.DataBean for the list adapter and keeps
     * only tickets with a nonzero count. It then fills title, time, place and total and wires the
     * confirm and add-insured buttons. For example, three parcel tickets with counts 2, 0 and 1
     * give ticketCount 3 and a list of two rows.
     */
    private void setupViews() {
        btnConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLegalSubmitOrders()) {
                    showPayDialog();
                }
            }
        });

        // Final so the add-insured click listener can pass this same list to AddInsuredActivity.
        final ArrayList<ActivityTicketBean.DataBean> tickets = new ArrayList<>();
        if (orderBean.mDataBeanList != null && orderBean.mDataBeanList.size() > 0) {
            for (CommitOrderBeanParcel.TicketDataBean ticketDataBean : orderBean.mDataBeanList) {
                ActivityTicketBean.DataBean dataBean = new ActivityTicketBean.DataBean();
                dataBean.buyNumber = ticketDataBean.ticketNumber;
                dataBean.ticket_answer_price = ticketDataBean.ticketPrice;
                dataBean.ticket_name = ticketDataBean.ticketName;
                dataBean.ids = ticketDataBean.ticketId;
                ticketCount += ticketDataBean.ticketNumber;
                // Zero-count tickets are left out of the shown list and out of what
                // AddInsuredActivity receives.
                if (ticketDataBean.ticketNumber != 0) {
                    tickets.add(dataBean);
                }
            }
        } else {
            ticketCount = 0;
        }
        tvTitle.setText(orderBean.activity_title);

        tvActivityTime.setText("" + orderBean.start_time + "" + orderBean.end_time);
        tvEndTime.setText(orderBean.end_time + "");
        tvAddress.setText(orderBean.activity_place);
        // The result feeds both the price label and the later order request, so both always show
        // the same figure.
        totalPriceText = DecimalMath.add2(orderBean.totalPrice, this.couponCode);
        tvTotalPrice.setText(totalPriceText + "");

        ActivitySignUpTicketAdapter ticketAdapter = new ActivitySignUpTicketAdapter(tickets, 1);

        ticketRecycler.setLayoutManager(new LinearLayoutManager(this));
        ticketRecycler.setAdapter(ticketAdapter);


        addInsured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityCommitOrderActivity.this, AddInsuredActivity.class);
                if (!TextUtils.isEmpty(insuredInfo))
                    intent.putExtra("insured_info", insuredInfo);
                intent.putExtra("item", tickets);
                // Request code 10 is matched in onActivityResult, which accepts only result code
                // 11.
                startActivityForResult(intent, 10);
            }
        });
    }


    /**
     * 检查支付信息
     */
    public boolean isLegalSubmitOrders() {
        // trim removes only outer whitespace. So "123 4567 8901" keeps its inner spaces, has
        // length 13 and fails the 11-character test below.
        phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastNow("您手机号不能为空");
            return false;
        }

        // Only the length is checked, so any 11 characters pass, whether digits or not.
        if (phone.length() != 11) {
            ToastUtils.showToastNow("您手机号位数不够11位");
            return false;
        }

        // The checks run in this order, so the user sees one toast at a time, for the first
        // missing item.
        if (TextUtils.isEmpty(insuredInfo)) {
            ToastUtils.showToastNow("被保人信息不完整");
            return false;
        }

        return true;
    }

    /**
     * 显示支付的弹出框
     */
    private void showPayDialog() {

        // The dialog cannot be closed by tapping outside it. Only the cancel icon or the pay
        // button closes it.
        NiceDialog.init()
                .setLayoutId(R.layout.popupwindow_order_pay)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {


                        // Shows the same totalPriceText that setupViews displayed and that is
                        // later sent to the server.
                        holder.setText(R.id.tv_amount, totalPriceText + "");

                        holder.setOnClickListener(R.id.image_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        final RadioButton weChatPayRB = (RadioButton) holder.getView(
                                R.id.rb_wx_pay
                        );
                        final RadioButton aliPayRB = (RadioButton) holder.getView(
                                R.id.rb_ali_pay
                        );
                        // The two row listeners keep the radio buttons exclusive by hand. Tapping
                        // a row flips the pair only when the other button is checked, so tapping
                        // the row already chosen does nothing.
                        holder.setOnClickListener(R.id.relative_wx_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (aliPayRB.isChecked()) {
                                    aliPayRB.setChecked(false);
                                    weChatPayRB.setChecked(true);
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.relative_ali_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (weChatPayRB.isChecked()) {
                                    weChatPayRB.setChecked(false);
                                    aliPayRB.setChecked(true);
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.btn_payment, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If neither button is checked, payType is left as it was.
                                if (weChatPayRB.isChecked()) {
                                    payType = "1";
                                } else if (aliPayRB.isChecked()) {
                                    payType = "2";
                                }

                                // Starts the order request, whose reply arrives in getResult;
                                // there payType, set just above, picks the pay channel. The dialog
                                // closes at once, without waiting for the reply.
                                getPresenter().requestOrderPay(mPreferencesUtil.getUserId(),orderBean.activity_id,orderBean.totalPrice,couponCode,totalPriceText,phone,insuredInfo,mPreferencesUtil.getGroupId(),TAG);
                                dialog.dismiss();
                            }
                        });

                    }

                })
                .setOutCancel(false)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 with result 11 is handled. Any other result, cancel included, leaves
        // insuredInfo and the tip unchanged.
        switch (requestCode) {
            case 10:
                if (resultCode == 11) {
                    insuredInfo = data.getStringExtra("insured_info");
                    LogUtil.logInfo(TAG, "onActivityResult insured_info=" + insuredInfo);
                    tvInsuredTip.setTextColor(ContextCompat.getColor(this, R.color.red));
                    tvInsuredTip.setText("被保人信息已填写");
                }
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(CommonResult commonResult) {
        // Status 1 means the order was created and data holds its number. Any other status shows
        // the server message and stops the chain.
        if (commonResult.status == 1) {
            orderNo = (String) commonResult.data;
            // Shares the number outside this screen through a static field.
            Constants.orderNumber = orderNo;
            //拉起微信支付
            if (payType.equals("1")){
                // Each pay request answers through WXPay or zhiFuBaoPay below.
                getPresenter().requestWeChatPay(orderNo, payType, TAG);
            }else if (payType.equals("2")){//支付宝支付
                getPresenter().requestAlipay(orderNo, payType, TAG);
            }
        } else {
            ToastUtils.showToastNow("" + commonResult.msg);
        }
    }

    /**
     * Reads the seven WeChat pay fields from the JSON text of wxPayResult.data and passes them to
     * PayUtils.wechatPay. If a field is missing or the text is not JSON, getString or the
     * constructor throws JSONException, the stack trace is printed and no message is shown.
     */
    @Override
    public void WXPay(WXPayResult wxPayResult) {
        if (wxPayResult.status == 1) {
            //拉起微信支付
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(wxPayResult.data.toString());
                String appid = jsonObject.getString("appid");
                String partnerid = jsonObject.getString("partnerid");
                String prepayid = jsonObject.getString("prepayid");
                String noncestr = jsonObject.getString("noncestr");
                String timestamp = jsonObject.getString("timestamp");
                String packagestr = jsonObject.getString("package");
                String signstr = jsonObject.getString("sign");
                // Set before the pay call, so any code that reads Constants.wxPayType afterwards
                // sees 2; this screen itself does not read it.
                Constants.wxPayType = 2;
                payHelper.wechatPay(appid, partnerid, prepayid, noncestr, timestamp, packagestr, signstr);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToastNow("" + wxPayResult.msg);
        }
    }

    @Override
    public void orderPayGetReceiverInfo(GetReceiverInfoResult getReceiverInfoResult) {

    }

    /**
     * On status 1 hands the order fields from the reply, sign included, to PayUtils.aliPay.
     * PayHandler treats messages with what 1 as the Alipay outcome.
     */
    @Override
    public void zhiFuBaoPay(ZhiFuBaoPayResult zhiFuBaoPayResult) {
        if (zhiFuBaoPayResult.status == 1) {
            ZhiFuBaoPayResult.DataBean data = zhiFuBaoPayResult.data;
            payHelper.aliPay(data.app_id, data.biz_content, data.charset, data.method, data.sign_type, data.timestamp, data.version, data.notify_url, data.sign);
        } else {
            ToastUtils.showToastNow("" + zhiFuBaoPayResult.msg);
        }
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow("" + msg);
    }

    //为支付宝支付 提供
    private static class PayHandler extends Handler {
        /**
         * Weak, so the activity can be collected while a message is still queued.
         */
        private final WeakReference<ActivityCommitOrderActivity> activityRef;

        public PayHandler(ActivityCommitOrderActivity mainActivity) {
            activityRef = new WeakReference<ActivityCommitOrderActivity>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityCommitOrderActivity mainActivity = activityRef.get();
            // A message with what 1 carries the Alipay result map in msg.obj, and AliPayResult
            // reads the memo and status from it. A message with what 2 triggers no action.
            if (msg.what == 1) {

                @SuppressWarnings("unchecked")
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);

                String resultInfo = payResult.getMemo();

                String resultStatus = payResult.getResultStatus();
                LogUtil.logInfo("", "" + resultInfo);
                LogUtil.logInfo("", "" + resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToastNow("");
                    // On status "9000" opens SignUpSuccessActivity and closes this screen, so back
                    // does not return to the paid order. Other statuses leave the user here.
                    mainActivity.openActivity(SignUpSuccessActivity.class);
                    mainActivity.finish();
                } else {
                    ToastUtils.showToastNow("");

                }
            } else if (msg.what == 2) {

            }
        }
    }
}
