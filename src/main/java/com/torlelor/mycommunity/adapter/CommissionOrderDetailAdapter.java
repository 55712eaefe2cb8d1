/*
 * Lists commission orders, each row showing the submit time, the order total and the income, with
 * a nested vertical list of the order's products. Every bind builds a fresh CommissionChildAdapter
 * over the entity's vorderauxiliary list. That child adapter fills each product's image, name,
 * merchant, price and a status label.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.CommissionOrderDetailResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class CommissionOrderDetailAdapter extends BaseQuickAdapter<CommissionOrderDetailResult.DataEntity,BaseViewHolder>{
    public CommissionOrderDetailAdapter(){
        super(R.layout.item_commission_order_detail,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionOrderDetailResult.DataEntity item) {
        fillOrderDetail(helper,item);
    }

    /**
     * 填充订单信息及其商品列表
     */
    protected void fillOrderDetail(BaseViewHolder holder, CommissionOrderDetailResult.DataEntity entity) {
        holder.setText(R.id.time,entity.submit_time);
        // Numbers become text by appending an empty string, and the same income value fills both
        // tv_income and tv_income2.
        holder.setText(R.id.tv_total_price,entity.total_price+"")
                .setText(R.id.tv_income,entity.income+"")
                .setText(R.id.tv_income2,entity.income+"");

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new layout manager and child adapter are made on each bind because the row's
        // RecyclerView is reused for other orders and must show only this entity's products.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommissionChildAdapter adapter = new CommissionChildAdapter(entity.vorderauxiliary);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Being an inner class lets it be built from the outer bind; it takes the product list as its
     * data, and its image loading uses the mContext it inherits itself.
     */
    private class CommissionChildAdapter extends BaseQuickAdapter<CommissionOrderDetailResult.DataEntity.VorderauxiliaryEntity,BaseViewHolder>{
        public CommissionChildAdapter(@Nullable List<CommissionOrderDetailResult.DataEntity.VorderauxiliaryEntity> data) {
            super(R.layout.item_commission_order_detail_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommissionOrderDetailResult.DataEntity.VorderauxiliaryEntity item) {
            fillAuxiliary(helper,item);
        }

        /**
         * 填充订单中的单个商品
         */
        protected void fillAuxiliary(BaseViewHolder holder, CommissionOrderDetailResult.DataEntity.VorderauxiliaryEntity entity) {
            ImageView imageView = holder.getView(R.id.image);
            ImageLoader.loadPlaceholder(mContext,imageView,entity.product_image);
            holder.setText(R.id.name,entity.product_name)
                    .setText(R.id.tv_place,"产地："+entity.merchant_name)
                    .setText(R.id.tv_price,"¥"+entity.price);
            // Status 1 maps to unused, 2 to used, 3 to expired and 4 to suspended; any other value
            // leaves btn_status with whatever text it already held.
            switch (entity.status) {
                case 1:
                    holder.setText(R.id.btn_status,"未使用");
                    break;
                case 2:
                    holder.setText(R.id.btn_status,"已使用");
                    break;
                case 3:
                    holder.setText(R.id.btn_status,"失效");
                    break;
                case 4:
                    holder.setText(R.id.btn_status,"挂起");
                    break;

            }
        }
    }

}
