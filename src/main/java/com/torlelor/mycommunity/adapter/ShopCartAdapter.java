/*
 * Binds shopping-cart lines, each with a name, a unit price and an animated counter button. The
 * counter's limit comes from the stock maximum and any purchase limit. Each add or reduce writes
 * the new count back into the bound item, then forwards it to the CountChangeListener set through
 * setChangeListener, together with the button and the row position.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ShopCartResult;
import com.torlelor.mycommunity.widget.shopcart.AnimShopButton;
import com.torlelor.mycommunity.widget.shopcart.ShopButtonListener;

import java.util.List;

public class ShopCartAdapter extends BaseQuickAdapter<ShopCartResult,BaseViewHolder> {

    public CountChangeListener changeListener;

    @Override
    protected void convert(BaseViewHolder helper, ShopCartResult item) {
        bindCartItem(helper, item);
    }

    public ShopCartAdapter(@Nullable List<ShopCartResult> data) {
        super(R.layout.item_shop_cart, data);
    }

    protected void bindCartItem(BaseViewHolder helper, ShopCartResult item) {
        helper.setText(R.id.goodsName,item.getName());
        helper.setText(R.id.price,"单价："+"¥ "+item.getPrice());
        AnimShopButton button=helper.getView(R.id.shopCartButton);
        button.setCount(item.getCount());
        // A null or zero purchase limit leaves only the stock maximum; otherwise the smaller value
        // wins, so maxCount 10 with limit 3 gives 3, and maxCount 2 with limit 5 gives 2.
        if (item.getPurchase_limit()==null || item.getPurchase_limit()==0) {
            button.setMaxCount(item.getMaxCount());
        }else {
            if (item.getMaxCount() < item.getPurchase_limit()) {
                button.setMaxCount(item.getMaxCount());
            }else {
                button.setMaxCount(item.getPurchase_limit());
            }

        }

        // Only the count-only callbacks act, because the animation overloads are empty.
        // setChangeListener must run before any tap, since these callbacks call the listener
        // directly. getLayoutPosition is read at tap time, so it gives the row's current place.
        button.setShopButtonListener(new ShopButtonListener() {
            @Override
            public void onAdd(int count, ShopButtonListener.AnimationListener listener) {

            }

            @Override
            public void onAdd(int count) {
                item.setCount(count);
                changeListener.onIncrease(button,count,helper.getLayoutPosition());
            }

            @Override
            public void onReduce(int count, ShopButtonListener.AnimationListener listener) {

            }

            @Override
            public void onReduce(int count) {
                item.setCount(count);
                changeListener.onDecrease(button,count,helper.getLayoutPosition());
            }
        });
    }

    public void setChangeListener(CountChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface CountChangeListener{
        void onIncrease(View v, int count, int position);

        void onDecrease(View v, int count, int position);
    }
}
