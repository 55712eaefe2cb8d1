/*
 * Binds DrawMoneyActivity's eight view fields when the activity calls ButterKnife.bind(this), and
 * nulls them again in unbind. Each view is found by its id in the activity's layout and must have
 * the matching widget type, or binding throws.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class DrawMoneyActivity_ViewBinding implements Unbinder {
  private DrawMoneyActivity target;

  @UiThread
  public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target) {
    // The one-argument form searches the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The two radio buttons are fetched separately; validateInput reads their checked state to
    // choose payType.
    target.mRbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'mRbWx'", RadioButton.class);
    target.mRbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'mRbAli'", RadioButton.class);
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // The button bound last gets the submit listener in initListeners, which runs only after this
    // constructor has filled every field.
    target.mBtnDrawMoney = Utils.findRequiredViewAsType(source, R.id.btn_draw_money, "field 'mBtnDrawMoney'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawMoneyActivity target = this.target;
    // Guards against a second unbind; target is cleared first so that any repeat call trips this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mRbWx = null;
    target.mRbAli = null;
    target.mEditMoney = null;
    target.mTvBalance = null;
    target.mBtnDrawMoney = null;
  }
}
