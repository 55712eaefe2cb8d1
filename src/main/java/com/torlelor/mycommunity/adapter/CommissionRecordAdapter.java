/*
 * Renders commission transactions, showing the payout channel, a "+ " or "- " sign, the time, the
 * amount and a trade status label.
 */
package com.torlelor.mycommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.CommissionRecordResult;

public class CommissionRecordAdapter extends BaseQuickAdapter<CommissionRecordResult.DataEntity,BaseViewHolder>{
    public CommissionRecordAdapter(){
        super(R.layout.item_commission_record,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionRecordResult.DataEntity item) {
        fillRecord(helper,item);
    }

    /**
     * 填充佣金记录条目
     */
    protected void fillRecord(BaseViewHolder holder, CommissionRecordResult.DataEntity entity) {
        // An out_type of "1" shows WeChat and "2" shows Alipay; null or any other value skips
        // setText, so order_way keeps its previous text.
        if (entity.out_type!=null){
            if (entity.out_type.equals("1")){
                holder.setText(R.id.order_way,"类型：微信");
            }else if (entity.out_type.equals("2")){
                holder.setText(R.id.order_way,"类型：支付宝");
            }
        }

        // A type of 1 gives the prefix "+ " and 2 gives "- ", placed in a separate view beside
        // tv_price; other types leave tv_type unchanged.
        if (entity.type==1){
            holder.setText(R.id.tv_type,"+ ");
        }else if (entity.type==2){
            holder.setText(R.id.tv_type,"- ");
        }
        holder.setText(R.id.tv_time,entity.add_time)
                .setText(R.id.tv_price,entity.price +"");
        // Status 0 reads in progress, 1 succeeded and 2 failed; other values leave tv_status
        // unchanged.
        switch (entity.status) {
            case 0:
                holder.setText(R.id.tv_status, "交易中");
                break;
            case 1:
                holder.setText(R.id.tv_status, "交易成功");
                break;
            case 2:
                holder.setText(R.id.tv_status, "交易失败");
                break;
        }
    }
}
