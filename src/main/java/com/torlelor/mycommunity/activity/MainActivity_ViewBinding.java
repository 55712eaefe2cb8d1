/*
 * Connects MainActivity's nine view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. A missing id or wrong
 * view type fails at bind time with an error naming the field.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'mRgBottom'", RadioGroup.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
    target.mRbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'mRbOrder'", RadioButton.class);
    target.mRbActivity = Utils.findRequiredViewAsType(source, R.id.rb_activity, "field 'mRbActivity'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'mRbMine'", RadioButton.class);
    target.mLinearDialog = Utils.findRequiredViewAsType(source, R.id.linear_dialog, "field 'mLinearDialog'", LinearLayout.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind works once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity holds no views after unbinding.
    target.mRgBottom = null;
    target.mRbHome = null;
    target.mRbOrder = null;
    target.mRbActivity = null;
    target.mRbMine = null;
    target.mLinearDialog = null;
    target.mTvLogin = null;
    target.mTvLeft = null;
    target.mTvRight = null;
  }
}
