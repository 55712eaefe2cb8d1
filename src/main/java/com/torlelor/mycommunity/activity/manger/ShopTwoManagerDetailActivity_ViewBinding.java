/*
 * Binds the detail screen's toolbar, fragment container, the receipt and ship radio buttons, the
 * radio group and the main layout into a ShopTwoManagerDetailActivity, as a ButterKnife Unbinder.
 * One constructor searches the activity window's decor view and the other searches a given root.
 * unbind may run once and leaves all these fields null.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ShopTwoManagerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it so that a repeated call can be detected.
   */
  private ShopTwoManagerDetailActivity target;

  @UiThread
  public ShopTwoManagerDetailActivity_ViewBinding(ShopTwoManagerDetailActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTwoManagerDetailActivity_ViewBinding(ShopTwoManagerDetailActivity target, View source
  ) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // text names the field in the error raised when the view is missing.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rb_receipt = Utils.findRequiredViewAsType(source, R.id.rb_receipt, "field 'rb_receipt'", RadioButton.class);
    target.rb_ship = Utils.findRequiredViewAsType(source, R.id.rb_ship, "field 'rb_ship'", RadioButton.class);
    target.mRgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'mRgBottom'", RadioGroup.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTwoManagerDetailActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.flContainer = null;
    target.rb_receipt = null;
    target.rb_ship = null;
    target.mRgBottom = null;
    target.mainView = null;
  }
}
