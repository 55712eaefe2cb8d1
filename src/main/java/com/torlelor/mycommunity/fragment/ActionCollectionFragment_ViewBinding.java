/*
 * Connects the fragment's listView field to the RecyclerView with id listView in the inflated
 * layout, and clears that field again on unbind.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ActionCollectionFragment_ViewBinding implements Unbinder {
  private ActionCollectionFragment target;

  @UiThread
  public ActionCollectionFragment_ViewBinding(ActionCollectionFragment target, View source) {
    this.target = target;

    // Fails with an exception when the layout has no such id or the view is not a RecyclerView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionCollectionFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
