/*
 * Shows withdrawal records grouped by day: a TITLE row binds only the day's time, and a CONTENT
 * row hosts a nested vertical list built from that day's records. Each nested row goes through
 * fillRecord. That method turns a record's numeric payout channel, direction and status codes into
 * label texts, and shows the record's time and price.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.WithdrawalRecordBean;
import com.torlelor.mycommunity.bean.WithdrawalRecordResult;

import java.util.List;

/**
 * 提现记录：标题行显示日期，内容行列出当日的每一笔提现，每笔的显示同佣金记录
 */
public class WithdrawalRecordAdapter extends BaseMultiItemQuickAdapter<WithdrawalRecordBean, BaseViewHolder> {

    /**
     * The items must be WithdrawalRecordBean objects with type TITLE or CONTENT, since only these
     * two types are mapped to a layout here.
     */
    public WithdrawalRecordAdapter(List data) {
        super(data);
        addItemType(WithdrawalRecordBean.TITLE, R.layout.item_title_withdrawal_record);
        addItemType(WithdrawalRecordBean.CONTENT, R.layout.item_nested_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecordBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, WithdrawalRecordBean item) {
        switch (helper.getItemViewType()) {
            case WithdrawalRecordBean.TITLE:
                helper.setText(R.id.tv_time, item.time);
                break;
            case WithdrawalRecordBean.CONTENT:
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // The layout manager and adapter are rebuilt on each bind so a recycled row shows
                // the records of the day now bound to it. Nested scrolling is off so the outer
                // list does the scrolling.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(new RecordAdapter(item.mListBeans));
                break;
        }
    }

    private class RecordAdapter extends BaseQuickAdapter<WithdrawalRecordResult.DataBean.ListBean, BaseViewHolder> {
        public RecordAdapter(@Nullable List<WithdrawalRecordResult.DataBean.ListBean> data) {
            // Each nested row uses the commission record layout, so fillRecord must set its
            // order_way, tv_type, tv_time, tv_price and tv_status views.
            super(R.layout.item_commission_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WithdrawalRecordResult.DataBean.ListBean item) {
            fillRecord(helper, item);
        }

        /**
         * 填充一笔提现：1 微信、2 支付宝；type 1 为收入、2 为支出；status 0 交易中、1 成功、2 失败
         */
        protected void fillRecord(BaseViewHolder holder, WithdrawalRecordResult.DataBean.ListBean entity) {
            // Codes other than 1 and 2 leave the order_way text as it is; the type and status
            // checks below follow the same rule.
            if (entity.out_type == 1) {
                holder.setText(R.id.order_way, "类型：微信");
            } else if (entity.out_type == 2) {
                holder.setText(R.id.order_way, "类型：支付宝");
            }
            if (entity.type == 1) {
                holder.setText(R.id.tv_type, "+ ");
            } else if (entity.type == 2) {
                holder.setText(R.id.tv_type, "- ");
            }
            holder.setText(R.id.tv_time, entity.add_time)
                    .setText(R.id.tv_price, entity.price + "");
            // Status codes outside 0 to 2 leave the status text as it is.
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
}
