/*
 * Shows the signed-in user's browse history as a paged list with pull-to-refresh and load-more,
 * and lets the user clear the whole history. setupViews wires the listeners: refresh resets page
 * to 1, load-more increments it, and both ask the presenter for that page. Answers come back
 * through getResult, showError or getDeleteBrowse. page, browseList and the adapter are shared by
 * these callbacks, and getResult uses page to decide whether to replace the list or append to it,
 * so page must be set before each request. A successful clear triggers a fresh refresh.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.BrowseAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyBrowseResult;
import com.torlelor.mycommunity.presenter.MyBrowsePresenter;
import com.torlelor.mycommunity.view.MyBrowseView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * nucleus creates a MyBrowsePresenter for this activity, and getPresenter returns it.
 */
@RequiresPresenter(MyBrowsePresenter.class)
public class MyBrowseActivity extends BasePresentActivity<MyBrowsePresenter> implements MyBrowseView {

    @BindView(R.id.toolBarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.rightText)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * Holds the list. After a first-page result, exactly one of it and empty_linearLayout is
     * visible.
     */
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.empty_linearLayout)
    LinearLayout empty_linearLayout;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    Unbinder unbinder;
    /**
     * Passed as the last argument of every presenter call made here.
     */
    private String tag = "MyBrowseActivity";
    private String userId;
    /**
     * Sent unchanged with every load request.
     */
    private String type = "0";
    /**
     * Page size and page number both go to the presenter as strings.
     */
    private String pageSize = "10";
    /**
     * 1-based number of the page last requested. Refresh sets it to 1, load-more adds 1, and a
     * failed load-more takes the 1 back.
     */
    private int page = 1;

    /**
     * Rows on screen. A first page replaces the reference and later pages append to it; the clear
     * button and item clicks both read it.
     */
    private List<MyBrowseResult.DataBean> browseList = new ArrayList<>();
    private BrowseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_browse);
        unbinder = ButterKnife.bind(this);
        // setupViews ends with autoRefresh, whose refresh listener sends userId, so it is read
        // first.
        userId = mPreferencesUtil.getUserId();
        setupViews();
    }

    private void setupViews() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mToolbarTitle.setText("我的浏览");
        mRightTextView.setText("清空");
        mRightTextView.setOnClickListener(v -> {
            // The confirmation dialog is offered only when rows are shown. With an empty list a
            // toast appears and nothing is sent.
            if (browseList.size() != 0) {
                NiceDialog.init()
                        .setLayoutId(R.layout.delete_browse)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.sure, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The outcome arrives in getDeleteBrowse.
                                        getPresenter().deleteBrowse(userId, tag);
                                        dialog.dismiss();
                                    }
                                });
                                holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                            }

                        })
                        .setShowBottom(true)
                        .show(getSupportFragmentManager());
            } else {
                Toast.makeText(this, "您没有浏览记录需要删除", Toast.LENGTH_SHORT).show();
            }

        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the current list object. Because getResult can swap browseList for a
        // new list, every later change also passes it to setItems.
        adapter = new BrowseAdapter(browseList, this);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BrowseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                Intent intent = new Intent(MyBrowseActivity.this, GoodsDetailActivity.class);
                // position indexes browseList, which matches the adapter rows because each change
                // hands browseList to setItems.
                intent.putExtra("product_id", browseList.get(position).ids);
                // Only 0 opens the detail screen. 1 and every other value show the same toast, so
                // the intent is used only in case 0.
                switch (browseList.get(position).is_lose_efficacy) {
                    case 0://是否已下架
                        startActivity(intent);
                        break;
                    case 1:
                        Toast.makeText(MyBrowseActivity.this, "商品已下架", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(MyBrowseActivity.this, "商品已下架", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        // Lets load-more trigger even when the first page is too short to fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resetting first makes getResult treat the answer as a first page and replace the
                // list.
                page = 1;
                getPresenter().loadBrowseRecord(
                        "" + userId,
                        type,
                        "" + page,
                        pageSize,
                        tag);
            }
        });

        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // Incremented before the request. For example, after a refresh page is 1, so this
                // asks for "2". If that fails, showError steps back to 1, and the next load-more
                // asks for "2" again.
                page++;
                getPresenter().loadBrowseRecord(
                        "" + userId,
                        type,
                        "" + page,
                        pageSize,
                        tag);
            }
        });

        //刷新头部
        refreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        //加载更多底部
        refreshLayout.setRefreshFooter((RefreshFooter) new ClassicsFooter(this));
        //自动刷新
        refreshLayout.autoRefresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in onCreate. The binder throws if this runs twice.
        unbinder.unbind();
    }

    @Override
    public void showError(String e) {
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        // Only a load-more in progress undoes the increment. A failed refresh leaves page at 1.
        if (refreshLayout.isLoading()) {
            // The failed page is requested again on the next load-more.
            page--;
            refreshLayout.finishLoadmore();
        }
        // Called on every error so the refresh header always stops, whether or not a refresh was
        // running.
        refreshLayout.finishRefresh();
    }

    @Override
    public void getResult(MyBrowseResult result) {
        // Status 1 is the only success value handled. Anything else goes to the else branch.
        if (result.status == 1) {
            if (page == 1) {
                //刷新完成
                refreshLayout.finishRefresh();

                // Clears the no-more-data state and the disabled load-more that a failed result
                // leaves behind (see the else branch), so paging works again after a good refresh.
                refreshLayout.setLoadmoreFinished(false);
                refreshLayout.setEnableLoadmore(true);
                listView.setFocusable(false);
                if (result.data.size() == 0) {
                    linearLayout.setVisibility(View.GONE);
                    empty_linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    empty_linearLayout.setVisibility(View.GONE);
                }
                // browseList now is result.data itself, so later pages are appended into that same
                // list object.
                browseList = result.data;

                adapter.setItems(browseList);
            } else {
                //加载完成
                refreshLayout.finishLoadmore();

                // Appends, so with a page size of 10, pages 1 and 2 give 20 rows.
                browseList.addAll(result.data);
                adapter.setItems(browseList);
            }

            adapter.setItems(browseList);
        } else {
            // A failed first page empties the list. A failed later page keeps the items loaded
            // so far in browseList and on screen.
            if (page == 1) {
                // A failed first page swaps in a fresh empty list and shows the empty view.
                browseList = new ArrayList<>();
                adapter.setItems(browseList);
                //刷新完成
                refreshLayout.finishRefresh();
                linearLayout.setVisibility(View.GONE);
                empty_linearLayout.setVisibility(View.VISIBLE);
            } else {
                //加载完成
                refreshLayout.finishLoadmore();
                // The empty view appears only if nothing was loaded before this failed page.
                linearLayout.setVisibility(browseList.size() == 0 ? View.GONE : View.VISIBLE);
                empty_linearLayout.setVisibility(browseList.size() == 0 ? View.VISIBLE : View.GONE);

            }
            // Any failure stops paging and marks the footer as having no more data, until a
            // successful first page turns load-more back on.
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void getDeleteBrowse(CommonResult result) {
        // On success the list is reloaded from page 1 through autoRefresh, so the list and empty
        // view follow the server's records after the delete.
        if (result.status == 1) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            refreshLayout.autoRefresh();
        } else {
            // On failure the server's msg text is shown, and the list is left unchanged.
            Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loading is shown by the refresh header and footer, so these callbacks do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
