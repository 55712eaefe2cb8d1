/*
 * Binds GoodsDescribeActivity's four view fields: the constructor finds each view by id under a
 * root view and assigns it, and unbind sets the same four fields back to null.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class GoodsDescribeActivity_ViewBinding implements Unbinder {
    private GoodsDescribeActivity target;

    @UiThread
    public GoodsDescribeActivity_ViewBinding(GoodsDescribeActivity target) {
        // The default root is the window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDescribeActivity_ViewBinding(GoodsDescribeActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of another type, fails with an error
        // that names the field.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,"field 'mRecyclerView'",RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDescribeActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of running
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;

        target.mRecyclerView = null;
    }
}
