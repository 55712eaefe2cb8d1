/*
 * Connects each LoginActivity view field to its view in the layout and can clear them again. The
 * one-argument constructor searches under the window's decor view. The two-argument constructor
 * finds each id under the given source with Utils.findRequiredViewAsType and writes the result
 * straight into the activity's package-visible fields. unbind sets the same fifteen fields to null
 * and works only once per binding.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, where null marks the binding as cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so every view from setContentView can be found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The "required" lookup fails when an id is missing or has another type; the field-name text
    // names the field in that error.
    target.mTvRegistered = Utils.findRequiredViewAsType(source, R.id.tv_registered, "field 'mTvRegistered'", TextView.class);
    target.mEditUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'mEditUser'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    target.mBtnAccountLogin = Utils.findRequiredViewAsType(source, R.id.btn_account_login, "field 'mBtnAccountLogin'", Button.class);
    target.mRememberPassword = Utils.findRequiredViewAsType(source, R.id.remember_password, "field 'mRememberPassword'", CheckBox.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    target.mIsShowPassword = Utils.findRequiredViewAsType(source, R.id.isShowPassword, "field 'mIsShowPassword'", ImageView.class);
    target.mTvYZMLogin = Utils.findRequiredViewAsType(source, R.id.tv_yzm_login, "field 'mTvYZMLogin'", TextView.class);
    target.mTvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tv_account_login, "field 'mTvAccountLogin'", TextView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", EditText.class);
    target.mBtnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    target.mBtnYzmLogin = Utils.findRequiredViewAsType(source, R.id.btn_yzm_login, "field 'mBtnYzmLogin'", Button.class);
    target.mCardBack = Utils.findRequiredViewAsType(source, R.id.card_back, "field 'mCardBack'", LinearLayout.class);
    target.mCardFront = Utils.findRequiredViewAsType(source, R.id.card_front, "field 'mCardFront'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself no longer
    // keeps the activity.
    this.target = null;

    target.mTvRegistered = null;
    target.mEditUser = null;
    target.mEditPassword = null;
    target.mBtnAccountLogin = null;
    target.mRememberPassword = null;
    target.mTvForgetPassword = null;
    target.mIsShowPassword = null;
    target.mTvYZMLogin = null;
    target.mTvAccountLogin = null;
    target.mEditPhone = null;
    target.mEditVerificationCode = null;
    target.mBtnGetCode = null;
    target.mBtnYzmLogin = null;
    target.mCardBack = null;
    target.mCardFront = null;
  }
}
