/*
 * Looks up sixteen views of a JoinCommunityActivity by resource id and assigns them to the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root view. Either
 * must run after the layout is set, since each lookup requires its view to exist and have the
 * stated type. unbind may be called once per binding; a second call throws.
 */
package com.torlelor.mycommunity.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JoinCommunityActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private JoinCommunityActivity target;

  @UiThread
  public JoinCommunityActivity_ViewBinding(JoinCommunityActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinCommunityActivity_ViewBinding(JoinCommunityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type; the quoted string
    // names the field in that error message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", TextView.class);
    target.commonlyUsedLinear = Utils.findRequiredViewAsType(source, R.id.commonly_used_linear, "field 'commonlyUsedLinear'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // Id recycler2 feeds the nearby-community list field, while id recycler feeds mRecycler above.
    target.mNearbyCommunityRecycler = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'mNearbyCommunityRecycler'", RecyclerView.class);
    target.replaceFrameLayout = Utils.findRequiredViewAsType(source, R.id.replace_frame_layout, "field 'replaceFrameLayout'", FrameLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvMangerName = Utils.findRequiredViewAsType(source, R.id.tv_manger_name, "field 'tvMangerName'", TextView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvCommunityAddress = Utils.findRequiredViewAsType(source, R.id.tv_community_address, "field 'tvCommunityAddress'", TextView.class);
    target.mangerImage = Utils.findRequiredViewAsType(source, R.id.manger_image, "field 'mangerImage'", CircleImageView.class);
    target.addCommunityLinear = Utils.findRequiredViewAsType(source, R.id.addCommunity_linear, "field 'addCommunityLinear'", LinearLayout.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'tvCurrentPosition'", TextView.class);
    target.btnSearchCommunity = Utils.findRequiredViewAsType(source, R.id.btn_search_community, "field 'btnSearchCommunity'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target first, so a repeated unbind hits the null check and throws
    // instead of nulling the fields twice.
    JoinCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even if the activity object is
    // still reachable.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mEditContent = null;
    target.commonlyUsedLinear = null;
    target.mRecycler = null;
    target.mNearbyCommunityRecycler = null;
    target.replaceFrameLayout = null;
    target.tvCityName = null;
    target.tvMangerName = null;
    target.tvCommunityName = null;
    target.tvCommunityAddress = null;
    target.mangerImage = null;
    target.addCommunityLinear = null;
    target.tvCurrentPosition = null;
    target.btnSearchCommunity = null;
  }
}
