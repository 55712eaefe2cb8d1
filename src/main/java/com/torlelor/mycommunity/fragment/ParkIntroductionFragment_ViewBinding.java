/*
 * Binds ParkIntroductionFragment's web view, empty panel and tip text to the views with ids
 * webView, empty_view and tv_tip in the given root, and nulls all three on unbind. Each lookup
 * fails when its view is missing or has another type, so the layout must contain all three.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.widget.NestedScrollWebView;

public class ParkIntroductionFragment_ViewBinding implements Unbinder {
  private ParkIntroductionFragment target;

  @UiThread
  public ParkIntroductionFragment_ViewBinding(ParkIntroductionFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", NestedScrollWebView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkIntroductionFragment target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.empty_view = null;
    target.tv_tip = null;
  }
}
