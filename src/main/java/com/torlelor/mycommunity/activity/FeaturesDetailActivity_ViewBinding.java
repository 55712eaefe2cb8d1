package com.torlelor.mycommunity.activity;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.torlelor.mycommunity.R;

public class FeaturesDetailActivity_ViewBinding implements Unbinder {
  private FeaturesDetailActivity target;

  @at
  public FeaturesDetailActivity_ViewBinding(FeaturesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @at
  public FeaturesDetailActivity_ViewBinding(FeaturesDetailActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = e_2.b(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = e_2.b(source, R.id.right_tv, "field 'mRightTextView'", TextView.class);
    target.mToolbar = e_2.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = e_2.b(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = e_2.b(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @i
  public void unbind() {
    FeaturesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mWebView = null;
  }
}
