/*
 * Lists the current user's goods, loaded through GoodsPresenter2 with the status argument "0", and
 * lets the user delete an item or open it for editing. The list is requested on every onStart,
 * after onDeleteSuccess gets status 1, and when the edit screen returns result 1024. Long-pressing
 * an item child asks for confirmation and then sends that item's ids through requestGoodsUp.
 * onGoodsLoaded stores a non-empty result both in goodsList and in the adapter, so the long-press
 * position selects the item shown.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.AddGoodsActivity;
import com.torlelor.mycommunity.adapter.SaleingAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsBean;
import com.torlelor.mycommunity.presenter.GoodsPresenter2;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.view.GoodsView;
import com.torlelor.mylibrary.util.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 自己的商品：已下架
 */
@RequiresPresenter(GoodsPresenter2.class)
public class SoldFragment extends BaseFragment<GoodsPresenter2> implements GoodsView {
    @BindView(R.id.listView)
    RecyclerView listView;
    private SaleingAdapter saleAdapter;
    /**
     * Created in createView; userId and the group id sent with every request are read from it.
     */
    public AppPreferences userPrefs;
    private String userId;

    /**
     * Given to the adapter at creation and replaced by each non-empty loaded list; the delete
     * dialog reads items from it by position.
     */
    private List<GoodsBean.DataBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Tag passed with every presenter request from this fragment.
     */
    private String logTag = "SoldFragment";


    public static Fragment getInstance() {
        return new SoldFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sold, null);
        ButterKnife.bind(this, view);
        userPrefs = new AppPreferences(getActivity());
        userId = userPrefs.getUserId();
        initRecyclerView();
        return view;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onVisible() {

    }

    /**
     * Reloads each time the fragment starts, so returning from another screen refreshes the list.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i("用户id2", userId);
        getPresenter().requestGoodsDetail(userId, "0", userPrefs.getGroupId(), logTag);
    }

    private void initRecyclerView() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        saleAdapter = new SaleingAdapter(goodsList, getActivity());
        listView.setAdapter(saleAdapter);
        // A long press on an item child asks for confirmation before deleting; the OK handler
        // captures position and reads the item from goodsList only when OK is pressed.
        saleAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.message, "您确定要删除吗？");
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPresenter().requestGoodsUp(goodsList.get(position).ids, logTag);
                                // dismissAllowingStateLoss lets the dialog close even after the
                                // activity has saved its state.
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, v -> {
                                dialog.dismissAllowingStateLoss();
                        });
                    }
                });
                // Returning true marks the long press as handled.
                return true;
            }
        });
        saleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the item body opens AddGoodsActivity with the item as a Serializable
                    // extra; onActivityResult checks request code 1024.
                    case R.id.linearLayout:
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AddGoodsActivity.class);
                        intent.putExtra("item", (Serializable) saleAdapter.getItem(position));
                        startActivityForResult(intent, 1024);
                        break;
                }
            }
        });
    }

    @Override
    public void getResult(GoodsBean result) {
        onGoodsLoaded(result);
    }

    /**
     * Status 1 with a null or empty list, and any other status, both clear the adapter and show
     * the empty view with a tip saying there are no off-shelf goods. Only a non-empty list
     * replaces goodsList.
     */
    public void onGoodsLoaded(GoodsBean goodsBean) {
        if (goodsBean.status == 1) {
            if (goodsBean.data.list == null || goodsBean.data.list.size() == 0) {
                saleAdapter.setNewData(null);
                saleAdapter.setEmptyView(R.layout.comment_empty_view,(ViewGroup) listView.getParent());
                TextView tvTip = saleAdapter.getEmptyView().findViewById(R.id.tv_tip);
                tvTip.setText("您还没有下架的商品");
            } else {
                this.goodsList = goodsBean.data.list;
                saleAdapter.setNewData(goodsBean.data.list);
            }
        } else {

            saleAdapter.setNewData(null);
            saleAdapter.setEmptyView(R.layout.comment_empty_view,(ViewGroup) listView.getParent());
            TextView tvTip = saleAdapter.getEmptyView().findViewById(R.id.tv_tip);
            tvTip.setText("您还没有下架商品");
        }
    }

    @Override
    public void onDeleteSuccess(CommonResult commonResult) {
        // Status 1 shows a success toast and reloads the list; any other status shows the returned
        // message.
        if (commonResult.status == 1) {
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            getPresenter().requestGoodsDetail(userId, "0", userPrefs.getGroupId(), logTag);
        } else {
            Toast.makeText(getActivity(), commonResult.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUpdateSuccess(CommonResult commonResult) {

    }

    @Override
    public void onSaveSuccess(CommonResult commonResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the edit screen finishes with result code 1024 for request 1024.
        if (requestCode == 1024 && resultCode == 1024) {
            getPresenter().requestGoodsDetail(userId, "0", userPrefs.getGroupId(), logTag);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showProgress() {

    }
}
