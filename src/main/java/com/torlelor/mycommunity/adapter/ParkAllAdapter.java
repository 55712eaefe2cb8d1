/*
 * Lists parks as cards with an image, title, star rating, score text and tags, plus a supply
 * button whose look reflects is_follow. bindItem styles that button and registers it for the base
 * adapter's child-click callback, so the owning screen handles the tap.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ParkAllResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class ParkAllAdapter extends BaseQuickAdapter<ParkAllResult.DataEntity, BaseViewHolder> {



    @Override
    protected void convert(BaseViewHolder helper, ParkAllResult.DataEntity item) {
        bindItem(helper,item);
    }

    public ParkAllAdapter(@Nullable List data) {
        super(R.layout.item_park_all, data);
    }


    protected void bindItem(BaseViewHolder holder, ParkAllResult.DataEntity data) {
        holder.addOnClickListener(R.id.btn_watch);
        Button btnWatch = holder.getView(R.id.btn_watch);
        // is_follow 0 shows the white-text apply button on the main background, and 1 shows the
        // grey supplied button; any other value keeps the styling from the layout or the previous
        // bind.
        if (data.is_follow == 0){
            btnWatch.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            btnWatch.setBackgroundResource(R.drawable.round_corner_main_bg);
            btnWatch.setText("申请供货");
        }else if (data.is_follow == 1){
            btnWatch.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_s));
            btnWatch.setBackgroundResource(R.drawable.gray_round_corner_bg);
            btnWatch.setText("已供货");
        }
        ImageLoader.loadPlaceholder(mContext, (ImageView) holder.getView(R.id.image), data.show_img);
        holder.setText(R.id.name,data.title);
        RatingBar ratingBar = holder.getView(R.id.ratingBar);
        if (!TextUtils.isEmpty(data.grade)){
            // grade is a numeric string such as "4" or "4.5".
            ratingBar.setRating(Float.parseFloat(data.grade));
        } else {
            // A null or empty grade shows zero stars.
            ratingBar.setRating(0);
        }
        holder.setText(R.id.tv_score,data.grade + "分");
        String typeText = "";
        // Each tag is followed by a space, e.g. [fruit, tea] becomes "fruit tea "; label must be
        // non-null.
        for (String s : data.label) {
            typeText += s + " ";
        }
        holder.setText(R.id.tv_kind, typeText);
    }

}
