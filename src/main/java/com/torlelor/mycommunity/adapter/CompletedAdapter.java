/*
 * Lists completed orders, showing the consignee's name and phone and the orderer's nickname. It
 * also shows the image, name, unit price, quantity and total of the order's first product.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class CompletedAdapter  extends BaseQuickAdapter<MyOrderResult.DataEntity, BaseViewHolder> {
    private Context context;
        public CompletedAdapter(@Nullable List<MyOrderResult.DataEntity> data, Context context) {
            super(R.layout.completed_item, data);
            this.context = context;
        }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderResult.DataEntity item) {
        fillCompleted(helper,item);
    }

    /**
     * 填充已完成订单，只显示第一件商品
     */
    protected void fillCompleted(BaseViewHolder holder, MyOrderResult.DataEntity bean) {
        holder.setText(R.id.title, "收货人: "+bean.consignee+" "+bean.consignee_mobile);
        holder.setText(R.id.receiver_nickname, "下单人昵称："+bean.user_nick);
            // Only the first product is read, so each order passed in must carry at least one
            // entry in vorderauxiliary; with an empty list, get(0) throws.
            MyOrderResult.DataEntity.VorderauxiliaryEntity vorderauxiliaryEntity = bean.vorderauxiliary.get(0);
            ImageView imageView = holder.getView(R.id.image);
            ImageLoader.loadPlaceholder(context,imageView,vorderauxiliaryEntity.product_image);
            holder.setText(R.id.name,vorderauxiliaryEntity.product_name);
            holder.setText(R.id.danjia,"￥"+vorderauxiliaryEntity.price);
            holder.setText(R.id.num,"x "+vorderauxiliaryEntity.quantity);
        // The item count and the total come from that first product alone, so an order whose first
        // product has quantity 3 reads "共3件商品" whatever else it holds.
        holder.setText(R.id.number, "共"+vorderauxiliaryEntity.quantity+"件商品");
            holder.setText(R.id.zongjia, "合计：￥"+vorderauxiliaryEntity.total_price);

    }


}
