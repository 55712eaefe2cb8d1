/*
 * Shows local videos as a grid of thumbnails, each with a formatted duration and a tip view. Glide
 * loads each thumbnail from the item's thumbnail file path. The duration, divided by 1000 before
 * formatting and before the length check, also decides whether the tip is visible.
 */
package com.torlelor.mycommunity.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.LocalVideoBean;
import com.torlelor.mylibrary.util.DateUtils;

import java.io.File;
import java.util.List;

public class LocalVideoAdapter extends BaseQuickAdapter<LocalVideoBean, BaseViewHolder> {


    public LocalVideoAdapter(@Nullable List data) {
        super(R.layout.item_local_video, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LocalVideoBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LocalVideoBean item) {
        TextView tv_tip = (TextView) helper.getView(R.id.video_tip);

        // Loads the thumbnail at a fixed 130 by 130 size, showing the same default drawable while
        // loading and on failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_deflat_load)
                .error(R.drawable.icon_deflat_load)
                .override(130, 130);

        File file = new File(item.getThumbPath());
        Glide.with(mContext).load(Uri.fromFile(file)).apply(options).into((ImageView) helper.getView(R.id.image_view));
        // The same quotient feeds the check below: a duration of 75000 gives 75, which shows the
        // tip, while 60000 gives 60, which is not above 60 and hides it.
        helper.setText(R.id.video_duration, DateUtils.formatDuration(item.getDuration() / 1000));
        // videos longer than one minute show the tip
        if (item.getDuration() / 1000 > 60) {
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
    }
}
