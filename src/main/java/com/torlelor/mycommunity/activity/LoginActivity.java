/*
 * Signs a user in either with account and password or with phone and SMS code, the two forms
 * sitting on the front and back of a card that FlipCardUtil flips between. Each login button
 * validates its fields, shows a loading dialog, records the mode in isAccountLogin and hands the
 * request to LoginPresenter, which answers through the LoginInfoView callbacks getResult,
 * showError and getVerificationCode. A successful result then logs into JMessageClient. Only when
 * that succeeds does the activity write user and group data to mPreferencesUtil, choose the next
 * screen from user_type and finish. Code login needs an earlier successful getVerificationCode,
 * since that is the only place serverVerificationCode is set.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.LoginInfoResult;
import com.torlelor.mycommunity.presenter.LoginPresenter;
import com.torlelor.mycommunity.view.LoginInfoView;
import com.torlelor.mycommunity.utils.FlipCardUtil;
import com.torlelor.mycommunity.utils.LocationUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.receiver.JPushAliasHelper;
import com.torlelor.mycommunity.widget.SmsCodeTimer;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates LoginPresenter from this annotation, so getPresenter() in the click handlers
 * returns that type.
 */
@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BasePresentActivity<LoginPresenter> implements LoginInfoView {

    @BindView(R.id.tv_registered)
    TextView mTvRegistered;
    @BindView(R.id.edit_user)
    EditText mEditUser;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.btn_account_login)
    Button mBtnAccountLogin;
    @BindView(R.id.remember_password)
    CheckBox mRememberPassword;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.isShowPassword)
    ImageView mIsShowPassword;
    @BindView(R.id.tv_yzm_login)
    TextView mTvYZMLogin;
    @BindView(R.id.tv_account_login)
    TextView mTvAccountLogin;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_verification_code)
    EditText mEditVerificationCode;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.btn_yzm_login)
    Button mBtnYzmLogin;
    @BindView(R.id.card_back)
    LinearLayout mCardBack;
    @BindView(R.id.card_front)
    LinearLayout mCardFront;

    /**
     * Starts false to match the password field's masked state and flips on each tap of the eye
     * icon.
     */
    private boolean isPasswordVisible = false;
    private FlipCardUtil cardFlipHelper;
    /**
     * Null until getVerificationCode sees status 1, and isLegalYzmLogin refuses code login while
     * it is empty.
     */
    private String serverVerificationCode;//服务器返回的验证码
    private String phone;//用户输入的手机号
    private String verificationCode;//输入的验证码
    /**
     * account and password are filled by isLegalAccountLogin; password is read again later when
     * the remember-password choice is saved.
     */
    private String account;//用户账号
    private String password;//用户密码
    /**
     * Set just before each request so the asynchronous IM callback knows whether the stored
     * password may be touched.
     */
    private boolean isAccountLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The logged-in flag stays false from here until handleLoginResult sets it true after IM
        // login succeeds.
        mPreferencesUtil.setLogin(false);
        setupViews();
    }

    private void setupViews() {

        // Prefills from storage; the password comes back blank when the last account login had
        // remember-password unchecked, because that branch stores "".
        mEditUser.setText(mPreferencesUtil.getPhone());
        mEditPassword.setText(mPreferencesUtil.getPassword());

        //账号密码登录
        mBtnAccountLogin.setOnClickListener(view -> {
            if (isLegalAccountLogin()) {
                // The dialog stays up until showError, a non-success getResult or the IM callback
                // dismisses it.
                DialogUtils.showLoading(LoginActivity.this, false);
                isAccountLogin = true;
                getPresenter()
                        .login(account, password, TAG);
            }
        });
        //手机号登录
        mBtnYzmLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLegalYzmLogin()) {
                    DialogUtils.showLoading(LoginActivity.this, false);
                    isAccountLogin = false;
                    // Code login goes through register and passes both the typed code and the
                    // server's code, so both must be non-empty; isLegalYzmLogin checks this.
                    getPresenter()
                            .register(phone, verificationCode, serverVerificationCode, TAG);
                }
            }
        });
        //注册
        mTvRegistered.setOnClickListener(view ->

        {
            // Request code 12 matches onActivityResult, which refills the account field when the
            // result code is 10.
            startActivityForResult(new Intent(LoginActivity.this, RegisteredActivity.class), 12);
        });
        //忘记密码
        mTvForgetPassword.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                // Request code 13 gets no handling in onActivityResult.
                startActivityForResult(intent, 13);
            }
        });
        //获取验证码
        mBtnGetCode.setOnClickListener(view -> {
            // The number is also kept in the phone field, though isLegalYzmLogin reads the input
            // again before logging in.
            phone = mEditPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                getPresenter()
                        .sendVerificationCode(phone, TAG);
            } else {
                ToastUtils.showToastNow("您输入的手机号不能为空");
            }
        });
        //设置密码是否可见
        mIsShowPassword.setOnClickListener(view -> {
            if (isPasswordVisible == false) {
                isPasswordVisible = true;
                mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIsShowPassword.setImageResource(R.drawable.icon_show_password);
                // Places the cursor after the last character again once the transformation method
                // has changed.
                mEditPassword.setSelection(mEditPassword.getText().length());
            } else {
                isPasswordVisible = false;
                mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIsShowPassword.setImageResource(R.drawable.icon_hide_password);
                mEditPassword.setSelection(mEditPassword.getText().length());
            }
        });
        // The helper needs its animators and layouts set before any flip() call, so both setup
        // calls come before the flip listeners.
        cardFlipHelper = FlipCardUtil.getInstance();
        cardFlipHelper.setupAnimators(LoginActivity.this, mRememberPassword, mTvYZMLogin, mTvAccountLogin);
        cardFlipHelper.setLayouts(LoginActivity.this, mCardFront, mCardBack);
        //转换方式为手机号登录
        mTvYZMLogin.setOnClickListener(view -> {
            cardFlipHelper.flip();
            // Copies the number typed on the account side into the phone field, so switching modes
            // does not lose it.
            mEditPhone.setText(mEditUser.getText().toString().trim() + "");
        });
        //转换方式为账号登录
        mTvAccountLogin.setOnClickListener(view -> {
            cardFlipHelper.flip();
        });

    }

    @Override
    public void showError(String resultCode) {
        // Failures only toast the message and close the loading dialog; no fields are cleared.
        ToastUtils.showToastNow(resultCode + "");
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void getResult(LoginInfoResult resultBean) {
        // Status 1 means success; any other status shows the server's msg.
        if (resultBean.status == 1) {
            handleLoginResult(resultBean);
        } else {
            ToastUtils.showToastNow(resultBean.msg);
            DialogUtils.dismissLoadingDialog();
        }
        // Runs after either branch, so location starts whenever the permission is held, even when
        // login failed.
        if (PermissionUtils.checkLocationPermission(this)) {
            LocationUtil.getInstance().startLocation(this);
        }
    }

    //处理登录返回结果
    private void handleLoginResult(LoginInfoResult resultBean) {
        LoginInfoResult.DataEntity data = resultBean.data;
        // IM login uses the returned username with a fixed password literal; everything after this
        // runs in the callback.
        JMessageClient.login(data.username, "111111", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Dismissed on both IM outcomes, because the dialog was left open for this step.
                DialogUtils.dismissLoadingDialog();
                if (responseCode == 0) {
                    // Only account logins change the stored password: checked saves the typed
                    // password, unchecked saves "".
                    if (isAccountLogin) {
                        if (mRememberPassword.isChecked()) {
                            mPreferencesUtil.setPassword(password);
                        } else {
                            mPreferencesUtil.setPassword("");
                        }
                    }
                    String imname = data.username;
                    String userid = data.userid;
                    String avatar = data.avatar;
                    String username = data.nick_name;

                    mPreferencesUtil.setUsername(imname);
                    mPreferencesUtil.setUserId(userid);
                    mPreferencesUtil.setUserLogoUrl(avatar);
                    mPreferencesUtil.setUserNickName(username);
                    // Concatenating with "" turns the number into text for the switch; for example
                    // user_type 3 becomes "3".
                    String user_type = data.user_type + "";
                    mPreferencesUtil.setLogin(true);
                    JPushAliasHelper.setAlias(imname);
                    Intent intent = null;
                    Log.i(TAG, "gotResult: user_type=" + user_type);
                    // "0", "2" and "1" (unless the apply status is skipped) go to
                    // ApplyMangerStatusActivity with the status extra. "3", "4", "5" and a skipped
                    // "1" go to MainActivity. Join and manager flags are true/false for "3",
                    // true/true for "5" and false/false for a skipped "1"; "4" leaves them as they
                    // were.
                    switch (user_type) {
                        case "0":
                            intent = new Intent(LoginActivity.this, ApplyMangerStatusActivity.class);
                            intent.putExtra("status", user_type);
                            break;
                        case "1":
                            if (!mPreferencesUtil.isSkipApplyStatus()) {
                                intent = new Intent(LoginActivity.this, ApplyMangerStatusActivity.class);
                                intent.putExtra("status", user_type);
                            } else {
                                mPreferencesUtil.setJoinGroup(false);
                                mPreferencesUtil.setManager(false);
                                intent = new Intent(LoginActivity.this, MainActivity.class);
                            }
                            break;
                        case "2":
                            intent = new Intent(LoginActivity.this, ApplyMangerStatusActivity.class);
                            intent.putExtra("status", user_type);
                            break;
                        case "3":
                            mPreferencesUtil.setJoinGroup(true);
                            mPreferencesUtil.setManager(false);
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("status", user_type);
                            break;
                        case "4":
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("status", user_type);
                            break;
                        case "5":
                            mPreferencesUtil.setJoinGroup(true);
                            mPreferencesUtil.setManager(true);
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                            break;
                        default:
                            break;
                    }
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target screen in
                    // this task and closes the screens above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // saveGroupData writes the same keys for each formal group, so when several
                    // have is_provisional 0 the last one in the list wins. A list with only
                    // provisional groups clears nothing, and the old group values stay.
                    List<LoginInfoResult.DataEntity.GroupListEntity> groupList = data.groupList;
                    if (groupList != null && groupList.size() > 0) {
                        for (LoginInfoResult.DataEntity.GroupListEntity bean : groupList) {
                            switch (bean.is_provisional) {
                                case 0://正式群组
                                    saveGroupData(bean);

                                    break;
                                case 1://临时群组
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        setEmptyData();
                    }
                    // Finishes after the next screen starts, so back navigation does not return to
                    // login.
                    finish();

                } else {
                    // On IM failure the activity stays open, the login flag stays false and no
                    // user data is written.
                    ToastUtils.showToastNow("IM登录失败:" + responseMessage);
                }
            }
        });
    }

    /**
     * Address and unit are joined with one space, for example "Block 3" and "Room 201" give "Block
     * 3 Room 201"; a null part is written as "null" by string concatenation.
     */
    public void saveGroupData(LoginInfoResult.DataEntity.GroupListEntity bean) {
        String community_id = bean.community_id;
        String g_id = bean.g_id;
        String ids = bean.ids;
        String name = bean.name;
        String image = bean.image;
        String phone = bean.phone;
        String address = bean.address + " " + bean.unit;

        mPreferencesUtil.setGroupType(bean.group_type);
        mPreferencesUtil.setCommunityId(community_id);
        mPreferencesUtil.setGroupId(g_id);
        mPreferencesUtil.setGroupIds(ids);
        mPreferencesUtil.setGroupName(name);
        mPreferencesUtil.setDetailAddress(address);
        mPreferencesUtil.setGroupAvatar(image);
        mPreferencesUtil.setMangerPhone(phone);
    }

    //清除群数据
    public void setEmptyData() {
        mPreferencesUtil.setCommunityId("");
        mPreferencesUtil.setGroupId("");
        mPreferencesUtil.setGroupIds("");
        mPreferencesUtil.setGroupName("");
        mPreferencesUtil.setDetailAddress("");
    }

    /**
     * Both progress hooks are empty; loading is shown through DialogUtils instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getVerificationCode(CommonResult resultBean) {
        if (resultBean.status == 1) {
            // Starts the countdown on the get-code button and keeps the server's code for
            // isLegalYzmLogin and register.
            new SmsCodeTimer(mBtnGetCode).start();
            serverVerificationCode = (String) resultBean.data;
        } else {
            Toast.makeText(LoginActivity.this, resultBean.msg + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks in order: empty account, length other than exactly 11, then empty password. The first
     * failure toasts and returns false; for example "1380013800" has 10 characters and stops at
     * the length check. As a side effect, the trimmed inputs are stored in account and password.
     */
    public boolean isLegalAccountLogin() {
        account = mEditUser.getText().toString().trim();
        password = mEditPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToastNow("您输入的用户名不能为空");
            return false;
        } else if (account.length() != 11) {
            ToastUtils.showToastNow("您手机号位数不够11位");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastNow("您输入的密码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Same order for the phone form, but the server code is checked before the typed code, so a
     * user who never requested a code is told to press the button first.
     */
    public boolean isLegalYzmLogin() {
        phone = mEditPhone.getText().toString().trim();
        verificationCode = mEditVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastNow("您输入的手机号不能为空");
            return false;
        } else if (phone.length() != 11) {
            ToastUtils.showToastNow("您的手机号位数不是11位");
            return false;
        } else if (TextUtils.isEmpty(serverVerificationCode)) {
            ToastUtils.showToastNow("请点击获取验证码按钮");
            return false;
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showToastNow("您输入验证码不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls reset on the helper from getInstance() once this activity is gone.
        cardFlipHelper.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from registration with result code 10 refreshes the account field from the
        // stored phone.
        if (requestCode == 12 && resultCode == 10) {
            mEditUser.setText(mPreferencesUtil.getPhone());
        }
    }
}
