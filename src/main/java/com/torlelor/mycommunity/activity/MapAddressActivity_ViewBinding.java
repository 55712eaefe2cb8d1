/*
 * Connects MapAddressActivity's seven view fields to the views in its layout and releases them
 * again. The constructor looks up each view by id under a root view and casts it to the field's
 * type, and unbind nulls every field and the stored target.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torlelor.mycommunity.R;

public class MapAddressActivity_ViewBinding implements Unbinder {
  private MapAddressActivity target;

  @UiThread
  public MapAddressActivity_ViewBinding(MapAddressActivity target) {
    // With only the activity given, the window's decor view is the root that is searched, so the
    // content view must already be set.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public MapAddressActivity_ViewBinding(MapAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.right_textView = Utils.findRequiredViewAsType(source, R.id.right_textView, "field 'right_textView'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
    target.input_edittext = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'input_edittext'", AutoCompleteTextView.class);
	}

  @Override
  @CallSuper
  public void unbind() {
    MapAddressActivity target = this.target;
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.right_textView = null;
    target.mapView = null;
    target.listView = null;
    target.btn_search = null;
    target.input_edittext = null;
	}
}
