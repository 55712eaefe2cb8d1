/*
 * Shows the details of one order and offers the actions that fit its status. onCreate reads the
 * order id, a state flag and a scan flag from the launching Intent and asks the presenter to load
 * the order. The presenter answers through getResult, which stores the order in dataEntity and
 * calls updateView to fill every row and choose which action buttons show. Button clicks call the
 * presenter for refund approval or refusal, delivery confirmation or a goods lookup, and the
 * matching OrderDetailView callbacks either toast the server message or close the screen. The
 * click handlers read dataEntity, parkPhone and productId at click time, so what they do depends
 * on a load or a row bind having happened first.
 */
package com.torlelor.mycommunity.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsDetailResult;
import com.torlelor.mycommunity.bean.OrderDetailResult;
import com.torlelor.mycommunity.presenter.OrderDetailPresenter;
import com.torlelor.mycommunity.view.OrderDetailView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DecimalMath;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * RequiresPresenter tells the Nucleus base activity which presenter type to create, so
 * getPresenter() returns an OrderDetailPresenter.
 */
@RequiresPresenter(OrderDetailPresenter.class)
public class OrderDetailActivity extends BasePresentActivity<OrderDetailPresenter> implements OrderDetailView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textview)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.btn_copy)
    Button mBtnCopy;
    @BindView(R.id.tv_creation_time)
    TextView mTvCreationTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.btn_contact_park)
    Button mBtnContactPark;
    @BindView(R.id.btn_contact_buyer)
    Button mBtnContactBuyer;
    @BindView(R.id.btn_agree_refund)
    Button mBtnAgreeRefund;
    @BindView(R.id.btn_unagree_refund)
    Button mBtnUnAgreeRefund;
    @BindView(R.id.btn_confirmed_delivery)
    Button mBtnConfirmedDelivery;
    @BindView(R.id.icon_location)
    ImageView iconLocation;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;

    /**
     * state holds the "state" extra; for non-park users only the value "1" makes the contact-buyer
     * button visible. parkPhone stays null until the adapter binds an order item.
     */
    private String state, parkPhone;
    /**
     * The order from the last successful getResult. It is null until then, and the click handlers
     * check it or rely on it.
     */
    private OrderDetailResult.DataEntity dataEntity;
    /**
     * Set from the isScanJump extra. When true, updateView hides every action button except
     * confirm-delivery.
     */
    private boolean scanJump;
    /**
     * Holds the product id of the last tapped item, because getGoodsDetailData needs it after the
     * asynchronous lookup to open the right product.
     */
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must run after setContentView so the bound views exist; every @BindView field is null
        // before this call.
        ButterKnife.bind(this);
        mToolbarTitle.setText("订单详情");
        mToolbar.setNavigationOnClickListener(v -> finish());
        // getStringExtra returns null when the extra is absent, and that value is passed unchanged
        // to the presenter.
        String orderId = getIntent().getStringExtra("order_id");
        LogUtil.logInfo(TAG, "onCreate: orderId=" + orderId);
        state = getIntent().getStringExtra("state");
        scanJump = getIntent().getBooleanExtra("isScanJump", false);
        getPresenter().loadOrderDetail(orderId, TAG);
        // The listeners read dataEntity and parkPhone when clicked, not when installed, so they
        // see the values set after loading.
        initListeners();
    }

    private void initListeners() {
        mBtnContactPark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parkPhone is only set when the adapter binds an item row, so a click before the
                // list renders shows the empty-phone toast.
                if (TextUtils.isEmpty(parkPhone)) {
                    ToastUtils.showToastNow("抱歉，园区手机号为空");
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in, and trim keeps
                    // surrounding spaces out of the tel: URI.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + parkPhone.trim());
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
        mBtnContactBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label doubles as its mode. updateView sets "联系买家" for non-park
                // users, which dials the consignee, and "联系热心人" for park users, which dials the
                // helper. Renaming either label in updateView therefore changes which branch runs
                // here.
                if (mBtnContactBuyer.getText().toString().trim().equals("联系买家")) {
                    if (dataEntity == null || TextUtils.isEmpty(dataEntity.consignee_mobile)) {
                        ToastUtils.showToastNow("抱歉，买家手机号为空");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + dataEntity.consignee_mobile.trim());
                        intent.setData(data);
                        startActivity(intent);
                    }
                } else {
                    // This branch is reached with the park-user label, so it dials the helper
                    // phone stored on the loaded order.
                    if (TextUtils.isEmpty(dataEntity.enthusiasticPersonPhone)) {
                        ToastUtils.showToastNow("抱歉，热心人手机号为空");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + dataEntity.enthusiasticPersonPhone.trim());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            }
        });
        // Sends the order's ids string to confirm delivery. The click does nothing when no order
        // is loaded or ids is empty, and the result arrives in getConfirmDistribution.
        mBtnConfirmedDelivery.setOnClickListener(view -> {
            if (dataEntity != null && !TextUtils.isEmpty(dataEntity.ids)) {
                getPresenter().loadConfirmDistribution(dataEntity.ids, TAG);
            }
        });
    }

    /**
     * Rebuilds the whole screen from dataEntity. It is called from getResult after each successful
     * load and returns early when no order is stored.
     */
    private void updateView() {
        if (dataEntity == null) {
            Log.i(TAG, "onCreate: dataEntity is null ");
            return;
        }
        String result = "";
        // Maps order_status codes to status labels. A code not listed here, such as 0, falls to
        // default and leaves the status text empty.
        switch (dataEntity.order_status) {
            case 1:
                result = "未付款";
                break;
            case 11:
                result = "交易关闭";
                break;
            case 12:
                result = "交易删除";
                break;
            case 2:
                result = "已付款";
                break;
            case 201:
                result = "待发货";
                break;
            case 3:
                result = "待收货";
                break;
            case 4:
                result = "待领取";
                break;
            case 5:
                result = "待评价";
                break;
            case 10:
                result = "已完成";
                break;
            case 6:
                result = "申请退款中";
                break;
            case 7:
                result = "退款中";
                break;
            case 8:
                result = "已退款";
                break;
            case 9:
                result = "未退款";
                break;
            default:
                break;
        }
        mTvStatus.setText("" + result);
        mTvReceiver.setText("收货人：" + dataEntity.consignee);
        mTvPhone.setText("" + dataEntity.consignee_mobile);
        mTvAddress.setText("取货地址：" + dataEntity.receiving_address);
        // A new layout manager and adapter are created on every call, so a repeat load replaces
        // the list instead of appending to it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final OrderItemAdapter adapter = new OrderItemAdapter(dataEntity.vorderauxiliary);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The tapped item's product_id is saved before the request so the callback can
                // open that product. The user id and park flag come from the preferences helper.
                productId = adapter.getItem(position).product_id;
                getPresenter().loadGoodsDetail(productId, mPreferencesUtil.getUserId(), mPreferencesUtil.isPark(), TAG);
            }
        });
        // An empty remark and the literal text "null" both show the "none" remark.
        if (TextUtils.isEmpty(dataEntity.remark)) {
            tvOrderRemark.setText("订单备注：无");
        } else if (dataEntity.remark.equals("null")) {
            tvOrderRemark.setText("订单备注：无");
        } else {
            tvOrderRemark.setText("订单备注：" + dataEntity.remark);
        }
        mTvOrderNumber.setText("订单编号：" + dataEntity.order_id);
        mTvCreationTime.setText("创建时间：" + dataEntity.submit_time);
        // Statuses 1 and 11 hide both the payment method and the payment time; every other status
        // shows both.
        if (dataEntity.order_status == 1 || dataEntity.order_status == 11) {
            mTvPayWay.setVisibility(View.GONE);
            mTvPayTime.setVisibility(View.GONE);
        } else {
            mTvPayWay.setVisibility(View.VISIBLE);
            mTvPayTime.setVisibility(View.VISIBLE);
            Log.i(TAG, "initView: dataEntity.payed_type=" + dataEntity.payed_type);
            // payed_type values "1" to "4" each set a method label. Any other value, or null,
            // leaves mTvPayWay with whatever text it already had.
            if (dataEntity.payed_type != null) {
                if (dataEntity.payed_type.equals("2")) {
                    mTvPayWay.setText("支付方式：微信");
                } else if (dataEntity.payed_type.equals("3")) {
                    mTvPayWay.setText("支付方式：支付宝");
                } else if (dataEntity.payed_type.equals("4")) {
                    mTvPayWay.setText("支付方式：人工");
                } else if (dataEntity.payed_type.equals("1")) {
                    mTvPayWay.setText("支付方式：余额");
                }
            }
            mTvPayTime.setText("付款时间：" + dataEntity.payed_time);
        }
        // For any status except 1, the expected arrival time is read from the first entry of
        // vorderauxiliary.
        if (dataEntity.order_status == 1) {
            mTvServiceTime.setVisibility(View.GONE);
        } else {
            mTvServiceTime.setVisibility(View.VISIBLE);
            mTvServiceTime.setText("预计送达时间：" + dataEntity.vorderauxiliary.get(0).arrive_time);
        }
        // Copies the whole label text, including the order-number prefix, not only the id.
        mBtnCopy.setOnClickListener(view -> {
            ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            c.setText(mTvOrderNumber.getText().toString().trim());
            ToastUtils.showToastNow("已复制");
        });
        // Refund buttons show only for non-park users while the status is 6, and they take the
        // place of both contact buttons.
        if (mPreferencesUtil.isPark() == false && dataEntity.order_status == 6) {//热心人 且 申请退款中
            mBtnAgreeRefund.setVisibility(View.VISIBLE);
            mBtnUnAgreeRefund.setVisibility(View.VISIBLE);
            mBtnContactPark.setVisibility(View.GONE);
            mBtnContactBuyer.setVisibility(View.GONE);
            mBtnAgreeRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The loading dialog opened here is closed in agreeRefundApply or in
                    // showError.
                    DialogUtils.showLoading(OrderDetailActivity.this, false);
                    getPresenter().agreeRefund(dataEntity.refund_id, TAG);
                }
            });
            mBtnUnAgreeRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showUnAgreeRefundDialog();
                }
            });
        } else {
            mBtnAgreeRefund.setVisibility(View.GONE);
            mBtnUnAgreeRefund.setVisibility(View.GONE);
            // For park users, only the helper-contact button shows. Non-park users see
            // contact-park, plus contact-buyer only when state equals "1". For example, a non-park
            // user with status 3 and state "2" sees only contact-park.
            if (mPreferencesUtil.isPark()) {//园区
                mBtnContactPark.setVisibility(View.GONE);
                mBtnContactBuyer.setText("联系热心人");
                mBtnContactBuyer.setVisibility(View.VISIBLE);
            } else {//热心人
                mBtnContactPark.setVisibility(View.VISIBLE);
                mBtnContactBuyer.setText("联系买家");
                if (state != null && state.equals("1")) {
                    mBtnContactBuyer.setVisibility(View.VISIBLE);
                } else {
                    mBtnContactBuyer.setVisibility(View.GONE);
                }
            }
        }
        // This runs last so that a scan launch overrides every visibility set above.
        if (scanJump) {
            mBtnConfirmedDelivery.setVisibility(View.VISIBLE);
            mBtnAgreeRefund.setVisibility(View.GONE);
            mBtnUnAgreeRefund.setVisibility(View.GONE);
            mBtnContactPark.setVisibility(View.GONE);
            mBtnContactBuyer.setVisibility(View.GONE);
        } else {
            mBtnConfirmedDelivery.setVisibility(View.GONE);
        }
    }

    @Override
    public void getResult(OrderDetailResult result) {
        // Status 1 means success; only then is dataEntity replaced and the screen rebuilt.
        // Otherwise the server message is toasted and the previous content stays.
        if (result.status == 1) {
            dataEntity = result.data;
            updateView();
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void agreeRefundApply(CommonResult result) {
        // Closes the loading dialog opened by the agree click before the result is handled. On
        // success the screen closes.
        DialogUtils.dismissLoadingDialog();
        if (result.status == 1) {
            ToastUtils.showToastNow("您已同意用户退款申请");
            finish();
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void unAgreeRefundApply(CommonResult result) {
        // The refusal path opens no loading dialog, so none is closed here. Success closes the
        // screen and failure toasts the server message.
        if (result.status == 1) {
            ToastUtils.showToastNow("驳回退款成功");
            finish();
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void getConfirmDistribution(CommonResult result) {
        // On success this only logs before closing; no toast is shown.
        if (result.status == 1) {
            LogUtil.logInfo(TAG, "确认送达成功");
            finish();
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void getGoodsDetailData(GoodsDetailResult result) {
        // Opens GoodsDetailActivity with the saved productId only when the status is 1 and data is
        // present. Both failure cases show the same "off the shelf" toast.
        if (result.status == 1) {
            if (result.data != null) {
                Intent intent = new Intent(this, GoodsDetailActivity.class);
                intent.putExtra("product_id", productId);
                startActivity(intent);
            } else {
                ToastUtils.showToastNow("该商品已下架");
            }
        } else {
            ToastUtils.showToastNow("该商品已下架");
        }
    }

    /**
     * Asks for a refusal reason. Pressing OK with a blank or whitespace-only reason toasts and
     * keeps the dialog open; otherwise it sends refund_id and the trimmed reason, then closes the
     * dialog. Cancel only closes the dialog.
     */
    private void showUnAgreeRefundDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_unagree_refund)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText editReason = (EditText) holder.getView(R.id.edit_reason);
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String reason = editReason.getText().toString().trim();
                                if (TextUtils.isEmpty(reason)) {
                                    ToastUtils.showToastNow("填写的内容不能为空");
                                    return;
                                }
                                getPresenter().refuseRefund(dataEntity.refund_id, reason, TAG);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(40)
                .show(getSupportFragmentManager());
    }

    @Override
    public void showError(String e) {
        // Also closes the loading dialog, so a failed agree-refund request does not leave it on
        // screen.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToastNow("" + e);
    }

    /**
     * Left empty; this screen shows a loading dialog only around the agree-refund request, through
     * DialogUtils.
     */
    @Override
    public void dismissProgress() {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Read-only list of the order's items, using the item_order_pay row layout.
     */
    private class OrderItemAdapter extends BaseQuickAdapter<OrderDetailResult.DataEntity.VorderauxiliaryEntity, BaseViewHolder> {

        public OrderItemAdapter(@Nullable List<OrderDetailResult.DataEntity.VorderauxiliaryEntity> data) {
            super(R.layout.item_order_pay, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailResult.DataEntity.VorderauxiliaryEntity item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, OrderDetailResult.DataEntity.VorderauxiliaryEntity item) {
            ImageLoader.loadPlaceholder(mContext, (ImageView) holder.getView(R.id.image), item.product_image);
            holder.setText(R.id.name, item.product_name)
                    .setText(R.id.tv_place, "产地：" + item.merchant_name)
                    .setText(R.id.tv_price, "价格：¥" + item.price)
                    .setText(R.id.quantity, "x " + item.quantity);
            holder.setText(R.id.sub_product_number, "共计" + item.quantity + "件商品");
            // The row total multiplies the string forms of price and quantity with
            // DecimalMath.multiply2; for example, price 2.5 and quantity 3 give 7.5.
            holder.setText(R.id.totalPrice, "¥:" + DecimalMath.multiply2("" + item.price, "" + item.quantity));
            ImageView remove = (ImageView) holder.getView(R.id.remove);
            ImageView add = (ImageView) holder.getView(R.id.add);
            // The row layout's quantity minus and plus controls are hidden, so quantities cannot
            // be edited on this screen.
            remove.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            // the contact-park button dials the phone of the last bound item
            parkPhone = item.parkPhone;
        }
    }

}
