/*
 * Finds the toolbar title, right-hand text, toolbar and root layout of AddInsuredActivity under a
 * root view, and unbind clears them. No listeners are set here; the activity attaches its own.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class AddInsuredActivity_ViewBinding implements Unbinder {
    private AddInsuredActivity target;

    @UiThread
    public AddInsuredActivity_ViewBinding(AddInsuredActivity target) {
        // Uses the decor view, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddInsuredActivity_ViewBinding(AddInsuredActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.linearRoot = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linearRoot'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddInsuredActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views held by the activity.
        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.linearRoot = null;


    }
}
