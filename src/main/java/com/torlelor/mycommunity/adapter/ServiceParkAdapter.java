/*
 * Binds service parks into cards with image, title, star rating, score text and a space-joined
 * label line, then picks which action controls the card shows. The follow flag and isShowMoreIcon
 * together choose between an apply button, a more icon, or the recommend-product and cancel
 * buttons. All four controls are registered for child clicks on every bind, and the host tells
 * them apart by view id.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ParkAllResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class ServiceParkAdapter extends BaseQuickAdapter<ParkAllResult.DataEntity ,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ParkAllResult.DataEntity item) {
        bindParkItem(helper,item);
    }

    public ServiceParkAdapter(@Nullable List<ParkAllResult.DataEntity> data) {
        super(R.layout.item_service_park, data);
    }

    protected void bindParkItem(BaseViewHolder helper, ParkAllResult.DataEntity item) {
        ImageView view=helper.getView(R.id.image);
        ImageLoader.loadPlaceholder(mContext,view,item.show_img);
        helper.setText(R.id.name,item.title);

        // The grade is parsed as a float so that values such as "4.5" are accepted. An empty grade
        // clears the rating bar.
        RatingBar ratingBar=helper.getView(R.id.ratingBar);
        if (!TextUtils.isEmpty(item.grade)) {
            ratingBar.setRating(Float.parseFloat(item.grade));
        } else {
            ratingBar.setRating(0);
        }
        // The score text uses the raw grade string, so an empty grade shows only the points
        // suffix.
        helper.setText(R.id.tv_score,item.grade+"分");
        List<String> labels=item.label;
        // Labels are joined with a space after each one, so ["A", "B"] gives "A B "; a null or
        // empty list leaves the line empty.
        String allLabel="";
        if (labels!=null&&labels.size()>0) {
            for (String s :
                    labels) {
                allLabel = allLabel + s + " ";
            }
        }
        helper.setText(R.id.tv_kind,allLabel);
        helper.addOnClickListener(R.id.image_more)
                .addOnClickListener(R.id.btn_recommended_product)
                .addOnClickListener(R.id.btn_cancel_delivery)
                .addOnClickListener(R.id.btn_apply_delivery);

        ImageView ivMore=helper.getView(R.id.image_more);
        Button btnProduct=helper.getView(R.id.btn_recommended_product);
        Button btnCancel=helper.getView(R.id.btn_cancel_delivery);
        Button btnApply=helper.getView(R.id.btn_apply_delivery);
        // Exactly one group of controls is visible per card: is_follow 0 shows only apply;
        // otherwise isShowMoreIcon true shows only the more icon, and false shows the product and
        // cancel buttons.
        if (item.is_follow == 0 ) {
            btnApply.setVisibility(View.VISIBLE);//显示申请送达按钮
            btnProduct.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        }else {
            btnApply.setVisibility(View.GONE);
            if (item.isShowMoreIcon) {
                ivMore.setVisibility(View.VISIBLE);
                btnProduct.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
            }else {
                ivMore.setVisibility(View.GONE);
                btnProduct.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
            }

        }

    }
}
