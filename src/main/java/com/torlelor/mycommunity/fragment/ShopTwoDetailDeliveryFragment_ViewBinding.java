/*
 * Connects a ShopTwoDetailDeliveryFragment to the views of its layout. The constructor finds six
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

public class ShopTwoDetailDeliveryFragment_ViewBinding implements Unbinder {
    private ShopTwoDetailDeliveryFragment target;

    /**
     * Each lookup throws if source has no view with that id or the view is of another type, so the
     * layout must hold all six ids with matching view classes.
     */
    @UiThread
    public ShopTwoDetailDeliveryFragment_ViewBinding(ShopTwoDetailDeliveryFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.tv_total_income = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tv_total_income'", TextView.class);
        target.tv_total_number = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tv_total_number'", TextView.class);
        target.tv_current_month_income = Utils.findRequiredViewAsType(source, R.id.tv_current_month_income, "field 'tv_current_month_income'", TextView.class);
        target.tv_time_select = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'tv_time_select'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopTwoDetailDeliveryFragment target = this.target;
        // A second unbind finds target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the released view hierarchy.
        target.mSmartRefreshLayout = null;
        target.tv_total_income = null;
        target.tv_total_number = null;
        target.tv_current_month_income = null;
        target.tv_time_select = null;
        target.mRecyclerView = null;
    }
}
