/*
 * Shows the user's collected goods in a RecyclerView and uses CollectionPresenter both to load the
 * list and to remove an entry, with the user id read from preferences. The list is fetched when
 * the fragment becomes visible with nothing loaded. It is fetched again after a successful
 * removal, or when the detail screen comes back with result code 1024. Tapping a row opens the
 * goods detail unless the row is flagged as invalid. Tapping the cancel control saves the row
 * position in clickedPosition and asks for confirmation before sending the removal request.
 */
package com.torlelor.mycommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.adapter.CollectionAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CollectionResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.CollectionPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.view.CollectionView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 商品收藏
 */
@RequiresPresenter(CollectionPresenter.class)
public class GoodsCollectionFragment extends BaseFragment<CollectionPresenter> implements CollectionView {
    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * Request tag passed with every presenter call made by this fragment.
     */
    private String tag3 = "GoodsCollectionFragment";
    /**
     * Starts as the list object handed to the adapter; showCollectionResult later replaces it with
     * the server's list and gives that list to the adapter, so row clicks index the same data the
     * adapter shows.
     */
    private List<CollectionResult.DataBean> collectionList = new ArrayList<>();
    private CollectionAdapter adapter;
    private String userId;

    public static GoodsCollectionFragment instance = null;

    /**
     * Creates the fragment lazily on the first call and returns that same shared instance on every
     * later call, so callers share one fragment and its loaded list.
     */
    public static Fragment updateVisibility() {
        if (instance == null) {
            instance = new GoodsCollectionFragment();
        }
        return instance;
    }

    @Override
    public void getResult(CollectionResult result) {
        showCollectionResult(result);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_collection, container, false);
        ButterKnife.bind(this, view);
        // The user id is read once here and reused by every list and removal request, so it has to
        // be set before the first request.
        userId = preferencesUtil.getUserId();
        initList();
        return view;
    }

    private void initList() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on the same list object as collectionList, so rows and click
        // positions start in step.
        adapter = new CollectionAdapter(collectionList, "0", getActivity());
        listView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved for the confirmation dialog, which reads the collect_id at this position
                // when OK is pressed.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.linearLayout:
                        // 跳转详情
                        if (collectionList.get(position).is_lose_efficacy == 1) {
                            // An is_lose_efficacy value of 1 blocks the detail screen and only
                            // shows a toast saying the goods are off the shelf.
                            Toast.makeText(getActivity(), "商品已下架", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("product_id", collectionList.get(position).collect_id);
                            // Request code 1024 is matched in onActivityResult, which reloads the
                            // list only when the detail screen also returns result code 1024.
                            startActivityForResult(intent, 1024);
                        }
                        break;
                    case R.id.quxiao:
                        // 取消收藏
                        showCancelDialog();
                        break;
                }
            }
        });
    }

    private void showCancelDialog() {
        DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您确定要取消收藏吗？");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gets the row through clickedPosition, which the child click set before
                        // this dialog opened.
                        String collect_id = collectionList.get(clickedPosition).collect_id;
                        getPresenter().requestCollectionEdit(userId, collect_id, tag3);
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1024 && resultCode == 1024) {
            // 刷新数据
            getPresenter().requestCollectionList(userId, "1", tag3);
        }
        // super is called after any reload request, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private int clickedPosition;

    @Override
    protected void onVisible() {
        // Fetches page "1" only while nothing is loaded, so returning to a filled tab sends no
        // request. An empty result leaves the list empty, so the next visit asks again.
        if (collectionList.size() == 0) {
            getPresenter().requestCollectionList(userId, "1", tag3);
        }
    }

    /**
     * 显示收藏列表
     *
     * @param result
     */
    public void showCollectionResult(CollectionResult result) {
        // Status 1 means success; any other status keeps the current rows and only shows a failure
        // toast.
        if (result.status == 1) {
            // Null data is replaced with a new empty list, so collectionList is not null after
            // this line.
            collectionList = result.data != null ? result.data : new ArrayList<CollectionResult.DataBean>();
            if (collectionList == null || collectionList.size() <= 0) {
                // Clearing the adapter data lets the empty view, attached to the RecyclerView's
                // parent, show the tip that nothing has been collected.
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) listView.getParent());
                View emptyView = adapter.getEmptyView();
                ((TextView) emptyView.findViewById(R.id.tv_tip)).setText("您还没有收藏任何宝贝");
            } else {
                adapter.setNewData(collectionList);
            }
        } else {
            Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onCommonResult(CommonResult result) {
        if (result.status == 1) {
            // After a successful removal the whole first page is fetched again instead of deleting
            // the row locally; on failure the rows stay as they are.
            getPresenter().requestCollectionList(userId, "1", tag3);
        } else {
            Toast.makeText(getActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
        }
    }

    public List<CollectionResult.DataBean> createTestData() {
        // Builds 20 beans named with suffixes 0 through 19 and leaves every other field at its
        // default.
        List<CollectionResult.DataBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            CollectionResult.DataBean dataBean = new CollectionResult.DataBean();
            dataBean.name = "测试数据" + i;
            list.add(dataBean);
        }
        return list;
    }

    @Override
    public void showError(String error) {

    }
}
