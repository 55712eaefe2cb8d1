/*
 * Binds goods search results into item_goods_search rows, showing the image, name, delivery time,
 * unit and a price whose currency sign is drawn smaller. A mode fixed at construction decides
 * whether each row shows a community-recommend button. When shown, the button's enabled state,
 * background and label come from the item's is_cancle and is_upload fields, and its taps reach the
 * adapter's item-child click listener.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.GoodsSearchResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class GoodsSearchAdapter extends BaseQuickAdapter<GoodsSearchResult.DataBean, BaseViewHolder> {


    /**
     * Set once in the constructor; 1 shows the recommend button on every row, and any other value
     * hides it.
     */
    private int mode;

    public GoodsSearchAdapter(@Nullable List<GoodsSearchResult.DataBean> data, int mode) {
        super(R.layout.item_goods_search, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSearchResult.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, GoodsSearchResult.DataBean item) {


        if (mode == 1) {
            helper.setVisible(R.id.btn_into_community, true);
            // Registers the button as a child view, so its taps go to the item-child click
            // listener with the row position instead of the row click.
            helper.addOnClickListener(R.id.btn_into_community);

            Button button = (Button) helper.getView(R.id.btn_into_community);
            if (item.is_cancle == 0) {
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.round_corner_main_bg);
                // A null is_upload picks the first label; any non-null value, whatever it holds,
                // picks the second.
                if (item.is_upload == null) {
                    button.setText("推荐入社区");
                } else {
                    button.setText("已推荐");
                }
            } else if (item.is_cancle == 1) {
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.round_corner_gray_bg);
            }
        } else {
            helper.setVisible(R.id.btn_into_community, false);
        }


        ImageLoader.loadPlaceholder(mContext, (ImageView) helper.getView(R.id.image), item.showimg);
        helper.setText(R.id.name, item.name);

        helper.setText(R.id.tv_place, "预计：" + item.send_time + "送达");
        // An empty or null unit falls back to the per-portion suffix, so the unit text always
        // starts with a slash.
        if (TextUtils.isEmpty(item.unit)) {
            helper.setText(R.id.tv_unit, "/份");
        } else {
            helper.setText(R.id.tv_unit, "/" + item.unit);

        }

        String s1 = "¥ " + item.shopprice;

        SpannableStringBuilder style = new SpannableStringBuilder(s1);
        // The span covers only index 0 to 1, the currency sign, and true makes 13 a dip size. For
        // shopprice 12.5 the text is "¥ 12.5" and only "¥" is resized.
        style.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        helper.setText(R.id.tv_price, style);


    }


}
