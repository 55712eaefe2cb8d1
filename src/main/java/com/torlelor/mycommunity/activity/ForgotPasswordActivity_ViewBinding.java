/*
 * Binds the views of ForgotPasswordActivity's layout to the activity's fields, and clears them
 * again. The constructor looks up each view by resource ID under a root view and casts it to the
 * field's type. unbind() sets each of those fields back to null. The one-argument constructor uses
 * the window's decor view as that root, so it must run after the activity's content view has been
 * set. unbind() may run only once per binding object.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(). A null value here marks the bindings as already
     * cleared.
     */
    private ForgotPasswordActivity target;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when no view under the root has the
        // ID, or when the view is not of the given class. The quoted field description goes into
        // that message. A layout missing any of these views therefore fails here, instead of
        // leaving a null field for later code to trip over.
        target.toolbar = Utils.findRequiredViewAsType(source, 2131231671, "field 'toolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, 2131231673, "field 'mToolbarTitle'", TextView.class);
        target.edit_phone = Utils.findRequiredViewAsType(source, 2131230998, "field 'edit_phone'", EditText.class);
        target.edit_verification_code = Utils.findRequiredViewAsType(source, 2131231018, "field 'edit_verification_code'", EditText.class);
        target.edit_input_newpass = Utils.findRequiredViewAsType(source, 2131230997, "field 'edit_input_newpass'", EditText.class);
        target.edit_input_againpass = Utils.findRequiredViewAsType(source, 2131230996, "field 'edit_input_againpass'", EditText.class);
        target.tv_get_code = Utils.findRequiredViewAsType(source, 2131231741, "field 'tv_get_code'", TextView.class);
        target.btn_forgot_password = Utils.findRequiredViewAsType(source, 2131230837, "field 'btn_forgot_password'", Button.class);
        target.btn_forgotpassword = Utils.findRequiredViewAsType(source, 2131230838, "field 'btn_forgotpassword'", Button.class);
        target.tv_customer_service = Utils.findRequiredViewAsType(source, 2131231726, "field 'tv_customer_service'", TextView.class);
        target.line_forgot_password = Utils.findRequiredViewAsType(source, 2131231249, "field 'line_forgot_password'", LinearLayout.class);
        target.line_forgotpassword = Utils.findRequiredViewAsType(source, 2131231250, "field 'line_forgotpassword'", LinearLayout.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, 2131231792, "field 'tv_phone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        if(target == null) {
            // A second unbind() lands here, because the first call nulled this.target before
            // clearing the fields.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.mToolbarTitle = null;
            target.edit_phone = null;
            target.edit_verification_code = null;
            target.edit_input_newpass = null;
            target.edit_input_againpass = null;
            target.tv_get_code = null;
            target.btn_forgot_password = null;
            target.btn_forgotpassword = null;
            target.tv_customer_service = null;
            target.line_forgot_password = null;
            target.line_forgotpassword = null;
            target.tv_phone = null;
        }
    }
}
