/*
 * Lists the appraisals of one product page by page, through a Nucleus presenter created from the
 * @RequiresPresenter annotation. onCreate reads product_id from the Intent and requests page 1.
 * Pull-to-refresh resets pageNum to 1, and load-more increments it before asking for the next
 * page. The presenter answers through getResult or showError. Both read pageNum to tell a
 * first-page answer from a later one, and close the matching refresh or load-more animation.
 */
package com.torlelor.mycommunity.activity;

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
import com.torlelor.mycommunity.adapter.GoodsAppraiseNewAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.MyAppraiseNewResult;
import com.torlelor.mycommunity.presenter.MyAppraisePresenter;
import com.torlelor.mycommunity.view.MyAppraiseNewView;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(value = MyAppraisePresenter.class)
public class GoodsAppraiseListActivity extends BasePresentActivity<MyAppraisePresenter> implements MyAppraiseNewView {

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
     * pageNum is the page last requested, starting at 1. Both values go to the presenter as
     * strings, for example "2" and "10".
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private String productId;
    GoodsAppraiseNewAdapter adapter;
    /**
     * Holds page 1's result list. Later pages are appended to this same list, so it must be
     * non-null before any page after the first succeeds.
     */
    private List<MyAppraiseNewResult.DataBean.ListBean> appraiseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_appraise_list);
        ButterKnife.bind(this);
        mToolbarTitle.setText("商品评价");
        mToolbar.setNavigationOnClickListener(v -> finish());
        productId = getIntent().getStringExtra("product_id");
        initRecyclerView();
        getPresenter().loadMyAppraise(productId, "" + pageNum, "" + pageSize, TAG);
    }

    private void initRecyclerView() {
        // The adapter starts without data. Each successful result then hands it the list through
        // setNewData.
        adapter = new GoodsAppraiseNewAdapter(null, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageNum moves ahead before the request, and showError steps it back. So if page
                // 3 fails, the next load-more asks for page 3 again.
                pageNum++;
                getPresenter().loadMyAppraise(productId, "" + pageNum, "" + pageSize, TAG);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getPresenter().loadMyAppraise(productId, "" + pageNum, "" + pageSize, TAG);
            }
        });

    }

    @Override
    public void getResult(MyAppraiseNewResult result) {
        if (result.status == 1) {
            if (pageNum == 1) {
                mSmartRefreshLayout.finishRefresh();
                // Re-enables load-more, which an earlier short first page or a failed later page
                // may have switched off.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                // 清除历史数据
                appraiseList = result.data.list;
                // A first page shorter than pageSize, for example 7 of 10, calls finishLoadmoreWithNoMoreData() right away.
                if (appraiseList != null && appraiseList.size() < pageSize) {
                    mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            } else {
                mSmartRefreshLayout.finishLoadmore();
                // A later page shorter than pageSize does not end loading here. For later pages,
                // only a response whose status is not 1 calls finishLoadmoreWithNoMoreData.
                appraiseList.addAll(result.data.list);
            }

            adapter.setNewData(appraiseList);

        } else {
            // A failure on the first page clears the list and shows the empty view with a tip. On
            // later pages only finishLoadmoreWithNoMoreData() runs, and the items already shown stay.
            if (pageNum == 1) {
                mSmartRefreshLayout.finishRefresh();
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                ((TextView) adapter.getEmptyView().findViewById(R.id.tv_tip)).setText("暂无商品评价");

            } else {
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
    public void showError(String error) {
        // The empty-string concatenation turns a null error into the text "null", instead of
        // passing null to the toast.
        ToastUtils.showToastNow("" + error);
        if (pageNum == 1) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadmore();
            pageNum--;
        }
    }
}
