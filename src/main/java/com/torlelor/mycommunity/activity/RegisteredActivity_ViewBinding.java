/*
 * Fills RegisteredActivity's nine view fields from its layout by id and clears them again in
 * unbind. Every lookup uses Utils.findRequiredViewAsType, which throws if the id is missing or the
 * view is not of the expected class. A layout without any of these ids therefore fails as soon as
 * binding starts. No listeners are attached here, because the activity sets its own click handlers
 * after binding, so unbind only drops field references.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Uses the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target, View source) {
    // Kept so unbind can reach the activity. It is set to null there to mark the binding as used
    // up.
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'mEditUser'", EditText.class);
    target.mEditVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", EditText.class);
    target.mBtnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    target.mEditConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'mEditConfirmPassword'", EditText.class);
    target.mBtnRegistered = Utils.findRequiredViewAsType(source, R.id.btn_registered, "field 'mBtnRegistered'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredActivity target = this.target;
    // A second unbind throws rather than nulling the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mEditUser = null;
    target.mEditVerificationCode = null;
    target.mBtnGetCode = null;
    target.mEditPassword = null;
    target.mEditConfirmPassword = null;
    target.mBtnRegistered = null;
  }
}
