/*
 * Connects the three view fields of ActivityselectActivity to the views with ids title, toolbar
 * and recyclerView, and clears them on unbind. Binding from the activity uses the window's decor
 * view as the search root. Each lookup needs a view of the given id and type.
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

public class ActivityselectActivity_ViewBinding implements Unbinder {
  private ActivityselectActivity target;

  @UiThread
  public ActivityselectActivity_ViewBinding(ActivityselectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityselectActivity_ViewBinding(ActivityselectActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw IllegalStateException.
    ActivityselectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
