/*
 * Binds the SmartRefreshLayout (id smartRefreshLayout) and the RecyclerView (id recyclerView) from
 * a root view into a UserCommissionFragment's mSmartRefreshLayout and mRecyclerView fields. Either
 * lookup fails with an exception naming the field if its id is missing or has the wrong type.
 * unbind nulls both fields and throws if it is repeated.
 */
package com.torlelor.mycommunity.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlelor.mycommunity.R;

public class UserCommissionFragment_ViewBinding implements Unbinder {
    private UserCommissionFragment target;

    @UiThread
    public UserCommissionFragment_ViewBinding(UserCommissionFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserCommissionFragment target = this.target;
        // Clearing the reference first is what makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
