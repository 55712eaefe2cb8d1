/*
 * Shows product reviews: each row loads the reviewer's avatar, sets a star rating averaged from
 * four scores, and fills in the name, time and text. When a reply exists, it is shown with a gray
 * prefix; otherwise, if replyFlag allows, reply and detail buttons appear and report child clicks.
 * A nested horizontal AppraiseImageAdapter lists the review's images, and tapping one opens
 * ImagePreviewActivity.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ImagePreviewActivity;
import com.torlelor.mycommunity.bean.MyAppraiseResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价
 */
public class GoodsAppraiseAdapter extends BaseQuickAdapter<MyAppraiseResult.DataEntity, BaseViewHolder> {

    /**
     * A value of 0 hides the reply controls on unanswered reviews, and any other value shows them.
     */
    private int replyFlag;

    @Override
    protected void convert(BaseViewHolder helper, MyAppraiseResult.DataEntity item) {
        fillAppraise(helper, item);
    }

    public GoodsAppraiseAdapter(@Nullable List<MyAppraiseResult.DataEntity> data, int replyFlag) {
        super(R.layout.item_goods_appraise, data);
        this.replyFlag = replyFlag;
    }

    /**
     * 填充评价内容、回复及图片
     */
    protected void fillAppraise(BaseViewHolder holder, MyAppraiseResult.DataEntity bean) {
        //头像
        ImageView imageView = holder.getView(R.id.avatar);
        ImageLoader.loadAvatar(mContext, imageView, bean.avatar);
        //平均评分
        RatingBar ratingBar = holder.getView(R.id.ratingBar);
        // Averages the product, logistics, enthusiast and channel stars; for 5, 4, 4 and 3 the bar
        // shows 16 / 4 = 4.
        float average = (bean.product_star + bean.logistics_star + bean.enthusiast_star + bean.channel_star) / 4;
        ratingBar.setRating(average);
        //用户名、时间和评价内容
        holder.setText(R.id.user_name, bean.nick_name)
                .setText(R.id.add_time, bean.add_time)
                .setText(R.id.appraise_content, bean.content);

        LinearLayout linear_reply_content = holder.getView(R.id.linear_reply_content);
        LinearLayout linear_reply = holder.getView(R.id.linear_reply);

        //回复的内容
        if (!TextUtils.isEmpty(bean.anwser)) {
            //已回复-显示内容隐藏回复控件
            linear_reply_content.setVisibility(View.VISIBLE);
            linear_reply.setVisibility(View.GONE);
            SpannableStringBuilder style = new SpannableStringBuilder("热心人回复:" + bean.anwser);
            // The prefix "热心人回复:" is 6 characters, so the span from 0 to 6 grays only the label
            // and leaves the reply text in the default color.
            style.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.reply_content, style);
        } else {
            linear_reply_content.setVisibility(View.GONE);

            // Reached only when there is no reply, so a row that has a reply never shows the reply
            // buttons, whatever replyFlag is.
            if (replyFlag == 0) {
                //不可回复
                linear_reply.setVisibility(View.GONE);
            } else {
                //可回复
                linear_reply.setVisibility(View.VISIBLE);
                // Clicks on these views go to the outer adapter's child-click listener and are not
                // handled in this class.
                holder.addOnClickListener(R.id.tv_reply).addOnClickListener(R.id.tv_look_detail);
            }

        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final List<String> images = bean.image;
        // bean.image must be an ArrayList or null for this cast; the same list feeds both the
        // thumbnails and the preview intent.
        AppraiseImageAdapter appraiseImageAdapter = new AppraiseImageAdapter((ArrayList<String>) images);
        recyclerView.setAdapter(appraiseImageAdapter);

        // A fresh listener is set on each bind, and it captures this row's image list through the
        // final local.
        appraiseImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                // The extras carry the tapped index and the whole list, so tapping the second
                // thumbnail sends position 1 together with all of the review's images.
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) images);
                mContext.startActivity(intent);
            }
        });

    }

    private class AppraiseImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AppraiseImageAdapter(@Nullable ArrayList<String> mDataList) {
            super(R.layout.item_common_image, mDataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            fillImage(helper, item);
        }

        protected void fillImage(BaseViewHolder holder, String s) {
            ImageView imageView = holder.getView(R.id.image);
            // Review images go through the same loadAvatar call that is used for the reviewer's
            // avatar.
            ImageLoader.loadAvatar(mContext,imageView,s);
        }
    }
}
