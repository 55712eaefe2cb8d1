/*
 * Binds each activity entry to a row with its cover image, title, start time, lowest ticket price
 * and a status label. Each row also gets a nested four-column grid of category names, built by the
 * inner CategoryAdapter. Taps inside that grid are forwarded to the row's own click, so the whole
 * row acts as one target. The right-hand button is reported separately as a child click. convert
 * hands every bound item to bindActivity.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ActivityMangerBean;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityMangerAdapter extends BaseQuickAdapter<ActivityMangerBean.DataBean, BaseViewHolder> {
    private int listType;//列表类型

    public ActivityMangerAdapter(@Nullable List<ActivityMangerBean.DataBean> data, int type) {
        super(R.layout.item_activity_manger, data);
        this.listType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityMangerBean.DataBean item) {
        bindActivity(helper, item);
    }

    /**
     * Inner adapter that puts one category name in each grid cell. It is non-static, so each
     * instance belongs to an outer adapter.
     */
    private class CategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CategoryAdapter(@Nullable List<String> data) {
            super(R.layout.item_activity_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindCategory(helper,item);
        }

        protected void bindCategory(BaseViewHolder helper, String item) {
            // Appending an empty string turns a null name into the text "null" instead of passing
            // null to setText.
            helper.setText(R.id.category_name,item+"");
        }
    }

    protected void bindActivity(BaseViewHolder helper, ActivityMangerBean.DataBean item) {
        ImageView comment_iamge = helper.getView(R.id.image);
        ImageLoader.loadPlaceholder(mContext,comment_iamge, item.activity_image);
        helper.setText(R.id.name, item.activity_title)
                .setText(R.id.tv_time, "活动时间：" + item.start_time)
                .setText(R.id.tv_price, "¥" + item.min_ticket);

        TextView tvStartTip = helper.getView(R.id.tv_start_tip);
        // Status codes 0, 1 and 2 select not started, in progress and ended. Any other value
        // leaves whatever text the label already holds.
        if (item.activity_status == 0) {
            tvStartTip.setText("未开始");
        } else if (item.activity_status == 1) {
            tvStartTip.setText("进行中");
        } else if (item.activity_status == 2) {
            tvStartTip.setText("已结束");
        }
        RecyclerView rvCategory = helper.getView(R.id.activity_category);
        // A fresh list and nested adapter are built on every bind, so a reused row shows only the
        // current item's categories. The names are copied out of the category objects so the
        // nested adapter works on plain strings.
        List<String> categoryList = new ArrayList<>();
        for (int i = 0; i < item.catename.size(); i++) {
            categoryList.add(item.catename.get(i).category_name);
        }
        CategoryAdapter categoryAdapter = new CategoryAdapter(categoryList);
        rvCategory.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvCategory.setAdapter(categoryAdapter);
        //点击分类区域时转交给整个条目处理
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> helper.itemView.performClick());
        // On finger-up this triggers the row's click. Returning false leaves the event unconsumed,
        // so the nested RecyclerView still receives it and can scroll or handle its own item
        // clicks.
        rvCategory.setOnTouchListener((v, event) -> {
            if(event.getAction()==MotionEvent.ACTION_UP){
                helper.itemView.performClick();
            }
            return false;
        });

        // btn_right taps go to the adapter's child-click listener, not to the row click.
        helper.addOnClickListener(R.id.btn_right);
    }
}
