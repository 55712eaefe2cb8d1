/*
 * Shows a paged list of recommended activities with pull-to-refresh and load-more. createView
 * binds the views, installs the adapter and the refresh listener, then asks the presenter for page
 * 1. A refresh sets page back to 1, and load-more increments page before each request. The
 * presenter answers through getResult or showError, and both check the shared page counter to
 * choose between replacing and extending activityList and to pick which refresh state to finish.
 */
package com.torlelor.mycommunity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.ActivityAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.ActivityInfoPresenter;
import com.torlelor.mycommunity.view.ActivityView;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ActivityInfoPresenter.class)
public class ActivityRecommendFragment extends BaseFragment<ActivityInfoPresenter> implements ActivityView {
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  private List<ActivityBean.DataBean.ListBean> activityList;
  private ActivityAdapter adapter;
  /**
   * Sent to the presenter as the page size, and also the count below which a first page is treated
   * as the last one.
   */
  private int pageSize = 10;
  /**
   * One-based page number, read by the result handlers, so it has to be updated before each
   * request is sent.
   */
  private int page = 1;

  public static ActivityRecommendFragment updateVisibility() {
    ActivityRecommendFragment fragment = new ActivityRecommendFragment();
    return fragment;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view=inflater.inflate(R.layout.fragment_child_activity, null);
    ButterKnife.bind(this, view);
    initView();
    // First load, with numbers sent as strings: page 1 and size 10 become "1" and "10".
    getPresenter().saveActivity("0", page + "", pageSize + "", tag);
    return view;
  }

  private void initView() {
    adapter = new ActivityAdapter(null, 0);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(adapter);
    mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      // load the next page
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        getPresenter().saveActivity("0", page + "", pageSize + "", tag);
      }

      // reload from the first page
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getPresenter().saveActivity("0", page + "", pageSize + "", tag);
      }
    });
  }

  @Override
  public void getResult(ActivityBean result) {
      showActivities(result);
  }

  public void showActivities(ActivityBean result) {
    if (result.status == 1) {
      if (page == 1) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setLoadmoreFinished(false);
        activityList = result.data.list;
        // A short first page ends paging: with pageSize 10, a 7-item list turns load-more off
        // straight away.
        if (activityList != null && activityList.size() < pageSize) {
          mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
      } else {
        mSmartRefreshLayout.finishLoadmore();
        // Later pages are appended to the list kept from page 1, and the whole list is then handed
        // to the adapter again.
        activityList.addAll(result.data.list);
      }
      adapter.setNewData(activityList);
    } else {
      // A non-success first page clears the adapter and shows the empty layout with a tip, while a
      // non-success later page only marks that there is no more data.
      if (page == 1) {
        mSmartRefreshLayout.finishRefresh();
        adapter.setNewData(null);
        adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
        TextView textView = (TextView) adapter.getEmptyView().findViewById(R.id.tv_tip);
        textView.setText("还没有推荐的活动");
      } else
        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();

    }
  }

  @Override
  public void showError(String msg) {
    ToastUtils.showToastNow("" + msg);
    if (page == 1) {
      mSmartRefreshLayout.finishRefresh();
    } else {
      // Undoes the increment made in onLoadmore, so the next load-more asks for the same page
      // again: a failure loading page 3 leaves page at 2.
      page--;
      mSmartRefreshLayout.finishLoadmore();
    }
  }

  @Override
  protected void initViews() {
  }

  @Override
  public void onCommonResult(CommonResult result) {
  }

  @Override
  public void onCommonActionResult(CommonResult result) {
  }

  @Override
  public void dismissProgress() {
  }

  @Override
  public void showProgress() {
  }
}
