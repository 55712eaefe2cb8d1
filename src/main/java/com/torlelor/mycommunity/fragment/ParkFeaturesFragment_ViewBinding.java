/*
 * Binds ParkFeaturesFragment's RecyclerView field to the view with id recyclerView in the given
 * root, and nulls it on unbind. The lookup fails if that view is missing or is not a RecyclerView.
 * A second unbind throws because target is cleared first.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ParkFeaturesFragment_ViewBinding implements Unbinder {
  private ParkFeaturesFragment target;

  @UiThread
  public ParkFeaturesFragment_ViewBinding(ParkFeaturesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkFeaturesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
