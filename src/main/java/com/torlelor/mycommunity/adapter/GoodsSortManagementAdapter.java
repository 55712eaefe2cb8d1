/*
 * Shows product labels as item_goods_sort_management rows, each with its name and edit and delete
 * icons. Both icons are registered as child views, so the host's item-child click listener
 * receives their taps with the row position and tells them apart by view id.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ProductsLabelResult;

import java.util.List;

public class GoodsSortManagementAdapter extends BaseQuickAdapter<ProductsLabelResult.DataBean, BaseViewHolder> {

    public GoodsSortManagementAdapter(@Nullable List data) {
        super(R.layout.item_goods_sort_management, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ProductsLabelResult.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ProductsLabelResult.DataBean item) {
        helper.setText(R.id.name, item.name);
        helper.addOnClickListener(R.id.image_edit).addOnClickListener(R.id.image_delete);

    }
}
