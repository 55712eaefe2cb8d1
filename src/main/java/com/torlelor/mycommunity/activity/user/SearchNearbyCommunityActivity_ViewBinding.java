/*
 * Finds the activity's seven views under a given root, assigns them to its fields and clears those
 * fields again on unbind. The one-argument constructor uses the window's decor view as the root,
 * so it must run after setContentView.
 */
package com.torlelor.mycommunity.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class SearchNearbyCommunityActivity_ViewBinding implements Unbinder {
  private SearchNearbyCommunityActivity target;

  @UiThread
  public SearchNearbyCommunityActivity_ViewBinding(SearchNearbyCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNearbyCommunityActivity_ViewBinding(SearchNearbyCommunityActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, 2131231673, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, 2131231522, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131231671, "field 'mToolbar'", Toolbar.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNearbyCommunityActivity target = this.target;
    // A second unbind throws because target is already null; clearing target before the fields
    // makes any later call fail the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.tvCityName = null;
    target.mEditContent = null;
    target.mBtnSearch = null;
    target.mRecycler = null;
  }
}
