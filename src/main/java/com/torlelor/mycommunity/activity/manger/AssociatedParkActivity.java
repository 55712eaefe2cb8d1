/*
 * Shows a paged, searchable list of parks so the user can pick one, and hands the picked item back
 * to the calling screen. The presenter is asked for one page at a time with a search key, page
 * number and page size, and it answers through getResult. Refresh, load-more, the search button
 * and clearing the search box all send that same request with different key and page values. The
 * currentPage field is shared by every request path and by getResult, which reads it to decide
 * whether a response replaces the list or is appended to it, so it must be set before each request
 * is sent.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.AssociatedParkResult;
import com.torlelor.mycommunity.presenter.AssociatedParkPresenter;
import com.torlelor.mycommunity.view.AssociatedParkView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.im.listener.SimpleTextWatcher;
import com.torlelor.mylibrary.widget.ClearEditText;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(AssociatedParkPresenter.class)
public class AssociatedParkActivity extends BasePresentActivity<AssociatedParkPresenter> implements AssociatedParkView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_edit)
    ClearEditText mSearchEdit;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private AssociatedParkAdapter adapter;

    /**
     * Holds the rows on screen; the page-1 response replaces it, later pages grow it in place, and
     * it is then handed to the adapter.
     */
    private List<AssociatedParkResult.DataBean> parkList;
    /**
     * 1-based page number sent with the next request; getResult treats 1 as a fresh list and
     * anything higher as an append.
     */
    private int currentPage = 1;
    /**
     * Rows asked for per page; a page-1 response shorter than this marks the list as complete.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associated_park);
        ButterKnife.bind(this);
        mToolbarTitle.setText("关联园区");
        mToolbar.setNavigationOnClickListener(view -> finish());
        setupViews();
        // The first load uses an empty key, so the unfiltered first page shows before any search.
        getPresenter().requestAssociatedPark("", currentPage+"", pageSize+"", TAG);
    }

    private void setupViews() {
        // Starts with no data; rows arrive only through setNewData in getResult.
        adapter = new AssociatedParkAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the activity's adapter field because the listener's own adapter parameter
                // shadows it; the only child click registered is tv_associated in convert.
                AssociatedParkResult.DataBean dataBean = AssociatedParkActivity.this.adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("item", dataBean);
                // Returns the picked DataBean under the "item" extra with result code 22, then
                // closes the screen.
                setResult(22, intent);
                finish();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh keeps the current search text but restarts at page 1, so
                // getResult replaces the list rather than appending to it.
                currentPage = 1;
                String key = mSearchEdit.getText().toString().trim();
                getPresenter().requestAssociatedPark(key, currentPage+"", pageSize+"", TAG);
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request so that getResult sees a value above 1 and
                // appends; e.g. after page 1, the next pull asks for page 2 with the same key.
                currentPage++;
                String key = mSearchEdit.getText().toString().trim();
                getPresenter().requestAssociatedPark(key, currentPage+"", pageSize+"", TAG);
            }
        });

        // 搜索功能
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = mSearchEdit.getText().toString().trim();
                // Empty or whitespace-only text is refused with a toast; clearing the box instead
                // reloads through the text watcher below.
                if (!TextUtils.isEmpty(key)) {
                    currentPage = 1;
                    getPresenter().requestAssociatedPark(key, currentPage+"", pageSize+"", TAG);
                } else {
                    ToastUtils.showToastNow("搜索的内容不能为空");
                }
            }
        });
        mSearchEdit.addTextChangedListener(new SimpleTextWatcher() {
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
                // Runs on every edit but acts only once the trimmed text is empty, reloading page
                // 1 with no key so the full list comes back after a search is cleared.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    Log.i(TAG, "afterTextChanged: s=" + s);
                    currentPage = 1;
                    getPresenter().requestAssociatedPark("", currentPage+"", pageSize+"", TAG);
                }
            }
        });
    }

    @Override
    public void getResult(AssociatedParkResult bean) {
        if (bean.status == 1) {
            if (currentPage == 1) {
                mSmartRefreshLayout.finishRefresh();
                // Re-enables load-more, which an earlier short page or an unsuccessful later page
                // may have switched off.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                parkList = bean.data;
                // For example, with pageSize 10 a first page of 7 rows means nothing more exists,
                // so load-more is closed at once.
                if (parkList != null && parkList.size() < pageSize) {
                    mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            } else {
                mSmartRefreshLayout.finishLoadmore();
                // Appends to the same list object, so the adapter receives the grown list below.
                parkList.addAll(bean.data);
            }
            adapter.setNewData(parkList);
        } else {
            // A non-success status on page 1 empties the list and shows the empty layout with a
            // tip; on a later page it is taken as the end of the data.
            if (currentPage == 1) {
                mSmartRefreshLayout.finishRefresh();
                adapter.setNewData(null);
                // The empty layout is attached to the RecyclerView's parent so it can take the
                // list's place.
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView tv_tip = adapter.getEmptyView().findViewById(R.id.tv_tip);
                tv_tip.setText("没有可关联的社区");
            }else {
                mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToastNow(message+"");
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    private class AssociatedParkAdapter extends BaseQuickAdapter<AssociatedParkResult.DataBean, BaseViewHolder> {

        public AssociatedParkAdapter(@Nullable List<AssociatedParkResult.DataBean> data) {
            super(R.layout.item_associated_park, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssociatedParkResult.DataBean item) {
            // Binds the image and the title, and registers tv_associated as a child click target,
            // which is what triggers onItemChildClick above.
            ImageLoader.loadPlaceholder(mContext, (ImageView) helper.getView(R.id.image), item.show_img);
            helper.setText(R.id.name, item.title);
            helper.addOnClickListener(R.id.tv_associated);
        }
    }
}
