/*
 * Finds the four view fields of BannedActivity by id when ButterKnife.bind(this) runs in onCreate,
 * and nulls them again in unbind. Each lookup goes through findRequiredViewAsType, so a missing or
 * wrongly typed view makes binding throw at once.
 */
package com.torlelor.mycommunity.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class BannedActivity_ViewBinding implements Unbinder {
  private BannedActivity target;

  @UiThread
  public BannedActivity_ViewBinding(BannedActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannedActivity_ViewBinding(BannedActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error if this id is missing or not a TextView.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannedActivity target = this.target;
    // Calling unbind twice throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbind.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
