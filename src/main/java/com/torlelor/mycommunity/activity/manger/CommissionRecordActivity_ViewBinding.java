/*
 * Binds CommissionRecordActivity's five annotated fields, including the RecyclerView and the
 * SmartRefreshLayout, and clears them again on unbind. Lookups start from the window's decor view,
 * so the content layout must be set before binding. Each lookup fails with an
 * IllegalStateException when its id is absent or its view has a different class.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlelor.mycommunity.R;

public class CommissionRecordActivity_ViewBinding implements Unbinder {
  private CommissionRecordActivity target;

  @UiThread
  public CommissionRecordActivity_ViewBinding(CommissionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionRecordActivity_ViewBinding(CommissionRecordActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // SmartRefreshLayout is a library view, and it is checked against that exact class like the
    // platform widgets above.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionRecordActivity target = this.target;
    // Unbinding twice throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references its views, so any use of them
    // after unbind meets null.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
