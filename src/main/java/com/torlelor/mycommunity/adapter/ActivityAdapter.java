/*
 * Renders activity list rows: a cover image, title, start time, minimum price, a status label and
 * a nested four-column grid of category names. The type given at construction decides what a tap
 * on the row opens and whether order action buttons appear. With type 1, the visible buttons and
 * their text are chosen from start_end and order_status. Taps on the nested grid are forwarded to
 * the row itself, and button taps reach the owner through the adapter's child-click listener.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ActivityDetailActivity;
import com.torlelor.mycommunity.activity.ActivityOrderDetailActivity;
import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<ActivityBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime. Values other than 0 and 1 open nothing on tap and leave
     * button visibility as the layout or a recycled row had it.
     */
    private int type; // 0：点击进入活动详情，1：点击进入订单详情并显示操作按钮

    public ActivityAdapter(@Nullable List<ActivityBean.DataBean.ListBean> data, int type) {
        // Every row uses item_activity; data may be null, which gives an empty list.
        super(R.layout.item_activity, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.DataBean.ListBean item) {
        bindActivity(helper, item);
    }

    protected void bindActivity(BaseViewHolder helper, ActivityBean.DataBean.ListBean bean) {
        ImageLoader.loadPlaceholder(mContext, (ImageView) helper.getView(R.id.image), bean.activity_image);

        helper.setText(R.id.name, bean.activity_title)
                .setText(R.id.tv_time, "活动时间：" + bean.start_time)
                .setText(R.id.tv_price, "¥" + bean.min_ticket);

        RecyclerView recyclerView = helper.getView(R.id.activity_category);

        TextView tvStartTip = helper.getView(R.id.tv_start_tip);
        // The status label comes from start_close and start_end. Combinations not listed here,
        // such as start_close 1 with start_end 2, clear the label so no recycled text remains.
        if (bean.start_close == 0 && bean.start_end == 0) {
            tvStartTip.setText("未开始");
        } else if (bean.start_close == 0 && bean.start_end == 1) {
            tvStartTip.setText("进行中");
        } else if (bean.start_close == 0 && bean.start_end == 2) {
            tvStartTip.setText("已结束");
        } else if (bean.start_close == 1 && bean.start_end == 0) {
            tvStartTip.setText("报名中");
        } else if (bean.start_close == 1 && bean.start_end == 1) {
            tvStartTip.setText("报名中");
        } else {
            tvStartTip.setText("");
        }

        // A new category adapter is built on each bind, so a recycled row never shows the previous
        // item's categories.
        CategoryAdapter adapter = new CategoryAdapter(bean.activitycategory);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Tapping a category cell replays the tap as a click on the whole row, so the nested grid
        // doesn't swallow it.
        adapter.setOnItemClickListener((a, v, p) -> {
            helper.itemView.performClick();
        });
        recyclerView.setOnTouchListener((view, event) -> {
            // Only ACTION_UP is forwarded, so one gesture produces one click. Returning false
            // leaves the event to the nested RecyclerView as usual.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                helper.itemView.performClick();
            }
            return false;
        });

        if (type == 0) {
            helper.setVisible(R.id.btn_left, false)
                    .setVisible(R.id.btn_right, false);
        } else if (type == 1) {
            // Both buttons are hidden first, then the branches below show them. order_status 1,
            // an unlisted order_status, or an unlisted start_end leaves them hidden.
            helper.setVisible(R.id.btn_left, false)
                    .setVisible(R.id.btn_right, false);
            // Example: start_end 0 with order_status 2 shows both buttons, as refund and e-ticket.
            // start_end 2 with order_status 5 shows only the right button, set to the evaluate
            // label.
            switch (bean.start_end) {// 0：未开始    1：进行中     2：已结束
                case 0:
                    if (bean.order_status == 1) {
                        // 按钮保持隐藏
                    } else if (bean.order_status == 2) {
                        helper.setText(R.id.btn_left, "退款")
                                .setText(R.id.btn_right, "电子票");

                        helper.setVisible(R.id.btn_left, true)
                                .setVisible(R.id.btn_right, true);

                    } else if (bean.order_status == 3) {
                        helper.setText(R.id.btn_right, "已消费");
                        helper.setVisible(R.id.btn_left, false)
                                .setVisible(R.id.btn_right, true);
                    } else if (bean.order_status == 4) {
                        helper.setText(R.id.btn_right, "已退款");
                        helper.setVisible(R.id.btn_left, false)
                                .setVisible(R.id.btn_right, true);
                    }
                    break;
                case 1:
                    helper.setText(R.id.btn_right, "电子票");
                    helper.setVisible(R.id.btn_left, false)
                            .setVisible(R.id.btn_right, true);
                    break;
                case 2:
                    // For an ended activity, order_status 6 offers delete and every other status
                    // offers evaluation.
                    if (bean.order_status == 6) {
                        helper.setText(R.id.btn_right, "删除");
                        helper.setVisible(R.id.btn_left, false)
                                .setVisible(R.id.btn_right, true);
                    } else {
                        helper.setText(R.id.btn_right, "评价");
                        helper.setVisible(R.id.btn_left, false)
                                .setVisible(R.id.btn_right, true);
                    }
                    break;
            }

            // Registering the button ids routes their taps to the adapter's item-child click
            // listener, where the owner tells left from right by view id.
            helper.addOnClickListener(R.id.btn_left)
                    .addOnClickListener(R.id.btn_right);
        }

        // Set on every bind, replacing the listener left by the row's previous item, so the
        // captured bean is always the one shown.
        helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onItemClick:position= " + helper.getLayoutPosition());

                if (type == 0) {
                    Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                    // The whole list item is passed to the opened screen under the key "item".
                    intent.putExtra("item", bean);
                    mContext.startActivity(intent);
                } else if (type == 1) {
                    Intent intent = new Intent(mContext, ActivityOrderDetailActivity.class);
                    intent.putExtra("item", bean);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private class CategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CategoryAdapter(@Nullable List<String> data) {
            super(R.layout.item_activity_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindCategory(helper, item);
        }

        protected void bindCategory(BaseViewHolder helper, String category) {
            // Prefixing with an empty string shows a null category as the text "null".
            helper.setText(R.id.category_name, "" + category);
        }
    }


}
