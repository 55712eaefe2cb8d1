/*
 * Connects a ShopTwoDetailReceiptFragment to the views of its layout. The constructor finds five
 * views by id in source and writes them into the fragment's fields, and unbind sets those fields
 * back to null. The binding holds its target only until unbind, so unbind can succeed once.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlelor.mycommunity.R;

public class ShopTwoDetailReceiptFragment_ViewBinding implements Unbinder {
    private ShopTwoDetailReceiptFragment target;

    /**
     * Each lookup throws if source has no view with that id or the view is of another type, so the
     * layout must hold all five ids.
     */
    @UiThread
    public ShopTwoDetailReceiptFragment_ViewBinding(ShopTwoDetailReceiptFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.tv_today = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_time_select = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'tv_time_select'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopTwoDetailReceiptFragment target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the released views.
        target.mSmartRefreshLayout = null;
        target.tv_today = null;
        target.tv_total = null;
        target.tv_time_select = null;
        target.mRecyclerView = null;
    }
}
