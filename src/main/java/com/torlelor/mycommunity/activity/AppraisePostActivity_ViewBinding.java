package com.torlelor.mycommunity.activity;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.SimpleRatingBar;

public class AppraisePostActivity_ViewBinding implements Unbinder {
  private AppraisePostActivity target;

  @at
  public AppraisePostActivity_ViewBinding(AppraisePostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @at
  public AppraisePostActivity_ViewBinding(AppraisePostActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = e_2.b(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = e_2.b(source, R.id.right_tv, "field 'mRightTextView'", TextView.class);
    target.mToolbar = e_2.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGoodsImage = e_2.b(source, R.id.goods_image, "field 'mGoodsImage'", ImageView.class);
    target.mRatingBar = e_2.b(source, R.id.ratingBar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mEditContent = e_2.b(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mImageRecycler = e_2.b(source, R.id.recyclerView, "field 'mImageRecycler'", RecyclerView.class);
    target.mParkServiceRatingBar = e_2.b(source, R.id.park_service_ratingBar, "field 'mParkServiceRatingBar'", SimpleRatingBar.class);
    target.mMangerServiceRatingBar = e_2.b(source, R.id.manger_service_ratingBar, "field 'mMangerServiceRatingBar'", SimpleRatingBar.class);
    target.mLogisticsSpeedRatingBar = e_2.b(source, R.id.logistics_speed_ratingBar, "field 'mLogisticsSpeedRatingBar'", SimpleRatingBar.class);
  }

  @Override
  @i
  public void unbind() {
    AppraisePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
