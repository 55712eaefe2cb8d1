/*
 * Backs a RecyclerView of browsed products. The caller supplies a list of MyBrowseResult.DataBean,
 * and onBindViewHolder fills each row with the image, name, stock, price and a status label. Rows
 * are grouped by day: a date header shows only where the day differs from the row above. Rows
 * whose is_lose_efficacy is 1 are dimmed. Taps go from BrowseViewHolder to the OnItemClickListener
 * the holder received when it was created.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.MyBrowseResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

/**
 * 浏览记录的列表
 */

public class BrowseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list reference is kept as is. setItems swaps it and redraws, and getItemCount
     * treats null as an empty list.
     */
    private List<MyBrowseResult.DataBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each holder gets this value in onCreateViewHolder and keeps it, so holders built before
     * setOnItemClickListener keep the older listener; set it before the list first lays out rows.
     */
    private BrowseAdapter.OnItemClickListener listener;

    public BrowseAdapter(List<MyBrowseResult.DataBean> items,Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<MyBrowseResult.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mybrowse_item,null);
        return new BrowseViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BrowseViewHolder viewHolder = (BrowseViewHolder) holder;
        MyBrowseResult.DataBean data = items.get(position);
        ImageLoader.loadPlaceholder(context, viewHolder.image, data.showimg);

        viewHolder.nameText.setText(data.name);
        viewHolder.stockText.setText("库存：" + data.stock_quantity);
        viewHolder.priceText.setText("￥" + data.shopprice);

        //日期处理
        if (position == 0) {
            // The first row always starts a new day, so its header is shown. The day is the part
            // of add_time before its first space.
            viewHolder.timeLayout.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText(data.add_time.split(" ")[0]);
        } else {
            // A later row hides its header when its day equals the previous row's day; for
            // example, rows 2 and 3 of one day show the header only on row 2. The text is set in
            // both branches so a recycled view always holds this row's day.
            if (data.add_time.split(" ")[0].equals(items.get(position - 1).add_time.split(" ")[0])) {
                viewHolder.timeLayout.setVisibility(View.GONE);
                viewHolder.timeText.setText(data.add_time.split(" ")[0]);
            } else {
                viewHolder.timeLayout.setVisibility(View.VISIBLE);
                viewHolder.timeText.setText(data.add_time.split(" ")[0]);
            }
        }

        //商品状态处理
        switch (data.is_lose_efficacy) {
            // A value of 0 restores full opacity. The status is then chosen first by is_having,
            // where 0 shows 已截单, and otherwise by stock, where 0 or less shows 已售罄.
            case 0://有效
                viewHolder.contentLayout.setAlpha(1.0f);
                if (data.is_having == 0) {
                    viewHolder.statusText.setText("已截单");
                } else {
                    if (data.stock_quantity > 0) {
                        viewHolder.statusText.setText("在售");
                    } else {
                        viewHolder.statusText.setText("已售罄");
                    }
                }
                break;
            case 1://无效
                // A value of 1 dims the row to half opacity and clears the status; any other value
                // changes neither, so the recycled view keeps what it had.
                viewHolder.contentLayout.setAlpha(0.5f);
                viewHolder.statusText.setText("");
                break;
        }
        Log.i("list:"+position,data.is_lose_efficacy+"");
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public void setOnItemClickListener(BrowseAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's views once per inflated item, so binding only sets values.
     */
    public static class BrowseViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout allLayout, timeLayout,contentLayout;
        private TextView timeText, nameText, stockText, priceText, statusText;
        private ImageView image;
        private BrowseAdapter.OnItemClickListener listener;
        public BrowseViewHolder(View itemView,BrowseAdapter.OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            allLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_all);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_time);
            timeText = (TextView) itemView.findViewById(R.id.time);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            image = (ImageView) itemView.findViewById(R.id.imageView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            stockText = (TextView) itemView.findViewById(R.id.stock_quantity);
            priceText = (TextView) itemView.findViewById(R.id.jiage);
            statusText = (TextView) itemView.findViewById(R.id.status);

            //处理点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's current position to the listener; with no listener set,
                    // taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(v, getPosition());
                    }
                }
            });
        }
    }
}
