/*
 * Binds each activity template to a row with its cover, title and price, drawing the price's
 * currency sign smaller. Taps on the select button are reported as child clicks.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ActivityTemplateResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class ActivitySelectAdapter extends BaseQuickAdapter<ActivityTemplateResult.DataBean, BaseViewHolder> {

    public ActivitySelectAdapter(@Nullable List data) {
        super(R.layout.item_activity_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityTemplateResult.DataBean item) {
        bindSelect(helper,item);
    }
    protected void bindSelect(BaseViewHolder helper, ActivityTemplateResult.DataBean item) {
        // The price string is parsed to a float and printed back, so "12" shows as "¥ 12.0". A
        // null or non-numeric price makes parseFloat throw.
        SpannableString price = new SpannableString("¥ " + Float.parseFloat(item.price));
        // The span covers index 0 to 1, which is only the "¥", and shrinks it to 70% of the text
        // size. Inclusive-exclusive means text inserted at the start would also take the span.
        price.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ImageView comment_iamge = helper.getView(R.id.image);
        ImageLoader.loadPlaceholder(mContext,comment_iamge, item.cover);
        helper.setText(R.id.name, item.title)
                .setText(R.id.tv_price,price);
        helper.addOnClickListener(R.id.btn_select_activity);
    }
}
