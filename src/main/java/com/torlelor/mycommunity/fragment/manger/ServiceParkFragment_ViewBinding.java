/*
 * Looks up the three views that ServiceParkFragment uses by id in the inflated layout and stores
 * them in its fields; unbind clears those fields and drops the fragment reference.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ServiceParkFragment_ViewBinding implements Unbinder {
  private ServiceParkFragment target;

  @UiThread
  public ServiceParkFragment_ViewBinding(ServiceParkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if a view is missing or has
    // another type, so the layout must contain all three ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.mTagRecycler = Utils.findRequiredViewAsType(source, R.id.tag_recycler, "field 'mTagRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceParkFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_filter = null;
    target.mTagRecycler = null;
  }
}
