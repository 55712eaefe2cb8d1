/*
 * ButterKnife binding for ReceiptMessageListActivity: the constructor finds the toolbar, its title
 * and its right-hand TextView in the source view and stores them in the activity's fields, and
 * unbind clears those fields again. The one-argument constructor searches the window's decor view,
 * so the content view has to be set before it runs.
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

public class ReceiptMessageListActivity_ViewBinding implements Unbinder {
    private ReceiptMessageListActivity target;

    @UiThread
    public ReceiptMessageListActivity_ViewBinding(ReceiptMessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptMessageListActivity_ViewBinding(ReceiptMessageListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // description string names the field in that error.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiptMessageListActivity target = this.target;
        // Unbinding works once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
    }
}
