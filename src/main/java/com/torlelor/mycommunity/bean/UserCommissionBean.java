/*
 * Holds one row of a multi-type commission list. getItemType returns itemType so the adapter can
 * tell TITLE rows from CONTENT rows. A row can carry entries from either commission reply, in
 * mListBeanList or mActivityListBeanList, together with a time and an amount string.
 */
package com.torlelor.mycommunity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @desc :我要佣金的标题
 */
public class UserCommissionBean  implements MultiItemEntity {

    public static final int TITLE = 1;
    public static final int CONTENT = 2;
    /**
     * itemType is public, so it can also be changed after construction.
     */
    public int itemType;
    public String time;
    public String amount;

    public List<UserCommissionResult.DataBean.ListBean> mListBeanList;
    public List<UserActivityCommissionResult.DataBean.ListBean> mActivityListBeanList;

    public UserCommissionBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Leaves itemType at 0, which matches neither TITLE nor CONTENT, until the field is assigned.
     */
    public UserCommissionBean() {

    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
