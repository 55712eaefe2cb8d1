/*
 * Lists one user's completed orders page by page. onCreate reads user_id from the intent and
 * requests page 1. Pull-to-refresh resets pageNum to 1, and load-more increments it, before asking
 * MyOrderPresenter3 again. getResult either replaces records (page 1) or appends to it, then hands
 * records to the adapter; showError steps pageNum back after a later page fails.
 * PersonSingleRecordAdapter draws each order row, nesting a ChildAdapter for the order's goods and
 * totalling their quantity and price.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.presenter.MyOrderPresenter3;
import com.torlelor.mycommunity.view.MyOrderView2;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DecimalMath;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyOrderPresenter3.class)
public class PersonSingleRecordActivity extends BasePresentActivity<MyOrderPresenter3> implements MyOrderView2 {

    @BindView(R.id.toolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.rightTextView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * pageNum is shared between the requests and getResult, which uses it to tell a first page
     * from an appended one.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Holds every loaded page in order; page 1 replaces the list object and later pages append to
     * it.
     */
    private List<MyOrderResult.DataEntity> records;
    private String userId;
    PersonSingleRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_single_record);
        ButterKnife.bind(this);

        mToolbarTitle.setText("成单记录");
        mToolbar.setNavigationOnClickListener(view -> finish());

        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        setupViews();
        // Page number and size travel as strings: page 1 and size 10 are sent as "1" and "10".
        getPresenter().loadMyOrders(mPreferencesUtil.getGroupId(), userId, pageNum + "", pageSize + "", TAG);
    }

    @Override
    public void showProgress() {

    }

    private void setupViews() {

        // Built with no data; rows arrive through setNewData in getResult.
        adapter = new PersonSingleRecordAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, so getResult will replace the list.
                pageNum = 1;
                getPresenter().loadMyOrders(mPreferencesUtil.getGroupId(), userId, pageNum + "", pageSize + "", TAG);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, showError undoes it.
                pageNum += 1;
                getPresenter().loadMyOrders(mPreferencesUtil.getGroupId(), userId, pageNum + "", +pageSize + "", TAG);
            }
        });

        // The lambda's adapter parameter shadows the field; getItem returns the order at the
        // tapped row.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MyOrderResult.DataEntity dataEntity = (MyOrderResult.DataEntity) adapter.getItem(position);

            Intent intent = new Intent(PersonSingleRecordActivity.this, OrderDetailActivity.class);
            intent.putExtra("order_id", dataEntity.ids);
            // state is sent as "0" for every order opened from this list.
            intent.putExtra("state", "0");

            startActivity(intent);
        });

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(MyOrderResult myOrderResult) {

        if (myOrderResult.status == 1) {
            // pageNum, not the response, decides between replacing and appending, so it must still
            // hold the page that was requested.
            if (pageNum == 1) {
                mSmartRefreshLayout.finishRefresh();
                // Re-enables load-more in case an earlier page had run out.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                records = myOrderResult.data;
                // A short first page means there is nothing more: 7 records with pageSize 10
                // disables load-more at once.
                if (records != null && records.size() < pageSize) {
                    mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            } else {
                mSmartRefreshLayout.finishLoadmore();
                records.addAll(myOrderResult.data);
            }
            // The whole accumulated list is handed to the adapter again after each page.
            adapter.setNewData(records);
        } else {
            // A failed status on page 1 shows the empty view; on a later page it is taken as the
            // end of the data.
            if (pageNum == 1) {
                mSmartRefreshLayout.finishRefresh();
                adapter.setNewData(null);
                // The empty view is inflated into the RecyclerView's parent before its tip text is
                // set.
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView tv_tip = adapter.getEmptyView().findViewById(R.id.tv_tip);
                tv_tip.setText("暂无订单记录");
            } else {
                mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            }

        }

    }

    @Override
    public void showError(String error) {
        ToastUtils.showToastNow(error + "");
        // Only later pages step back, so the next load-more retries the same page: if page 3
        // fails, pageNum returns to 2 and the next load-more asks for 3 again. Page 1 stays 1.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        // Both finish calls run because the failed request may have been either a refresh or a
        // load-more.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();
    }


    /**
     * Inner adapter for order rows: each row hides the timer and action buttons and shows the
     * order number, its goods and their totals.
     */
    public class PersonSingleRecordAdapter extends BaseQuickAdapter<MyOrderResult.DataEntity, BaseViewHolder> {


        @Override
        protected void convert(BaseViewHolder helper, MyOrderResult.DataEntity item) {
            convertItem(helper, item);
        }

        public PersonSingleRecordAdapter(@Nullable List<MyOrderResult.DataEntity> data) {
            super(R.layout.item_myorder, data);
        }

        protected void convertItem(BaseViewHolder helper, MyOrderResult.DataEntity item) {

            // The timer and the buttons are hidden on every bind, whatever the order holds.
            helper.getView(R.id.text_downTimer).setVisibility(View.GONE);
            helper.getView(R.id.countDownTimer).setVisibility(View.GONE);
            helper.setText(R.id.order_number, "订单号：" + item.order_id);

            helper.getView(R.id.btn_left).setVisibility(View.GONE);
            helper.getView(R.id.btn_right).setVisibility(View.GONE);

            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);

            List<MyOrderResult.DataEntity.VorderauxiliaryEntity> list = item.vorderauxiliary;

            // A fresh ChildAdapter is built on every bind, for that order's goods list.
            ChildAdapter childAdapter = new ChildAdapter(list);
            recyclerView.setAdapter(childAdapter);
            // Tapping a goods line clicks the parent order row, so it opens the same order detail
            // screen.
            childAdapter.setOnItemClickListener((adapter, view, position) -> helper.itemView.performClick());

            // With a null or empty goods list, the total fields are cleared.
            if (list != null && list.size() > 0) {

                // total_price grows as a decimal string: each line's quantity times price is added
                // through DecimalMath. Quantities 2 and 1 at prices 1.5 and 3 give total_number 3
                // and a price total of 6.
                int total_number = 0;
                String total_price = "0";
                for (MyOrderResult.DataEntity.VorderauxiliaryEntity entity : list) {
                    total_number += entity.quantity;
                    total_price = DecimalMath.add2(total_price, DecimalMath.multiply2(entity.quantity + "", entity.price + ""));
                }
                helper.setText(R.id.tv_total_number, "共" + total_number + "件商品");
                helper.setText(R.id.tv_total_price, "¥ " + total_price);
            } else {
                helper.setText(R.id.tv_total_number, "");
                helper.setText(R.id.tv_total_price, "");
            }

        }

        /**
         * Draws one goods line of an order: image, name, merchant, expected arrival, price and
         * quantity.
         */
        private class ChildAdapter extends BaseQuickAdapter<MyOrderResult.DataEntity.VorderauxiliaryEntity, BaseViewHolder> {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderResult.DataEntity.VorderauxiliaryEntity item) {
                convertChild(helper, item);
            }

            public ChildAdapter(@Nullable List<MyOrderResult.DataEntity.VorderauxiliaryEntity> data) {
                super(R.layout.item_myorder_child, data);
            }

            protected void convertChild(BaseViewHolder helper, MyOrderResult.DataEntity.VorderauxiliaryEntity item) {
                ImageLoader.loadPlaceholder(this.mContext, (ImageView) helper.getView(R.id.image), item.product_image);
                // Appending "" turns a null product name into the text "null" instead of passing
                // null.
                helper.setText(R.id.name, item.product_name + "")
                        .setText(R.id.tv_place, "产地：" + item.merchant_name)
                        .setText(R.id.tv_arrive_time, "预计" + item.arrive_time + "送达")
                        .setText(R.id.tv_price, "价格：¥ " + item.price)
                        .setText(R.id.quantity, "x " + item.quantity);
            }
        }
    }
}
