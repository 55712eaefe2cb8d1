/*
 * Binds the agreement screen's toolbar views, WebView and the agree and decline texts into a
 * SupplyAgreementActivity as a ButterKnife Unbinder. Views are found under the window's decor view
 * or a given root. unbind may run once and nulls each bound field.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class SupplyAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it so that a repeated call can be detected.
   */
  private SupplyAgreementActivity target;

  @UiThread
  public SupplyAgreementActivity_ViewBinding(SupplyAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyAgreementActivity_ViewBinding(SupplyAgreementActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted text names the
    // field in the error raised when the view is absent.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTvUnagree = Utils.findRequiredViewAsType(source, R.id.tv_unagree, "field 'mTvUnagree'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyAgreementActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mWebView = null;
    target.mTvUnagree = null;
    target.mTvAgree = null;
  }
}
