/*
 * Wraps withdrawal record data as a row for a multi-type list adapter. getItemType returns
 * itemType, which is TITLE (1) or CONTENT (2). A row can carry a time and the ListBean records
 * under it.
 */
package com.torlelor.mycommunity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WithdrawalRecordBean implements MultiItemEntity {
    public static final int TITLE = 1;
    public static final int CONTENT = 2;

    public int itemType;
    public String time;
    public List<WithdrawalRecordResult.DataBean.ListBean> mListBeans;

    public WithdrawalRecordBean() {

    }

    public WithdrawalRecordBean(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
