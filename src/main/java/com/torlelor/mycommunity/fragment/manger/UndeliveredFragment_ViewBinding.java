/*
 * Finds the RecyclerView with id listView in the given root view and assigns it to an
 * UndeliveredFragment when that fragment calls ButterKnife.bind. unbind clears that field and may
 * run only once.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class UndeliveredFragment_ViewBinding implements Unbinder {
    private UndeliveredFragment target;

    @UiThread
    public UndeliveredFragment_ViewBinding(UndeliveredFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UndeliveredFragment target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
