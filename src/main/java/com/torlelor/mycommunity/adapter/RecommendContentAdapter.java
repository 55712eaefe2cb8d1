/*
 * Binds each recommended product into a card with image, name, expected delivery time, unit and
 * price, plus an optional struck-through market price, purchase-limit tag, featured badge, revoke
 * button and sold-out state. Several parts depend on whether AppPreferences reports a general
 * user: such users may see the market price but never the revoke button. The add-to-cart and
 * revoke buttons report taps through the adapter's child-click callback.
 */
package com.torlelor.mycommunity.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.torlelor.mycommunity.bean.RecommendContentResult;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mylibrary.util.AppPreferences;

import java.util.List;

public class RecommendContentAdapter extends BaseQuickAdapter<RecommendContentResult, BaseViewHolder> {

    /**
     * Role lookup consulted on every bind to split general users from the rest.
     */
    AppPreferences loginManager=AppPreferences.getInstance(mContext);

    @Override
    protected void convert(BaseViewHolder helper, RecommendContentResult item) {
        bindContentItem(helper, item);
    }

    public RecommendContentAdapter(@Nullable List<RecommendContentResult> data) {
        super(R.layout.item_recommend_content, data);
    }

    protected void bindContentItem(BaseViewHolder helper, RecommendContentResult item) {
        ImageView view = helper.getView(R.id.image1);
        ImageLoader.loadPlaceholder(mContext,view,item.getShowimg());
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.tv_place,"预计送达："+item.getArrive_time());
        if (TextUtils.isEmpty(item.getUnit())) {
            helper.setText(R.id.tv_unit, "/份");
        }else {
            helper.setText(R.id.tv_unit, "/" + item.getUnit());
        }

        TextView textView=helper.getView(R.id.tv_market_price);
        // The market price shows only for general users, only when non-empty, and only when it
        // parses above zero; "39.9" shows "¥ 39.9" struck through, while "0" or "" hides the view.
        if (loginManager.isGeneralUser()){
            if (!TextUtils.isEmpty(item.marketprice)){
                // A value that is not a number makes parseFloat throw NumberFormatException here.
                float marketPrice=Float.parseFloat(item.marketprice);
                if (marketPrice>0){
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("¥ "+item.getMarketprice());
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else {
                    textView.setVisibility(View.GONE);
                }
            }else {
                textView.setVisibility(View.GONE);
            }
        }else {
            textView.setVisibility(View.GONE);
        }


        SpannableStringBuilder span = new SpannableStringBuilder("¥ "+item.getShopprice());
        // Only the currency sign at index 0 is sized to 13 dp; the digits keep the layout's size.
        span.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price,span);

        Integer iPurchaseLimitNumber = item.getPurchase_limit_number();
        // A null or zero limit hides the tag; a limit of 2 shows it as a buy-at-most-2 tag.
        if (iPurchaseLimitNumber == null || iPurchaseLimitNumber == 0) {
            helper.setVisible(R.id.tv_purchase_limit, false);
        }else {
            helper.setVisible(R.id.tv_purchase_limit, true);
            helper.setText(R.id.tv_purchase_limit, "限购" + iPurchaseLimitNumber + "件");
        }

        Integer iIsTopping = item.getIs_best();
        // The featured badge shows only for is_best 1; null or 0 hides it, and other values leave
        // the view unchanged.
        if (iIsTopping == null || iIsTopping == 0) {
            helper.setVisible(R.id.tv_topping, false);
        }else if (iIsTopping == 1) {
            helper.setVisible(R.id.tv_topping, true);
        }


        // Both child views are registered on every bind, even when revoke ends up hidden.
        helper.addOnClickListener(R.id.btn_add_cart)
                .addOnClickListener(R.id.btn_revoke);
        // For non-general users, is_upload 1 hides revoke and 0 shows it.
        if (!loginManager.isGeneralUser()) {
            if (item.getIs_upload() == 1) {
                helper.setVisible(R.id.btn_revoke, false);
            } else if (item.getIs_upload() == 0) {
                helper.setVisible(R.id.btn_revoke, true);
            }
        }else {
            helper.setVisible(R.id.btn_revoke, false);
        }



        // Sold-out items also get the greyed cart drawable and the sold-out tip; other is_having
        // values leave button and tip as they were.
        Button btnAddCart=helper.getView(R.id.btn_add_cart);
        //0：售完；1：在售
        if (item.getIs_having() == 1) {
            helper.setVisible(R.id.tv_sold_out_tip,false);
            btnAddCart.setEnabled(true);
            btnAddCart.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_add_shopcart));
        }else if (item.getIs_having() == 0){
            helper.setVisible(R.id.tv_sold_out_tip,true);
            btnAddCart.setEnabled(false);
            btnAddCart.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_unadd_shopcart));
        }

    }
}
