/*
 * Looks up the RecyclerView with id listView inside a given root view and stores it on a
 * SoldFragment, then clears that field again on unbind. One binding object serves one bind and one
 * unbind.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class SoldFragment_ViewBinding implements Unbinder {
    private SoldFragment target;

    @UiThread
    public SoldFragment_ViewBinding(SoldFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SoldFragment target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
