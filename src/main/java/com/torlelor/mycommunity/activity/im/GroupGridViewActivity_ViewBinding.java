/*
 * Connects the GroupGridViewActivity's toolbar, title, right-hand text, search bar and group grid
 * fields to views in its layout, and clears them again. The one-argument constructor searches the
 * window's decor view. The two-argument constructor fills each field by resource id. unbind nulls
 * the same fields so the activity no longer holds views, and it may run only once.
 */
package com.torlelor.mycommunity.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.widget.im.GroupGridView;

public class GroupGridViewActivity_ViewBinding implements Unbinder {
  private GroupGridViewActivity target;

  @UiThread
  public GroupGridViewActivity_ViewBinding(GroupGridViewActivity target) {
    // The decor view is the root of the content set by setContentView, so the layout must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupGridViewActivity_ViewBinding(GroupGridViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.Right_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearch_title = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'mSearch_title'", LinearLayout.class);
    target.mGroup_gridView = Utils.findRequiredViewAsType(source, R.id.group_gridView, "field 'mGroup_gridView'",
        GroupGridView.class);
  }

  @Override @CallSuper public void unbind() {
    GroupGridViewActivity target = this.target;
    // A second unbind throws because target was already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mSearch_title = null;
    target.mGroup_gridView = null;
  }
}
