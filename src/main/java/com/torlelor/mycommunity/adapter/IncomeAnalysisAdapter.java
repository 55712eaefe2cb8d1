/*
 * Lists income records in two row layouts. BaseMultiItemQuickAdapter picks the layout from each
 * item's type: 1 for a title row and 2 for a content row. bindItem then fills the same two text
 * views differently for each type.
 */
package com.torlelor.mycommunity.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.IncomeAnalysisBean;

import java.util.List;

public class IncomeAnalysisAdapter extends BaseMultiItemQuickAdapter<IncomeAnalysisBean, BaseViewHolder> {


    public IncomeAnalysisAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_title_income_analysis);
        addItemType(2, R.layout.item_content_income_analysis);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeAnalysisBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, IncomeAnalysisBean item) {
        // The holder's view type equals the item type registered in the constructor. A title row
        // shows the amount after a label, and a content row shows it with a plus prefix, so amount
        // 30 gives "+30".
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_time, item.time).setText(R.id.tv_income, "收入¥ " + item.amount);
                break;
            case 2:
                helper.setText(R.id.tv_time, item.time).setText(R.id.tv_income, "+" + item.amount);
                break;
        }

    }
}
