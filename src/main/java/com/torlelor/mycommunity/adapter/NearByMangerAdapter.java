/*
 * Lists nearby community groups, each row inflated from item_nearby_manger and filled by bindItem
 * with the group image, name, distance, address and helper name.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class NearByMangerAdapter extends BaseQuickAdapter {
    public NearByMangerAdapter(@Nullable List data) {
        super(R.layout.item_nearby_manger, data);
    }

    /**
     * The adapter is raw-typed, so items arrive as Object and are cast to CommonBean; any other
     * element type fails the cast at bind time.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        NearbyCommunityResult.DataBean.CommonBean data = (NearbyCommunityResult.DataBean.CommonBean) item;
        bindItem(helper,data);
    }

    protected void bindItem(BaseViewHolder holder, NearbyCommunityResult.DataBean.CommonBean data) {
        ImageView imageView = holder.getView(R.id.image);
        ImageLoader.loadPlaceholder(mContext,imageView,data.image);
        holder.setText(R.id.name,data.group_name)
                .setText(R.id.distance,"( 距离"+data.location+" )")
                .setText(R.id.address,data.address)
                .setText(R.id.tv_manger_name,"热心人:"+data.personname);

    }
}
