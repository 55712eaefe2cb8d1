/*
 * Lists the activities the user has joined, in pages of ten, with pull-to-refresh and load-more.
 * Each row offers a refund, an e-ticket QR code, a review or order deletion. createView binds the
 * views, sets up the list and requests page 1. Refresh resets pageIndex to 1, and load-more
 * increments it before requesting. Results arrive through getResult into onActivityList, which
 * replaces or appends rows. onCommonResult, whose success toast reports a refund, reloads page 1.
 * onCommonActionResult, whose success toast reports a deletion, removes the row locally. pageIndex
 * is shared by all of these, and showError rolls back a failed load-more.
 */
package com.torlelor.mycommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.torlelor.mycommunity.activity.ActivityAppraiseActivity;
import com.torlelor.mycommunity.adapter.ActivityAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.ActivityInfoPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ActivityView;

import java.io.Serializable;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ActivityInfoPresenter.class)
public class ActivityJoinFragment extends BaseFragment<ActivityInfoPresenter> implements ActivityView {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ActivityAdapter adapter;
    /**
     * A first page shorter than this many rows ends load-more.
     */
    private int pageSize = 10;
    /**
     * Page 1 replaces the rows, and any higher page appends to them.
     */
    private int pageIndex = 1;
    /**
     * Holds every loaded row. Later pages are appended to this same list.
     */
    private List<ActivityBean.DataBean.ListBean> dataList;
    /**
     * Set when a row is clicked. It is read when the refund dialog builds, so a second click in
     * between changes which row is affected.
     */
    private int selectedPosition;
    /**
     * Order number of the row whose delete request was last sent.
     */
    private String deletingOrderNo;

    @Override
    public void getResult(ActivityBean result) {
        onActivityList(result);
    }

    public static ActivityJoinFragment updateVisibility() {
        return new ActivityJoinFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_child_activity, null);
        ButterKnife.bind(this, view);
        initRecyclerView();
        // The first page is requested as soon as the view exists.
        getPresenter().saveActivity("1", pageIndex + "", pageSize + "", tag);
        return view;
    }

    @Override
    protected void initViews() {

    }

    private void initRecyclerView() {
        // The adapter starts with no data until the first result arrives.
        adapter = new ActivityAdapter(null, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_left:
                        // The left button always starts the refund flow for this row.
                        selectedPosition = position;
                        showRefundDialog();
                        break;
                    case R.id.btn_right:
                        // The action depends on the button's visible text, which must match these
                        // labels exactly. 电子票 shows the QR code, 评价 opens the review screen and 删除
                        // asks to delete. Any other text does nothing.
                        String text = ((TextView) view).getText().toString().trim();
                        if (text.equals("电子票")) {
                            Log.i(tag, "onItemChildClick: 电子票");
                            showQrCodeDialog(ActivityJoinFragment.this.adapter.getItem(position).twocode);
                        } else if (text.equals("评价")) {
                            Log.i(tag, "onItemChildClick: 评价");
                            Intent intent = new Intent(getActivity(), ActivityAppraiseActivity.class);
                            // The row is cast to Serializable, so a row type that does not
                            // implement it throws ClassCastException here.
                            intent.putExtra("item", (Serializable) ActivityJoinFragment.this.adapter.getItem(position));
                            // Request code 33 is matched in onActivityResult.
                            startActivityForResult(intent, 33);
                        } else if (text.equals("删除")) {
                            Log.i(tag, "onItemChildClick: 删除");
                            selectedPosition = position;
                            // The delete is keyed by order number, not position, so later list
                            // changes cannot redirect it.
                            showDeleteConfirm(ActivityJoinFragment.this.adapter.getItem(position).order_no);
                        }
                        break;
                }
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            //加载下一页
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request. showError undoes it if the request fails.
                pageIndex++;
                getPresenter().saveActivity("1", pageIndex + "", pageSize + "", tag);
            }

            //从第一页重新加载
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 replaces all rows in onActivityList.
                pageIndex = 1;
                getPresenter().saveActivity("1", pageIndex + "", pageSize + "", tag);
            }
        });

    }

    private void showDeleteConfirm(String num) {
        DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您确定要删除订单吗？");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembered so onCommonActionResult can find the deleted row by its order
                        // number.
                        deletingOrderNo = num;
                        getPresenter().loadSessions(num, tag);
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
            }
        });
    }

    private void showRefundDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_apply_refund)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView venue = holder.getView(R.id.tv_refund_money);
                        // The row is read when the dialog builds, using the position stored at
                        // click time.
                        venue.setText("退款金额：¥ " + adapter.getItem(selectedPosition).pay_price);
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The loading dialog shown here is dismissed in onCommonResult.
                                DialogUtils.showLoading(getActivity(), false);
                                // The refund is requested with the selected row's order number.
                                getPresenter().loadAgenda(adapter.getItem(selectedPosition).order_no, tag);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                    }
                }).setMargin(40)
                .show(getActivity().getSupportFragmentManager());
    }

    private void showQrCodeDialog(String twocode) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_qr_code)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_title, "负责人扫描二维码即可消费");
                        ImageView qrCode = holder.getView(R.id.image_code);
                        // The row's twocode value is handed to the image loader as the picture
                        // source.
                        ImageLoader.loadPlaceholder(getActivity(), qrCode, twocode);
                    }
                }).setMargin(40)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33) { //评价页面返回
            // Only result code 22 from the review screen reloads page 1. Any other result leaves
            // the list unchanged.
            if (resultCode == 22) {
                pageIndex = 1;
                getPresenter().saveActivity("1", pageIndex + "", pageSize + "", tag);
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String message) {
        ToastUtils.showToastNow(message + "");
        // isLoading means the failed request was a load-more. Example: load-more raised pageIndex
        // from 2 to 3 and the request failed, so it drops back to 2 and the next load-more asks
        // for page 3 again.
        if (mSmartRefreshLayout.isLoading()) {
            pageIndex--;
        }
        // Both indicators are finished, so whichever one was running stops.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onCommonResult(CommonResult result) {
        // Closes the loading dialog opened when the refund was confirmed.
        DialogUtils.dismissLoadingDialog();
        if (result.status == 1) {
            ToastUtils.showToastNow("退款成功");
            pageIndex = 1;
            // The list is reloaded from page 1 so the refunded row reflects its new state.
            getPresenter().saveActivity("1", pageIndex + "", pageSize + "", tag);
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void onCommonActionResult(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow("订单删除成功");
            // The row is removed locally without a reload. It is found by the deleted order number.
            List<ActivityBean.DataBean.ListBean> rows = adapter.getData();
            // The loop is skipped when no order number was recorded. Only the first matching row
            // is removed.
            for (int i = 0; deletingOrderNo != null && i < rows.size(); i++) {
                if (deletingOrderNo.equals(rows.get(i).order_no)) {
                    adapter.remove(i);
                    break;
                }
            }
            // Removing the last row switches the list to the empty view with the same tip used for
            // an empty first page.
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView tipText = adapter.getEmptyView().findViewById(R.id.tv_tip);
                tipText.setText("您还没有参与过活动");
            }
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    public void onActivityList(ActivityBean result) {
        // Example with pageSize 10: page 1 returns 7 rows, so the list is replaced and load-more
        // is closed. Page 1 with 10 rows keeps load-more open. Page 2 appends its rows. A failed
        // status on page 1 shows the empty view, and on a later page it ends load-more.
        if (result.status == 1) {
            if (pageIndex == 1) {
                mSmartRefreshLayout.finishRefresh();
                // Reopens load-more in case an earlier load closed it with no more data.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                dataList = result.data.list;
                if (dataList != null) {
                    if (dataList.size() < pageSize) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            } else {
                mSmartRefreshLayout.finishLoadmore();
                // Appends to the same list object, which is then passed back to the adapter below.
                dataList.addAll(result.data.list);
            }
            adapter.setNewData(dataList);
        } else {
            if (pageIndex == 1) {
                mSmartRefreshLayout.finishRefresh();
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView tipText = adapter.getEmptyView().findViewById(R.id.tv_tip);
                tipText.setText("您还没有参与过活动");
            } else {
                // A failed status on a later page is treated as the end of the list.
                mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        }
    }
}
