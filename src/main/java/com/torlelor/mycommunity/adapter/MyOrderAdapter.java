/*
 * Renders each order as one card: a status label and up to two action buttons chosen from the
 * numeric order_status, a countdown for unpaid orders, a nested list of the order's line items,
 * and a summed item count and price. convert hands every row to bindOrder, which builds a fresh
 * MyOrderChildAdapter for the inner RecyclerView on each bind and forwards taps on child rows to
 * the outer row. Countdown expiry is reported with the row position through the listener given to
 * setCountDownListener.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.widget.SnapUpCountDownTimerView;
import com.torlelor.mylibrary.util.DecimalMath;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderResult.DataEntity, BaseViewHolder> {

    /**
     * Receives the row's layout position when an unpaid order's timer ends; the timer callback
     * calls it directly, with no null check.
     */
    public OnCountDownListener countDownListener;

    @Override
    protected void convert(BaseViewHolder helper, MyOrderResult.DataEntity item) {
        bindOrder(helper,item);
    }

    public MyOrderAdapter(@Nullable List data) {
        super(R.layout.item_myorder, data);
    }

    /**
     * Works in a fixed order: reset the countdown, map order_status to a label and button
     * captions, show each button only if its caption is non-empty, bind the inner list, then total
     * the items.
     */
    protected void bindOrder(final BaseViewHolder holder, MyOrderResult.DataEntity entity) {
        //倒计时部分
        TextView text_downTimer = holder.getView(R.id.text_downTimer);
        // Rows are recycled, so the countdown views are hidden and the timer stopped on every
        // bind; only status 1 turns them back on.
        text_downTimer.setVisibility(View.GONE);
        SnapUpCountDownTimerView countDownTimer = holder.getView(R.id.countDownTimer);
        countDownTimer.setVisibility(View.GONE);
        countDownTimer.stopCountDown();

        holder.setText(R.id.order_number, "订单号：" + entity.order_id);
        // An empty string means no label or no button; codes the switch does not list leave all
        // three empty.
        String status = "";
        String btnLeft = "";
        String btnRight = "";
        switch (entity.order_status) {
            case 1:// 1未付款
                status = "未付款";
                btnLeft = "取消订单";
                btnRight = "去付款";
                //显示倒计时
                text_downTimer.setVisibility(View.VISIBLE);
                countDownTimer.setVisibility(View.VISIBLE);
                // The time is set before the timer starts; at expiry the listener gets the
                // holder's current layout position, not the position at bind time.
                countDownTimer.setTime(entity.time);
                countDownTimer.startCountDown();
                countDownTimer.setCountDownListener(() -> {
                        countDownListener.onCountDown(holder.getLayoutPosition());
                });
                break;
            case 2:// 2已付款
                status = "已付款";
                btnLeft = "申请退款";
                break;
            case 3:// 3已发货
                status = "已发货";
                //如果商品是同一个商铺，则订单显示申请退款
                MyOrderResult.DataEntity.VorderauxiliaryEntity vorderauxiliaryEntity = entity.vorderauxiliary.get(0);
                //订单主订单和辅订单的商家ID是否有一个为空
                boolean idBoolean = entity.merchant_id == null | vorderauxiliaryEntity.merchant_id == null;
                // A shipped order offers a refund only when the order's merchant_id and the first
                // line item's merchant_id are both non-null and equal, e.g. 12 and 12 gives the
                // button, while 12 and 15 or any null gives none.
                if (!idBoolean && entity.merchant_id.equals(vorderauxiliaryEntity.merchant_id)) {
                    btnLeft = "申请退款";
                }
                break;
            case 4:// 4待领取
                status = "待领取";
                btnRight = "提货码";
                break;
            case 5:// 5交易成功
                status = "交易成功";
                btnLeft = "删除订单";
                btnRight = "去评价";
                break;
            case 6:// 6未消费退款中
                status = "未消费退款中";
                break;
            case 7:// 7已消费退款中
                status = "已消费退款中";
                break;
            case 8:// 8已退款
                status = "已退款";
                btnLeft = "删除订单";
                break;
            case 9:// 9未退款
                status = "未退款";
                break;
            case 10:// 10已完成
                status = "已完成";
                btnLeft = "删除订单";
                break;
            case 11:// 11交易关闭
                status = "交易关闭";
                btnLeft = "删除订单";
                break;
            case 12:// 12交易删除
                status = "交易删除";
                break;
            case 201:// 201待发货
                status = "待发货";
                break;
            default:
                break;
        }

        holder.setText(R.id.status, status);
        // Both buttons go through the base adapter's child-click callback, so the owning screen
        // tells them apart by view id.
        holder.addOnClickListener(R.id.btn_left);
        holder.addOnClickListener(R.id.btn_right);

        Button btn_left = holder.getView(R.id.btn_left);
        if (btnLeft.equals("")) {
            btn_left.setVisibility(View.GONE);
        } else {
            btn_left.setVisibility(View.VISIBLE);
            holder.setText(R.id.btn_left, btnLeft);
        }
        Button btn_right = holder.getView(R.id.btn_right);
        if (btnRight.equals("")) {
            btn_right.setVisibility(View.GONE);
        } else {
            btn_right.setVisibility(View.VISIBLE);
            holder.setText(R.id.btn_right, btnRight);
        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new layout manager and child adapter are made on every bind; nested scrolling is off
        // so the inner list moves with the outer one.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        List<MyOrderResult.DataEntity.VorderauxiliaryEntity> vorderauxiliary = entity.vorderauxiliary;
        MyOrderChildAdapter adapter = new MyOrderChildAdapter(vorderauxiliary);
        recyclerView.setAdapter(adapter);
        // Child rows take the tap themselves, so it is re-sent to the outer itemView to trigger
        // the order's own click handling.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //让点击事件响应holder
                holder.itemView.performClick();
            }
        });
        //商品件数和总价
        String total = "0";
        // Count and price are summed over the line items, the price as strings through
        // DecimalMath; e.g. 2 × 3.5 and 1 × 10 give 3 items and a total of 17.
        int number = 0;
        if (vorderauxiliary != null && vorderauxiliary.size() > 0) {

            for (MyOrderResult.DataEntity.VorderauxiliaryEntity vorder : vorderauxiliary) {
                number += vorder.quantity;
                total = DecimalMath.add2(total, DecimalMath.multiply2(vorder.quantity + "", vorder.price + ""));
            }
            holder.setText(R.id.tv_total_number, "共" + number + "件商品");
            holder.setText(R.id.tv_total_price, "¥ " + total);
        }
    }

    public void setCountDownListener(OnCountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    //内部类Adapter
    private class MyOrderChildAdapter extends BaseQuickAdapter {


        /**
         * The child adapter is raw-typed, so each item arrives as Object and is cast to a line
         * item.
         */
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            MyOrderResult.DataEntity.VorderauxiliaryEntity vorderauxiliaryEntity = (MyOrderResult.DataEntity.VorderauxiliaryEntity) item;
            bindChild(helper, vorderauxiliaryEntity);
        }

        public MyOrderChildAdapter(@Nullable List<MyOrderResult.DataEntity.VorderauxiliaryEntity> data) {
            super(R.layout.item_myorder_child, data);
        }

        /**
         * Fills one line item: image with a placeholder, name, merchant shown as origin, arrival
         * time, unit price and quantity.
         */
        protected void bindChild(BaseViewHolder holder, MyOrderResult.DataEntity.VorderauxiliaryEntity item) {
            ImageLoader.loadPlaceholder(mContext, (ImageView) holder.getView(R.id.image), item.product_image);
            holder.setText(R.id.name, item.product_name + "")//商品名称
                    .setText(R.id.tv_place, "产地：" + item.merchant_name)//商品产地
                    .setText(R.id.tv_arrive_time, "预计" + item.arrive_time + "送达")//预计到达时间
                    .setText(R.id.tv_price, "价格：¥ " + item.price)//商品价格
                    .setText(R.id.quantity, "x " + item.quantity);//商品件数

        }
    }

    public interface OnCountDownListener{
        void onCountDown(int position);
    }
}
