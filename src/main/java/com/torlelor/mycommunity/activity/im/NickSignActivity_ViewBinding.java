/*
 * Connects the NickSignActivity's title, right-hand text, toolbar and counting editor to views in
 * its layout, and clears them again. The one-argument constructor searches the decor view, and the
 * other constructor assigns each field by resource id. unbind sets the four fields back to null.
 * It may run only once.
 */
package com.torlelor.mycommunity.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.widget.AnFQNumEditText;

public class NickSignActivity_ViewBinding implements Unbinder {
  private NickSignActivity target;

  @UiThread
  public NickSignActivity_ViewBinding(NickSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickSignActivity_ViewBinding(NickSignActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.Right_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view with this id must be an AnFQNumEditText, or the lookup throws.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", AnFQNumEditText.class);
  }

  @Override @CallSuper public void unbind() {
    NickSignActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mEditText = null;
  }
}
