/*
 * Shows park feature cards in the shared item_park_features layout, with the first image,
 * characteristic as the title and newcontent as the body. It is created with no data, which is
 * supplied later through the base adapter.
 */
package com.torlelor.mycommunity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ParkFeaturesResult;
import com.torlelor.mycommunity.utils.ImageLoader;

public class ParkFeaturesAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ParkFeaturesResult.DataEntity data = (ParkFeaturesResult.DataEntity) item;
        bindItem(helper,data);
    }

    public ParkFeaturesAdapter() {
        super(R.layout.item_park_features, null);
    }

    protected void bindItem(BaseViewHolder holder, ParkFeaturesResult.DataEntity data) {
        // Only the first image is shown; a null or empty list skips the image load.
        if ((data.newimage != null) && (data.newimage.size() > 0)){
            ImageLoader.loadPlaceholder(mContext,(ImageView) holder.getView(R.id.image),data.newimage.get(0));
        }

        holder.setText(R.id.tv_title, data.characteristic)
        .setText(R.id.tv_content,data.newcontent);

    }
}
