/*
 * Looks up the five view fields of AddOrDelFriendActivity by id and assigns them, and clears them
 * again in unbind. ButterKnife.bind(this) in the activity's onCreate creates this class, with the
 * window's decor view as the root that is searched.
 */
package com.torlelor.mycommunity.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class AddOrDelFriendActivity_ViewBinding implements Unbinder {
    private AddOrDelFriendActivity target;

    @UiThread
    public AddOrDelFriendActivity_ViewBinding(AddOrDelFriendActivity target) {
        // With no root given, the decor view is used, so ids anywhere in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddOrDelFriendActivity_ViewBinding(AddOrDelFriendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // the quoted field name appears in that error.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrDelFriendActivity target = this.target;
        // A second unbind throws. Otherwise the target is dropped first, and then each view field
        // is nulled so the activity no longer holds these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.mSearchEt = null;
        target.mRecyclerView = null;
    }
}
