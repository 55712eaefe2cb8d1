/*
 * Shows the products being ordered, with unit price, delivery time, quantity and a line total, and
 * lets the user change the quantity with remove and add buttons. bindItem computes each total with
 * DecimalMath as unit price times quantity. The click handlers read the current quantity back from
 * the quantity TextView, write the new quantity and total into both the OrderPayResult item and
 * the row, and then report the change through OnQuantityChangeListener. A non-empty mode hides
 * both buttons and shows the quantity as an "x" label.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.OrderPayResult;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DecimalMath;

import java.util.List;

public class OrderPayAdapter extends BaseQuickAdapter<OrderPayResult, BaseViewHolder> {


    /**
     * Notified after each accepted quantity change; it is called with no null check, so it must be
     * set before the user taps remove or add.
     */
    public OnQuantityChangeListener quantityChangeListener;

    @Override
    protected void convert(BaseViewHolder helper, OrderPayResult item) {
        bindItem(helper, item);
    }

    /**
     * A non-empty value switches rows to read-only display; null or empty keeps the editable
     * stepper.
     */
    private String mode;

    public OrderPayAdapter(@Nullable List<OrderPayResult> data, String mode) {
        super(R.layout.item_order_pay, data);
        this.mode = mode;
    }

    protected void bindItem(BaseViewHolder holder, OrderPayResult data) {
        ImageLoader.loadPlaceholder(mContext, (ImageView) holder.getView(R.id.image), data.product_image);
        holder.setText(R.id.name, data.product_name)           //商品名称
                .setText(R.id.tv_place, "产地：" + data.merchant_name)  //商品产地
                .setText(R.id.tv_price, "价格：¥" + data.price);        //商品价格

        //单价
        float unitPrice;
        // A null or empty price counts as 0, so the total shows zero; a non-numeric price makes
        // parseFloat throw.
        if (!TextUtils.isEmpty(data.price)) {
            unitPrice = Float.parseFloat(data.price);
        } else {
            unitPrice = 0;
        }
        holder.setText(R.id.tv_delivery_time, "预计送达：" + data.expected_delivery);  //商品配送时间
        holder.setText(R.id.sub_product_number, "共计" + data.quantity + "件商品");
        // The float is turned back into a string before multiplying, e.g. price "12.5" and
        // quantity 3 give 37.5 through DecimalMath.
        String total = DecimalMath.multiply2(unitPrice + "", data.quantity + "");
        holder.setText(R.id.totalPrice, "¥:" + total);

        ImageView remove = holder.getView(R.id.remove);
        TextView quantityView = holder.getView(R.id.quantity);
        ImageView add = holder.getView(R.id.add);
        if (!TextUtils.isEmpty(mode)) {
            remove.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            quantityView.setText("x" + data.quantity);
        } else {
            quantityView.setText(data.quantity + "");
        }

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is parsed from the TextView rather than from data, so the displayed
                // text must be plain digits.
                Integer quantity = Integer.valueOf(quantityView.getText().toString());
                quantity -= 1;
                // Decreasing stops at 1: from 1 the new value 0 is rejected, and nothing changes
                // or is reported.
                if (quantity < 1) {
                    return;
                }
                //view 的赋值
                data.quantity = quantity;
                // Each accepted step updates data.quantity and data.total_price along with the
                // row, so the item already holds the new values when the listener runs.
                quantityView.setText(quantity + "");
                //总件数
                holder.setText(R.id.sub_product_number, "共计" + quantity + "件商品");

                //总价格
                String total = DecimalMath.multiply2(unitPrice + "", quantity + "");
                holder.setText(R.id.totalPrice, "¥:" + total);
                //数据的赋值
                data.total_price = total;

                //回调
                quantityChangeListener.onDecrease(quantityView, quantity, holder.getLayoutPosition());
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer quantity = Integer.valueOf(quantityView.getText().toString());
                quantity += 1;

                // With a non-zero purchase_limit, the cap is the smaller of inventory and
                // purchase_limit, each with its own message; with no limit, the cap is inventory.
                // E.g. inventory 5, limit 3: going from 3 to 4 shows the limit toast; inventory 2,
                // limit 3: going from 2 to 3 shows the stock toast.
                if (data.purchase_limit != null && data.purchase_limit != 0) {
                    if (data.inventory < data.purchase_limit) {
                        if (quantity > data.inventory) {
                            ToastUtils.showToastNow("超过最大库存");
                        } else {
                            //view 的赋值
                            data.quantity = quantity;
                            quantityView.setText("" + quantity);
                            //总件数
                            holder.setText(R.id.sub_product_number, "共计" + quantity + "件商品");

                            //总价格
                            String total = DecimalMath.multiply2(unitPrice + "", quantity + "");
                            holder.setText(R.id.totalPrice, "¥:" + total);

                            //数据的赋值
                            data.total_price = total;

                            //回调
                            quantityChangeListener.onIncrease(quantityView, quantity, holder.getLayoutPosition());
                        }
                    } else {
                        if (quantity > data.purchase_limit) {
                            ToastUtils.showToastNow("超过限购数量");
                        } else {
                            //view 的赋值
                            data.quantity = quantity;
                            quantityView.setText("" + quantity);
                            //总件数
                            holder.setText(R.id.sub_product_number, "共计" + quantity + "件商品");

                            //总价格
                            String total = DecimalMath.multiply2(unitPrice + "", quantity + "");
                            holder.setText(R.id.totalPrice, "¥:" + total);

                            //数据的赋值
                            data.total_price = total;

                            //回调
                            quantityChangeListener.onIncrease(quantityView, quantity, holder.getLayoutPosition());
                        }
                    }
                } else {
                    if (quantity > data.inventory) {
                        ToastUtils.showToastNow("超过最大库存");
                    } else {
                        //view 的赋值
                        data.quantity = quantity;
                        quantityView.setText("" + quantity);
                        //总件数
                        holder.setText(R.id.sub_product_number, "共计" + quantity + "件商品");

                        //总价格
                        String total = DecimalMath.multiply2(unitPrice + "", quantity + "");
                        holder.setText(R.id.totalPrice, "¥:" + total);

                        //数据的赋值
                        data.total_price = total;

                        //回调
                        quantityChangeListener.onIncrease(quantityView, quantity, holder.getLayoutPosition());
                    }
                }
            }
        });
    }

    //定义接口监听改变数量时候的操作
    public interface OnQuantityChangeListener {
        /**
         * totalCount is this row's new quantity, not a sum over rows; position is the holder's
         * layout position at click time.
         */
        void onIncrease(View view, int totalCount, int position);

        void onDecrease(View view, int totalCount, int position);
    }

    public void setQuantityChangeListener(OnQuantityChangeListener quantityChangeListener) {
        this.quantityChangeListener = quantityChangeListener;
    }

}
