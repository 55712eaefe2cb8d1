/*
 * Binds WithdrawalRecordAcitivity's recycler view, toolbar and toolbar title into its fields, and
 * nulls them on unbind. Construction must follow setContentView, since each lookup fails on a
 * missing view. unbind works only once, because it clears target before the fields and a second
 * call throws.
 */
package com.torlelor.mycommunity.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class WithdrawalRecordAcitivity_ViewBinding implements Unbinder {
  private WithdrawalRecordAcitivity target;

  @UiThread
  public WithdrawalRecordAcitivity_ViewBinding(WithdrawalRecordAcitivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalRecordAcitivity_ViewBinding(WithdrawalRecordAcitivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is absent or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalRecordAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
  }
}
