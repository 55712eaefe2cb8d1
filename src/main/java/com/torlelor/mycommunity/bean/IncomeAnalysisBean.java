/*
 * Describes one row of an income list for a multi-type adapter: either a TITLE or a CONTENT row,
 * with a time and an amount string.
 */
package com.torlelor.mycommunity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IncomeAnalysisBean implements MultiItemEntity {

    public static final int TITLE = 1;
    public static final int CONTENT = 2;


    public int itemType;
    public String time;
    public String amount;

    /**
     * @param amount 这个item中的收益总金额
     */
    public IncomeAnalysisBean(int itemType, String time, String amount) {
        this.itemType = itemType;
        this.time = time;
        this.amount = amount;
    }


    /**
     * Returns the row kind given at construction, TITLE (1) or CONTENT (2).
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
