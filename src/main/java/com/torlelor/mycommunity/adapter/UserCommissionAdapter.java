/*
 * Lists a user's commissions grouped by day: a TITLE row shows the day's time and total amount,
 * and the CONTENT row after it hosts a nested vertical list of that day's records. The outer
 * adapter picks each row's layout from its view type. For every CONTENT row, the commission type
 * given to the constructor decides whether the nested list binds goods records (product image,
 * name, time, price) or activity records (activity image, title, time, total price). Both child
 * adapters share one row layout and put a plus sign before the amount.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.UserActivityCommissionResult;
import com.torlelor.mycommunity.bean.UserCommissionBean;
import com.torlelor.mycommunity.bean.UserCommissionResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

/**
 * 我的佣金：标题行显示日期和当日佣金合计，内容行列出当日的每一笔佣金。
 * commissionType "0" 为商品佣金，"1" 为活动佣金。
 */
public class UserCommissionAdapter extends BaseMultiItemQuickAdapter<UserCommissionBean, BaseViewHolder> {

    /**
     * Set once in the constructor. Only "1" selects activity records; any other value, null
     * included, selects goods records.
     */
    private String commissionType;

    /**
     * The list must hold UserCommissionBean items whose item type is TITLE or CONTENT, because
     * only these two types are given a layout here.
     */
    public UserCommissionAdapter(String commissionType, List data) {
        super(data);
        this.commissionType = commissionType;
        addItemType(UserCommissionBean.TITLE, R.layout.item_title_user_commission);
        addItemType(UserCommissionBean.CONTENT, R.layout.item_nested_list);
    }

    /**
     * The base adapter calls this for each row it binds, and all of the binding is done in
     * bindItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserCommissionBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UserCommissionBean item) {
        switch (helper.getItemViewType()) {
            case UserCommissionBean.TITLE:
                // The amount string is shown as it is after the label, with no formatting or
                // rounding; for example, amount "12.50" shows as "佣金¥ 12.50".
                helper.setText(R.id.tv_time, item.time).setText(R.id.tv_income, "佣金¥ " + item.amount);
                break;
            case UserCommissionBean.CONTENT:
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // A new layout manager and child adapter are created on every bind, so a recycled
                // CONTENT row always shows the records of the item now bound to it.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Nested scrolling is turned off so the inner list does not scroll by itself and
                // the outer list handles the scroll gestures.
                recyclerView.setNestedScrollingEnabled(false);
                // Putting the constant first means a null type cannot throw here; it simply falls
                // through to the goods branch.
                if ("1".equals(commissionType)) {
                    recyclerView.setAdapter(new ActivityCommissionAdapter(item.mActivityListBeanList));
                } else {
                    recyclerView.setAdapter(new GoodsCommissionChildAdapter(item.mListBeanList));
                }
                break;
        }
    }

    /**
     * 商品佣金的每一笔
     */
    private class GoodsCommissionChildAdapter extends BaseQuickAdapter<UserCommissionResult.DataBean.ListBean, BaseViewHolder> {
        /**
         * The list may be null, as the annotation allows; goods rows use the same child layout as
         * activity rows.
         */
        public GoodsCommissionChildAdapter(@Nullable List<UserCommissionResult.DataBean.ListBean> data) {
            super(R.layout.item_user_commission_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserCommissionResult.DataBean.ListBean item) {
            ImageLoader.loadPlaceholder(mContext, (ImageView) helper.getView(R.id.image), item.product_image);
            // The price is shown as received after a plus sign that is always added; for example,
            // "3.2" becomes "+3.2".
            helper.setText(R.id.name, item.product_name)
                    .setText(R.id.tv_time, item.add_time)
                    .setText(R.id.tv_price, "+" + item.price);
        }
    }

    /**
     * 活动佣金的每一笔
     */
    private class ActivityCommissionAdapter extends BaseQuickAdapter<UserActivityCommissionResult.DataBean.ListBean, BaseViewHolder> {
        public ActivityCommissionAdapter(@Nullable List<UserActivityCommissionResult.DataBean.ListBean> data) {
            super(R.layout.item_user_commission_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserActivityCommissionResult.DataBean.ListBean item) {
            // Fills the same views as a goods row, but from the activity fields, and uses
            // total_price as the amount.
            ImageLoader.loadPlaceholder(mContext, (ImageView) helper.getView(R.id.image), item.activity_image);
            helper.setText(R.id.name, item.activity_title)
                    .setText(R.id.tv_time, item.add_time)
                    .setText(R.id.tv_price, "+" + item.total_price);
        }
    }
}
