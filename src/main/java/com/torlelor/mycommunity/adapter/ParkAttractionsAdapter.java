/*
 * Shows park attraction cards in item_park_features, each with an image, a title and the zhaiyao
 * text. The adapter starts with no data, so items are supplied later through the base adapter.
 */
package com.torlelor.mycommunity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ParkAttractionsResult;
import com.torlelor.mycommunity.utils.ImageLoader;

public class ParkAttractionsAdapter extends BaseQuickAdapter {


    /**
     * Items are cast from Object to ParkAttractionsResult.DataEntity, so the list must hold only
     * that type.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ParkAttractionsResult.DataEntity data = (ParkAttractionsResult.DataEntity) item;
        bindItem(helper,data);
    }

    public ParkAttractionsAdapter() {
        super(R.layout.item_park_features, null);
    }

    protected void bindItem(BaseViewHolder holder, ParkAttractionsResult.DataEntity data) {
        ImageLoader.loadPlaceholder(mContext,(ImageView) holder.getView(R.id.image),data.img_url);
        holder.setText(R.id.tv_title, data.title)
        .setText(R.id.tv_content,data.zhaiyao);

    }
}
