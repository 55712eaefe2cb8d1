/*
 * Binds group-buy goods into item_group_bug rows with image, origin, unit, an optional
 * struck-through market price, the shop price with a smaller currency sign, and a commission line.
 * A recommend button per row takes its enabled state, background and label from the item's
 * is_follow, is_having and is_upload fields. Its taps reach the adapter's item-child click
 * listener, which is registered at the start of each bind.
 */
package com.torlelor.mycommunity.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.GroupBuyResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class GroupBuyAdapter extends BaseQuickAdapter<GroupBuyResult.DataEntity, BaseViewHolder> {

    public GroupBuyAdapter(@Nullable List data) {
        super(R.layout.item_group_bug, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyResult.DataEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, GroupBuyResult.DataEntity item) {

        helper.addOnClickListener(R.id.btn_into_community);


        ImageLoader.loadPlaceholder(mContext, (ImageView) helper.getView(R.id.image), item.showimg);
        helper.setText(R.id.name, item.name);

        helper.setText(R.id.tv_place, "产地：" + item.title);
        if (TextUtils.isEmpty(item.unit)) {
            helper.setText(R.id.tv_unit, "/份");
        } else {
            helper.setText(R.id.tv_unit, "/" + item.unit);

        }

        // The market price is shown only when the string is non-empty and parses above zero. For
        // "29.9" the view shows "¥ 29.9" with a strike-through, while for "0" or "" it is hidden.
        TextView tv_market_price = (TextView) helper.getView(R.id.tv_market_price);
        if (TextUtils.isEmpty(item.marketprice)) {
            tv_market_price.setVisibility(View.GONE);
        } else {
            if (Float.parseFloat(item.marketprice) > 0) {
                tv_market_price.setVisibility(View.VISIBLE);
                String s = "¥ " + item.marketprice;
                tv_market_price.setText(s);

                tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_market_price.setVisibility(View.GONE);
            }

        }

        String s1 = "¥ " + item.shopprice;

        SpannableStringBuilder style = new SpannableStringBuilder(s1);
        // Only the first character, the currency sign, gets the 13 dip size, as in the search
        // adapter.
        style.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        helper.setText(R.id.tv_price, style);
        // The commission is printed as received, directly after the currency sign, with no
        // formatting.
        helper.setText(R.id.tv_commission, "佣金:¥" + item.zealot_proportion);

        Button button = (Button) helper.getView(R.id.btn_into_community);
        // An is_follow of 0 always leaves the button disabled and gray with the first label. With
        // 1, the button is enabled only if is_having is also 1.
        if (item.is_follow == 0) {
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.round_corner_gray_bg);
            button.setText("推荐入社区");

        } else if (item.is_follow == 1) {
            if (item.is_having == 0) {
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.round_corner_gray_bg);

            } else if (item.is_having == 1) {
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.round_corner_main_bg);
            }
            // This label choice applies only when is_follow is 1, and depends only on whether
            // is_upload is null.
            if (item.is_upload == null) {
                button.setText("推荐入社区");
            } else {
                button.setText("已推荐");
            }

        }


    }
}
