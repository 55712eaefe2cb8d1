/*
 * Looks up the four views of a MyFocusActivity by resource id and writes them into its fields:
 * title text, right-hand text, toolbar and recycler view. unbind nulls them again. The
 * one-argument constructor searches the activity's window decor view, and the other searches a
 * given root. The fields hold views only between construction and unbind.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class MyFocusActivity_ViewBinding implements Unbinder {
    private MyFocusActivity target;

    @UiThread
    public MyFocusActivity_ViewBinding(MyFocusActivity target) {
        // Every id in the content layout lies under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFocusActivity_ViewBinding(MyFocusActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The field mRecyclerView is filled from the view with id listView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFocusActivity target = this.target;
        // Only the first unbind clears fields; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
