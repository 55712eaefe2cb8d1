/*
 * Looks up ImagePreviewActivity's five bound view fields by id and assigns them, then clears them
 * all in unbind. The binding holds the activity until unbind drops it, and unbind works only once.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  @UiThread public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    // Without an explicit root, the search starts from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has the wrong type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", ViewPager.class);
    target.mImageFinish =
        Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'mImageFinish'", ImageView.class);
    target.mTvCurrentPager = Utils.findRequiredViewAsType(source, R.id.tv_current_pager,
        "field 'mTvCurrentPager'", TextView.class);
    target.mTvTotalPager =
        Utils.findRequiredViewAsType(source, R.id.tv_total_pager, "field 'mTvTotalPager'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    ImagePreviewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mImageFinish = null;
    target.mTvCurrentPager = null;
    target.mTvTotalPager = null;
    target.tvSave = null;
  }
}
