/*
 * Looks up four views of a MyAppraiseActivity by resource id (title text, right-hand text, toolbar
 * and recycler view), writes each into the matching activity field, and clears those fields again
 * in unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches whatever root view it is given. The fields are usable only between
 * construction and unbind, and unbind works once.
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

public class MyAppraiseActivity_ViewBinding implements Unbinder {
    private MyAppraiseActivity target;

    @UiThread
    public MyAppraiseActivity_ViewBinding(MyAppraiseActivity target) {
        // The decor view is the window's top view, so every id in the content layout can be found
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAppraiseActivity_ViewBinding(MyAppraiseActivity target, View source) {
        this.target = target;

        // A required lookup fails at once if the id is absent under source or the view is not of
        // the given class, so a layout change shows up here rather than as a later null field.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAppraiseActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
