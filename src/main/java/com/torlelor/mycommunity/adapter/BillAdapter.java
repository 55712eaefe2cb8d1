/*
 * Binds one payment bill per row into the item_bill layout, filling the trade number, payment
 * method and time, and showing the fee with a leading minus.
 */
package com.torlelor.mycommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.BillResult;

public class BillAdapter extends BaseQuickAdapter<BillResult.DataEntity, BaseViewHolder> {
    public BillAdapter(){
        super(R.layout.item_bill,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillResult.DataEntity item) {
        fillBill(helper,item);
    }

    /**
     * 填充账单条目
     */
    protected void fillBill(BaseViewHolder holder, BillResult.DataEntity entity) {
        // Each label gets a fixed Chinese prefix, and the fee view pay_tim gets "- " plus the
        // amount, so a fee of 12.5 reads "- 12.5".
        holder.setText(R.id.serial_number, "流水号：" + entity.trade_no)
                .setText(R.id.tv_pay_way, "支付方式：" + entity.payment_title)
                .setText(R.id.pay_time, "支付时间：" + entity.payment_time)
                .setText(R.id.pay_tim, "- " + entity.payment_fee);
    }
}
