/*
 * Assigns PrepareActivity's title, right text, toolbar and web view fields from the layout by id,
 * and nulls them on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches the view it is given.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.torlelor.mycommunity.R;

public class PrepareActivity_ViewBinding implements Unbinder {

    private PrepareActivity target;

    @UiThread
    public PrepareActivity_ViewBinding(PrepareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrepareActivity_ViewBinding(PrepareActivity target, View source) {
        this.target = target;
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Throws, naming 'webView', if the layout lacks that id or holds a view of another type
        // there.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so any later unbind throws instead of nulling the fields twice.
        PrepareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.webView = null;
    }
}
