/*
 * Shows the user's bills as a paged list with pull-to-refresh and load-more, asking BillPresenter
 * for pages and drawing what comes back through the BillView callbacks. The page field is shared
 * state: onCreate and refresh request page 1, load-more increments it before requesting, and
 * getResult and showError read it to decide whether a response replaces the list, extends it, or
 * ends paging. Pages are fetched pageSize rows at a time, and a first page shorter than that
 * disables further loading.
 */
package com.torlelor.mycommunity.activity.user;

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
import com.torlelor.mycommunity.adapter.BillAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.BillResult;
import com.torlelor.mycommunity.presenter.BillPresenter;
import com.torlelor.mycommunity.view.BillView;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(BillPresenter.class)
public class BillActivity extends BasePresentActivity<BillPresenter>implements BillView{
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Holds the rows shown in the list; it is created in onCreate before the first request, so
     * getResult can always reach it.
     */
    BillAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Every row loaded so far; page 1 replaces it and later pages append to it, and the adapter is
     * given this same list each time.
     */
    List<BillResult.DataEntity> billList;
    /**
     * The page of the latest request, counted from 1; pageSize is both the request size and the
     * threshold for spotting the last page.
     */
    private int page = 1;
    private int pageSize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // Must follow setContentView, because the views are looked up under the window that the
        // layout has just filled.
        ButterKnife.bind(this);
        mToolbarTitle.setText("账单");
        mToolbar.setNavigationOnClickListener(view->finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillAdapter();
        mRecyclerView.setAdapter(adapter);
        // Page and size are sent as strings, so the first request asks for page "1" with size
        // "10".
        getPresenter().requestBills(page+"",pageSize+"",TAG);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // load the next page
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request so that getResult sees page > 1 and appends;
                // showError undoes this when the request fails.
                page++;
                getPresenter().requestBills(page+"",pageSize+"",TAG);
            }

            // reload from the first page
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes getResult replace the whole list and turn load-more back
                // on.
                page=1;
                getPresenter().requestBills(page+"",pageSize+"",TAG);
            }
        });
    }
    @Override
    public void getResult(BillResult result) {
        // Only status 1 counts as data; any other status is handled as an empty result.
        if(result.status==1){
            if(page==1){
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.setLoadmoreFinished(false);
                billList = result.data;
                // For example, 7 rows on the first page is below pageSize 10, so load-more is
                // switched off at once; a null list skips this check.
                if(billList!=null&&billList.size()<pageSize){
                    mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
            else{
                mSmartRefreshLayout.finishLoadmore();
                billList.addAll(result.data);
            }
            // The full accumulated list is set each time, not just the new page.
            adapter.setNewData(billList);
        }
        else{
            if(page==1){
                mSmartRefreshLayout.finishRefresh();
                // When the first page has no data, the list is cleared and the empty view with the
                // no-records tip takes its place.
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView textView = adapter.getEmptyView().findViewById(R.id.tv_tip);
                textView.setText("您还没有消费记录");
            }
            else{
                // A non-success status on a later page is treated as the end of the data.
                mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        }
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String e) {
        // Concatenating with "" makes a null message show as the text "null" instead of failing.
        ToastUtils.showToastNow(""+e);
        // Rolls back the failed load-more, so after a failed page 3 request the page is 2 and the
        // next load-more asks for page 3 again.
        if(page>1){
            page--;
        }
        // Both indicators are stopped because the error may come from either a refresh or a
        // load-more.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();
    }
}
