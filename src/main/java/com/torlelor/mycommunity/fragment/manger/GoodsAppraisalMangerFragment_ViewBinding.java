/*
 * Looks up the six views of GoodsAppraisalMangerFragment by id in the inflated layout and assigns
 * them to its fields, then nulls them again in unbind. The constructor must run before the
 * fragment touches any of these fields, and unbind may run only once.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlelor.mycommunity.R;

public class GoodsAppraisalMangerFragment_ViewBinding implements Unbinder {
  private GoodsAppraisalMangerFragment target;

  @UiThread
  public GoodsAppraisalMangerFragment_ViewBinding(GoodsAppraisalMangerFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or names a view of another type, and
    // the message names the field.
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbPraise = Utils.findRequiredViewAsType(source, R.id.rb_praise, "field 'rbPraise'", RadioButton.class);
    target.rbBadReview = Utils.findRequiredViewAsType(source, R.id.rb_bad_review, "field 'rbBadReview'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAppraisalMangerFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAll = null;
    target.rbPraise = null;
    target.rbBadReview = null;
    target.radioGroup = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
