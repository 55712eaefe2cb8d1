/*
 * Shows the current user's collected items in a vertical list and lets each row cancel its
 * collection through the presenter. createView binds the layout, reads the stored user id and
 * attaches the adapter to dataList. onVisible then requests the list when it is empty or when the
 * stored user has changed. Results come back through getResult, which replaces dataList and the
 * adapter data, and through onCommonResult, which reloads the list after a successful cancel.
 * updateVisibility hands out one static instance, and onDestroy releases it.
 */
package com.torlelor.mycommunity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.CollectionAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CollectionResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.CollectionPresenter;
import com.torlelor.mycommunity.view.CollectionView;
import com.torlelor.mylibrary.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CollectionPresenter.class)
public class ActionCollectionFragment extends BaseFragment<CollectionPresenter> implements CollectionView {

    /**
     * Held statically until the fragment is destroyed, so every call to updateVisibility hands
     * out this same fragment together with its loaded list.
     */
    private static ActionCollectionFragment instance;
    private CollectionAdapter collectionAdapter;
    /**
     * Passed as the last argument of every presenter request made by this fragment.
     */
    private String tag2 = "GoodsCollectionFragment";
    public AppPreferences spHelper;
    private String userId;
    /**
     * Always the same list object the adapter shows, because each replacement is also passed to
     * the adapter. A click position therefore indexes the row the user sees.
     */
    private List<CollectionResult.DataBean> dataList = new ArrayList<>();
    @BindView(R.id.listView)
    RecyclerView listView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_collection, container, false);
        ButterKnife.bind(this, view); //初始化黄油刀控件绑定框架
        // Kept in a field because onVisible reads the user id again on each visit.
        spHelper = new AppPreferences(getActivity());
        // The user id is read when the view is created. A different stored user is picked up
        // again in onVisible.
        userId = spHelper.getUserId();
        // Must run after ButterKnife.bind, since initAdapter uses the bound listView.
        initAdapter(); //初始化适配器
        return view;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Returns the single shared instance and creates it when none is held.
     */
    public static Fragment updateVisibility() {
        if (instance == null) {
            instance = new ActionCollectionFragment();
        }
        return instance;
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on the still-empty dataList, so the list shows nothing until the
        // first result arrives.
        collectionAdapter = new CollectionAdapter(dataList, "1", getActivity());
        listView.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.quxiao:  //取消收藏
                        // The position indexes dataList, which holds the adapter's rows. The
                        // cancel is sent with the current userId, and a success triggers a reload
                        // in onCommonResult.
                        String collect_id = dataList.get(position).collect_id;
                        getPresenter().requestCollectionEdit(userId, collect_id, tag2);
                        break;
                }
            }
        });
    }


    @Override
    protected void onVisible() { //列表为空时加载数据
        // Example: rows for user A are loaded and user B then signs in. The ids differ, so the
        // empty list is shown at once and the size check below fetches B's list. TextUtils.equals
        // treats two nulls as equal.
        String currentUserId = spHelper.getUserId();
        if (!TextUtils.equals(currentUserId, userId)) {
            userId = currentUserId;
            dataList = new ArrayList<>();
            collectionAdapter.setNewData(dataList);
        }
        // A visit with rows already loaded makes no request.
        if (dataList.size() == 0)
            getPresenter().requestCollectionList(userId, "0", tag2);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops an older fragment's destroy from dropping a newer shared
        // instance.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onCommonResult(CommonResult result) {
        // Status 1 is the only value treated as success. A successful cancel reloads the whole
        // list rather than removing the row locally.
        if (result.status == 1){
            getPresenter().requestCollectionList(userId,"0",tag2);
        } else {
            Toast.makeText(getActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
        }
    }


    public void onCollectionResult(CollectionResult result) {
        if (result.status == 1) {
            // The field and the adapter both take the new list, keeping click positions aligned
            // with dataList.
            dataList = result.data;
            collectionAdapter.setNewData(result.data);
        } else {
            Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResult(CollectionResult result) {
        // The view-interface entry point for list results.
        onCollectionResult(result);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void dismissProgress() {

    }
}
