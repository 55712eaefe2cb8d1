/*
 * Lists ticket types with their name and one price. The type passed at construction chooses
 * whether that is the park price or the final price.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ActivityTicketBean;

import java.util.List;

public class ActivityTicketAdapter extends BaseQuickAdapter<ActivityTicketBean.DataBean, BaseViewHolder> {
    private int priceType;
//priceType
// 0为底价
// 1为最终价格
    public ActivityTicketAdapter(@Nullable List<ActivityTicketBean.DataBean> data,int type) {
        super(R.layout.item_activity_ticket, data);
        priceType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityTicketBean.DataBean item) {
        bindTicket(helper, item);
    }

    protected void bindTicket(BaseViewHolder helper, ActivityTicketBean.DataBean item) {
        helper.setText(R.id.tv_tip, item.ticket_name);
        // Types other than 0 and 1 set no price, leaving the price view's current text.
        if(priceType==0){
            helper.setText(R.id.tv_price, "¥ " + item.ticket_issuer_price);
        }else if(priceType==1){
            helper.setText(R.id.tv_price, "¥ " + item.ticket_answer_price);
        }

    }

}
