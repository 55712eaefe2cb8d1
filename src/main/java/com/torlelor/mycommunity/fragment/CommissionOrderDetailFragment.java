/*
 * Lists the current user's commission order details, filtered by an order type passed in as a
 * fragment argument, with pull-to-refresh and paged load-more. createView binds the views, sets up
 * the adapter and listener, then reads the type. initViews sets page to 1 and requests the first
 * page, and load-more increments page and requests the next one. Results arrive through getResult
 * and go to showOrders, which uses page to decide between replacing and appending to the orders
 * list.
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
import com.torlelor.mycommunity.adapter.CommissionOrderDetailAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommissionOrderDetailResult;
import com.torlelor.mycommunity.presenter.CommissionOrderDetailPresenter;
import com.torlelor.mycommunity.view.CommissionOrderDetailView;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CommissionOrderDetailPresenter.class)
public class CommissionOrderDetailFragment extends BaseFragment<CommissionOrderDetailPresenter> implements CommissionOrderDetailView {
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  List<CommissionOrderDetailResult.DataEntity> orders;
  private String orderType;
  CommissionOrderDetailAdapter adapter;
  private int page = 1;
  private int pageSize = 10;

  /**
   * The type is stored under the "type" key so that createView can read it back into orderType.
   */
  public static CommissionOrderDetailFragment newInstance(String type) {
    CommissionOrderDetailFragment commissionOrderDetailFragment = new CommissionOrderDetailFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    commissionOrderDetailFragment.setArguments(args);
    return commissionOrderDetailFragment;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_commission_order, null);
    ButterKnife.bind(this, view);
    initRecyclerView();
    // Without arguments, orderType stays null, and that null is passed into every request.
    if (getArguments() != null) {
      orderType = getArguments().getString("type");
    }
    return view;
  }

  private void initRecyclerView() {
    adapter = new CommissionOrderDetailAdapter();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(adapter);
    mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh reuses initViews, so it sets page back to 1 and reloads from the start.
        initViews();
      }

      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        // page is advanced before the request, so showOrders sees a value above 1 and appends
        // instead of replacing.
        page++;
        getPresenter().requestOrderDetail(preferencesUtil.getUserId(), page + "", pageSize + "", orderType, tag);
      }
    });
  }

  @Override
  protected void initViews() {
    page = 1;
    getPresenter().requestOrderDetail(preferencesUtil.getUserId(), page + "", pageSize + "", orderType, tag);
  }

  public void showOrders(CommissionOrderDetailResult result) {
    if (result.status == 1) {
      if (page == 1) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setLoadmoreFinished(false);
        orders = result.data;
        // Fewer rows than pageSize means this is the only page: 4 rows out of 10 turns load-more
        // off at once.
        if (orders != null && orders.size() < pageSize) {
          mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
      } else {
        mSmartRefreshLayout.finishLoadmore();
        // Appends to the list kept from page 1.
        orders.addAll(result.data);
      }
      adapter.setNewData(orders);
    } else {
      // A non-success status on page 1 clears the list and shows the empty layout with a tip,
      // while later pages only end load-more.
      if (page == 1) {
        mSmartRefreshLayout.finishRefresh();
        adapter.setNewData(null);
        adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
        TextView textView = (TextView) adapter.getEmptyView().findViewById(R.id.tv_tip);
        textView.setText("您还没有任何订单明细");
      } else {
        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
      }
    }
  }

  @Override
  public void showError(String msg) {
    // Both states are finished because this handler does not track which request failed, and page
    // keeps its current value.
    mSmartRefreshLayout.finishRefresh();
    mSmartRefreshLayout.finishLoadmore();
    ToastUtils.showToastNow(msg);
  }

  @Override
  public void getResult(CommissionOrderDetailResult result) {
    showOrders(result);
  }

  @Override
  public void dismissProgress() {
  }

  @Override
  public void showProgress() {
  }
}
