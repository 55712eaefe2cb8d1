/*
 * Connects FeaturesDetailActivity's five view fields to the views with matching ids and releases
 * them in unbind, which may only be called once per binding.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class FeaturesDetailActivity_ViewBinding implements Unbinder {
  private FeaturesDetailActivity target;

  @UiThread
  public FeaturesDetailActivity_ViewBinding(FeaturesDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturesDetailActivity_ViewBinding(FeaturesDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, raises an exception that quotes the field named in
    // the description argument.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturesDetailActivity target = this.target;
    // Clearing target first is what lets a second unbind be detected instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mWebView = null;
  }
}
