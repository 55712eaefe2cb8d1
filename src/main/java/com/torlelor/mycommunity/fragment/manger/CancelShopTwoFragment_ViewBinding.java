/*
 * Wires CancelShopTwoFragment's five view fields to the views in its layout, and releases them.
 * The constructor finds each field's view by id under the supplied root and casts it to the
 * field's declared type, including the CircleImageView avatar. unbind sets all five fields back to
 * null. Each binding object can be unbound only once.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CancelShopTwoFragment_ViewBinding implements Unbinder {
  private CancelShopTwoFragment target;

  @UiThread
  public CancelShopTwoFragment_ViewBinding(CancelShopTwoFragment target, View source) {
    this.target = target;

    // If an id is missing or its view has another class, findRequiredViewAsType fails and names
    // the field in its message.
    target.image_avatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'image_avatar'", CircleImageView.class);
    target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", TextView.class);
    target.group_address = Utils.findRequiredViewAsType(source, R.id.group_address, "field 'group_address'", TextView.class);
    target.manager_name = Utils.findRequiredViewAsType(source, R.id.manager_name, "field 'manager_name'", TextView.class);
    target.btn_resignation = Utils.findRequiredViewAsType(source, R.id.btn_resignation, "field 'btn_resignation'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelShopTwoFragment target = this.target;
    // A null target here means unbind already ran on this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.image_avatar = null;
    target.group_name = null;
    target.group_address = null;
    target.manager_name = null;
    target.btn_resignation = null;
  }
}
