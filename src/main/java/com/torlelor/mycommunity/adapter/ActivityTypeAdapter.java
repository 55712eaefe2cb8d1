/*
 * Shows each activity category as a chip whose background and text color mark whether it is
 * selected, using the item's isSelect flag. This adapter only reads the flag, so the look changes
 * only after the flag changes and the row is rebound.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ActivityTypeResult;

import java.util.List;

public class ActivityTypeAdapter extends BaseQuickAdapter<ActivityTypeResult.DataBean, BaseViewHolder> {

    public ActivityTypeAdapter(@Nullable List data) {
        super(R.layout.item_activity_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityTypeResult.DataBean item) {
        bindType(helper, item);
    }

    protected void bindType(BaseViewHolder helper, ActivityTypeResult.DataBean item) {
        TextView name = helper.getView(R.id.name);
        name.setText(item.category_name);
        // Both branches set background and color, so a reused chip never keeps the other state's
        // look.
        if(item.isSelect){
            name.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_corner_shopcart_gradient_bg));
            name.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else{
            name.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_corner_blue_bg));
            name.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        }
    }
}
