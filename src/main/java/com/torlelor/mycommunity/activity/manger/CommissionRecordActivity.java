/*
 * Shows a paged list of commission records with pull-to-refresh and load-more. onCreate sets up
 * the RecyclerView and adapter. loadRecords then sends the first request and registers listeners
 * that bump or reset page before requesting again. getResult reads that shared page field to
 * decide whether a reply replaces the list or extends it. It also tells SmartRefreshLayout which
 * gesture finished and whether more data remains.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.CommissionRecordAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommissionRecordResult;
import com.torlelor.mycommunity.presenter.CommissionRecordPresenter;
import com.torlelor.mycommunity.view.CommissionRecordView;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(value = CommissionRecordPresenter.class)
public class CommissionRecordActivity extends BasePresentActivity<CommissionRecordPresenter> implements CommissionRecordView {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    CommissionRecordAdapter adapter;

    /**
     * Backing list handed to the adapter; it is replaced on page 1 and appended to on later pages.
     */
    private List<CommissionRecordResult.DataEntity> records;

    /**
     * One-based page number sent with each request; getResult relies on it still matching the
     * request whose reply it is handling.
     */
    private int page = 1;
    /**
     * Sent as the requested page size, and also used as the threshold for spotting the last page.
     */
    private int pageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_record);
        ButterKnife.bind(this);
        mToolbarTitle.setText("钱包明细");

        mToolbar.setNavigationOnClickListener(view -> finish());


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommissionRecordAdapter();
        mRecyclerView.setAdapter(adapter);

        loadRecords();
    }


    private void loadRecords() {
        // The first load is sent before the listener is attached, and its reply also goes through
        // the page 1 branch of getResult.
        getPresenter().requestCommissionRecords("", page + "", pageSize + "", TAG);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the reply is handled as page 2, 3 and so on.
                page++;
                getPresenter().requestCommissionRecords("", page + "", pageSize + "", TAG);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to 1 so the reply replaces the list and load-more is enabled again.
                page = 1;
                getPresenter().requestCommissionRecords("", page + "", pageSize + "", TAG);
            }
        });

    }

    @Override
    public void getResult(CommissionRecordResult commissionRecordResult) {
        if (commissionRecordResult.status == 1) {

            if (page == 1) {
                mSmartRefreshLayout.finishRefresh();
                // Clears any no-more-data state left behind by an earlier list.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                records = commissionRecordResult.data;
                if (records != null) {
                    // A short first page ends paging at once: with pageSize 10, a reply of 7
                    // records disables load-more, while exactly 10 leaves it on.
                    if (records.size() < pageSize) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            } else {
                mSmartRefreshLayout.finishLoadmore();
                records.addAll(commissionRecordResult.data);
            }
            adapter.setNewData(records);

        } else {
            if (page == 1) {
                mSmartRefreshLayout.finishRefresh();
                // Clearing the data lets the empty view appear, and its tip text is replaced just
                // below.
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView emptyTip = (TextView) adapter.getEmptyView().findViewById(R.id.tv_tip);
                emptyTip.setText("您还没有任何提现明细");
            } else {
                // A non-1 status on a later page is treated as the end of the list.
                mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showError(String errorMassage) {
        ToastUtils.showToastNow(errorMassage + "");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }


}
