/*
 * Connects WithDrawApproveActivity's four view fields to views found under a root view, and sets
 * them back to null on unbind. The one-argument constructor takes the activity's decor view as
 * that root. Each lookup is required and type-checked, so a missing view or one of the wrong class
 * fails during construction. The toolbar fields pass numeric ids, and the button passes
 * R.id.button.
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

public class WithDrawApproveActivity_ViewBinding implements Unbinder {
  private WithDrawApproveActivity target;

  @UiThread
  public WithDrawApproveActivity_ViewBinding(WithDrawApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawApproveActivity_ViewBinding(WithDrawApproveActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, 2131231673, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, 2131231522, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131231671, "field 'mToolbar'", Toolbar.class);
    // mButton must resolve to a Button, since the field is declared as one.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawApproveActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still held.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mButton = null;
  }
}
