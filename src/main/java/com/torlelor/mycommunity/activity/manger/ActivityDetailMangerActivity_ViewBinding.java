/*
 * Binds the views of ActivityDetailMangerActivity: each field is looked up by id in a source view
 * and stored on the activity, and unbind sets them back to null. The single-argument constructor
 * uses the window's decor view as source, so the content view must already be set. unbind clears
 * the target first, so calling it twice throws IllegalStateException.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ActivityDetailMangerActivity_ViewBinding implements Unbinder {
  private ActivityDetailMangerActivity target;

  @UiThread
  public ActivityDetailMangerActivity_ViewBinding(ActivityDetailMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailMangerActivity_ViewBinding(ActivityDetailMangerActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has another type, so every id here must exist in the layout.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rbSignUp = Utils.findRequiredViewAsType(source, R.id.rb_sign_up, "field 'rbSignUp'", RadioButton.class);
    target.rbEdit = Utils.findRequiredViewAsType(source, R.id.rb_edit, "field 'rbEdit'", RadioButton.class);
    target.rbAppraise = Utils.findRequiredViewAsType(source, R.id.rb_appraise, "field 'rbAppraise'", RadioButton.class);
    target.mRgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'mRgBottom'", RadioGroup.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailMangerActivity target = this.target;
    // Clearing target before the fields is what makes a second unbind reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.flContainer = null;
    target.rbSignUp = null;
    target.rbEdit = null;
    target.rbAppraise = null;
    target.mRgBottom = null;
    target.mainView = null;
  }
}
