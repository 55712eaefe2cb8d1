/*
 * Wires ParkSearchFragment's mRecyclerView to the view with id recyclerView inside the inflated
 * layout, and unbind sets it back to null. A missing or wrongly typed view fails when the binding
 * is made.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ParkSearchFragment_ViewBinding implements Unbinder {
  private ParkSearchFragment target;

  @UiThread
  public ParkSearchFragment_ViewBinding(ParkSearchFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkSearchFragment target = this.target;
    // A second unbind throws, so each binding may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
