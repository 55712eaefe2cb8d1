/*
 * Binds the label list shown beside recommended goods, reusing the left-hand row layout but fed
 * with label entries from the label response. Each row loads label_img with a placeholder, shows
 * the name, and paints the selected background when isSelect is true, so the highlight follows the
 * flag stored on each entry.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.RecommendLabelResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class RecommendNewLeftAdapter extends BaseQuickAdapter<RecommendLabelResult.DataBean.LabelListBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, RecommendLabelResult.DataBean.LabelListBean item) {
        bindLabelItem(helper, item);
    }

    public RecommendNewLeftAdapter(@Nullable List<RecommendLabelResult.DataBean.LabelListBean> data) {
        super(R.layout.item_recommend_left, data);
    }

    protected void bindLabelItem(BaseViewHolder helper, RecommendLabelResult.DataBean.LabelListBean item) {
        ImageView view = helper.getView(R.id.image);
        ImageLoader.loadPlaceholder(mContext, view, item.label_img);
        helper.setText(R.id.text, item.name);
        LinearLayout layout = helper.getView(R.id.item_layout);
        // The else branch resets to the page background, clearing a highlight carried over by a
        // reused row.
        if (item.isSelect) {
            layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.text_pressed));
        } else {
            layout.setBackground(ContextCompat.getDrawable(mContext, R.color.page_bg));
        }
    }
}
