/*
 * Generated ButterKnife binding for ParkGoodsFragment. The constructor finds the two RecyclerViews
 * by id in the inflated view and assigns them to the fragment's fields, and unbind clears both
 * fields and the stored fragment reference.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ParkGoodsFragment_ViewBinding implements Unbinder {
  private ParkGoodsFragment target;

  @UiThread
  public ParkGoodsFragment_ViewBinding(ParkGoodsFragment target, View source) {
    this.target = target;

    target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_recyclerView, "field 'mLeftRecyclerView'", RecyclerView.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recyclerView, "field 'mContentRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkGoodsFragment target = this.target;
    // Throws on a second call, since the first has already nulled target;
    // ParkGoodsFragment.onDestroy calls it only when unbinder is set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRecyclerView = null;
    target.mContentRecyclerView = null;
  }
}
