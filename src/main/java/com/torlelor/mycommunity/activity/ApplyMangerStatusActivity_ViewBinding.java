/*
 * Binds ApplyMangerStatusActivity's annotated fields to views found by ID under a root view and
 * routes clicks on the start, update and cancel buttons to onViewClicked through debouncing
 * listeners. unbind reverses every step and may run only once.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ApplyMangerStatusActivity_ViewBinding implements Unbinder {
  private ApplyMangerStatusActivity target;

  private View viewBtnStart;

  private View viewBtnUpdate;

  private View viewBtnCancel;

  @UiThread
  public ApplyMangerStatusActivity_ViewBinding(ApplyMangerStatusActivity target) {
    // Uses the window's decor view as the root, so every ID is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMangerStatusActivity_ViewBinding(final ApplyMangerStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the ID is missing from the layout or the view has
    // another type, rather than leaving a null field.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    // The button is kept here so unbind can remove its listener after the activity's field has
    // been nulled.
    viewBtnStart = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the current one has been
    // handled, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyMangerStatusActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mTip = null;
    target.mBtnStart = null;
    target.mBtnUpdate = null;
    target.mBtnCancel = null;

    // Detaching the listeners stops a later click from reaching an activity whose fields are
    // already null.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
