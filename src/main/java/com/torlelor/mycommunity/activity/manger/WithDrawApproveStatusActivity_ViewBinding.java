/*
 * Connects WithDrawApproveStatusActivity's four view fields, including btnUpload, to views found
 * under a root view, and sets them back to null on unbind. Given only the activity, the
 * constructor searches the window's decor view. Every lookup is required, so construction fails if
 * a view is missing or has the wrong type. The three toolbar views use numeric ids, and the upload
 * button uses R.id.btn_upload.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class WithDrawApproveStatusActivity_ViewBinding implements Unbinder {
  private WithDrawApproveStatusActivity target;

  @UiThread
  public WithDrawApproveStatusActivity_ViewBinding(WithDrawApproveStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawApproveStatusActivity_ViewBinding(WithDrawApproveStatusActivity target,
      View source) {
    // target is stored first so that unbind can reach the same activity later.
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, 2131231673, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, 2131231522, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131231671, "field 'mToolbar'", Toolbar.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawApproveStatusActivity target = this.target;
    // Throws on a repeated unbind, which shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled after this binding drops its own reference to it.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.btnUpload = null;
  }
}
