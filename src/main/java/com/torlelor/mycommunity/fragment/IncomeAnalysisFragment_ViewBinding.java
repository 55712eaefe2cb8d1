/*
 * Connects IncomeAnalysisFragment's mRecyclerView field to the R.id.recyclerView view of an
 * inflated layout and clears it again on unbind. The constructor fails if that view is missing or
 * is not a RecyclerView.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class IncomeAnalysisFragment_ViewBinding implements Unbinder {
  private IncomeAnalysisFragment target;

  @UiThread
  public IncomeAnalysisFragment_ViewBinding(IncomeAnalysisFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAnalysisFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
