/*
 * Runs the checkout screen. It builds a list of order lines from one of three sources picked by
 * the "order_type" extra and totals them. It loads receiver details through the presenter and
 * checks the phone and address. It then lets the user choose WeChat or Alipay in a bottom dialog.
 * Payment is a chain of presenter callbacks: createOrder answers in getResult with an order id,
 * which starts payWithWechat or payWithAlipay; their answers reach WXPay or zhiFuBaoPay, which
 * pass the signed parameters to PayUtils, and Alipay's outcome returns as a Message to PayHandler.
 * The static isGenerateOrders flag is set when creation or payment fails, is returned to the
 * caller on back navigation, and is cleared in onDestroy.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.adapter.OrderPayAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GetReceiverInfoResult;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.bean.OrderPayResult;
import com.torlelor.mycommunity.bean.WXPayResult;
import com.torlelor.mycommunity.bean.ZhiFuBaoPayResult;
import com.torlelor.mycommunity.presenter.PayPresenter;
import com.torlelor.mycommunity.view.OrderPayView;
import com.torlelor.mycommunity.sql.bean.ShopCartBean;
import com.torlelor.mycommunity.sql.dao.ShopCartBeanDao;
import com.torlelor.mycommunity.utils.AliPayResult;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PayUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DecimalMath;
import com.torlelor.mylibrary.util.KeyboardUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresPresenter(PayPresenter.class)
public class OrderPayActivity extends BasePresentActivity<PayPresenter> implements OrderPayView {
	/**
	 * Passed to setResult in backDealWith so the calling screen can recognise a return from here.
	 */
	public static final int BACK_RESULT_CODE = 25;
	/**
	 * Static, so every instance shares it and it keeps its value between instances until onDestroy
	 * resets it.
	 */
	public static boolean isGenerateOrders = false;
	@BindView(R.id.tv_right)
	TextView mRightTextView;
	@BindView(R.id.toolbar_title)
	TextView mToolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.tv_receiver)
	TextView mTvReceiver;
	@BindView(R.id.edit_phone)
	EditText mEditPhone;
	@BindView(R.id.phone_edit_img)
	ImageView mPhoneEditImg;
	@BindView(R.id.address_edit_img)
	ImageView mAddressEditImg;
	@BindView(R.id.tv_address_tip)
	TextView mTvAddressTip;
	@BindView(R.id.tv_address)
	EditText mTvAddress;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.edit_remarks)
	EditText edit_remarks;
	@BindView(R.id.tv_total_price)
	TextView mTvTotalPrice;
	@BindView(R.id.btn_commit_order)
	Button mBtnCommitOrder;

	/**
	 * Handed to PayUtils; its handleMessage treats what == 1 as an Alipay result.
	 */
	private final PayHandler payHandler = new PayHandler(OrderPayActivity.this);
	private IWXAPI wxApi;//微信支付Api
	private PayUtils payManager;//支付宝、微信集成类
	/**
	 * Chooses the source of order lines in initView and decides whether a failed order creation
	 * sets isGenerateOrders.
	 */
	private String orderType = "";
	private List<OrderPayResult> orderResults;
	private Intent intent;
	/**
	 * Set from the intent for type "2" or from the createOrder reply in getResult; once it is
	 * non-empty, the pay button skips order creation.
	 */
	private String orderId;
	private String payType = "1";//默认微信支付

	/**
	 * Running sum of price times quantity over all lines, shown on screen and sent as both amount
	 * arguments to createOrder.
	 */
	private float totalAmount;
	private OrderPayAdapter adapter;
	/**
	 * Set from is_biggroup in the receiver info; decides whether the address comes from the
	 * editable field or the stored detail address.
	 */
	private boolean isBigGroup;
	/**
	 * These three are filled by isLegalSubmitOrders and read by the dialog's createOrder call, so
	 * validation must run before the dialog opens.
	 */
	public String strPhone;
	public String strEditRemarks;
	public String strEditAddress;
	@Override
	public void onBackPressed() {
		backDealWith();
	}

	/**
	 * Both the back key and the toolbar arrow come through here, so the caller gets
	 * BACK_RESULT_CODE with the current isGenerateOrders value.
	 */
	public void backDealWith() {
		Intent data=new Intent();
		data.putExtra("isGenerateOrders",isGenerateOrders);
		setResult(BACK_RESULT_CODE,data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay);
		ButterKnife.bind(this);
		mToolbarTitle.setText("订单支付");
		mToolbar.setNavigationOnClickListener(v -> backDealWith());
		// The WeChat API is created and registered before PayUtils receives it.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		payManager = new PayUtils(this, payHandler, wxApi);

		intent = getIntent();
		orderType = intent.getStringExtra("order_type");
		// initView depends on orderType, so the extra must be read first; the receiver request
		// then fills the views asynchronously through orderPayGetReceiverInfo.
		initView();
		getPresenter().loadReceiverInfo(mPreferencesUtil.getGroupId(), TAG);
	}

	private void initView() {
		orderResults = new ArrayList<>();
		Log.i(TAG, "initView: orderType=" + orderType);
		if (orderType.equals("1")) {
			// Type "1": each of the current user's cart rows in the local database is copied into
			// an order line, and its price times quantity is added to totalAmount.
			List<ShopCartBean> myDaoList = InitApplication.getDaoInstant().getShopCartBeanDao().queryBuilder().where(ShopCartBeanDao.Properties.userId.eq(mPreferencesUtil.getUserId())).build().list();
			for (ShopCartBean shopCartBean : myDaoList) {
				OrderPayResult orderResultBean = new OrderPayResult();
				orderResultBean.product_id = shopCartBean.getProduct_id();
				orderResultBean.product_image = shopCartBean.getProduct_image();
				orderResultBean.product_name = shopCartBean.getProduct_name();
				orderResultBean.merchant_id = shopCartBean.getMerchant_id();
				orderResultBean.merchant_name = shopCartBean.getMerchant_name();
				orderResultBean.price = shopCartBean.getPrice();
				orderResultBean.quantity = shopCartBean.getQuantity();
				orderResultBean.inventory = shopCartBean.getInventory();
				orderResultBean.purchase_limit = shopCartBean.getPurchase_limit();
				orderResultBean.expected_delivery = shopCartBean.getArrive_time();
				orderResultBean.send_time = shopCartBean.getSend_time();
				// DecimalMath takes strings, so totalAmount and quantity are turned into text with
				// + "" before every step.
				orderResultBean.total_price = DecimalMath.multiply2(shopCartBean.getPrice(), shopCartBean.getQuantity() + "");
				totalAmount = DecimalMath.addFloat(totalAmount + "", DecimalMath.multiply2(shopCartBean.getPrice(), shopCartBean.getQuantity() + ""));
				orderResults.add(orderResultBean);
			}
		} else if (orderType.equals("2")) {
			// Type "2": paying an existing order, whose id and serialized entity come from the
			// intent; inventory and purchase limit are not copied for these lines.
			orderId = intent.getStringExtra("order_id");
			LogUtil.logInfo(TAG, "orderId=" + orderId);
			MyOrderResult.DataEntity dataEntity = (MyOrderResult.DataEntity) intent.getSerializableExtra("item");
			List<MyOrderResult.DataEntity.VorderauxiliaryEntity> vorderauxiliary = dataEntity.vorderauxiliary;
			for (MyOrderResult.DataEntity.VorderauxiliaryEntity vorderauxiliaryEntity : vorderauxiliary) {
				OrderPayResult orderResultBean = new OrderPayResult();
				orderResultBean.product_id = vorderauxiliaryEntity.product_id;
				orderResultBean.product_image = vorderauxiliaryEntity.product_image;
				orderResultBean.product_name = vorderauxiliaryEntity.product_name;
				orderResultBean.merchant_id = vorderauxiliaryEntity.merchant_id;
				orderResultBean.merchant_name = vorderauxiliaryEntity.merchant_name;
				orderResultBean.price = vorderauxiliaryEntity.price + "";
				orderResultBean.quantity = vorderauxiliaryEntity.quantity;
				orderResultBean.send_time = vorderauxiliaryEntity.send_time;
				orderResultBean.expected_delivery = vorderauxiliaryEntity.arrive_time;
				orderResultBean.total_price = DecimalMath.multiply2(vorderauxiliaryEntity.price + "", vorderauxiliaryEntity.quantity + "");
				totalAmount = DecimalMath.addFloat(totalAmount + "", DecimalMath.multiply2(vorderauxiliaryEntity.price + "", vorderauxiliaryEntity.quantity + ""));
				orderResults.add(orderResultBean);
			}
		} else if (orderType.equals("3")) {
			// Type "3": one ready-made line from the intent; if it is absent, the list stays empty
			// and the total stays 0.
			OrderPayResult orderResultBean = (OrderPayResult) intent.getSerializableExtra("item");
			if (orderResultBean != null) {
				totalAmount = DecimalMath.addFloat(totalAmount + "", DecimalMath.multiply2(orderResultBean.price, orderResultBean.quantity + ""));
				orderResults.add(orderResultBean);
			}
		}
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// orderId is still null here for types "1" and "3".
		adapter = new OrderPayAdapter(orderResults,orderId);
		mRecyclerView.setAdapter(adapter);
		adapter.setQuantityChangeListener(new OrderPayAdapter.OnQuantityChangeListener() {
			@Override
			public void onIncrease(View view, int groupPosition,int quantity) {
				// Both listeners rebuild the sum from the adapter's current data instead of
				// applying a delta, so the shown total always matches the stored quantities.
				totalAmount = 0;
				for (OrderPayResult item : adapter.getData()) {
					totalAmount = DecimalMath.addFloat(totalAmount + "", DecimalMath.multiply2(item.price, item.quantity + ""));
				}
				mTvTotalPrice.setText("¥ " + totalAmount);
			}

			@Override
			public void onDecrease(View view, int groupPosition,int quantity) {
				totalAmount = 0;
				for (OrderPayResult item : adapter.getData()) {
					totalAmount = DecimalMath.addFloat(totalAmount + "", DecimalMath.multiply2(item.price, item.quantity + ""));
				}
				mTvTotalPrice.setText("¥ " + totalAmount);
			}
		});
		mTvTotalPrice.setText("¥ " + totalAmount);
		// Validation also fills strPhone, strEditAddress and strEditRemarks, which the dialog
		// later sends.
		mBtnCommitOrder.setOnClickListener(v -> {
			if (isLegalSubmitOrders()) {
				showPayDialog();
			}
		});
		// The phone starts read-only and only becomes editable through the edit icon.
		mEditPhone.setEnabled(false);
//手机号编辑监听
		mPhoneEditImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon toggles: enabling moves the cursor to the end and requests focus, which
				// triggers the keyboard listener below; a second tap makes the field read-only
				// again.
				if (mEditPhone.isEnabled()) {
					mEditPhone.setEnabled(false);
					mEditPhone.setFocusable(false);
				} else {
					mEditPhone.setEnabled(true);
					mEditPhone.setSelection(mEditPhone.getText().length());
					mEditPhone.setFocusable(true);
					mEditPhone.setFocusableInTouchMode(true);
					mEditPhone.requestFocus();
				}
			}
		});
		// Unlike the phone icon, this one only enables the field and never disables it again.
		mAddressEditImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvAddress.setEnabled(true);
				if (!TextUtils.isEmpty(mTvAddress.getText().toString())) {
					mTvAddress.setSelection(mTvAddress.getText().length());
				}
				mTvAddress.setFocusable(true);
				mTvAddress.setFocusableInTouchMode(true);
				mTvAddress.requestFocus();
			}
		});
		mEditPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					KeyboardUtils.showSoftInput(OrderPayActivity.this, v);
				} else {
					KeyboardUtils.hideSoftInput(OrderPayActivity.this, v);
				}
			}
		});


		mTvAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					KeyboardUtils.showSoftInput(OrderPayActivity.this, v);
				} else {
					KeyboardUtils.hideSoftInput(OrderPayActivity.this, v);
				}
			}
		});

	}

	@Override
	public void getResult(CommonResult commonResult) {
		// Status 1 carries the new order id in data, and the chosen payment starts at once, so one
		// tap both creates and pays the order.
		if (commonResult.status == 1) {
			orderId = (String) commonResult.data;
			if (payType.equals("1")) {

				getPresenter().payWithWechat(orderId, payType, TAG);
			} else if (payType.equals("2")) {
				getPresenter().payWithAlipay(orderId, payType, TAG);
			}
		} else {
			ToastUtils.showToastNow(commonResult.msg + "");
			// Only cart-sourced orders mark a creation failure.
			if (orderType.equals("1")) {
				isGenerateOrders = true;
			}
		}
	}

	@Override
	public void WXPay(WXPayResult wxPayResult) {
		if (wxPayResult.status == 1) {
			JSONObject object = null;
			try {
				// data is re-parsed as JSON text; a missing key throws a JSONException that is
				// only printed, so no payment starts and no message is shown.
				object = new JSONObject(wxPayResult.data.toString());
				String appid = object.getString("appid");
				String partnerid = object.getString("partnerid");
				String prepayid = object.getString("prepayid");
				String noncestr = object.getString("noncestr");
				String timestamp = object.getString("timestamp");
				String packages = object.getString("package");
				String sign = object.getString("sign");
				Constants.wxPayType = 1;
				payManager.wechatPay(appid, partnerid, prepayid, noncestr, timestamp, packages, sign);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToastNow(wxPayResult.msg + "");
			if (orderType.equals("1")) {
				isGenerateOrders = true;
			}
		}
	}

	@Override
	public void zhiFuBaoPay(ZhiFuBaoPayResult zhiFuBaoPayResult) {
		if (zhiFuBaoPayResult.status == 1) {
			ZhiFuBaoPayResult.DataBean data = zhiFuBaoPayResult.data;
			// Fields are passed in the order PayUtils.aliPay takes them; the outcome comes back
			// through payHandler.
			payManager.aliPay(data.app_id, data.biz_content, data.charset, data.method, data.sign_type, data.timestamp, data.version, data.notify_url, data.sign);
		} else {
			ToastUtils.showToastNow(zhiFuBaoPayResult.msg + "");
			if (orderType.equals("1")) {
				isGenerateOrders = true;
			}
		}
	}

	@Override
	public void orderPayGetReceiverInfo(GetReceiverInfoResult getReceiverInfoResult) {
		if (getReceiverInfoResult.status == 1) {
			GetReceiverInfoResult.DataBean data = getReceiverInfoResult.data;
			if (data != null) {
				// The receiver label falls back from consignee to the stored username, then to the
				// stored phone.
				if (TextUtils.isEmpty(data.consignee)) {
					if (TextUtils.isEmpty(mPreferencesUtil.getUsername())) {
						mTvReceiver.setText("收货人: " + mPreferencesUtil.getPhone());
					} else {
						mTvReceiver.setText("收货人: " + mPreferencesUtil.getUsername());
					}

				} else {
					mTvReceiver.setText("收货人: " + data.consignee);
				}

				mEditPhone.setText(data.consignee_mobile);
				// With is_biggroup 0 the stored pickup address is shown and the address field is
				// hidden and disabled; otherwise province, city and area are joined without
				// separators and the street address becomes editable.
				if (data.is_biggroup == 0) {
					isBigGroup = false;
					mAddressEditImg.setVisibility(View.GONE);
					mTvAddress.setVisibility(View.GONE);
					mTvAddress.setEnabled(false);
					mTvAddress.setFocusable(false);
					mTvAddressTip.setText("取货地址:" + mPreferencesUtil.getDetailAddress());
				} else {
					isBigGroup = true;
					mAddressEditImg.setVisibility(View.VISIBLE);
					mTvAddress.setVisibility(View.VISIBLE);
					mTvAddress.setEnabled(true);
					mTvAddress.setFocusable(true);
					mTvAddressTip.setText("收货地址:  "
							+ data.province_name
							+ data.city_name
							+ data.area_name
					);
					mTvAddress.setText(
							data.receiving_address + ""
					);
				}

			} else {
				// A missing body or a failed status both fall back to the stored preferences.
				setReceiverInfo();
			}
		} else {
			ToastUtils.showToastNow(getReceiverInfoResult.msg + "");
			setReceiverInfo();
		}
	}

	/**
	 * Same layout as the pickup branch; isBigGroup is not changed here, so validation keeps
	 * whatever value it already has.
	 */
	public void setReceiverInfo() {
		if (TextUtils.isEmpty(mPreferencesUtil.getUsername())) {
			mTvReceiver.setText("收货人: " + mPreferencesUtil.getPhone());
		} else {
			mTvReceiver.setText("收货人: " + mPreferencesUtil.getUsername());
		}
		mEditPhone.setText(mPreferencesUtil.getPhone());
		mTvAddressTip.setText("取货地址:" + mPreferencesUtil.getDetailAddress());
		mTvAddress.setVisibility(View.GONE);
		mAddressEditImg.setVisibility(View.GONE);
		mTvAddress.setEnabled(false);
		mTvAddress.setFocusable(false);
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void dismissProgress() {

	}

	@Override
	public void showError(String msg) {
		ToastUtils.showToastNow(msg);
	}

	/**
	 * Bottom dialog that is not dismissed by touches outside it.
	 */
	private void showPayDialog() {
		NiceDialog.init()
				.setLayoutId(R.layout.popupwindow_order_pay)
				.setConvertListener(new ViewConvertListener() {
					@Override
					public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
						holder.setText(R.id.tv_amount, "¥ " + totalAmount);
						holder.setOnClickListener(R.id.image_cancel, v -> dialog.dismiss());
						RadioButton rbWxPay = holder.getView(R.id.rb_wx_pay);
						RadioButton rbAliPay = holder.getView(R.id.rb_ali_pay);
						// The two rows act as a switch: a tap changes something only when the
						// other option is checked.
						holder.setOnClickListener(R.id.relative_wx_pay, v -> {
							if (rbAliPay.isChecked()) {
								rbAliPay.setChecked(false);
								rbWxPay.setChecked(true);
							}
						});
						holder.setOnClickListener(R.id.relative_ali_pay, v -> {
							if (rbWxPay.isChecked()) {
								rbWxPay.setChecked(false);
								rbAliPay.setChecked(true);
							}
						});
						holder.setOnClickListener(R.id.btn_payment, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// If neither button is checked, payType keeps its previous value.
								if (rbWxPay.isChecked()) {
									payType = "1";
								} else if (rbAliPay.isChecked()) {

									payType = "2";
								}
								/**
								 *@describe 判断是否有确认支付操作，有则将isConfirmPayment置为true
								 *
								 */
								Constants.isConfirmPayment = true;
								// The adapter's current lines are serialized with fastjson, so
								// quantity changes made on this screen go into the cart payload.
								String strShopCart = JSON.toJSON(adapter.getData()).toString();
								LogUtil.logInfo(TAG, "onClick: strShopCart=" + strShopCart);
								//已经选择支付方式，还没和后台交互过的情况下，需要将订单生成，单品无订单ID时也需要重新生成订单
								if (orderType.equals("2") || !TextUtils.isEmpty(orderId)) {
									// Type "2" always pays its intent-supplied id; other types
									// reach this branch only after getResult has stored an id, for
									// example when the user retries after a failed payment.
									if (payType.equals("1")) {
										getPresenter().payWithWechat(orderId, payType, TAG);
									} else if (payType.equals("2")) {
										getPresenter().payWithAlipay(orderId, payType, TAG);
									}
								}else{
									Log.i(TAG, "onClick: mPreferencesUtil.getDetailAddress()="+mPreferencesUtil.getDetailAddress());
									// totalAmount fills both amount arguments, and the address is
									// whichever source isLegalSubmitOrders picked.
									getPresenter().createOrder(mPreferencesUtil.getUserId(),
											mPreferencesUtil.getGroupId(),
											mPreferencesUtil.getGroupName(),
											totalAmount + "",
											totalAmount + "",
											strEditAddress,
											mPreferencesUtil.getUsername(),
											strPhone,
											strShopCart,
											strEditRemarks,
											TAG);
								}
								// The dialog closes right after the request is sent; replies
								// arrive through the view callbacks.
								dialog.dismiss();
							}
						});

					}
				})
				.setOutCancel(false)
				.setShowBottom(true)
				.show(getSupportFragmentManager());
	}

	/**
	 * Checks run in order: empty phone, then a length other than 11, then an empty address; the
	 * first failure shows a toast and returns false, so a 10-character phone is rejected with the
	 * length message.
	 */
	public boolean isLegalSubmitOrders() {
		strPhone = mEditPhone.getText().toString().trim();
		strEditRemarks = edit_remarks.getText().toString().trim();
		if(isBigGroup){
			strEditAddress = mTvAddress.getText().toString().trim();
		}else {
			strEditAddress = mPreferencesUtil.getDetailAddress();
		}
		if (TextUtils.isEmpty(strPhone)) {
			ToastUtils.showToastNow("您手机号不能为空");
			return false;
		} else if (strPhone.length() != 11) {
			ToastUtils.showToastNow("您手机号位数不够11位");
			return false;
		} else if (TextUtils.isEmpty(strEditAddress)) {
			ToastUtils.showToastNow("您的详细地址为空");
			return false;
		}
		return true;
	}


	/**
	 * Static and weakly referencing the activity, so queued messages do not keep a finished screen
	 * in memory.
	 */
	private static class PayHandler extends Handler {
		private final WeakReference<OrderPayActivity> activityRef;

		public PayHandler(OrderPayActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			OrderPayActivity activity = activityRef.get();
			// what == 1: Alipay payment result
			if (msg.what == 1) {
				// msg.obj is cast to a Map without a check; PayUtils is expected to post it in
				// that form.
				AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
				String resultInfo = aliPayResult.getResult();
				String resultStatus = aliPayResult.getResultStatus();
				LogUtil.logInfo("支付宝", "返回结果值" + resultInfo);
				LogUtil.logInfo("支付宝", "返回结果" + resultStatus);
				// Only the exact status "9000" counts as success; any other value, including null,
				// sets isGenerateOrders whatever the order type.
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtils.showToastNow("支付成功");
					activity.openActivity(PaySuccessActivity.class);
					activity.finish();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					isGenerateOrders = true;
					ToastUtils.showToastNow("支付失败");
				}
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag is static and outlives this instance, so the next screen starts false; removing
		// queued messages stops results from reaching a destroyed screen.
		isGenerateOrders = false;
		payHandler.removeCallbacksAndMessages(null);
	}
}
