/*
 * Shows a list of channel-site records in a RecyclerView, fetched through ChannelSitePresenter
 * each time the fragment becomes visible. createView inflates the layout, binds listView and wires
 * the adapter. onVisible asks the presenter to load data, and the presenter answers through
 * getResult, which hands the result to showResult to fill the list or show an empty view. Row
 * buttons either open the dialer for the record's tel value or start OrderDetailsActivity with
 * that record's fields. A static field keeps one shared fragment for updateVisibility callers
 * until that fragment is destroyed.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.content.Intent;
import android.net.Uri;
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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.OrderDetailsActivity;
import com.torlelor.mycommunity.adapter.UndeliveredAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ChannelSiteResult;
import com.torlelor.mycommunity.presenter.ChannelSitePresenter;
import com.torlelor.mycommunity.view.ChannelSiteView;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * A simple {@link Fragment} subclass.
 */
@RequiresPresenter(ChannelSitePresenter.class)
public class NotShippedFragment extends BaseFragment<ChannelSitePresenter> implements ChannelSiteView{


    /**
     * Shared by every caller of updateVisibility; once created, the same fragment object is
     * returned until that fragment is destroyed.
     */
    private static NotShippedFragment instance;
    /**
     * Filled by the generated NotShippedFragment_ViewBinding when createView calls
     * ButterKnife.bind, so it is null before createView runs.
     */
    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * Handle returned by ButterKnife.bind; calling unbind on it sets listView back to null.
     */
    Unbinder unbinder;
    private UndeliveredAdapter adapter;

    /**
     * Backing list for the adapter and the list the click handler reads by position; showResult
     * swaps in the server's list so that row positions and entries stay aligned.
     */
    private List<ChannelSiteResult.DataBean> data = new ArrayList<>();
    @Override
    protected void initViews() {

    }

    @Override
    public void getResult(ChannelSiteResult result) {
        showResult(result);
    }

    public static Fragment updateVisibility() {
        if (instance == null) {
            instance = new NotShippedFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when this object is the cached one, so the next updateVisibility
        // call builds a fresh fragment instead of handing back a destroyed one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savestate) {
        View view = inflater.inflate(R.layout.fragment_undelivered, null);
        // Binding must happen before initRecycler, which uses listView.
        unbinder = ButterKnife.bind(this, view);
        initRecycler();
        return view;
    }

    @Override
    protected void onVisible() {
        // The group id is read from preferences on each visible event and passed to the presenter
        // with the literal type "2" and this fragment's tag; results arrive later through
        // getResult.
        preferencesUtil = AppPreferences.getInstance(getActivity());
        getPresenter().loadChannelSite(preferencesUtil.getGroupId(),"2",tag);
    }


    private void initRecycler(){
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new UndeliveredAdapter(data,getActivity());
        listView.setAdapter(adapter);

        // For child clicks, the phone view dials the row's tel only when it is non-empty, and the
        // details view opens OrderDetailsActivity.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.dianhua:
                        if (data.get(position).tel!=null&&!data.get(position).tel.isEmpty()){
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // The local Uri named data shadows the field, so the field is reached
                            // through NotShippedFragment.this.
                            Uri data = Uri.parse("tel:" + NotShippedFragment.this.data.get(position).tel);
                            intent.setData(data);
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user.
                            startActivity(intent);
                        }else {
                            Toast.makeText(getActivity(), "园区电话号码为空", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.xiangqing: //点击进入订单详情
                        Intent intent = new Intent();
                        intent.putExtra("name",data.get(position).title);
                        intent.putExtra("tel",data.get(position).tel);
                        intent.putExtra("address",data.get(position).address);
                        intent.putExtra("showImage",data.get(position).show_img);
                        intent.putExtra("ids",data.get(position).ids);
                        // type and status are sent as the fixed string "2", the same value this
                        // fragment passes to loadChannelSite.
                        intent.putExtra("type","2");
                        intent.putExtra("status","2");
                        intent.setClass(getActivity(), OrderDetailsActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    public void showResult(ChannelSiteResult result){
        // Status 1 with rows replaces the list. Status 1 with zero rows and any other status both
        // clear the adapter and show the shared empty layout with its tip text set.
        if (result.status == 1){
            if (result.data.size() == 0){
                adapter.setNewData(null);
                // The empty view is attached with listView's parent as its container.
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) listView.getParent());
                TextView emptyText = (TextView) adapter.getEmptyView().findViewById(R.id.tv_tip);
                emptyText.setText("暂无数据");
            }else {
                data = result.data;
                adapter.setNewData(data);
            }
        }else {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) listView.getParent());
            TextView emptyText = (TextView) adapter.getEmptyView().findViewById(R.id.tv_tip);
            emptyText.setText("暂无数据");
        }

    }




    @Override
    public void showProgress() {

    }


    @Override
    public void showError(String msg) {
        // Prefixing an empty string turns a null msg into the text "null" rather than passing null
        // on.
        ToastUtils.showToastNow(""+msg);
    }

    @Override
    public void dismissProgress() {

    }
}
