/*
 * Resets a forgotten password in two panels of one screen. In the first panel the user requests an
 * SMS code, and the server's copy is kept in serverVerificationCode. The user then sends the
 * phone, the typed code and that copy for checking; success hides line_forgot_password, shows
 * line_forgotpassword and makes the back arrow return to the first panel. In the second panel the
 * two new passwords are checked and sent with the phone; success stores both in preferences and
 * opens LoginActivity. A separate bottom sheet offers to dial the number shown in tv_phone.
 */
package com.torlelor.mycommunity.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.VerificationCodePresenter;
import com.torlelor.mycommunity.view.VerificationCodeView;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.SmsCodeTimer;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(VerificationCodePresenter.class)
public class ForgotPasswordActivity extends BasePresentActivity<VerificationCodePresenter> implements VerificationCodeView {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_customer_service)
    TextView tv_customer_service;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.edit_verification_code)
    EditText edit_verification_code;
    @BindView(R.id.btn_forgot_password)
    Button btn_forgot_password;
    @BindView(R.id.edit_input_newpass)
    EditText edit_input_newpass;
    @BindView(R.id.edit_input_againpass)
    EditText edit_input_againpass;
    @BindView(R.id.btn_forgotpassword)
    Button btn_forgotpassword;
    @BindView(R.id.line_forgot_password)
    LinearLayout line_forgot_password;
    @BindView(R.id.line_forgotpassword)
    LinearLayout line_forgotpassword;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * serverVerificationCode stays null until getVerificationCode succeeds. phone is rewritten by
     * both the get-code click and isPhoneCode, so the reset step uses whichever number was read
     * last.
     */
    private String phone, verificationCode, serverVerificationCode;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        mToolbarTitle.setText("忘记密码");
        toolbar.setNavigationOnClickListener((view) -> finish());

        setupListeners();
    }

    private void setupListeners() {
        tv_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDialog();
            }
        });

        btn_forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPassword fills both password fields; the phone sent is the one read in the
                // first panel, not re-read here.
                if (isPassword()) {
                    getPresenter().requestBindPhone(phone, newPassword, confirmPassword, TAG);
                }
            }
        });

        btn_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPhoneCode()) {
                    // isPhoneCode refreshes phone and verificationCode and refuses to continue
                    // without a server code, so this request always carries a non-empty one.
                    getPresenter().requestVerify(phone, verificationCode, serverVerificationCode, TAG);
                }
            }
        });

        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone only shows a toast; no request is made.
                phone = edit_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    getPresenter().requestVerificationCode(phone, TAG);
                } else {
                    ToastUtils.showToastNow("您的手机号不能为空");
                }
            }
        });


    }

    //拨打电话的方法
    public void isDialog() {
        NiceDialog.init().setLayoutId(R.layout.popup_phone)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_call, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    //用intent启动拨打电话
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    // Uses the activity's own tv_phone view, not the popup's.
                                    // ACTION_DIAL opens the dialer with the number filled in but
                                    // does not place the call.
                                    intent.setData(Uri.parse("tel:" + tv_phone.getText().toString().trim()));
                                    startActivity(intent);

                                } catch (ActivityNotFoundException e) {
                                    e.getMessage();
                                    // If no app can handle the dial intent a toast is shown; the
                                    // dialog is dismissed either way because dismiss follows the
                                    // try/catch.
                                    ToastUtils.showToastNow("未找到拨打电话的应用");
                                }
                                dialog.dismiss();
                            }
                        });
                        // Tapping the number inside the popup only closes it.
                        holder.setOnClickListener(R.id.tv_phone, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * 验证密码
     */
    public boolean isPassword() {
        // Both values are trimmed, so entries that differ only by surrounding spaces, such as "
        // abc" and "abc ", count as equal.
        newPassword = edit_input_newpass.getText().toString().trim();
        confirmPassword = edit_input_againpass.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToastNow("您输入的新密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToastNow("您再次输入的密码不能为空");
            return false;
        }
        // The checks run in order (empty new, empty confirm, mismatch), and each stops at its own
        // toast.
        if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showToastNow("您两次输入的密码不一致，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * 验证手机号和验证码
     */
    public boolean isPhoneCode() {
        phone = edit_phone.getText().toString().trim();
        verificationCode = edit_verification_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastNow("您输入的手机号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showToastNow("您输入的验证码不能为空");
            return false;
        }
        // Verification stays blocked until a code request has succeeded since this activity
        // instance was created.
        if (TextUtils.isEmpty(serverVerificationCode)) {
            ToastUtils.showToastNow("请先获取验证码");
            return false;
        }
        return true;
    }


    /**
     * @param results 验证码发送接口
     */
    @Override
    public void getVerificationCode(CommonResult results) {
        // Each successful request starts a new SmsCodeTimer on the get-code view; a failure only
        // toasts the server message.
        if (results.status == 1) {
            //倒计时
            SmsCodeTimer smsCodeTimer = new SmsCodeTimer(tv_get_code);
            //开始计时
            smsCodeTimer.start();
            // data must hold a String here; it is kept for the isPhoneCode gate and for
            // requestVerify.
            serverVerificationCode = (String) results.data;
            ToastUtils.showToastNow("获取验证码成功");
        } else {
            ToastUtils.showToastNow(results.msg);
        }
    }

    /**
     * 验证验证码接口
     */
    @Override
    public void vVerificationCode(CommonResult results) {

        if (results.status == 1) {
            //请求成功
            ToastUtils.showToastNow("验证成功");
            // Swapping panels keeps whatever was typed in the phone and code fields.
            line_forgot_password.setVisibility(View.GONE);
            line_forgotpassword.setVisibility(View.VISIBLE);

            // Back then works in two steps: the first press returns to the first panel and
            // restores finish, and the second press closes the screen.
            toolbar.setNavigationOnClickListener((view) -> {
                line_forgot_password.setVisibility(View.VISIBLE);
                line_forgotpassword.setVisibility(View.GONE);
                toolbar.setNavigationOnClickListener((view1) -> finish());
            });
        } else {
            ToastUtils.showToastNow(results.msg);
        }

    }

    /**
     * @param results 忘记密码
     */
    @Override
    public void getResult(CommonResult results) {
        if (results.status == 1) {
            //请求成功
            ToastUtils.showToastNow("修改密码成功");
            // After isPassword, confirmPassword equals newPassword, so the stored value is the new
            // password. This screen is not finished, so backing out of login returns here.
            mPreferencesUtil.setPhone(phone);
            mPreferencesUtil.setPassword(confirmPassword);
            //跳转到登录页面
            startActivity(new Intent(ForgotPasswordActivity.this, LoginActivity.class));
        } else {
            ToastUtils.showToastNow(results.msg);
        }
    }

    @Override
    public void showError(String error) {
        // Concatenating with "" shows a null error as the text "null".
        ToastUtils.showToastNow(error + "");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

}
