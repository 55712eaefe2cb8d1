/*
 * Renders review rows: avatar, star rating, name, time, text, and a horizontal strip of photos.
 * Tapping a photo opens a full-screen preview at that photo. The type given at construction
 * decides whether the visibility toggle is shown. When it is shown, its label and icon follow
 * is_show, and its taps go to the adapter's item-child click listener.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ImagePreviewActivity;
import com.torlelor.mycommunity.bean.ActivityAppraiseBean;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppraiseAdapter extends BaseQuickAdapter<ActivityAppraiseBean.DataBean, BaseViewHolder> {

    /**
     * Fixed at construction. Values other than 1 and 2 leave the toggle's visibility as the layout
     * or a recycled row set it.
     */
    private int type; // 1：隐藏可见性设置，   2：显示可见性设置

    @Override
    protected void convert(BaseViewHolder helper, ActivityAppraiseBean.DataBean item) {

        bindAppraise(helper, item);
    }

    public ActivityAppraiseAdapter(@Nullable List<ActivityAppraiseBean.DataBean> data, int type) {
        super(R.layout.item_activity_appraise, data);
        this.type = type;
    }

    protected void bindAppraise(BaseViewHolder helper, ActivityAppraiseBean.DataBean bean) {

        ImageLoader.loadAvatar(mContext, (ImageView) helper.getView(R.id.avatar), bean.avatar);

        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        ratingBar.setRating(bean.evaluate_grade);

        helper.setText(R.id.user_name, bean.nick_name)
                .setText(R.id.add_time, bean.add_time)
                .setText(R.id.appraise_content, bean.evaluate_content);


        if (type == 1) {
            helper.setVisible(R.id.tv_set_visible, false)
                    .setVisible(R.id.image_set_visible, false);
        } else if (type == 2) {
            helper.setVisible(R.id.tv_set_visible, true)
                    .setVisible(R.id.image_set_visible, true);
            // The owner receives taps on both the label and the icon through the item-child click
            // listener, and can tell them apart by view id.
            helper.addOnClickListener(R.id.tv_set_visible)
                    .addOnClickListener(R.id.image_set_visible);

            // The label offers the opposite of the current state: a shown review offers hiding,
            // with the hide icon, and a hidden review offers showing.
            if (bean.is_show) {
                helper.setText(R.id.tv_set_visible, "对用户不可见");
                ((ImageView) helper.getView(R.id.image_set_visible)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_hide_password));
            } else {
                helper.setText(R.id.tv_set_visible, "对用户可见");
                ((ImageView) helper.getView(R.id.image_set_visible)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_show_password));

            }
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager1);
        // The cast requires bean.image to be an ArrayList or null, because the preview intent
        // takes an ArrayList; any other List type throws ClassCastException here.
        ArrayList<String> images = (ArrayList<String>) bean.image;
        // A fresh adapter per bind keeps a recycled row from showing another review's photos.
        ImageAdapter adapter = new ImageAdapter(images);
        recyclerView.setAdapter(adapter);

        // 图片预览
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                // The preview gets the tapped index and the full list, so it can open at that
                // photo and page through the rest. For example, tapping the third photo sends
                // position 2.
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imageList", images);
                mContext.startActivity(intent);
            }
        });
    }

    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter(@Nullable ArrayList<String> data) {
            super(R.layout.item_common_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindImage(helper, item);
        }

        protected void bindImage(BaseViewHolder helper, String image) {

            ImageLoader.loadAvatar(mContext, (ImageView) helper.getView(R.id.image), image);
        }
    }

}
