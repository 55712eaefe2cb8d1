/*
 * Fills ParkAllActivity's four view fields with the views that have the matching ids, and sets
 * them back to null on unbind. findRequiredViewAsType fails when an id is absent or the view has
 * another type, so the layout must contain all four ids with these view types.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ParkAllActivity_ViewBinding implements Unbinder {
  private ParkAllActivity target;

  @UiThread
  public ParkAllActivity_ViewBinding(ParkAllActivity target) {
    // Searches the whole window's decor view, so it only works after setContentView has installed
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkAllActivity_ViewBinding(ParkAllActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkAllActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
