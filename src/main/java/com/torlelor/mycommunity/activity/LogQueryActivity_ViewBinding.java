/*
 * Looks up LogQueryActivity's seven bound view fields by id, which covers the toolbar title, right
 * text and toolbar, the two time TextViews, the button and the list. unbind nulls every one of
 * them and releases the activity. unbind is meant to be called once, which onDestroy does after
 * super.onDestroy.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class LogQueryActivity_ViewBinding implements Unbinder {
  private LogQueryActivity target;

  @UiThread public LogQueryActivity_ViewBinding(LogQueryActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does just before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public LogQueryActivity_ViewBinding(LogQueryActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing from the layout or the view
    // is not of the given type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.startime = Utils.findRequiredViewAsType(source, R.id.startime, "field 'startime'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @CallSuper @Override public void unbind() {
    LogQueryActivity target = this.target;
    // target is nulled on the first call, so any later call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.startime = null;
    target.endtime = null;
    target.btn = null;
    target.listView = null;
  }
}
