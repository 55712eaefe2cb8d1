/*
 * Binds goods on sale into cards with name, price, stock and image. It registers both click and
 * long-click on each card's container, so the host can tell a tap from a long press through the
 * adapter's child callbacks.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.GoodsBean;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class SaleingAdapter extends BaseQuickAdapter<GoodsBean.DataBean.ListBean,BaseViewHolder> {

   private Context context;

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.DataBean.ListBean item) {
        bindSaleItem(helper,item);
    }

    public SaleingAdapter(@Nullable List<GoodsBean.DataBean.ListBean> data, Context context) {
        super(R.layout.goods_item,data);
        // This context, not the adapter's own, is the one the image loader receives during
        // binding.
        this.context=context;
    }

    protected void bindSaleItem(BaseViewHolder helper, GoodsBean.DataBean.ListBean item) {
        helper.setText(R.id.name,item.name);
        helper.setText(R.id.jiage,"￥"+item.shopprice);
        helper.setText(R.id.kuncun,"库存："+item.stock_quantity);
        helper.addOnClickListener(R.id.linearLayout);
        ImageView imageView=helper.getView(R.id.imageView);
        ImageLoader.loadPlaceholder(context,imageView,item.showimg);
        helper.addOnLongClickListener(R.id.linearLayout);
    }
}
