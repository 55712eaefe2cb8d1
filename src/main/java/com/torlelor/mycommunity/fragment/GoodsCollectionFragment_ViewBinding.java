/*
 * ButterKnife binding for GoodsCollectionFragment. The constructor finds the required RecyclerView
 * with id listView in the inflated view and assigns it to the fragment's field; unbind clears that
 * field and drops the fragment reference.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class GoodsCollectionFragment_ViewBinding implements Unbinder {
    private GoodsCollectionFragment target;

    @UiThread
    public GoodsCollectionFragment_ViewBinding(GoodsCollectionFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsCollectionFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
