/*
 * Connects AppraisePostActivity's ten view fields to the layout views with matching ids and later
 * clears them. The constructor looks up each view under a root view, and unbind nulls the same ten
 * fields; a second unbind call throws.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.SimpleRatingBar;

public class AppraisePostActivity_ViewBinding implements Unbinder {
  private AppraisePostActivity target;

  /**
   * With only the activity given, the window's decor view is the search root, so the content view
   * must already be set, as onCreate does before ButterKnife.bind.
   */
  @UiThread
  public AppraisePostActivity_ViewBinding(AppraisePostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppraisePostActivity_ViewBinding(AppraisePostActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is missing or the
    // view has another type, so a layout lacking any of these ids cannot be bound.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImage'", ImageView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mImageRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mImageRecycler'", RecyclerView.class);
    target.mParkServiceRatingBar = Utils.findRequiredViewAsType(source, R.id.park_service_ratingBar, "field 'mParkServiceRatingBar'", SimpleRatingBar.class);
    target.mMangerServiceRatingBar = Utils.findRequiredViewAsType(source, R.id.manger_service_ratingBar, "field 'mMangerServiceRatingBar'", SimpleRatingBar.class);
    target.mLogisticsSpeedRatingBar = Utils.findRequiredViewAsType(source, R.id.logistics_speed_ratingBar, "field 'mLogisticsSpeedRatingBar'", SimpleRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraisePostActivity target = this.target;
    // target is nulled before the fields, which is what lets a repeated unbind be detected and
    // reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them hits
    // null.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mGoodsImage = null;
    target.mRatingBar = null;
    target.mEditContent = null;
    target.mImageRecycler = null;
    target.mParkServiceRatingBar = null;
    target.mMangerServiceRatingBar = null;
    target.mLogisticsSpeedRatingBar = null;
  }
}
