/*
 * Binds the user's own product appraisals into rows with four star ratings, text fields, the goods
 * block and a horizontal strip of attached images. Tapping the goods block opens the product
 * detail, or shows a toast if the product is off the shelf. Tapping an image opens a preview at
 * that position. The delete control is registered as a child view for the host's item-child click
 * listener, and the user avatar is read through the owning activity.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.activity.ImagePreviewActivity;
import com.torlelor.mycommunity.activity.MyAppraiseActivity;
import com.torlelor.mycommunity.bean.MyAppraiseResult;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAppraiseAdapter extends BaseQuickAdapter<MyAppraiseResult.DataEntity, BaseViewHolder> {


    /**
     * Held to read the logged-in user's avatar URL from its preferences; the same URL is used on
     * every row.
     */
    private MyAppraiseActivity activity;

    public MyAppraiseAdapter(MyAppraiseActivity activity, @Nullable List<MyAppraiseResult.DataEntity> list) {
        super(R.layout.item_my_appraise, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppraiseResult.DataEntity item) {
        bindItem(helper, item);
    }


    /**
     * Inner adapter that fills the horizontal strip of appraisal images, one URL per cell, through
     * the avatar loader.
     */
    private class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageListAdapter(@Nullable ArrayList<String> data) {
            super(R.layout.item_common_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, String item) {
            ImageLoader.loadAvatar(mContext, (ImageView) helper.getView(R.id.image), item);
        }
    }

    protected void bindItem(BaseViewHolder helper, MyAppraiseResult.DataEntity item) {


        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.relative_goods);
        // A state of 1 opens the goods detail screen with product_id. Every other state only shows
        // the off-shelf toast.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.state == 1) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showToastNow("该商品已下架");
                }

            }
        });
        // Deleting is not handled here; the tap goes to the item-child click listener with the row
        // position.
        helper.addOnClickListener(R.id.delete_appraise);


        ImageLoader.loadAvatar(mContext, (ImageView) helper.getView(R.id.user_image), activity.mPreferencesUtil.getUserLogoUrl());
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.ratingBar);
        // The four bars show the product, channel, logistics and enthusiast scores in that order.
        ratingBar.setRating(item.product_star);
        RatingBar ratingBar2 = (RatingBar) helper.getView(R.id.ratingBar2);
        ratingBar2.setRating(item.channel_star);
        RatingBar ratingBar3 = (RatingBar) helper.getView(R.id.ratingBar3);
        ratingBar3.setRating(item.logistics_star);
        RatingBar ratingBar4 = (RatingBar) helper.getView(R.id.ratingBar4);
        ratingBar4.setRating(item.enthusiast_star);
        helper.setText(R.id.user_name, item.nick_name)
                .setText(R.id.add_time, item.add_time)
                .setText(R.id.park_name, item.title)
                .setText(R.id.appraise_content, item.content)
                .setText(R.id.goodsName, item.name)
                .setText(R.id.goods_price, "¥ " + item.shopprice)
                .setText(R.id.tv_views, "浏览次数 " + item.visits_number);

        ImageLoader.loadAvatar(mContext, (ImageView) helper.getView(R.id.goods_image), item.showimg);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // The layout manager is set on every bind, so a recycled row gets a fresh horizontal
        // layout before its new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The item's image list is cast to ArrayList so the same object can be passed both to the
        // inner adapter and as a string-array-list extra.
        ArrayList<String> image = (ArrayList<String>) item.image;
        ImageListAdapter imageListAdapter = new ImageListAdapter(image);
        recyclerView.setAdapter(imageListAdapter);

        // The preview receives the tapped index and the whole list, so it can open at that image;
        // for the third image, position is 2.
        imageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imageList", image);
                mContext.startActivity(intent);
            }
        });

    }
}
