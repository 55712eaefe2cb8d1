/*
 * Connects the fragment's button and web view fields to their views in the inflated layout, and
 * clears both fields again on unbind.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.widget.X5CommonWebView;

public class ActivityChooseFragment_ViewBinding implements Unbinder {
  private ActivityChooseFragment target;

  @UiThread
  public ActivityChooseFragment_ViewBinding(ActivityChooseFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type.
    target.btn_activity = Utils.findRequiredViewAsType(source, R.id.btn_activity, "field 'btn_activity'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5CommonWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChooseFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_activity = null;
    target.webView = null;
  }
}
