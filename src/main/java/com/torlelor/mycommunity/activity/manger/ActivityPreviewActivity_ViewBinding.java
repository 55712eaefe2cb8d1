/*
 * Finds every view that ActivityPreviewActivity declares with @BindView, assigns it to that field,
 * and nulls the fields again on unbind. Construction must come after the activity's content view
 * is set, because each id is looked up under the decor view or the given root. A missing or
 * wrongly typed view throws an IllegalStateException naming the field. unbind may run only once; a
 * second call throws.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.widget.PlayVideoWebView;
import com.torlelor.mylibrary.timeline.TimeLineView;

public class ActivityPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is what makes a repeat unbind fail.
   */
  private ActivityPreviewActivity target;

  @UiThread
  public ActivityPreviewActivity_ViewBinding(ActivityPreviewActivity target) {
    // The decor view is the window's root, so any id from the content layout is found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPreviewActivity_ViewBinding(ActivityPreviewActivity target,
      View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvCallPhone is bound as an ImageView despite its name, matching the type declared on the
    // activity's field.
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_callPhone, "field 'tvCallPhone'", ImageView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.linearLookMap = Utils.findRequiredViewAsType(source, R.id.linear_look_map, "field 'linearLookMap'", LinearLayout.class);
    target.mTicketRecycler = Utils.findRequiredViewAsType(source, R.id.ticket_recycler, "field 'mTicketRecycler'", RecyclerView.class);
    // mTimeLineView and contentWebView are checked against the project's own TimeLineView and
    // PlayVideoWebView classes, so a plain view under those ids fails the type check.
    target.mTimeLineView = Utils.findRequiredViewAsType(source, R.id.time_line_view, "field 'mTimeLineView'", TimeLineView.class);
    target.contentWebView = Utils.findRequiredViewAsType(source, R.id.content_webView, "field 'contentWebView'", PlayVideoWebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object stops referencing the activity.
    this.target = null;

    // All fourteen fields set in the constructor are reset here, releasing the activity's
    // references to its views.
    target.toolbarTitle = null;
    target.rightTextView = null;
    target.toolbar = null;
    target.imageCover = null;
    target.tvTitle = null;
    target.tvCallPhone = null;
    target.tvActivityTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.linearLookMap = null;
    target.mTicketRecycler = null;
    target.mTimeLineView = null;
    target.contentWebView = null;
    target.scrollView = null;
  }
}
