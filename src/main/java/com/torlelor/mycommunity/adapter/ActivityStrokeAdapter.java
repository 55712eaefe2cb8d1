/*
 * Binds each itinerary entry to a row with title, time and content. Taps on the back layout and
 * the content area are reported as child clicks. A park block with image and name appears only
 * when the entry has a park name. Otherwise it is hidden, so a reused row does not keep another
 * entry's park.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ActivityInfoResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class ActivityStrokeAdapter extends BaseQuickAdapter<ActivityInfoResult, BaseViewHolder> {

    public ActivityStrokeAdapter(@Nullable List data) {
        super(R.layout.item_activity_stroke, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityInfoResult item) {
        bindStroke(helper,item);
    }
    protected void bindStroke(BaseViewHolder helper, ActivityInfoResult item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.time)
                .setText(R.id.tv_content, item.content);

        helper.addOnClickListener(R.id.layout_back)
                .addOnClickListener(R.id.content);

        LinearLayout linear_park= helper.getView(R.id.linear_park);
        // Only park_name decides visibility; when it is null or empty the whole park block is
        // hidden.
        if(!TextUtils.isEmpty(item.park_name)&&!TextUtils.isEmpty(item.park_name)){
            linear_park.setVisibility(View.VISIBLE);
            ImageView park_icon = helper.getView(R.id.park_image);
            ImageLoader.loadPlaceholder(mContext,park_icon, item.park_image);
            helper.setText(R.id.park_name, item.park_name);
        } else {
            linear_park.setVisibility(View.GONE);
        }
    }
}
