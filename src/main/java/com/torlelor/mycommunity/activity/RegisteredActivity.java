/*
 * Runs the sign-up screen. The user first asks a RegisterPresenter to send an SMS code to a phone
 * number, then submits the phone, typed code, password and confirmation. The presenter replies
 * through the VerificationCodeView2 callbacks. A successful code request stores the returned code
 * in serverCode and starts a countdown on the request button. A successful registration saves the
 * phone number to preferences and finishes with result code 10. isLegal rejects an empty
 * serverCode, so registration cannot be sent until a code request has succeeded.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.RegisterPresenter;
import com.torlelor.mycommunity.view.VerificationCodeView2;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.SmsCodeTimer;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the RegisterPresenter named here, and the activity reaches it through
 * getPresenter().
 */
@RequiresPresenter(value = RegisterPresenter.class)
public class RegisteredActivity extends BasePresentActivity<RegisterPresenter> implements VerificationCodeView2 {

    @BindView(R.id.edit_user)
    EditText mEditUser;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.edit_confirm_password)
    EditText mEditConfirmPassword;
    @BindView(R.id.btn_registered)
    Button mBtnRegistered;
    @BindView(R.id.edit_verification_code)
    EditText mEditVerificationCode;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Holds the number last read from the input, either by the code button or by isLegal;
     * getResult saves this value on success.
     */
    private String phone;
    private String inputCode;
    private String password;
    private String confirmPassword;
    /**
     * Holds the code returned by the server. It stays null until a code request succeeds, and
     * until then isLegal refuses to submit.
     */
    private String serverCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        // Must follow setContentView because it looks the views up in the inflated layout; the
        // bound fields used below are null before this call.
        ButterKnife.bind(this);
        mToolbarTitle.setText("用户注册");
        // The navigation arrow finishes the screen without setting a result, unlike a successful
        // registration.
        mToolbar.setNavigationOnClickListener(view -> finish());
        setupListeners();
    }

    private void setupListeners() {
        mBtnRegistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLegal()) {
                    // Runs only when isLegal passes, and isLegal has just reread every field sent
                    // here from the inputs.
                    getPresenter().register(phone, inputCode, serverCode, password, confirmPassword, TAG);
                }
            }
        });
        mBtnGetCode.setOnClickListener(view -> {
            // Only the phone is read here. A blank number shows a toast and sends no request.
            phone = mEditUser.getText().toString()
                    .trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToastNow("您输入的手机号不能为空");
            } else {
                getPresenter().sendVerificationCode(phone, TAG);
            }
        });
    }

    @Override
    public void getResult(CommonResult result) {
        // Status 1 is the only success value; any other status shows the server's msg instead.
        if (result.status == 1) {
            ToastUtils.showToastNow("注册成功");
            mPreferencesUtil.setPhone(phone);
            // The activity that started this screen for a result receives 10 as the result code.
            setResult(10);
            finish();
        } else {
            ToastUtils.showToastNow(result.msg);
        }
    }

    @Override
    public void getVerificationCode(CommonResult result) {
        if (result.status == 1) {
            // The countdown starts only when the server confirms the request; a failed request
            // just shows the message.
            new SmsCodeTimer(mBtnGetCode).start();
            // Casts the response data to String, and each successful request overwrites the code
            // stored earlier.
            serverCode = (String) result.data;
        } else {
            ToastUtils.showToastNow(result.msg);
        }
    }

    /**
     * Rereads all four inputs, trimmed, then checks them in a fixed order and stops at the first
     * failure with one toast. Example: with every field filled but password "abc" and confirmation
     * "abd", only the last check fails and returns false.
     */
    public boolean isLegal() {
        phone = mEditUser.getText()
                .toString()
                .trim();
        inputCode = mEditVerificationCode.getText()
                .toString()
                .trim();
        password = mEditPassword.getText()
                .toString()
                .trim();
        confirmPassword = mEditConfirmPassword.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastNow("您输入的手机号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtils.showToastNow("您的验证码不能为空");
            return false;
        }
        // This check is reached only after a code has been typed, and it still fails if no code
        // request has succeeded.
        if (TextUtils.isEmpty(serverCode)) {
            ToastUtils.showToastNow("请点击获取验证码按钮");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastNow("您输入的密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToastNow("确认密码不能为空");
            return false;
        }
        // The comparison is case-sensitive and runs after trimming, so "abc " and "abc" count as
        // equal.
        if (!password.equals(confirmPassword)) {
            ToastUtils.showToastNow("两次密码不一致");
            return false;
        }
        return true;
    }

    /**
     * The presenter's progress and error callbacks have no effect on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void dismissProgress() {
    }
}
