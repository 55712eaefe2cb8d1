/*
 * Connects WithDrawApproveUploadActivity's @BindView fields to their views by id, and clears them
 * again in unbind. Each lookup uses Utils.findRequiredViewAsType, which fails when an id is
 * missing or has the wrong type. The string passed to it names the field for that error message.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class WithDrawApproveUploadActivity_ViewBinding implements Unbinder {
    private WithDrawApproveUploadActivity target;

    @UiThread
    public WithDrawApproveUploadActivity_ViewBinding(WithDrawApproveUploadActivity target) {
        // Without an explicit root, the views are looked up under the activity window's decor
        // view, which holds the content set by setContentView. The binding must therefore happen
        // after setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawApproveUploadActivity_ViewBinding(WithDrawApproveUploadActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
        target.editIDCard = Utils.findRequiredViewAsType(source, R.id.edit_ID_card, "field 'editIDCard'", EditText.class);
        target.mEditYzm = Utils.findRequiredViewAsType(source, R.id.edit_yzm, "field 'mEditYzm'", EditText.class);
        target.mBtnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
        target.mImageIDBack = Utils.findRequiredViewAsType(source, R.id.image_ID_back, "field 'mImageIDBack'", ImageView.class);
        target.mImageIDFront = Utils.findRequiredViewAsType(source, R.id.image_ID_front, "field 'mImageIDFront'", ImageView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawApproveUploadActivity target = this.target;
        // unbind works only once: the first call clears target, so a second call throws this
        // exception instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be released, and any later use of them throws
        // NullPointerException.
        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.mEditPhone = null;
        target.editIDCard = null;
        target.mEditYzm = null;
        target.mBtnGetCode = null;
        target.mImageIDBack = null;
        target.mImageIDFront = null;
        target.btnCommit = null;
    }
}
