/*
 * Binds the views of ActivityFeeActivity: the constructor looks up each field's view by id in the
 * source view, which defaults to the window's decor view, and unbind sets the fields back to null.
 * unbind clears the target before the fields, so a second call throws IllegalStateException.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ActivityFeeActivity_ViewBinding implements Unbinder {
  private ActivityFeeActivity target;

  @UiThread
  public ActivityFeeActivity_ViewBinding(ActivityFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFeeActivity_ViewBinding(ActivityFeeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout or the view has another type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.linearRootView = Utils.findRequiredViewAsType(source, R.id.linear_root_view, "field 'linearRootView'", LinearLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.linearRootView = null;
    target.add = null;
    target.remove = null;
  }
}
