/*
 * Connects a ShopTwoRemoveIdentityFragment to the avatar, two group labels, the manager label and
 * the resign button of its layout. The constructor stores the found views in the fragment's
 * fields, and unbind clears them, which can succeed only once.
 */
package com.torlelor.mycommunity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopTwoRemoveIdentityFragment_ViewBinding implements Unbinder {
    private ShopTwoRemoveIdentityFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, so the
     * avatar must be a CircleImageView and the button must be a Button.
     */
    @UiThread
    public ShopTwoRemoveIdentityFragment_ViewBinding(ShopTwoRemoveIdentityFragment target, View source) {
        this.target = target;

        target.image_avatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'image_avatar'", CircleImageView.class);
        target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", TextView.class);
        target.group_address = Utils.findRequiredViewAsType(source, R.id.group_address, "field 'group_address'", TextView.class);
        target.manager_name = Utils.findRequiredViewAsType(source, R.id.manager_name, "field 'manager_name'", TextView.class);
        target.btn_resignation = Utils.findRequiredViewAsType(source, R.id.btn_resignation, "field 'btn_resignation'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopTwoRemoveIdentityFragment target = this.target;
        // A repeated unbind finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the released views.
        target.image_avatar = null;
        target.group_name = null;
        target.group_address = null;
        target.manager_name = null;
        target.btn_resignation = null;
    }
}
