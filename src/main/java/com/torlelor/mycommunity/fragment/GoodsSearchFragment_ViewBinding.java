/*
 * ButterKnife binding for GoodsSearchFragment. The constructor finds three required views in the
 * inflated layout: the results RecyclerView, the history TagFlowLayout and the history
 * LinearLayout. It writes each one into the fragment's matching field, and unbind sets all three
 * fields to null and drops the fragment reference.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsSearchFragment_ViewBinding implements Unbinder {
    private GoodsSearchFragment target;

    @UiThread
    public GoodsSearchFragment_ViewBinding(GoodsSearchFragment target, View source) {
        this.target = target;

        // Each lookup is required: the helper throws, naming the field, if the id is missing or
        // the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSearchHistoryFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mSearchHistoryFlowlayout'", TagFlowLayout.class);
        target.mLinearSearchHistory = Utils.findRequiredViewAsType(source, R.id.linear_search_history, "field 'mLinearSearchHistory'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsSearchFragment target = this.target;
        // Calling unbind twice finds no target and throws IllegalStateException, so a binding can
        // be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSearchHistoryFlowlayout = null;
        target.mLinearSearchHistory = null;
    }
}
