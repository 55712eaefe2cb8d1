/*
 * Connects an ActivityRecommendFragment to its inflated layout. The constructor finds the refresh
 * layout and the recycler view by id and assigns them to the fragment's fields, and unbind sets
 * those fields to null again. unbind works only once: a second call finds target already null and
 * throws IllegalStateException, so each binding must be unbound exactly one time.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlelor.mycommunity.R;

public class ActivityRecommendFragment_ViewBinding implements Unbinder {
  private ActivityRecommendFragment target;

  @UiThread
  public ActivityRecommendFragment_ViewBinding(ActivityRecommendFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
