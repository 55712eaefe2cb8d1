/*
 * Looks up seven views of a MyBrowseActivity by resource id and writes them into its fields, then
 * nulls all of them on unbind. These are the toolbar title, right-hand text, toolbar, the list's
 * RecyclerView, the list container, the empty-state container and the refresh layout. The
 * one-argument constructor searches the activity's window decor view, and the other searches a
 * given root. The activity's listeners and callbacks dereference these fields, so they hold views
 * only between construction and unbind, and unbind may run once.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torlelor.mycommunity.R;

public class MyBrowseActivity_ViewBinding implements Unbinder {
    private MyBrowseActivity target;

    @UiThread
    public MyBrowseActivity_ViewBinding(MyBrowseActivity target) {
        // The decor view is the window's top view, so all content-layout ids can be found under
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBrowseActivity_ViewBinding(MyBrowseActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.empty_linearLayout = Utils.findRequiredViewAsType(source, R.id.empty_linearLayout, "field 'empty_linearLayout'", LinearLayout.class);
        // The refresh layout is looked up through the RefreshLayout interface, so any view with
        // this id that implements it is accepted.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBrowseActivity target = this.target;
        // Calling unbind a second time throws because target was already cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.listView = null;
        target.linearLayout = null;
        target.empty_linearLayout = null;
        target.refreshLayout = null;
    }
}
