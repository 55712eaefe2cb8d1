/*
 * ButterKnife binding for ActivityDescribeActivity: the constructor looks up the toolbar title,
 * right-hand text, toolbar and RecyclerView by id in the source view and assigns them to the
 * activity's package-visible fields. unbind sets all four fields back to null. The one-argument
 * constructor uses the window's decor view as the source, so it has to run after setContentView,
 * as ButterKnife.bind does in onCreate.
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

public class ActivityDescribeActivity_ViewBinding implements Unbinder {
    private ActivityDescribeActivity target;

    @UiThread
    public ActivityDescribeActivity_ViewBinding(ActivityDescribeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityDescribeActivity_ViewBinding(ActivityDescribeActivity target, View source) {
        this.target = target;

        // These ids must match the @BindView ids in the activity. A missing view or a wrong type
        // makes findRequiredViewAsType throw, naming the field from the description string.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDescribeActivity target = this.target;
        // Unbinding works once: after target is cleared, a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
