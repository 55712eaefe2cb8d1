/*
 * Shows a paged list of park activities with pull-to-refresh and load-more, and opens a detail
 * screen when a row is tapped. onCreate binds the views, builds the empty list and asks the
 * presenter for page 1; the refresh and load-more handlers change pageIndex and ask again. Each
 * reply arrives in getResult, which uses pageIndex to choose between replacing the list, appending
 * to it, or showing an empty view. It then tells SmartRefreshLayout which gesture has finished.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.ActivityNoticeAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityNoticeResult;
import com.torlelor.mycommunity.presenter.ActivityNoticePresenter;
import com.torlelor.mycommunity.view.ActivityNoticeView;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 *  活动管理列表
 *
 */
@RequiresPresenter(ActivityNoticePresenter.class)
public class ActivityNoticeActivity extends BasePresentActivity<ActivityNoticePresenter> implements ActivityNoticeView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textview)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private ActivityNoticeAdapter adapter;
    /**
     * Holds the rows shown; the first page's list becomes this field, and later pages are appended
     * to that same list.
     */
    private List<ActivityNoticeResult.DataBean> dataList;
    /**
     * Page size and the 1-based page number are sent to the presenter as strings, e.g. "10" and
     * "1" for the first request.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);

        mToolbarTitle.setText("园区活动");
        mToolbar.setNavigationOnClickListener(view -> finish());

        setupList();
        getPresenter().loadNotices(mPreferencesUtil.getUserId(), "" + pageIndex, "" + pageSize, TAG);
    }

    private void setupList() {
        // The adapter starts with no data; rows appear only after getResult calls setNewData.
        adapter = new ActivityNoticeAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(ActivityNoticeActivity.this,ActivityParkDetailActivity.class);
                // The tapped row's bean is passed as a Serializable extra under "item", the key
                // ActivityParkDetailActivity reads back in its onCreate.
                intent.putExtra("item",(Serializable)ActivityNoticeActivity.this.adapter.getItem(position));
                startActivity(intent);
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // onLoadmore asks for the next page. pageIndex is raised before the request, so getResult
                // takes the append branch.
                pageIndex++;
                getPresenter().loadNotices(mPreferencesUtil.getUserId(), "" + pageIndex, "" + pageSize, TAG);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // onRefresh restarts from page 1, so the next successful result replaces the list instead
                // of appending.
                pageIndex = 1;
                getPresenter().loadNotices(mPreferencesUtil.getUserId(), "" + pageIndex, "" + pageSize, TAG);
            }
        });
    }

    @Override
    public void getResult(ActivityNoticeResult activityNoticeResult) {
        // Status 1 is treated as success; any other status takes the empty-view or no-more-data
        // branches below.
        if (activityNoticeResult.status == 1) {
            if (pageIndex == 1) {
                mSmartRefreshLayout.finishRefresh();
                // Clears a no-more-data state left by an earlier load, so load-more works again
                // after the user refreshes.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                dataList = activityNoticeResult.data;
                // A short first page means there is nothing more to load. With pageSize 10, a
                // first page of 7 items calls finishLoadmoreWithNoMoreData().
                if (dataList != null && dataList.size()  < pageSize) {
                    mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            } else {
                mSmartRefreshLayout.finishLoadmore();
                dataList.addAll(activityNoticeResult.data);
            }
            // Both branches hand the same dataList to the adapter, so after an append the adapter
            // gets the whole accumulated list.
            adapter.setNewData(dataList);

        } else if (pageIndex == 1) {
            mSmartRefreshLayout.finishRefresh();
            adapter.setNewData(null);
            // The empty view is inflated into the RecyclerView's parent, and its tv_tip text is
            // then set to the no-activity message.
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            ((TextView)adapter.getEmptyView().findViewById(R.id.tv_tip)).setText("暂无园区活动");
        } else {
            // Failure on a later page only calls finishLoadmoreWithNoMoreData(); rows already shown stay.
            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String msg) {
        // Appending "" turns a null message into the text "null" instead of passing null to the
        // toast.
        ToastUtils.showToastNow(msg + "");
    }

    @Override
    public void dismissProgress() {

    }
}
