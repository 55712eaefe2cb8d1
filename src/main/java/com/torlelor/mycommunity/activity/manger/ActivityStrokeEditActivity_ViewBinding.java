/*
 * Connects ActivityStrokeEditActivity's @BindView fields to views found under a root view, and
 * routes taps on the OK button to onViewClicked. unbind undoes all of this. The fields are usable
 * only after construction, and unbind may be called once.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.ClearEditText;

public class ActivityStrokeEditActivity_ViewBinding implements Unbinder {
    private ActivityStrokeEditActivity target;

    /**
     * Kept so that unbind can remove the listener it set.
     */
    private View clickView;

    @UiThread
    public ActivityStrokeEditActivity_ViewBinding(ActivityStrokeEditActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityStrokeEditActivity_ViewBinding(final ActivityStrokeEditActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, so a layout
        // change surfaces here rather than as a later null.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.add_park_link = Utils.findRequiredViewAsType(source, R.id.add_park_link, "field 'add_park_link'", TextView.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", ClearEditText.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", ClearEditText.class);
        // One lookup serves both the field and the click handler.
        clickView = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(clickView, R.id.btn_ok, "field 'btnOk'", Button.class);
        // The debouncing listener drops taps that arrive right after one it has just handled, so a
        // double tap submits only once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityStrokeEditActivity target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.tvTime = null;
        target.add_park_link = null;
        target.editTitle = null;
        target.editContent = null;
        target.btnOk = null;

        // Removing the listener drops its reference to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
