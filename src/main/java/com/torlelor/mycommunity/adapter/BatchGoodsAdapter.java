/*
 * Lists goods for batch selection; each row shows name, price, stock and image, with a checkbox
 * that mirrors the item's isChake flag. The checkbox click is reported as a child click, and this
 * adapter only reads isChake, never writes it.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.GoodsBean;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class BatchGoodsAdapter extends BaseQuickAdapter<GoodsBean.DataBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Holds the same list reference that is passed to the base adapter.
     */
    List<GoodsBean.DataBean.ListBean> goods;

    public BatchGoodsAdapter(@Nullable List<GoodsBean.DataBean.ListBean> data, Context context) {
        super(R.layout.batch_goods_item, data);
        this.goods = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean.DataBean.ListBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, final GoodsBean.DataBean.ListBean item) {
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.jiage, "￥" + item.shopprice);
        helper.setText(R.id.kucun, "库存：" + item.stock_quantity);
        CheckBox checkbox_select = helper.getView(R.id.checkbox);
        // The flag is applied in both directions on every bind, so a reused checkbox does not
        // carry another item's state.
        if (item.isChake) {
            checkbox_select.setChecked(true);
        } else {
            checkbox_select.setChecked(false);
        }
        helper.addOnClickListener(R.id.checkbox);
        ImageView comment_iamge = helper.getView(R.id.imageView);
        // The image is loaded with the Context passed to the constructor, not the base adapter's
        // mContext.
        ImageLoader.loadPlaceholder(context, comment_iamge, item.showimg);
    }

}
