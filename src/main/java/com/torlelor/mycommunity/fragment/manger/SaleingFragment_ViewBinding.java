/*
 * Wires SaleingFragment's listView and cb_synchronize_all_community to the views with those ids in
 * the inflated layout, and unbind sets both back to null. A missing or wrongly typed view fails
 * when the binding is made.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class SaleingFragment_ViewBinding implements Unbinder {
  private SaleingFragment target;

  @UiThread
  public SaleingFragment_ViewBinding(SaleingFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.cb_synchronize_all_community = Utils.findRequiredViewAsType(source, R.id.cb_synchronize_all_community, "field 'cb_synchronize_all_community'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleingFragment target = this.target;
    // Calling unbind a second time throws, which is why SaleingFragment nulls its unbinder after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.cb_synchronize_all_community = null;
  }
}
