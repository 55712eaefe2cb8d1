/*
 * Connects a CommissionOrderDetailFragment to its inflated layout. The constructor finds the
 * recycler view and the refresh layout by id and assigns them to the fragment's fields, and unbind
 * sets those fields back to null. unbind works only once: a second call sees target already null
 * and throws IllegalStateException, so each binding must be unbound exactly one time.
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

public class CommissionOrderDetailFragment_ViewBinding implements Unbinder {
  private CommissionOrderDetailFragment target;

  @UiThread
  public CommissionOrderDetailFragment_ViewBinding(CommissionOrderDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
