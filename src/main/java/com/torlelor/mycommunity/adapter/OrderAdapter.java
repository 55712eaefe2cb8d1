/*
 * Binds orders awaiting pickup to a RecyclerView. Each row shows the consignee and phone, the
 * address, and the first product line's image, name, unit price, quantity and total. The order's
 * isShow and isCheck flags drive a selectable area and its checkbox, and isReadOnly hides the
 * confirm button. Taps on the row body, checkbox and confirm button reach the OnOrderClickListener
 * the holder received at creation, along with the holder's position.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

/**
 * 待提货订单的列表
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyOrderResult.DataEntity> orders;
    private Context context;
    /**
     * Stays false unless the three-argument constructor sets it. When true, the confirm button
     * becomes invisible but keeps its space.
     */
    private boolean isReadOnly;
    /**
     * Each holder gets this value in onCreateViewHolder and keeps it, so set it before the list
     * first lays out rows.
     */
    private OnOrderClickListener listener;

    public OrderAdapter(Context context, List<MyOrderResult.DataEntity> orders) {
        this.context = context;
        this.orders = orders;
    }

    public OrderAdapter(Context context, List<MyOrderResult.DataEntity> orders, boolean isReadOnly) {
        this.context = context;
        this.orders = orders;
        this.isReadOnly = isReadOnly;
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows no rows.
     */
    public void setOrders(List<MyOrderResult.DataEntity> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so it gets the parent's
        // layout params while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unclaimed_item, parent, false);
        return new OrderViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        MyOrderResult.DataEntity order = orders.get(position);
        viewHolder.otherInfoText.setText("收货人：" + order.consignee + "  " + order.consignee_mobile);
        viewHolder.addressText.setText("" + order.receiving_address);
        // Only the first product line is read, so each order needs at least one entry in
        // vorderauxiliary.
        MyOrderResult.DataEntity.VorderauxiliaryEntity entity = order.vorderauxiliary.get(0);
        ImageLoader.loadPlaceholder(context, viewHolder.image, entity.product_image);
        viewHolder.nameText.setText(entity.product_name);
        viewHolder.priceText.setText("￥" + entity.price);
        viewHolder.quantityText.setText("x " + entity.quantity);
        // The count text uses that line's quantity; for example, a quantity of 3 reads 共3件商品.
        viewHolder.countText.setText("共" + entity.quantity + "件商品");
        viewHolder.totalText.setText("合计：￥" + entity.total_price);

        // Both branches of each flag are set on every bind, so a recycled row never keeps the
        // previous order's visibility, check state or button state.
        if (order.isShow) {
            viewHolder.relativeLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.relativeLayout.setVisibility(View.GONE);
        }
        if (order.isCheck) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        if (!isReadOnly) {
            viewHolder.sureButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sureButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (orders != null) {
            return orders.size();
        } else {
            return 0;
        }
    }

    public void setOnOrderClickListener(OrderAdapter.OnOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three tappable parts of a row. Each receives the tapped view and the
     * holder's position at tap time.
     */
    public interface OnOrderClickListener {
        void onCheckClick(View view, int position);

        void onDetailClick(View view, int position);

        void onSureClick(View view, int position);
    }

    /**
     * This is an inner class rather than a static one, so each holder keeps a reference to its
     * adapter.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        CheckBox checkBox;
        LinearLayout contentLayout;
        TextView titleText, receiverText, addressText, otherInfoText, nameText,
                priceText, quantityText, countText, totalText, sureButton;
        ImageView image;
        private OnOrderClickListener listener;

        public OrderViewHolder(View itemView, OnOrderClickListener listener) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            titleText = (TextView) itemView.findViewById(R.id.title);
            addressText = (TextView) itemView.findViewById(R.id.address);
            otherInfoText = (TextView) itemView.findViewById(R.id.other_info);
            image = (ImageView) itemView.findViewById(R.id.image);
            nameText = (TextView) itemView.findViewById(R.id.name);
            priceText = (TextView) itemView.findViewById(R.id.danjia);
            quantityText = (TextView) itemView.findViewById(R.id.num);
            countText = (TextView) itemView.findViewById(R.id.number);
            totalText = (TextView) itemView.findViewById(R.id.zongjia);
            sureButton = (TextView) itemView.findViewById(R.id.sure);
            receiverText = (TextView) itemView.findViewById(R.id.receiver_nickname);

            this.listener = listener;

            //处理点击事件
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // With no listener set, taps on the row body do nothing.
                        listener.onDetailClick(v, getPosition());
                    }
                }
            });

            checkBox.setOnClickListener(v -> {
                // Checkbox taps only report the position; what the box shows after the next bind
                // comes from the order's isCheck flag.
                if (listener != null) {
                    listener.onCheckClick(v, getPosition());
                }
            });

            sureButton.setOnClickListener(v -> {
                // Taps on the confirm button report the position whenever the button is visible,
                // which depends on isReadOnly.
                if (listener != null) {
                    listener.onSureClick(v, getPosition());
                }
            });
        }
    }
}
