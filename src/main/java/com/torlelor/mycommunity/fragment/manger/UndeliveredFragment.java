/*
 * Shows a list of channel-site entries for the user's group and lets each row either dial its
 * phone number or open an order detail screen. createView inflates the layout, binds the views and
 * builds the adapter over dataList. onVisible then asks ChannelSitePresenter for data, and the
 * answer comes back through getResult into showData, which either replaces the rows or shows an
 * empty view. showData hands the adapter the same list it stores in dataList, so click positions
 * index the rows on screen.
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
import com.torlelor.mylibrary.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ChannelSitePresenter.class)
public class UndeliveredFragment extends BaseFragment<ChannelSitePresenter> implements ChannelSiteView {

    Unbinder unbinder;
    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * Starts empty so the adapter can be built before any data arrives; showData later swaps in
     * the received list.
     */
    private List<ChannelSiteResult.DataBean> dataList = new ArrayList<>();
    private AppPreferences userSession;
    private UndeliveredAdapter adapter;
    /**
     * Request tag passed with each load call to the presenter.
     */
    private String tag5 = "UndeliveredFragment";

    @Override
    public void getResult(ChannelSiteResult result) {
        // Delegates to showData, which uses the adapter, so this relies on createView having run
        // before the presenter answers.
        showData(result);
    }

    /**
     * One shared instance, returned by updateVisibility and cleared when it is destroyed.
     */
    private static UndeliveredFragment instance;

    /**
     * Creates the fragment on the first call. Later calls return the same object until it is destroyed.
     */
    public static Fragment updateVisibility() {
        if (instance == null) {
            instance = new UndeliveredFragment();
        }
        return instance;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View sContentView = inflater.inflate(R.layout.fragment_undelivered, null);
        // Views are bound before setupList runs, because setupList uses listView.
        unbinder = ButterKnife.bind(this, sContentView);
        userSession = AppPreferences.getInstance(getActivity());

        setupList();
        return sContentView;
    }

    @Override
    protected void onVisible() {
        // Reads the preferences again, then requests the list for the current group id with the
        // literal "3" and tag5. Each call issues a new request, and its result lands in getResult
        // or showError. The Chinese comment reads: fetch the undelivered data.
        userSession = AppPreferences.getInstance(getActivity());
        //拉取未配送的数据

            getPresenter().loadChannelSite(userSession.getGroupId(), "3", tag5);

    }

    private void setupList() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new UndeliveredAdapter(dataList, getActivity());
        listView.setAdapter(adapter);

        // Only clicks on child views with ids dianhua and xiangqing are handled; any other id
        // falls through the switch with no effect.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.dianhua:
                        // A null or empty tel shows a toast (the park phone number is empty)
                        // instead of opening the dialer. ACTION_DIAL only fills in the dialer and
                        // does not place the call.
                        if (dataList.get(position).tel == null || dataList.get(position).tel.isEmpty()) {
                            Toast.makeText(getActivity(), "园区电话号码为空", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + dataList.get(position).tel));
                            startActivity(intent);
                        }
                        break;
                    case R.id.xiangqing:
                        // Passes the row's fields to OrderDetailsActivity. "type" is always the
                        // literal "3", the same value onVisible sends, while "status" carries the
                        // row's own type field.
                        Intent intent = new Intent();
                        intent.putExtra("name", dataList.get(position).title);
                        intent.putExtra("tel", dataList.get(position).tel);
                        intent.putExtra("address", dataList.get(position).address);
                        intent.putExtra("showImage", dataList.get(position).show_img);
                        intent.putExtra("ids", dataList.get(position).ids);
                        intent.putExtra("type", "3");
                        intent.putExtra("status", dataList.get(position).type);
                        intent.setClass(getActivity(), OrderDetailsActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    public void showData(ChannelSiteResult channelSiteResult) {
        // Status 1 with a non-empty list replaces the rows. Status 1 with an empty list, or any
        // other status, clears the adapter and shows the empty layout with "暂无数据" (no data yet).
        // For example, status 0 with ten entries still shows the empty view.
        if (channelSiteResult.status == 1){
            if (channelSiteResult.data.size() == 0) {
                adapter.setNewData(null);
                // The empty view is placed into listView's parent, and getEmptyView then returns
                // it so its tv_tip text can be set.
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) listView.getParent());
                TextView tip = adapter.getEmptyView().findViewById(R.id.tv_tip);
                tip.setText("暂无数据");
            } else {
                // dataList is replaced, not filled, so the click handler's dataList.get(position)
                // reads the same list the adapter shows.
                dataList = channelSiteResult.data;
                adapter.setNewData(dataList);
            }
        }else {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) listView.getParent());
            TextView tip = adapter.getEmptyView().findViewById(R.id.tv_tip);
            tip.setText("暂无数据");
        }
    }

    @Override
    public void showError(String error) {
        // An error is shown the same way as an empty result; the error text itself is not
        // displayed.
        adapter.setNewData(null);
        adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) listView.getParent());
        TextView tip = adapter.getEmptyView().findViewById(R.id.tv_tip);
        tip.setText("暂无数据");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the instance that is currently shared clears the static field, so destroying an
        // older copy cannot null out a newer one.
        if (instance == this) {
            instance = null;
        }
    }

}
