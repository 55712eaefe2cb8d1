/*
 * Binds the toolbar, list and refresh views of ActivityNoticeActivity into its @BindView fields
 * and releases them later. The constructor searches the source view for each id and fails with an
 * exception naming the field if the view is absent, so the layout activity_notice must contain all
 * five ids. unbind() nulls those fields and the target, and a second call throws.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlelor.mycommunity.R;

public class ActivityNoticeActivity_ViewBinding implements Unbinder {
  private ActivityNoticeActivity target;

  @UiThread
  public ActivityNoticeActivity_ViewBinding(ActivityNoticeActivity target) {
    // The decor view is used as the search root; it holds the content set by setContentView, which
    // runs before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNoticeActivity_ViewBinding(ActivityNoticeActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textview, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
