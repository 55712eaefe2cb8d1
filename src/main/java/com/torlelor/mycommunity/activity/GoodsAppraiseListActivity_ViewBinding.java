/*
 * Binds five views of the appraise list screen into fields of a GoodsAppraiseListActivity and
 * later releases them. Construction looks up each view by id under a source view, and unbind sets
 * those same fields back to null.
 */
package com.torlelor.mycommunity.activity;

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

public class GoodsAppraiseListActivity_ViewBinding implements Unbinder {
    private GoodsAppraiseListActivity target;

    @UiThread
    public GoodsAppraiseListActivity_ViewBinding(GoodsAppraiseListActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsAppraiseListActivity_ViewBinding(GoodsAppraiseListActivity target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the id is absent or
        // the view is of another type, so the layout must contain all five.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsAppraiseListActivity target = this.target;
        // A second call throws. The target is cleared before the fields are, so release can happen
        // only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
