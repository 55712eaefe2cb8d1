/*
 * Assigns the park screen's @BindView fields from its layout and releases them again;
 * ButterKnife.bind(this) in the activity creates this binding with the activity's window decor
 * view as the lookup root. Each lookup goes through findRequiredViewAsType, which fails when an id
 * is missing or its view has the wrong type, so the layout must contain all seven ids. unbind
 * nulls the same fields and clears the target, so a second call throws.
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
import com.torlelor.mylibrary.widget.ClearEditText;

public class AssociatedParkActivity_ViewBinding implements Unbinder {
  private AssociatedParkActivity target;

  @UiThread
  public AssociatedParkActivity_ViewBinding(AssociatedParkActivity target) {
    // Searches the whole window, so it must run after setContentView has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociatedParkActivity_ViewBinding(AssociatedParkActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", ClearEditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociatedParkActivity target = this.target;
    // Clearing target below makes the binding single-use: a second unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mSearchEdit = null;
    target.mTvSearch = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
