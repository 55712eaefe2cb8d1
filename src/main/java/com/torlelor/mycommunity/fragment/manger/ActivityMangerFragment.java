/*
 * Shows a paged list of the current user's activities, filtered by a type passed in the arguments,
 * and opens a detail screen when a row is tapped. createView reads the type, builds the adapter
 * and listeners through updateVisibility, and then requests page 1 with the stored user id.
 * onResume reloads page 1 for type 2 whenever ActivityReleaseActivity reports a successful
 * release. The presenter answers through getResult, which passes the bean to handleList;
 * handleList replaces or appends rows depending on pageIndex. A child click on a row opens a
 * bottom share dialog.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.content.Intent;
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
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.ActivityDetailMangerActivity;
import com.torlelor.mycommunity.activity.manger.ActivityReleaseActivity;
import com.torlelor.mycommunity.adapter.ActivityMangerAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ActivityMangerBean;
import com.torlelor.mycommunity.presenter.ActivityManagerPresenter;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ActivityManagerView;

import java.io.Serializable;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ActivityManagerPresenter.class)
public class ActivityMangerFragment extends BaseFragment<ActivityManagerPresenter>implements ActivityManagerView {
  /**
   * Sent to the server as the list filter and passed to both the adapter and the detail screen.
   * Type 1 and any other type show different empty-state messages.
   */
  private int type;

  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;


  private ActivityMangerAdapter adapter;
  private List<ActivityMangerBean.DataBean> dataList;
  //加载更多时
  private int pageSize = 10;
  private int pageIndex = 1;
  @Override
  public void getResult(ActivityMangerBean object) {
   handleList(object);
  }

  /**
   * Stores the type under "type", the key that createView reads back.
   */
  public static ActivityMangerFragment newInstance(int type) {
    ActivityMangerFragment fragment = new ActivityMangerFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    View view = inflater.inflate(R.layout.fragment_child_activity, null);
    ButterKnife.bind(this, view);

    type = getArguments().getInt("type");
    // Must run before the load below, because handleList writes into the adapter and refresh
    // layout created there.
    updateVisibility();

    // The first page is requested here rather than in initViews, whose body is empty.
    getPresenter().loadManagers(preferencesUtil.getUserId(),""+type,""+pageIndex,""+pageSize,tag);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Only type 2 reloads on resume. While ActivityReleaseActivity.isReleaseSuccess stays true,
    // every resume fetches page 1 again, because nothing here resets the flag.
    if (type==2) {
      if (ActivityReleaseActivity.isReleaseSuccess) {
        pageIndex=1;
        getPresenter().loadManagers(preferencesUtil.getUserId(),""+type,""+pageIndex,""+pageSize,tag);
      }
    }

  }

  private void updateVisibility() {
    adapter = new ActivityMangerAdapter(null,type);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.i(tag, "onItemClick:position= "+position);
           Intent intent = new Intent(getActivity(), ActivityDetailMangerActivity.class);
           // The row is sent to ActivityDetailMangerActivity as a Serializable extra together with
           // the current type; the cast throws unless the bean implements Serializable.
           intent.putExtra("item", (Serializable) ActivityMangerFragment.this.adapter.getItem(position));
           intent.putExtra("type",type);
        startActivity(intent);
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        showSharePopup();
      }
    });
    mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshLayout) {

        // The index is advanced before the request and is not rolled back in showError, so after a
        // failed load-more the next load-more asks for the following page.
        pageIndex++;
        getPresenter().loadManagers(preferencesUtil.getUserId(),""+type,""+pageIndex,""+pageSize,tag);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex=1;
        getPresenter().loadManagers(preferencesUtil.getUserId(),""+type,""+pageIndex,""+pageSize,tag);
      }
    });
  }
  /**
   * Opens a bottom-anchored dialog; each of the four buttons in the layout just dismisses it.
   */
  private void showSharePopup(){
    NiceDialog.init()
      .setLayoutId(R.layout.popup_activity_share)     //设置dialog布局文件
      .setConvertListener(new ViewConvertListener() {          //进行相关View操作的回调
        @Override
        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
          holder.setOnClickListener(R.id.wx_friends, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
          });
          holder.setOnClickListener(R.id.circle_friends, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
          });
          holder.setOnClickListener(R.id.enjoy_app, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
          });
          holder.setOnClickListener(R.id.quxiao, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
          });
        }
      })
      .setShowBottom(true)     //dialog展示位置:true,底部;false,默认,居中
      .show(getActivity().getSupportFragmentManager());
  }


  @Override
  public void showProgress() {

  }

  @Override
  public void dismissProgress() {

  }


  /**
   * Only shows the message; pageIndex and the layout's refresh or loading state are left
   * unchanged.
   */
  @Override
  public void showError(String message) {
    ToastUtils.showToastNow(""+message);
  }


  @Override
  protected void initViews() {

  }

  /**
   * pageIndex decides the path: page 1 replaces dataList and finishes the refresh, and later pages
   * append and finish the load-more. A failed page 1 shows an empty view whose text depends on
   * type.
   */
  public void handleList(ActivityMangerBean bean){
    if (bean.status==1){

      if (pageIndex==1){
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setLoadmoreFinished(false);
        dataList = bean.data;
        // A first page shorter than pageSize, e.g. 7 of 10, triggers finishLoadmoreWithNoMoreData(). A full page does not.
        if (dataList!=null&&dataList.size()<pageSize){
          mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
      }else {
        mSmartRefreshLayout.finishLoadmore();
        dataList.addAll(bean.data);
      }
      adapter.setNewData(dataList);
    }else {
      // A failed first page clears the rows and places the empty view in the RecyclerView's
      // parent; a failed later page only marks that there is no more data.
      if (pageIndex==1){
        mSmartRefreshLayout.finishRefresh();
        adapter.setNewData(null);
        adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
        TextView tvTip = (TextView) adapter.getEmptyView().findViewById(R.id.tv_tip);
        if (type==1){
          tvTip.setText("您还没有抢到园区的活动");
        }else {
          tvTip.setText("您还没有自发的活动");
        }

      }else {
        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
      }
    }
  }
}
