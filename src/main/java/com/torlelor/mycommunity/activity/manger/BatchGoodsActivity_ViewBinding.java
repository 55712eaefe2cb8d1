/*
 * Assigns the batch screen's six @BindView fields from its layout and clears them again on unbind.
 * The one-argument constructor searches the window decor view, and each lookup fails if the id is
 * missing or the view has a different type. The activity keeps the returned Unbinder and calls
 * unbind in onDestroy; after that the fields are null and a second call throws.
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

public class BatchGoodsActivity_ViewBinding implements Unbinder {
  private BatchGoodsActivity target;

  @UiThread
  public BatchGoodsActivity_ViewBinding(BatchGoodsActivity target) {
    // Searching the decor view requires setContentView to have run first, which the activity does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchGoodsActivity_ViewBinding(BatchGoodsActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.state_text = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'state_text'", TextView.class);
    target.leibie_text = Utils.findRequiredViewAsType(source, R.id.leibie_text, "field 'leibie_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here is what makes a repeated unbind fail the check above.
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.listView = null;
    target.state_text = null;
    target.leibie_text = null;
  }
}
