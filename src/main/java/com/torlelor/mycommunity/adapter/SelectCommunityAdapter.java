/*
 * Binds communities the user can choose from; each row's tip text, tip colour and image depend on
 * the community's status.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.SelectCommunityResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class SelectCommunityAdapter extends BaseQuickAdapter<SelectCommunityResult.DataEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SelectCommunityResult.DataEntity item) {
        bindCommunityItem(helper,item);
    }

    public SelectCommunityAdapter(@Nullable List<SelectCommunityResult.DataEntity> data) {
        super(R.layout.item_community_select, data);
    }

    protected void bindCommunityItem(BaseViewHolder helper, SelectCommunityResult.DataEntity item) {
        helper.setText(R.id.name,item.name);
        ImageView view=helper.getView(R.id.image);
        // Status 1 loads the community's own image and shows the reserve-helper tip in blue; any
        // other status shows the bundled logo and the plain-helper tip in the primary colour.
        if (item.status == 1) {
            ImageLoader.loadPlaceholder(mContext,view,item.image);
            helper.setText(R.id.tv_tip,"可申请储备热心人");
            helper.setTextColor(R.id.tv_tip, ContextCompat.getColor(mContext,R.color.blue));
        }else {
            // A fixed drawable here replaces whatever image a reused row showed before.
            view.setImageResource(R.drawable.ic_logo11);
            helper.setText(R.id.tv_tip,"可申请热心人");
            helper.setTextColor(R.id.tv_tip,ContextCompat.getColor(mContext,R.color.colorPrimary));
        }
    }
}
