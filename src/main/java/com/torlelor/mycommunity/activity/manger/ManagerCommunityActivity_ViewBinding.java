/*
 * Binds twelve views of the community-manager screen from a root view into
 * ManagerCommunityActivity's fields, and clears them again on unbind. A constructor fills the
 * fields, and unbind is called once later to null them so the views are no longer held. Each
 * binding and the unbind run on the UI thread.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ManagerCommunityActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are bound. It is non-null from construction until the first unbind,
     * and null after, which is how a second unbind is detected.
     */
    private ManagerCommunityActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * before this runs.
     */
    @UiThread
    public ManagerCommunityActivity_ViewBinding(ManagerCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the view by id under source and casts it to the field's type.
     * ButterKnife's Utils throws when a required id is missing or the view has a different type,
     * and the quoted field name appears in that error.
     */
    @UiThread
    public ManagerCommunityActivity_ViewBinding(ManagerCommunityActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvCommunityAddress = Utils.findRequiredViewAsType(source, R.id.tv_community_address, "field 'tvCommunityAddress'", TextView.class);
        target.replaceFrameLayout = Utils.findRequiredViewAsType(source, R.id.replace_frame_layout, "field 'replaceFrameLayout'", FrameLayout.class);
        target.commonlyUsedLinear = Utils.findRequiredViewAsType(source, R.id.commonly_used_linear, "field 'commonlyUsedLinear'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_not_shipped = Utils.findRequiredViewAsType(source, R.id.tv_not_shipped, "field 'tv_not_shipped'", TextView.class);
        target.tv_pending_receipt = Utils.findRequiredViewAsType(source, R.id.tv_pending_receipt, "field 'tv_pending_receipt'", TextView.class);
        target.tv_pending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tv_pending'", TextView.class);
    }

    /**
     * Nulls every bound field so the activity no longer holds its views, and detaches this binding
     * from the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ManagerCommunityActivity target = this.target;
        // Calling unbind twice fails loudly here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.tvCommunityName = null;
        target.tvDistance = null;
        target.tvCommunityAddress = null;
        target.replaceFrameLayout = null;
        target.commonlyUsedLinear = null;
        target.mRecyclerView = null;
        target.tv_not_shipped = null;
        target.tv_pending_receipt = null;
        target.tv_pending = null;
    }
}
