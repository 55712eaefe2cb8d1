/*
 * Connects WaitDeliveryActivity's six view fields to views found under a root view, and sets them
 * back to null on unbind. The one-argument constructor takes the activity window's decor view as
 * that root. Each lookup is required, so a missing view or one of the wrong type fails while the
 * binding is built. Three lookups pass numeric ids directly, and the rest pass R.id constants.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.ClearEditText;

public class WaitDeliveryActivity_ViewBinding implements Unbinder {
  private WaitDeliveryActivity target;

  @UiThread
  public WaitDeliveryActivity_ViewBinding(WaitDeliveryActivity target) {
    // The decor view holds the whole content view set by setContentView, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitDeliveryActivity_ViewBinding(WaitDeliveryActivity target, View source) {
    this.target = target;

    // Fields are filled in turn; if one lookup throws, the ones after it are never assigned.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, 2131231673, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, 2131231522, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131231671, "field 'mToolbar'", Toolbar.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitDeliveryActivity target = this.target;
    // unbind works once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding stops holding the activity even though
    // the fields are nulled through a local copy.
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.filterEdit = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
  }
}
