/*
 * Lists the items of one order and groups consecutive items by expected delivery time: a time
 * header shows on the first row and on each row whose time differs from the row before. Rows are
 * inflated from orderdetails_item, and ButterKnife binds their views in ViewHolder. The confirm
 * view's visibility follows the status string given at construction. Taps on it and on the row
 * root are passed, with the position, to the listeners set by the two setters.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.OrderDetailsResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OrderDetailsResult.DataBean.ListBean> items;
    private String orderStatus;
    public OrderDetailsAdapter(List<OrderDetailsResult.DataBean.ListBean> items, Context context, String orderStatus) {
        this.items = items;
        this.context = context;
        this.orderStatus = orderStatus;
    }
    /**
     * Swaps in a new list and redraws every row with notifyDataSetChanged.
     */
    public void setItems(List<OrderDetailsResult.DataBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderdetails_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The branch below always replaces or hides this placeholder text.
        viewHolder.time.setText("预计送达时间");
        viewHolder.name.setText(items.get(position).name);
        viewHolder.sum.setText(items.get(position).num + "单" + " (" + items.get(position).quantity + "份)");
        ImageLoader.loadPlaceholder(context, viewHolder.image, items.get(position).showimg);
        if (position == 0) {
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText("预计送达时间：" + items.get(position).time);
        } else {
            // Grouping relies on items being ordered by time: times A, A, B give shown, hidden,
            // shown headers. time must be non-null for every row after the first, since equals is
            // called on it.
            if (items.get(position).time.equals(items.get(position - 1).time)) {
                viewHolder.time.setVisibility(View.GONE);
            } else {
                viewHolder.time.setText("预计送达时间：" + items.get(position).time);
                viewHolder.time.setVisibility(View.VISIBLE);
            }
        }
        // Status "2" hides the confirm view and "3" shows it; any other status keeps the
        // visibility from the layout or from the previous bind of this holder.
        if (orderStatus.equals("2")) {
            viewHolder.sure.setVisibility(View.GONE);
        } else if (orderStatus.equals("3")) {
            viewHolder.sure.setVisibility(View.VISIBLE);
        }

        // The lambdas capture the bind-time position, which is what the listeners receive; with no
        // listener set, the tap is ignored.
        viewHolder.sure.setOnClickListener((v) -> {
            if (sureClickListener != null) {
                sureClickListener.onSureClick(v, position);
            }
        });
        viewHolder.linear_root.setOnClickListener(v -> {
            if (rootClickListener != null) {
                rootClickListener.OnRootClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_root)
        LinearLayout linear_root;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sum)
        TextView sum;
        @BindView(R.id.sure)
        TextView sure;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private OnSureClickListener sureClickListener;

    public OnRootClickListener rootClickListener;


    public interface OnSureClickListener {
        void onSureClick(View v, int position);
    }

    public interface OnRootClickListener {
        void OnRootClick(View v, int position);
    }

    public void setSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }


    public void setRootClickListener(OnRootClickListener rootClickListener) {
        this.rootClickListener = rootClickListener;
    }
}
