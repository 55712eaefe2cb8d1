/*
 * Binds ShopTwoDetailActivity's three toolbar views, fragment container, three radio buttons,
 * radio group and main layout to their fields by id, and clears every one of them on unbind.
 * Construction must come after the activity's layout is set, because each lookup requires its view
 * to be present with the declared type.
 */
package com.torlelor.mycommunity.activity.user;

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

public class ShopTwoDetailActivity_ViewBinding implements Unbinder {
  private ShopTwoDetailActivity target;

  @UiThread
  public ShopTwoDetailActivity_ViewBinding(ShopTwoDetailActivity target) {
    // The one-argument form searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTwoDetailActivity_ViewBinding(ShopTwoDetailActivity target, View source) {
    // target is kept so that unbind can clear the same activity.
    this.target = target;

    // A missing view, or one of another type, makes the lookup fail with a message naming the
    // field.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rbOrderManager = Utils.findRequiredViewAsType(source, R.id.rb_order_manager, "field 'rbOrderManager'", RadioButton.class);
    target.rbPerformance = Utils.findRequiredViewAsType(source, R.id.rb_performance, "field 'rbPerformance'", RadioButton.class);
    target.rb_service_community = Utils.findRequiredViewAsType(source, R.id.rb_service_community, "field 'rb_service_community'", RadioButton.class);
    target.mRgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'mRgBottom'", RadioGroup.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTwoDetailActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.flContainer = null;
    target.rbOrderManager = null;
    target.rbPerformance = null;
    target.rb_service_community = null;
    target.mRgBottom = null;
    target.mainView = null;
  }
}
