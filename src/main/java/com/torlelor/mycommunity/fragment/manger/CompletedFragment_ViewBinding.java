/*
 * Attaches CompletedFragment's list, search box, search button and refresh layout fields to views
 * found in the given root, and detaches them again. The constructor looks up each one by id and
 * casts it to the declared type. unbind clears the same four fields so the fragment stops
 * referring to the views. A second unbind on the same object throws IllegalStateException.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.ClearEditText;

public class CompletedFragment_ViewBinding implements Unbinder {
  private CompletedFragment target;

  @UiThread
  public CompletedFragment_ViewBinding(CompletedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", ClearEditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // The refresh layout is looked up as the RefreshLayout interface, so the view with this id
    // must implement it.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchEdit = null;
    target.mTvSearch = null;
    target.mSmartRefreshLayout = null;
  }
}
