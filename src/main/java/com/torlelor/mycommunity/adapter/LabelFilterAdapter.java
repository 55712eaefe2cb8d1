/*
 * Renders product labels as selectable tags whose look depends on a mode fixed at construction and
 * on each item's isSelect flag. Mode 0 uses narrower padding and rounded tag backgrounds, and any
 * other mode uses wider padding with the main-color or gray-stroke corner backgrounds. Selection
 * state is only read here, so whoever toggles isSelect must refresh the adapter to see it.
 */
package com.torlelor.mycommunity.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ProductsLabelResult;

import java.util.List;

public class LabelFilterAdapter extends BaseQuickAdapter<ProductsLabelResult.DataBean, BaseViewHolder> {


    /**
     * 0 picks the tag style; every other value picks the corner-button style.
     */
    private int mode;

    public LabelFilterAdapter(List<ProductsLabelResult.DataBean> data, int mode) {
        super(R.layout.item_lable_filter, data);

        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductsLabelResult.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ProductsLabelResult.DataBean item) {

        TextView tv_name = (TextView) helper.getView(R.id.name);
        tv_name.setText(item.name);

        if (mode == 0) {
            // DensityUtil.dp2px converts the dp values to pixels, giving 15dp sides and 5dp top
            // and bottom; the other mode uses 20dp sides.
            tv_name.setPadding(DensityUtil.dp2px(15), DensityUtil.dp2px(5), DensityUtil.dp2px(15), DensityUtil.dp2px(5));
            // A selected tag gets the primary text color on the tag background, and an unselected
            // one gets white text on gray.
            if (item.isSelect) {
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                Drawable s = ContextCompat.getDrawable(mContext, R.drawable.round_tag_bg);
                tv_name.setBackground(s);
            } else {
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_tag_gray_bg));
            }
        } else {
            tv_name.setPadding(DensityUtil.dp2px(20), DensityUtil.dp2px(5), DensityUtil.dp2px(20), DensityUtil.dp2px(5));

            // In this style a selected tag has white text on the main-color background, and an
            // unselected one has secondary text color inside a gray stroke.
            if (item.isSelect) {
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_corner_main_bg));
            } else {
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_s));
                tv_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_corner_stroke_gray_bg3));
            }
        }


    }
}
