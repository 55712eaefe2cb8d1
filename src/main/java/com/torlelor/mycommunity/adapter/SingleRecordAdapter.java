/*
 * Binds single sale records into rows with buyer nickname, product name, quantity, paid time and a
 * status label. The label comes from a switch on the numeric order status, falling back to an
 * unknown label.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.SingleRecordResult;

import java.util.List;

public class SingleRecordAdapter extends BaseQuickAdapter<SingleRecordResult.DataBean,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SingleRecordResult.DataBean item) {
        bindRecordItem(helper,item);
    }

    public SingleRecordAdapter(@Nullable List<SingleRecordResult.DataBean> data) {
        super(R.layout.item_single_record, data);
    }

    protected void bindRecordItem(BaseViewHolder helper, SingleRecordResult.DataBean item) {
        // The quantity is turned into a string so setText treats it as text rather than as a
        // resource id.
        helper.setText(R.id.name, item.user_nick)
                .setText(R.id.title, item.product_name)
                .setText(R.id.number, item.quantity + "")
                .setText(R.id.time, item.payed_time_short);
        TextView textView = helper.getView(R.id.status);
        // Any code not listed in the switch keeps this unknown label.
        String text = "未知";
        int orderStatus = item.order_status;
        // Some codes share a label: 6 and 7 both show refunding, and 11 and 13 both show trade
        // closed. 201 lies outside the 1–14 run and shows awaiting shipment.
        switch (orderStatus) {
            case 201:
                text = "待发货";
                break;
            case 1:
                text = "未付款";
                break;
            case 2:
                text = "已付款";
                break;
            case 3:
                text = "已发货";
                break;
            case 4:
                text = "待领取";
                break;
            case 5:
                text = "待评价";
                break;
            case 6:
                text = "退款中";
                break;
            case 7:
                text = "退款中";
                break;
            case 8:
                text = "已退款";
                break;
            case 9:
                text = "未退款";
                break;
            case 10:
                text = "已完成";
                break;
            case 11:
                text = "交易关闭";
                break;
            case 12:
                text = "订单删除";
                break;
            case 13:
                text = "交易关闭";
                break;
            case 14:
                text = "退款删除";
                break;
        }
        textView.setText(text);
    }
}
