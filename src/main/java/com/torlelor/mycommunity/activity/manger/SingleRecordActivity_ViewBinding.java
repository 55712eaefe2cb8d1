/*
 * Binds the record screen's toolbar views, list, refresh layout and time selector into a
 * SingleRecordActivity as a ButterKnife Unbinder. One constructor searches the activity window's
 * decor view and the other searches a given root. unbind may run once, and afterwards every one of
 * these fields is null.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlelor.mycommunity.R;

public class SingleRecordActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it so that a repeated call can be detected.
   */
  private SingleRecordActivity target;

  @UiThread
  public SingleRecordActivity_ViewBinding(SingleRecordActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleRecordActivity_ViewBinding(SingleRecordActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // text names the field in the error raised when the view is missing.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.linearSelectTime = Utils.findRequiredViewAsType(source, R.id.linear_select_time, "field 'linearSelectTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleRecordActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.linearSelectTime = null;
    target.tvTime = null;
  }
}
