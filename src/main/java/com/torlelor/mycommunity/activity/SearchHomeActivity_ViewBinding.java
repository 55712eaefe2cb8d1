/*
 * Assigns SearchHomeActivity's eight bound view fields by id under the given root view. It uses
 * Utils.findRequiredViewAsType, so a missing id or a view of the wrong class fails when binding
 * starts rather than on first use. No listeners are attached here. unbind nulls the same eight
 * fields and may be called only once per binding.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.ClearEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  @UiThread
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target, View source) {
    // Stored so unbind can clear the activity's fields; nulled there to mark the binding as used.
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Requires the view with this id to be the library's ClearEditText, not a plain EditText.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", ClearEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.linearTablayout = Utils.findRequiredViewAsType(source, R.id.linear_tablayout, "field 'linearTablayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeActivity target = this.target;
    // A second call throws instead of nulling the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.editContent = null;
    target.tvSearch = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.linearTablayout = null;
  }
}
