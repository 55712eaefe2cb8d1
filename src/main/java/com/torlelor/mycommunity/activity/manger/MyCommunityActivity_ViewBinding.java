/*
 * Binds five views of the my-community screen into MyCommunityActivity's fields and clears them on
 * unbind. The constructor fills the fields, and one later unbind call nulls them.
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

public class MyCommunityActivity_ViewBinding implements Unbinder {
    /**
     * Set until the first unbind. Null afterwards marks the binding as cleared.
     */
    private MyCommunityActivity target;

    /**
     * Searches from the window's decor view, so setContentView must already have run.
     */
    @UiThread
    public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a wrong view type makes the lookup throw, naming the quoted field.
     */
    @UiThread
    public MyCommunityActivity_ViewBinding(MyCommunityActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.addCommunity = Utils.findRequiredViewAsType(source, R.id.add_community, "field 'addCommunity'", TextView.class);
    }

    /**
     * Drops the activity's references to its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyCommunityActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.addCommunity = null;
    }
}
