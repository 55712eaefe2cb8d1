/*
 * Shows the parks serving the manager's community as a list with a label filter, and sends supply
 * and recommendation actions to ParkAllPresenter; results come back through the ParkAllView2
 * callbacks. onVisible requests the product labels and attaches the parent HomeFragment's
 * pull-to-refresh and 'recommend all' button. onProductsLabelResult builds the label list with a
 * leading '全部' entry and loads the parks. Label choices live in allLabels, which toggleLabel edits
 * from either the tag bar or the filter popup, and requestByLabels turns them into a comma-joined
 * id string for the park search. Row buttons record pendingPosition before a confirm dialog or the
 * supply agreement screen, and the result handlers use it or cancelEntity to update that row.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.SupplyAgreementActivity;
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.adapter.LabelFilterAdapter;
import com.torlelor.mycommunity.adapter.ServiceParkAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.LabelHistoryBean;
import com.torlelor.mycommunity.bean.ParkAllResult;
import com.torlelor.mycommunity.bean.ProductsLabelResult;
import com.torlelor.mycommunity.fragment.HomeFragment;
import com.torlelor.mycommunity.fragment.RecommendFragment;
import com.torlelor.mycommunity.presenter.ParkAllPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ParkAllView2;
import com.torlelor.mycommunity.widget.OverlayPopupWindow;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates a ParkAllPresenter for this fragment, which is reached through getPresenter().
 */
@RequiresPresenter(ParkAllPresenter.class)
public class ServiceParkFragment extends BaseFragment<ParkAllPresenter> implements ParkAllView2 {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tag_recycler)
    RecyclerView mTagRecycler;
    /**
     * Static, so it is shared by all instances: set after a successful supply application and
     * checked in onResume to reload the park list once, then cleared.
     */
    public static boolean needsRefresh;
    public static boolean isFirstLoad = true;
    LabelFilterAdapter popupLabelAdapter;
    LabelFilterAdapter tagLabelAdapter;
    private View rootView;
    /**
     * Comma-joined ids of the selected labels, sent with every park search. It stays empty until a
     * tag tap or a confirmed filter sets it, and is reset to empty whenever labels load.
     */
    private String labelIds = "";
    private ServiceParkAdapter parkAdapter;
    /**
     * Index of the one row whose action buttons are open (its isShowMoreIcon is false). It starts
     * at 0 and goes back to 0 whenever a new park list arrives.
     */
    private int clickedPosition;
    /**
     * Row index saved when a row button is tapped. The confirm dialog and onActivityResult read it
     * later, so both act on the row that was tapped.
     */
    private int pendingPosition;
    /**
     * The row a cancel-supply request was sent for, kept as an object so onCommonResult can look
     * it up in the current list instead of relying on an index.
     */
    private ParkAllResult.DataEntity cancelEntity;
    /**
     * Snapshot of each label's selection, ids and name, taken when the filter popup opens and used
     * to undo popup edits that were not confirmed.
     */
    List<LabelHistoryBean> labelHistory = new ArrayList<>();
    /**
     * Every label, with the added '全部' entry at index 0; the tag bar and the popup both flip the
     * isSelect flags of these same objects.
     */
    List<ProductsLabelResult.DataBean> allLabels = new ArrayList<>();
    boolean filterConfirmed = false;//筛选的结果是否确认？
    /**
     * Up to the first four entries of allLabels, shown in the horizontal tag bar; a new list is
     * built after each change.
     */
    private List<ProductsLabelResult.DataBean> selectedLabels;
    /**
     * Borrowed from the parent HomeFragment in onVisible; onParkAllResult and showError call
     * finishRefresh on it, so they rely on onVisible having run first.
     */
    SmartRefreshLayout refreshLayout;
    Button allRecommendButton;

    public static ServiceParkFragment newInstance() {
        return new ServiceParkFragment();
    }

    @Override
    public void getResult(ParkAllResult result) {
        onParksReceived(result);
    }

    public void onParksReceived(ParkAllResult parkAllResult) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_service_park, null);
        ButterKnife.bind(this, rootView);
        // The park adapter must exist before any result callback, because onParkAllResult and
        // onActivityResult use it.
        initRecyclerView();

        return rootView;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Runs each time the fragment becomes visible: it requests labels again and re-attaches the
     * parent's refresh listener and button listener, replacing any listeners set on them earlier.
     */
    @Override
    protected void onVisible() {
        getPresenter().loadProductsLabel(tag);
        // The cast requires this fragment to be nested in HomeFragment; any other parent throws
        // ClassCastException.
        HomeFragment parentFragment = (HomeFragment) getParentFragment();
        refreshLayout = parentFragment.smartRefreshLayout;
        allRecommendButton = parentFragment.btnAllRecommend;
        // Pull-to-refresh repeats the park search with the current label filter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().loadParkSearch(preferencesUtil.getCommunityId(), labelIds, tag);
            }
        });
        // The parent's button opens the 'recommend every park' confirmation (action 3).
        allRecommendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(3);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload happens only when needsRefresh was set, for example after a supply
        // application, and the flag is cleared so later resumes do not reload.
        if (needsRefresh) {
            getPresenter().loadParkSearch(preferencesUtil.getCommunityId(), labelIds, tag);
            needsRefresh = false;
        }

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        parkAdapter = new ServiceParkAdapter(null);
        mRecyclerView.setAdapter(parkAdapter);
        tv_filter.setOnClickListener(v -> {
            showLabelFilter();
        });

        // If the open row (clickedPosition) already shows its more icon, tapping a row opens the
        // detail of the tapped park; otherwise the tap only closes the open row's action buttons.
        parkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (parkAdapter.getItem(clickedPosition).isShowMoreIcon) {
                    Intent parkDetail = new Intent(getActivity(), ParkDetailActivity.class);
                    parkDetail.putExtra("park_id", parkAdapter.getItem(position).channelsite_id);
                    startActivity(parkDetail);
                } else {
                    parkAdapter.getItem(clickedPosition).isShowMoreIcon = true;
                    parkAdapter.notifyItemChanged(clickedPosition);
                }

            }
        });
        // Each row button stores pendingPosition first, because the dialog and the activity result
        // read it later instead of receiving the position.
        parkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.btn_cancel_delivery:
                        pendingPosition = position;
                        showConfirmDialog(1);//取消供货
                        break;
                    case R.id.btn_apply_delivery:
                        //申请供货
                        pendingPosition = position;
                        Intent intent = new Intent(getActivity(), SupplyAgreementActivity.class);
                        intent.putExtra("park_id", parkAdapter.getItem(position).channelsite_id);
                        // onActivityResult matches request code 10 together with result code 12.
                        startActivityForResult(intent, 10);
                        break;
                    case R.id.btn_recommended_product:
                        //这里弹出一个提示框是否确定？
                        pendingPosition = position;
                        showConfirmDialog(2);
                        break;
                    // Moves the open action panel: the previously open row gets its icon back,
                    // then the tapped row hides it. For example, with row 2 open and more tapped
                    // on row 5, row 2 is redrawn with its icon, clickedPosition becomes 5, and row
                    // 5 is redrawn without it.
                    case R.id.image_more:
                        parkAdapter.getItem(clickedPosition).isShowMoreIcon = true;
                        parkAdapter.notifyItemChanged(clickedPosition);
                        clickedPosition = position;
                        parkAdapter.getItem(clickedPosition).isShowMoreIcon = false;
                        parkAdapter.notifyItemChanged(clickedPosition);
                        break;
                }
            }
        });
    }

    /**
     * Opens the label filter popup over the list. Edits change allLabels directly, and they are
     * kept only if OK is pressed; otherwise onDismissed restores the snapshot.
     */
    private void showLabelFilter() {
        // Cleared on every open, so any dismissal other than through OK counts as a cancel.
        filterConfirmed = false;

        new OverlayPopupWindow((AppCompatActivity) getActivity(),
                R.layout.popup_fileter_lable, tv_filter, mRecyclerView, true) {
            @Override
            protected void bindContent(View popupView) {
                TextView ok = (TextView) popupView.findViewById(R.id.ok);
                TextView reset = (TextView) popupView.findViewById(R.id.reset);
                RecyclerView mRecycler = popupView.findViewById(R.id.grid_view);
                mRecycler.setLayoutManager(new GridLayoutManager(ServiceParkFragment.this.getActivity(), 4));

                // The popup adapter works on the allLabels list itself, so toggleLabel changes
                // appear after setNewData.
                popupLabelAdapter = new LabelFilterAdapter(allLabels, 1);
                mRecycler.setAdapter(popupLabelAdapter);
                // Copies values, not references, because the popup flips isSelect on the same
                // beans that allLabels holds.
                labelHistory.clear();
                for (ProductsLabelResult.DataBean bean : allLabels) {
                    LabelHistoryBean labelHistoryBean = new LabelHistoryBean();
                    labelHistoryBean.isSelect = bean.isSelect;
                    labelHistoryBean.ids = bean.ids;
                    labelHistoryBean.name = bean.name;
                    labelHistory.add(labelHistoryBean);
                }

                popupLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        toggleLabel(position);
                        popupLabelAdapter.setNewData(allLabels);
                    }
                });


                // filterConfirmed is set before dismissing, so the flag is already true if
                // onDismissed runs. The tag bar shows the same first-four slice as elsewhere.
                ok.setOnClickListener(v -> {

                    filterConfirmed = true;
                    // Takes up to the first four labels, including "全部".
                    selectedLabels = new ArrayList<>();

                    for (int i = 0; i < Math.min(4, allLabels.size()); i++) {
                        selectedLabels.add(allLabels.get(i));
                    }
                    tagLabelAdapter.setNewData(selectedLabels);
                    requestByLabels();
                    getPopupWindow().dismiss();

                });
                // Reset leaves filterConfirmed false, so onDismissed restores the selection saved
                // when the popup opened.
                reset.setOnClickListener(v -> {
                    filterConfirmed = false;
                    getPopupWindow().dismiss();

                });
            }

            @Override
            protected void onDismissed() {
                // Refills the same allLabels list object with new beans built from the snapshot,
                // then refreshes the tag bar. tagLabelAdapter is still null if labels never loaded
                // with status 1.
                if (!filterConfirmed) {
                    allLabels.clear();
                    for (LabelHistoryBean labelHistoryBean : labelHistory) {
                        ProductsLabelResult.DataBean dataBean = new ProductsLabelResult.DataBean();
                        dataBean.isSelect = labelHistoryBean.isSelect;
                        dataBean.ids = labelHistoryBean.ids;
                        dataBean.name = labelHistoryBean.name;
                        allLabels.add(dataBean);
                    }
                    selectedLabels = new ArrayList<>();
                    for (int i = 0; i < Math.min(4, allLabels.size()); i++) {
                        selectedLabels.add(allLabels.get(i));
                    }
                    if (tagLabelAdapter != null) {
                        tagLabelAdapter.setNewData(selectedLabels);
                    }
                }
            }
        };

    }

    /**
     * Applies one tap at position to allLabels. '全部' (index 0) is kept exclusive of the real
     * labels, and the list is never left with nothing selected. Example: with 全部 selected, tapping
     * A leaves only A selected; tapping A again clears it, nothing is selected, so 全部 is selected
     * again. Tapping 全部 clears every label and then selects 全部.
     */
    private void toggleLabel(int position) {
        if (position == 0) {
            for (ProductsLabelResult.DataBean dataBean : allLabels) {
                dataBean.isSelect = false;
            }
        } else {
            // A tap on a real label first clears '全部'.
            allLabels.get(0).isSelect = false;
        }
        if (allLabels.get(position).isSelect) {
            allLabels.get(position).isSelect = false;
        } else {
            allLabels.get(position).isSelect = true;
        }
        // Falls back to '全部' if the toggle left no label selected.
        boolean isAllUnselected = true;
        for (ProductsLabelResult.DataBean dataBean : allLabels) {
            if (dataBean.isSelect) {
                isAllUnselected = false;
            }
        }
        if (isAllUnselected) {
            allLabels.get(0).isSelect = true;

        }
    }

    /**
     * Joins the ids of the selected labels and runs the park search. For example, labels with ids
     * 3 and 7 selected give '3,7,' and then '3,7'; with only '全部' selected the filter is '-1'.
     */
    private void requestByLabels() {
        StringBuffer buffer = new StringBuffer();
        for (ProductsLabelResult.DataBean dataBean : allLabels) {
            if (dataBean.isSelect) {
                buffer.append(dataBean.ids + ",");
            }
        }
        labelIds = buffer.toString().trim();
        LogUtil.logInfo(tag, "labelFilterRequestDealWith labelIds=" + labelIds);
        // Drops the trailing comma. This needs at least one selected label, which toggleLabel
        // keeps.
        labelIds = labelIds.substring(0, labelIds.length() - 1);
        getPresenter().loadParkSearch(preferencesUtil.getCommunityId(), labelIds, tag);
    }

    /**
     * Handles the return from SupplyAgreementActivity, started for row pendingPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(tag, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        //resultCode 12 表示申请供货成功
        if (requestCode == 10 && resultCode == 12) {
            // Sets the static refresh flags of this fragment, GroupBuyFragment and
            // RecommendFragment; this fragment acts on its own flag in onResume.
            needsRefresh = true;
            GroupBuyFragment.needRefresh = true;
            RecommendFragment.needRefresh = true;
            parkAdapter.getItem(pendingPosition).is_follow = 1;//表示申请供货成功
            parkAdapter.notifyItemChanged(pendingPosition);
        }
    }

    /**
     * One confirm dialog serves three actions: 1 cancels supply for row pendingPosition, 2
     * recommends that park's products to the community, and 3 recommends the products of every
     * park in the list. The presenter is called only when OK is pressed.
     */
    private void showConfirmDialog(int action) {
        DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                if (action == 1) {
                    holder.setText(R.id.message, "您确定要取消供货吗？");
                } else if (action == 2) {
                    holder.setText(R.id.message, "确定要推荐本园区所有商品到社区中吗？");
                } else if (action == 3) {
                    holder.setText(R.id.message, "确定要推荐所有园区的商品到社区中吗？");

                }
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action == 1) {
                            // Kept so that onCommonResult can mark this park as not followed when
                            // status 1 comes back.
                            cancelEntity = parkAdapter.getItem(pendingPosition);
                            getPresenter().loadParkCoupons(parkAdapter.getItem(pendingPosition).channelsite_id,
                                    preferencesUtil.getGroupId(), tag);
                        } else if (action == 2) {
                            getPresenter().loadParkOrders(parkAdapter.getItem(pendingPosition).channelsite_id,
                                    preferencesUtil.getGroupId(), tag);
                        } else if (action == 3) {
                            // Action 3 sends one request with the comma-joined ids of every park
                            // whose is_follow is not 0. For example, parks 5 (is_follow 1), 8 (0)
                            // and 9 (1) give '5,9,', which is trimmed to '5,9'; if no park
                            // qualifies, only a toast is shown.
                            List<ParkAllResult.DataEntity> dataEntities = parkAdapter.getData();
                            if (dataEntities != null && dataEntities.size() > 0) {
                                StringBuffer stringBuffer = new StringBuffer();
                                for (ParkAllResult.DataEntity dataEntity : dataEntities) {
                                    if (dataEntity.is_follow != 0) {//0表示未申请
                                        stringBuffer.append(dataEntity.channelsite_id + ",");
                                    }
                                }
                                String receiverSitesId = stringBuffer.toString();
                                if (!TextUtils.isEmpty(receiverSitesId)) {
                                    receiverSitesId = receiverSitesId.substring(0, receiverSitesId.length() - 1);
                                    getPresenter().loadParkOrders(receiverSitesId,
                                            preferencesUtil.getGroupId(), tag);
                                } else {
                                    ToastUtils.showToastNow("您还没有供货的园区，无法推荐");
                                }
                            } else {
                                ToastUtils.showToastNow("还没有给您服务的园区");
                            }

                        }

                        // The dialog closes after OK for all three actions, including when only a
                        // toast was shown.
                        dialog.dismiss();
                    }
                });
            }
        });

    }


    /**
     * Status 1 is taken as a cancelled supply for the item kept when the request was sent; it is
     * redrawn if it is still in the list.
     */
    @Override
    public void onCommonResult(CommonResult result) {
        if (result.status == 1) {
            cancelEntity.is_follow = 0;
            // cancelEntity is the object saved when the cancel was confirmed; if a reload has
            // replaced the list, indexOf can return -1 and no row is redrawn.
            int index = parkAdapter.getData().indexOf(cancelEntity);
            if (index >= 0) {
                parkAdapter.notifyItemChanged(index);
            }
            ToastUtils.showToastNow("已取消供货");
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    /**
     * Only reports success or the returned message; no list state is changed.
     */
    @Override
    public void onCommonActionResult(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow("已成功推荐");
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    /**
     * Replaces allLabels with the returned list, so earlier selections are dropped, and prepends a
     * '全部' entry with ids '-1' that is selected by default.
     */
    @Override
    public void onProductsLabelResult(ProductsLabelResult result) {
        if (result.status == 1) {
            allLabels = result.data;
            ProductsLabelResult.DataBean dataBean = new ProductsLabelResult.DataBean();
            dataBean.name = "全部";
            dataBean.isSelect = true;
            dataBean.ids = "-1";
            allLabels.add(0, dataBean);
            selectedLabels = new ArrayList<>();
            for (int i = 0; i < Math.min(4, allLabels.size()); i++) {
                selectedLabels.add(allLabels.get(i));
            }
            // The tag bar gets a new adapter on each label load. Tapping a tag toggles it in
            // allLabels, rebuilds the first-four list and searches immediately, with no confirm
            // step.
            tagLabelAdapter = new LabelFilterAdapter(selectedLabels, 0);
            mTagRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mTagRecycler.setAdapter(tagLabelAdapter);
            tagLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    toggleLabel(position);
                    selectedLabels = new ArrayList<>();
                    for (int i = 0; i < Math.min(4, allLabels.size()); i++) {
                        selectedLabels.add(allLabels.get(i));
                    }
                    tagLabelAdapter.setNewData(selectedLabels);
                    requestByLabels();

                }
            });
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
        // Runs whether or not the labels loaded: the filter is cleared and the park list is
        // requested with an empty label string.
        labelIds = "";
        getPresenter().loadParkSearch(preferencesUtil.getCommunityId(), labelIds, tag);
    }

    @Override
    public void onParkAllResult(ParkAllResult result) {

        // Ends the parent's refresh indicator on every outcome.
        refreshLayout.finishRefresh();
        // Row indexes from the old list no longer apply, so the open-row index goes back to the
        // first row.
        clickedPosition = 0;
        if (result.status == 1) {
            List<ParkAllResult.DataEntity> data = result.data;
            parkAdapter.setNewData(data);
        } else {
            // A status other than 1 clears the list and shows the shared empty view with a tip
            // saying no park serves the user yet.
            parkAdapter.setNewData(null);
            parkAdapter.setEmptyView(R.layout.comment_empty_view,(ViewGroup) mRecyclerView.getParent());
            TextView tvTip = parkAdapter.getEmptyView().findViewById(R.id.tv_tip);
            tvTip.setText("还没有给您服务的园区");
        }

    }

    /**
     * Also ends the refresh indicator, so a failed request still finishes the pull-to-refresh.
     */
    @Override
    public void showError(String message) {
        refreshLayout.finishRefresh();

        ToastUtils.showToastNow(message);
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showProgress() {

    }
}
