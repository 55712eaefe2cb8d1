/*
 * Loads an invitation for the current user and group and, when one exists, shows the inviter, the
 * group and a form to accept it; otherwise it shows an empty state. Accepting needs the agreement
 * checkbox, every form field and a code fetched by SMS. getVerificationCode stores the code the
 * server returns, and validateInput reads the fields into member fields. agreeBecomeShopTwo's
 * result either finishes the activity or shows the server message.
 */
package com.torlelor.mycommunity.activity.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ShopTwoHelpResult;
import com.torlelor.mycommunity.presenter.ShopTwoHelpPresenter;
import com.torlelor.mycommunity.view.ShopTwoHelpView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.SmsCodeTimer;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ShopTwoHelpPresenter.class)
public class ShopTwoHelpActivity extends BasePresentActivity<ShopTwoHelpPresenter>
		implements ShopTwoHelpView {

	@BindView(R.id.linear_no_data)
	LinearLayout linearNoData;
	@BindView(R.id.manager_avatar)
	ImageView managerAvatar;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.edit_name)
	EditText editName;
	@BindView(R.id.edit_ID)
	EditText editID;
	@BindView(R.id.edit_phone)
	EditText editPhone;
	@BindView(R.id.edit_verification_code)
	EditText editVerificationCode;
	@BindView(R.id.tv_get_code)
	TextView tvGetCode;
	@BindView(R.id.check_box)
	CheckBox checkBox;
	@BindView(R.id.btn_agree)
	Button btnAgree;
	@BindView(R.id.toolbar_title)
	TextView mToolbarTitle;
	@BindView(R.id.right_text_view)
	TextView mRightTextView;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.linear_agree)
	LinearLayout linearAgree;
	private String realName;
	private String idNumber;
	private String verificationCode;
	private String phoneNumber;
	private String inputCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_two_help);
		ButterKnife.bind(this);
		mToolbarTitle.setText("小二助店");
		mToolbar.setNavigationOnClickListener(view -> finish());
		//加载小二邀请页数据
		getPresenter().loadShopTwoHelp(mPreferencesUtil.getUserId(),
				mPreferencesUtil.getGroupId(), TAG);
	}

	@Override
	public void getResult(ShopTwoHelpResult result) {
		// The accept and get-code listeners are only set when status is 1, so before that answer,
		// or on any other status, those controls have no click handler.
		if (1 == result.status) {
			//有数据
			linearNoData.setVisibility(View.GONE);
			linearAgree.setVisibility(View.VISIBLE);
			ShopTwoHelpResult.DataBean dataBean = result.data;
			//填充数据
			ImageLoader.loadPlaceholder(ShopTwoHelpActivity.this, managerAvatar,
					dataBean.avatar);
			title.setText("热心人" +
					dataBean.zealot_name +
					"邀请您成为\n" +
					dataBean.group_name +
					"店小二");
			//成为店小二
			btnAgree.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (checkBox.isChecked()) {
						if (validateInput()) {
							// The loading dialog opened here is closed by agreeBecomeShopTwo or
							// showError.
							DialogUtils.showLoading(ShopTwoHelpActivity.this, false);
							// Sends both the code returned by getVerificationCode and the code the
							// user typed.
							getPresenter().agreeBecomeShopTwo(dataBean.ids, mPreferencesUtil.getGroupId(),
									mPreferencesUtil.getUserId(), realName, idNumber, phoneNumber,
									inputCode, verificationCode, TAG);
						}
					} else {
						ToastUtils.showToastNow("请勾选店小二雇佣协议");
					}
				}
			});
			//获取验证码
			tvGetCode.setOnClickListener(view -> {
				// The number is stored in phoneNumber, but validateInput rereads the field, so the
				// number submitted is whatever the field holds at submission.
				phoneNumber = editPhone.getText().toString().trim();
				if (!TextUtils.isEmpty(phoneNumber)) {
					getPresenter().sendHelpVerificationCode(phoneNumber, TAG);
				} else {
					ToastUtils.showToastNow("您的手机号不能为空");
				}
			});
		} else {
			//没有数据
			linearNoData.setVisibility(View.VISIBLE);
			linearAgree.setVisibility(View.GONE);
		}
	}

	@Override
	public void getVerificationCode(CommonResult result) {
		if (1 == result.status) {
			// Only a successful send starts the countdown on the get-code view and stores the
			// returned code; result.data must be a String or the cast throws.
			new SmsCodeTimer(tvGetCode).start();
			verificationCode= (String) result.data;
			ToastUtils.showToastNow("获取验证码成功");
		} else {
			ToastUtils.showToastNow(result.msg);
		}
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void dismissProgress() {
	}

	@Override
	public void showError(String error) {
		// Closes any loading dialog left open by an accept request before reporting the error.
		DialogUtils.dismissLoadingDialog();
		ToastUtils.showToastNow(""+error);
	}

	@Override
	public void agreeBecomeShopTwo(CommonResult result) {
		DialogUtils.dismissLoadingDialog();
		if (1 == result.status) {
			ToastUtils.showToastNow("您已成店小二");
			mPreferencesUtil.setNeedRefreshMain(true);
			mPreferencesUtil.setNeedRefreshFeeds(true);
			finish();
		} else {
			ToastUtils.showToastNow(result.msg);
		}
	}

	/**
	 * 校验输入内容
	 */
	private boolean validateInput() {
		// Reads and trims all four fields into members before checking, so they are set even when
		// validation fails. Checks stop at the first empty value, in the order name, ID, phone,
		// typed code, then the stored server code, and each failure shows its own toast.
		realName = editName.getText().toString().trim();
		idNumber = editID.getText().toString().trim();
		phoneNumber = editPhone.getText().toString().trim();
		inputCode = editVerificationCode.getText().toString().trim();
		if (TextUtils.isEmpty(realName)) {
			ToastUtils.showToastNow("店小二姓名不能为空");
			return false;
		} else if (TextUtils.isEmpty(idNumber)) {
			ToastUtils.showToastNow("身份证号不能为空");
			return false;
		} else if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.showToastNow("您输入的手机号不能为空");
			return false;
		} else if (TextUtils.isEmpty(inputCode)) {
			ToastUtils.showToastNow("您输入的验证码不能为空");
			return false;
		} else if (TextUtils.isEmpty(verificationCode)) {
			ToastUtils.showToastNow("请先获取验证码");
			return false;
		}
		return true;
	}
}
