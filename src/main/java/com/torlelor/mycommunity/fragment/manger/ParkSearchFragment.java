/*
 * Shows park search results for a manager and the actions on each park. Searching runs through the
 * host activity's search box and button, which onVisible takes over, and the presenter's reply
 * reaches getResult, where showParkList fills the adapter. A tap on a row either closes the one
 * open action area or opens the park's detail. Child buttons either start the supply agreement
 * screen or raise a confirm dialog whose OK sends a presenter request. selectedPosition,
 * pendingPosition and cancelEntity carry the state between these taps, dialogs and replies.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.SearchHomeActivity;
import com.torlelor.mycommunity.activity.manger.SupplyAgreementActivity;
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.adapter.ServiceParkAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ParkAllResult;
import com.torlelor.mycommunity.bean.ProductsLabelResult;
import com.torlelor.mycommunity.presenter.ParkAllPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ParkAllView2;
import com.torlelor.mylibrary.util.KeyboardUtils;
import com.torlelor.mylibrary.widget.ClearEditText;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Des  园区搜索结果界面
 * <p>
 */
@RequiresPresenter(ParkAllPresenter.class)
public class ParkSearchFragment extends BaseFragment<ParkAllPresenter> implements ParkAllView2 {

    /**
     * Both this and searchButton are the host SearchHomeActivity's own views, copied in onVisible,
     * so they stay null until the fragment first becomes visible.
     */
    public ClearEditText searchEditText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    public TextView searchButton;
    /**
     * selectedPosition is the one row whose extra click area is open (isShowMoreIcon false).
     * pendingPosition is the row that a dialog acts on. Both start at 0.
     */
    private int selectedPosition, pendingPosition;
    /**
     * Holds the row object itself rather than its position, so onCommonResult updates that same
     * park even if the list was replaced or reordered after the dialog's OK.
     */
    private ParkAllResult.DataEntity cancelEntity;
    /**
     * Created with no data in initViews4; its rows come only from showParkList.
     */
    private ServiceParkAdapter parkAdapter;

    @Override
    public void onParkAllResult(ParkAllResult result) {

    }

    @Override
    public void getResult(ParkAllResult result) {
        showParkList(result);
    }


    @Override
    public void onProductsLabelResult(ProductsLabelResult result) {

    }

    public static ParkSearchFragment newInstance() {
        return new ParkSearchFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parkView = inflater.inflate(R.layout.fragment_park_search, null);
        ButterKnife.bind(this, parkView);
        // initViews4 must run after ButterKnife.bind, because it reads mRecyclerView, which is
        // null until bound.
        initViews4();
        return parkView;
    }

    private void initViews4() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        parkAdapter = new ServiceParkAdapter(null);
        mRecyclerView.setAdapter(parkAdapter);

        //item点击事件
        parkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap first looks at the row at selectedPosition: if that row's action area is
                // open, the tap only closes it and opens nothing; otherwise it opens the tapped
                // row's detail. Example: with row 2 open, tapping row 5 closes row 2, and a second
                // tap on row 5 opens its detail.
                if (!parkAdapter.getItem(selectedPosition).isShowMoreIcon) {
                    //隐藏点击过的item 的点击区域
                    parkAdapter.getItem(selectedPosition).isShowMoreIcon = true;
                    parkAdapter.notifyItemChanged(selectedPosition);

                } else {
                    //跳转到园区详情
                    Intent intent = new Intent(getActivity(), ParkDetailActivity.class);
                    intent.putExtra("park_id", parkAdapter.getItem(position).channelsite_id);
                    startActivity(intent);
                }
            }
        });

        //item 子项点击事件
        parkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_apply_delivery://申请供货
                        // Each action stores its row in pendingPosition, because the confirm
                        // dialog's OK handler reads the row from there later, not from this click.
                        pendingPosition = position;
                        Intent intent = new Intent(getActivity(), SupplyAgreementActivity.class);
                        intent.putExtra("park_id", parkAdapter.getItem(position).channelsite_id);
                        // The agreement screen reports back under request code 10.
                        startActivityForResult(intent, 10);
                        break;
                    case R.id.btn_cancel_delivery://取消供货
                        pendingPosition = position;
                        showConfirmDialog(1);
                        break;
                    case R.id.btn_recommended_product://推荐产品
                        pendingPosition = position;
                        showConfirmDialog(2);
                        break;
                    // Closing the old row before opening the new one keeps at most one action area
                    // open; tapping the row that is already open closes it and reopens it, so it
                    // stays open.
                    case R.id.image_more:
                        //取消点击过的Item效果
                        parkAdapter.getItem(selectedPosition).isShowMoreIcon = true;
                        parkAdapter.notifyItemChanged(selectedPosition);

                        selectedPosition = position;
                        //产生新的点击过的Item的效果
                        parkAdapter.getItem(selectedPosition).isShowMoreIcon = false;
                        parkAdapter.notifyItemChanged(selectedPosition);
                        break;
                }
            }
        });
    }

    @Override
    protected void onVisible() {
        // The cast requires the host to be SearchHomeActivity; any other host throws
        // ClassCastException here.
        final SearchHomeActivity activity = (SearchHomeActivity) getActivity();

        searchEditText = activity.editContent;
        // Each onVisible sets a fresh click listener on the shared button, replacing the one it
        // had before.
        searchButton = activity.tvSearch;

        //搜索点击事件
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyword is trimmed, so a box holding only spaces counts as empty.
                String keyword = searchEditText.getText().toString().trim();

                // When the button's label is 返回, the tap only leaves the screen. The label is
                // checked before the keyword, so going back works even with an empty box.
                if (searchButton.getText().toString().trim().equals("返回")) {
                    activity.onBackPressed();
                } else if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToastNow("搜索内容不能为空");
                } else {
                    // The keyboard is hidden before the presenter is asked; its reply comes back
                    // through getResult to showParkList.
                    KeyboardUtils.hideSoftInput(getActivity(), searchButton);
                    getPresenter().loadParkList(preferencesUtil.getCommunityId(), keyword, false, tag);
                }
            }
        });
    }

    @Override
    protected void initViews() {

    }


    /**
     * 显示确认对话框，点击确定按钮后按 type 处理
     */
    private void showConfirmDialog(final int type) {
        // type picks both the message and the OK action. 1 cancels supply for the pending row, 2
        // recommends that park's goods, and 3 recommends across every supplied park. Any other
        // value leaves the message unset, and OK only closes the dialog.
        DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                if (type == 1) {
                    holder.setText(R.id.message, "您确定要取消供货吗？");
                } else if (type == 2) {
                    holder.setText(R.id.message, "确定要推荐本园区所有商品到社区中吗？");
                } else if (type == 3) {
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
                        if (type == 1) {
                            // cancelEntity is fixed before the request goes out, so the reply
                            // handler knows which row to mark.
                            cancelEntity = parkAdapter.getItem(pendingPosition);
                            getPresenter().loadParkCoupons(parkAdapter.getItem(pendingPosition).channelsite_id, preferencesUtil.getGroupId(), tag);
                        } else if (type == 2) {
                            getPresenter().loadParkOrders(parkAdapter.getItem(pendingPosition).channelsite_id, preferencesUtil.getGroupId(), tag);
                        } else if (type == 3) {
                            List<ParkAllResult.DataEntity> data = parkAdapter.getData();
                            if (data != null && data.size() > 0) {
                                // Builds a comma list of channelsite_id for rows whose is_follow
                                // is nonzero. Example: ids 5, 8 and 9, where only 8 has is_follow
                                // 0, give "5,9,", which is trimmed to "5,9" before sending.
                                StringBuffer stringBuffer = new StringBuffer();
                                for (ParkAllResult.DataEntity datum : data) {
                                    if (datum.is_follow != 0) {
                                        stringBuffer.append(datum.channelsite_id + ",");
                                    }
                                }
                                String s = stringBuffer.toString();

                                // An empty string means no row has a nonzero is_follow, so nothing
                                // is sent and a toast explains why.
                                if (!TextUtils.isEmpty(s)) {
                                    s = s.substring(0, s.length() - 1);

                                    getPresenter().loadParkOrders(s, preferencesUtil.getGroupId(), tag);
                                } else {
                                    ToastUtils.showToastNow("您还没有供货的园区，无法推荐");
                                }
                            } else {
                                ToastUtils.showToastNow("还没有给您服务的园区");
                            }
                        }
                        // The dialog closes after every OK, whether a request was sent or a toast
                        // was shown.
                        dialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * Reply to the cancel request. It acts on the item kept when the request was sent; on success
     * that item drops to is_follow 0 and is redrawn if it is still in the list.
     */
    @Override
    public void onCommonResult(CommonResult result) {
        if (result.status == 1) {
            // This changes the row object the adapter holds, the same object indexOf looks up
            // below.
            cancelEntity.is_follow = 0;
            int index = parkAdapter.getData().indexOf(cancelEntity);
            if (index >= 0) {
                parkAdapter.notifyItemChanged(index);
            }
            ToastUtils.showToastNow("已取消供货");
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void onCommonActionResult(CommonResult result) {


        if (result.status == 1) {
            ToastUtils.showToastNow("已成功推荐");
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Positions from the previous list mean nothing in the new one, so the open-row marker goes
     * back to the first row before any rows change.
     */
    public void showParkList(ParkAllResult result) {
        //1.展示园区列表
        selectedPosition = 0;
        if (result.status == 1) {
            List<ParkAllResult.DataEntity> mlist = result.data;
            parkAdapter.setNewData(mlist);
        } else {
            // A failed search clears the rows and shows the empty view, placed in the
            // RecyclerView's parent, with a no-results tip.
            parkAdapter.setNewData(null);
            parkAdapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            TextView tv_tip = (TextView) parkAdapter.getEmptyView().findViewById(R.id.tv_tip);
            tv_tip.setText("未搜到您想要的园区，请换个关键词看看");
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToastNow("" + message);
    }
}
