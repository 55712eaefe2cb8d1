/*
 * Binds the left-hand category list of the recommend page: each row shows an image and a name, and
 * its background marks the selected entry. Selection lives in each item's isSelect flag, so moving
 * the highlight means changing those flags and rebinding the affected rows.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.RecommendLeftResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class RecommendLeftAdapter extends BaseQuickAdapter<RecommendLeftResult,BaseViewHolder> {



    @Override
    protected void convert(BaseViewHolder helper, RecommendLeftResult item) {
        bindLeftItem(helper,item);
    }

    public RecommendLeftAdapter(@Nullable List<RecommendLeftResult> data) {
        super(R.layout.item_recommend_left, data);
    }

    protected void bindLeftItem(BaseViewHolder helper, RecommendLeftResult item) {
        ImageView view=helper.getView(R.id.image);
        ImageLoader.loadPlaceholder(mContext,view,item.imageUrl);
        helper.setText(R.id.text,item.name);
        LinearLayout layout=helper.getView(R.id.item_layout);
        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if (item.isSelect) {
            layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.text_pressed));
        }else {
            layout.setBackground(ContextCompat.getDrawable(mContext,R.color.page_bg));
        }
    }
}
