/*
 * Connects OrderDetailsActivity's view fields to the views in its layout and clears them again.
 * The constructor looks up each id and assigns the typed view to the matching field. unbind sets
 * the same fields to null and can run only once.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {

    private OrderDetailsActivity target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Without an explicit root, views are searched under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view there has a
        // different type.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name_ = Utils.findRequiredViewAsType(source, R.id.name, "field 'name_'", TextView.class);
        target.address_ = Utils.findRequiredViewAsType(source, R.id.address, "field 'address_'", TextView.class);
        target.tel_ = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel_'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // target is nulled below, so a second unbind finds it null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.image = null;
        target.name_ = null;
        target.address_ = null;
        target.tel_ = null;
        target.listView = null;
        target.linearLayout = null;
    }
}
