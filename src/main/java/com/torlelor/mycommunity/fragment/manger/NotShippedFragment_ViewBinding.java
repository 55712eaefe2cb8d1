/*
 * Generated ButterKnife binding that looks up the RecyclerView with id listView in the inflated
 * view and stores it in the fragment, then clears it again on unbind.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class NotShippedFragment_ViewBinding implements Unbinder {
  private NotShippedFragment target;

  @UiThread
  public NotShippedFragment_ViewBinding(NotShippedFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotShippedFragment target = this.target;
    // A second unbind call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
