/*
 * Connects ActivityAppraiseActivity's annotated fields to the views in its layout and disconnects
 * them again. The constructor looks up each view by id and assigns it to the matching field, and
 * unbind sets those fields back to null.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ActivityAppraiseActivity_ViewBinding implements Unbinder {
  private ActivityAppraiseActivity target;

  @UiThread
  public ActivityAppraiseActivity_ViewBinding(ActivityAppraiseActivity target) {
    // With no source view given, views are searched in the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAppraiseActivity_ViewBinding(ActivityAppraiseActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name appears in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.mImageRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mImageRecycler'", RecyclerView.class);
    target.parkServiceRatingBar = Utils.findRequiredViewAsType(source, R.id.park_service_ratingBar, "field 'parkServiceRatingBar'", RatingBar.class);
    target.mangerRatingBar = Utils.findRequiredViewAsType(source, R.id.manger_ratingBar, "field 'mangerRatingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppraiseActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.image = null;
    target.tvTitle = null;
    target.editContent = null;
    target.mImageRecycler = null;
    target.parkServiceRatingBar = null;
    target.mangerRatingBar = null;
  }
}
