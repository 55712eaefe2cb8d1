/*
 * Shows a paged list of evaluations for one activity and lets the user toggle whether each one is
 * visible. createView reads the activity id and type from the arguments, builds the adapter, and
 * wires refresh and load-more listeners that call the presenter's loadActivityAppraise with
 * pageIndex and pageSize; initViews sends the first request. Replies arrive in
 * getActivityAppraise, which replaces the rows on page 1 and appends them on later pages, and in
 * showError, which steps pageIndex back after a failed load-more. A row's child click flips its
 * is_show locally, keeps the row in pendingItem and asks the presenter to save the change;
 * setAppraiseVisible either redraws or undoes the flip.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.torlelor.mycommunity.adapter.ActivityAppraiseAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ActivityAppraiseBean;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityDetailParkDataResult;
import com.torlelor.mycommunity.bean.ActivitySignUpBean;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.ActivityDetailPresenter2;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ActivityDetailView;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the ActivityDetailPresenter2 named here, and getPresenter() returns that
 * instance for every request below.
 */
@RequiresPresenter(ActivityDetailPresenter2.class)
public class ActivityAppraiseMangerFragment extends BaseFragment<ActivityDetailPresenter2> implements ActivityDetailView {
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  /**
   * Read from the "activityid" argument in createView and sent with every load request.
   */
  private String activityId;

  private ActivityAppraiseAdapter adapter;
  /**
   * Holds the list from page 1, and later pages are appended to it, so the adapter always shows
   * this single list.
   */
  private List<ActivityAppraiseBean.DataBean> dataList;
  // Item whose is_show was flipped for the latest visibility request.
  private ActivityAppraiseBean.DataBean pendingItem;
  //加载更多时
  private int pageSize = 10;
  /**
   * Starts at 1 so that the first request in initViews loads page 1; refresh resets it and
   * load-more advances it.
   */
  private int pageIndex = 1;


  @Override
  public void getResult(ActivityDetailBean object) {
  handleDetail(object);
  }

  /**
   * The keys "activityid" and "type" must match the keys that createView reads back.
   */
  public static ActivityAppraiseMangerFragment newInstance(String id, int type){
    ActivityAppraiseMangerFragment fragment = new ActivityAppraiseMangerFragment();
    Bundle bundle = new Bundle();
    bundle.putString("activityid",id);
    bundle.putInt("type",type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    View view = inflater.inflate(R.layout.fragment_activity_appraise_manger, null);
    ButterKnife.bind(this, view);
    activityId = getArguments().getString("activityid");
    int type = getArguments().getInt("type");
    // The adapter starts with no rows and is filled by getActivityAppraise; type is passed to the
    // adapter unchanged.
    adapter = new ActivityAppraiseAdapter(null,type);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Log.i(tag, "onItemChildClick: dddd");

      String flag;

      // The flag sent to the server is the new visibility: a shown row becomes hidden and sends
      // "0", and a hidden row becomes shown and sends "1".
      if (ActivityAppraiseMangerFragment.this.adapter.getItem(position).is_show){
        ActivityAppraiseMangerFragment.this.adapter.getItem(position).is_show = false;
        flag = "0";
      }else {
        ActivityAppraiseMangerFragment.this.adapter.getItem(position).is_show = true;
        flag = "1";
      }

        // Only the most recent toggled row is kept here, so setAppraiseVisible reverts whichever
        // row was clicked last.
        pendingItem = ActivityAppraiseMangerFragment.this.adapter.getItem(position);
        getPresenter().updateAppraiseVisible(flag, ActivityAppraiseMangerFragment.this.adapter.getItem(position).evaluation_id,tag);
      }
    });

    mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshLayout) {

        // The index is advanced before the request. If that load fails while the layout is still
        // loading, showError steps it back, e.g. from 3 to 2.
        pageIndex++;
        getPresenter().loadActivityAppraise(activityId,"1",""+pageIndex,""+pageSize,tag);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes getActivityAppraise replace the list instead of appending to it.
        pageIndex=1;
        getPresenter().loadActivityAppraise(activityId,"1",""+pageIndex,""+pageSize,tag);
      }
    });
    return view;
  }

  @Override
  protected void initViews() {
    getPresenter().loadActivityAppraise(activityId,"1",""+pageIndex,""+pageSize,tag);
  }

  @Override
  public void setAppraiseVisible(CommonResult result) {
    // Status 1 means the server accepted the change; is_show was already flipped at click time, so
    // only a redraw is needed.
    if (result.status==1){
      adapter.notifyDataSetChanged();
    }else {
      // Flips the pending row back so the list matches the server again after a rejected update.
      if (pendingItem != null) {
        pendingItem.is_show = !pendingItem.is_show;
      }
      ToastUtils.showToastNow(""+result.msg);
    }
  }

  @Override
  public void getActivityAppraise(ActivityAppraiseBean bean) {
    if(bean.status==1){

      if (pageIndex==1){
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setLoadmoreFinished(false);
        dataList = bean.data;
        // A short first page means there are no more pages. For example, 7 items with pageSize 10
        // leads to finishLoadmoreWithNoMoreData(). A full page of 10 does not.
        if (dataList!=null&&dataList.size()<pageSize){
          mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
      }else {
        mSmartRefreshLayout.finishLoadmore();
        // Appends to the page-1 list, which must already exist; setNewData below then shows the
        // combined rows.
        dataList.addAll(bean.data);
      }
      adapter.setNewData(dataList);
    }else {
      // A failed first page clears the list and shows the empty view inside the RecyclerView's
      // parent. A failed later page only calls finishLoadmoreWithNoMoreData().
      if (pageIndex==1){
        mSmartRefreshLayout.finishRefresh();
        adapter.setNewData(null);
        adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
        TextView tvTip = (TextView) adapter.getEmptyView().findViewById(R.id.tv_tip);
        tvTip.setText("您还没有活动的相关评价");
      }else {
        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
      }
    }
  }

  @Override
  public void showError(String message) {
    // isLoading is true only during a load-more, so a failed refresh leaves pageIndex at 1 and a
    // failed page advance is undone.
    if (mSmartRefreshLayout.isLoading()) {
      pageIndex--;
      mSmartRefreshLayout.finishLoadmore();
    }
    ToastUtils.showToastNow(""+message);
  }



  @Override
  public void showProgress() {

  }

  @Override
  public void dismissProgress() {

  }

  public void handleDetail(ActivityDetailBean bean){

  }

  @Override
  public void getActivityDetailParkData(ActivityDetailParkDataResult result) {

  }

  @Override
  public void getActivitySignUpData(ActivitySignUpBean bean) {

  }

  @Override
  public void getActivityTicket(ActivityTicketBean bean) {

  }


}
