/*
 * Wires thirteen views of an UnclaimedFragment from a root view. The constructor finds each view
 * by id, checks its type and assigns it to the matching fragment field, and unbind nulls the same
 * thirteen fields. Construct it once with the fragment's inflated view, and call unbind at most
 * once afterwards.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.ClearEditText;

public class UnclaimedFragment_ViewBinding implements Unbinder {
    private UnclaimedFragment target;

    @UiThread
    public UnclaimedFragment_ViewBinding(UnclaimedFragment target, View source) {
        // Storing target first lets unbind later know which fragment to clear.
        this.target = target;

        // Each lookup fails with an exception that quotes the field name if the id is absent from
        // source or the view has another type, so the layout must contain every one of these ids.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.linearLayout_all = Utils.findRequiredViewAsType(source, R.id.linearLayout_all, "field 'linearLayout_all'", LinearLayout.class);
        target.linearLayout_not = Utils.findRequiredViewAsType(source, R.id.linearLayout_not, "field 'linearLayout_not'", LinearLayout.class);
        target.filter_edit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filter_edit'", ClearEditText.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        // The field all_linearLayout reads the id all_linearlayout, and mLinearResult reads
        // linear_result. Field and id names differ here, so renaming either side means editing
        // this line.
        target.all_linearLayout = Utils.findRequiredViewAsType(source, R.id.all_linearlayout, "field 'all_linearLayout'", LinearLayout.class);
        target.mLinearResult = Utils.findRequiredViewAsType(source, R.id.linear_result, "field 'mLinearResult'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // refreshLayout and refreshLayout_ are two separate RefreshLayout views bound from two
        // ids, just as listView and recyclerView are two separate lists.
        target.refreshLayout_ = Utils.findRequiredViewAsType(source, R.id.refreshLayout_, "field 'refreshLayout_'", RefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnclaimedFragment target = this.target;
        // Clearing this.target before nulling the fields makes any later unbind throw, so release
        // happens once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The nulled fields must match the bound ones; a field added in the constructor but not
        // here would keep its view after unbind.
        target.listView = null;
        target.linearLayout = null;
        target.checkbox = null;
        target.sure = null;
        target.refreshLayout = null;
        target.linearLayout_all = null;
        target.linearLayout_not = null;
        target.filter_edit = null;
        target.tv_search = null;
        target.all_linearLayout = null;
        target.mLinearResult = null;
        target.recyclerView = null;
        target.refreshLayout_ = null;
    }
}
