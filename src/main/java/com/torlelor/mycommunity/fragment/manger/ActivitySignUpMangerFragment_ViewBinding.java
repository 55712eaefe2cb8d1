/*
 * Connects ActivitySignUpMangerFragment's three view fields to the views in its layout, and clears
 * them again. The constructor looks up each view by id under the given root and casts it to the
 * field's type. unbind nulls the same fields so the fragment no longer holds the views. An
 * instance can be unbound once; a second call throws.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ActivitySignUpMangerFragment_ViewBinding implements Unbinder {
  private ActivitySignUpMangerFragment target;

  @UiThread
  public ActivitySignUpMangerFragment_ViewBinding(ActivitySignUpMangerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The field
    // name string is used in that failure message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.signupTotal = Utils.findRequiredViewAsType(source, R.id.signup_total, "field 'signupTotal'", TextView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySignUpMangerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind finds null and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.signupTotal = null;
    target.minus = null;
  }
}
