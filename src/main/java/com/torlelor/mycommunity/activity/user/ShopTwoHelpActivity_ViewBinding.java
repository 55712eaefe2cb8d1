/*
 * Binds the views of ShopTwoHelpActivity's layout into its fields and clears them again. A
 * constructor looks up each view id under a root view, casts it and stores it directly into the
 * activity's package-visible fields. unbind later sets every one of those fields back to null.
 * Construction must come after the activity's content view is set, because looking up an absent
 * view fails. unbind may run only once per binding, since it empties target first.
 */
package com.torlelor.mycommunity.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ShopTwoHelpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null marks a binding that has already
   * been cleared.
   */
  private ShopTwoHelpActivity target;

  @UiThread
  public ShopTwoHelpActivity_ViewBinding(ShopTwoHelpActivity target) {
    // With no root given, the search starts at the window's decor view, which contains the whole
    // content view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTwoHelpActivity_ViewBinding(ShopTwoHelpActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception when the id is missing under source or the view has another
    // type; the quoted field name is the text used in that message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.linearAgree = Utils.findRequiredViewAsType(source, R.id.linear_agree, "field 'linearAgree'", LinearLayout.class);
    target.managerAvatar = Utils.findRequiredViewAsType(source, R.id.manager_avatar, "field 'managerAvatar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editID = Utils.findRequiredViewAsType(source, R.id.edit_ID, "field 'editID'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'editVerificationCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTwoHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the null check above and throws
    // instead of quietly passing.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any later code that
    // touches them gets null.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.linearAgree = null;
    target.managerAvatar = null;
    target.title = null;
    target.editName = null;
    target.editID = null;
    target.editPhone = null;
    target.editVerificationCode = null;
    target.tvGetCode = null;
    target.btnAgree = null;
    target.checkBox = null;
    target.linearNoData = null;
  }
}
