/*
 * Binds the five views of ShopTwoIntroductionActivity: the constructor looks each one up by id and
 * assigns it to the activity's field, and unbind clears the fields again.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ShopTwoIntroductionActivity_ViewBinding implements Unbinder {
  private ShopTwoIntroductionActivity target;

  @UiThread
  public ShopTwoIntroductionActivity_ViewBinding(ShopTwoIntroductionActivity target) {
    // Searches the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTwoIntroductionActivity_ViewBinding(ShopTwoIntroductionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // description names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.btnStarShopTwo = Utils.findRequiredViewAsType(source, R.id.btn_star_shop_two, "field 'btnStarShopTwo'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTwoIntroductionActivity target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.btnStarShopTwo = null;
    target.checkBox = null;
  }
}
