/*
 * Lists the user's orders for the status filter "5,10", with paging, pull to refresh and keyword
 * search. Every request goes through MyOrderPresenter4, with pageNum and pageSize sent as strings.
 * requestOrderList is used without a keyword and requestSubmitOrder with one. onVisible reloads
 * page 1, refresh resets to page 1, load-more advances pageNum, and emptying the search box
 * reloads without a keyword. Replies reach getResult, and handleOrderResult replaces the list for
 * page 1, appends for later pages and sets the refresh layout's finished and no-more-data states.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.adapter.CompletedAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.presenter.MyOrderPresenter4;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.widget.ClearEditText;
import com.torlelor.mycommunity.view.MyOrderActionView;
import com.torlelor.mycommunity.widget.im.listener.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus supplies a MyOrderPresenter4, which getPresenter() returns.
 */
@RequiresPresenter(MyOrderPresenter4.class)
public class CompletedFragment extends BaseFragment<MyOrderPresenter4> implements MyOrderActionView{


    @BindView(R.id.search_edit)
    ClearEditText mSearchEdit;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.listView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mSmartRefreshLayout;
    public CompletedAdapter adapter;
    /**
     * Page currently requested. It is shared by every handler, and handleOrderResult uses it to
     * tell a first page from an appended one.
     */
    private int pageNum = 1;
    /**
     * Also the last-page threshold: a first page with fewer rows than this turns off load-more.
     */
    private int pageSize = 10;
    private String userId;
    /**
     * Rows kept across pages. Page 1 replaces this reference with the response list, and later
     * pages append to it.
     */
    private List<MyOrderResult.DataEntity> orderList = new ArrayList<>();
    /**
     * The first call creates the fragment. Later calls return the same object held in this
     * static field until that fragment is destroyed.
     */
    public static CompletedFragment instance;

    public static Fragment updateVisibility() {
        if (instance == null) {
            instance = new CompletedFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared only when it holds this object, so destroying another instance
        // leaves the cached one in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed, null);
        ButterKnife.bind(this, view);
        // The user id comes from preferencesUtil and is sent with every order request.
        userId = preferencesUtil.getUserId();
        setupViews();
        return view;
    }


    private void setupViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on orderList, which is empty at this point.
        adapter =new CompletedAdapter(orderList,getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The listener's parameter shadows the field name, so
                // CompletedFragment.this.adapter is used to get the tapped row. Its ids and the
                // state "1" are passed to OrderDetailActivity.
                intent.putExtra("order_id", CompletedFragment.this.adapter.getItem(position).ids);
                intent.putExtra("state", "1");
                intent.setClass(getActivity(), OrderDetailActivity.class);
                startActivity(intent);
            }
        });
        // Lets load-more trigger even when the first page does not fill the screen.
        mSmartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mSmartRefreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(getContext()));
        mSmartRefreshLayout.setRefreshFooter((RefreshFooter) new ClassicsFooter(getContext()));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. A non-empty keyword keeps the search applied to the
                // reloaded list.
                pageNum = 1;
                String keyword = mSearchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {//查询订单搜索内容不为空的情况
                    getPresenter().requestSubmitOrder(userId, keyword, "5,10", pageNum + "", pageSize + "", tag);
                } else {//查询订单不带搜索内容
                    getPresenter().requestOrderList(userId, "5,10", pageNum + "", pageSize + "", tag);
                }
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request. For example, after page 1 the next pull
                // asks for page 2 with page size 10.
                pageNum++;
                String keyword = mSearchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {//查询订单搜索内容不为空的情况
                    getPresenter().requestSubmitOrder(userId, keyword, "5,10", pageNum + "", pageSize + "", tag);
                } else {//查询订单不带搜索内容
                    getPresenter().requestOrderList(userId, "5,10", pageNum + "", pageSize + "", tag);
                }
            }
        });

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mSearchEdit.getText().toString().trim();
                // An empty keyword shows a toast and sends nothing. Otherwise the search restarts
                // at page 1.
                if (!TextUtils.isEmpty(keyword)) {
                    pageNum = 1;
                    getPresenter().requestSubmitOrder(userId, keyword, "5,10", pageNum + "", pageSize + "", tag);
                } else {
                    ToastUtils.showToastNow("搜索的内容不能为空");
                }
            }
        });



        mSearchEdit.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Runs after every edit, but only an empty or whitespace-only box triggers a
                // request. That request reloads the list without a keyword from page 1.
                if (TextUtils.isEmpty(s.toString().trim())){
                    Log.i(tag, "afterTextChanged: s="+s);
                    //搜索内容为空时，重新请求所有订单
                    pageNum = 1;
                    getPresenter().requestOrderList(userId, "5,10", pageNum + "", pageSize + "", tag);
                }
            }
        });
    }

    @Override
    protected void initViews() {
    }
    @Override
    protected void onVisible() {
        // Each time the fragment becomes visible it restarts from page 1 without a keyword, even
        // if the search box still holds text.
        pageNum = 1;
        getPresenter().requestOrderList(userId, "5,10", pageNum + "", pageSize + "", tag);
    }
    /**
     * Stops both refresh indicators and re-enables load-more before setting the data. On failure,
     * page 1 shows a no-results toast and later pages show a no-more toast.
     */
    @Override
    public void onMyOrderResult(MyOrderResult result) {
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setLoadmoreFinished(false);
        if (result.status == 1) {
            adapter.setNewData(result.data);
        } else {
            if (pageNum==1) {
                ToastUtils.showToastNow("没有搜到您想要的订单");
            }else {
                ToastUtils.showToastNow("没有更多订单啦~");
            }
        }
    }

    @Override
    public void getResult(MyOrderResult result) {
        // Routes the presenter's result to handleOrderResult.
        handleOrderResult(result);
    }

    @Override
    public void onCommonResult(CommonResult baseResult) {

    }
    /**
     * On success for page 1, it stops the refresh, re-enables load-more and takes the response
     * list as orderList. If that list has fewer than pageSize rows, paging ends; for example, 7
     * rows with pageSize 10 marks no more data. On success for later pages, it stops the load and
     * appends the rows. In both cases the adapter then gets orderList.
     */
    public void handleOrderResult(MyOrderResult result) {
        if (result.status == 1) {
            if (pageNum==1){
                //第一页
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.setLoadmoreFinished(false);
                orderList = result.data;
                if (orderList!=null&&orderList.size()<pageSize){
                    mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            }else {
                //不是第一页
                mSmartRefreshLayout.finishLoadmore();
                orderList.addAll(result.data);
            }
            adapter.setNewData(orderList);
        } else {
            // A failed page 1 clears the list and shows the empty view with its tip. A failed
            // later page is treated as the end of the data.
            if (pageNum==1) {
                mSmartRefreshLayout.finishRefresh();
                //无数据
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView textView = adapter.getEmptyView().findViewById(R.id.tv_tip);
                textView.setText("您还没有已完成的商品");
            }else {
                mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
