/*
 * Shows the group-buy products of the current group in a list, lets the user open a product or
 * recommend it into the community, and announces a successful recommendation as a group custom
 * message. createView inflates and sets up the list once, then keeps returning the cached view.
 * onVisible loads the list when needed and takes the pull-to-refresh layout from the parent
 * HomeFragment, and getResult passes each answer to showGroupBuyList. The recommend dialog calls
 * submitGroupBuy, and onGroupBuyResult turns the returned JSON into that message.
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
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.activity.ParkAllActivity;
import com.torlelor.mycommunity.adapter.GroupBuyAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CustomMessageBean;
import com.torlelor.mycommunity.bean.GroupBuyResult;
import com.torlelor.mycommunity.presenter.GroupBuyPresenter;
import com.torlelor.mycommunity.view.GroupBuyView;
import com.torlelor.mycommunity.fragment.HomeFragment;
import com.torlelor.mycommunity.fragment.RecommendFragment;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(GroupBuyPresenter.class)
public class GroupBuyFragment extends BaseFragment<GroupBuyPresenter> implements GroupBuyView {
    /**
     * Not bound from this fragment's layout but taken from the parent HomeFragment in onVisible,
     * so showGroupBuyList and showError need onVisible to have run first.
     */
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Both flags are static and shared by every instance. Each instance shows the loading dialog
     * and loads on its own first display (and again whenever isFirstDisplay is set), and
     * needRefresh triggers one reload on the next resume.
     */
    public static boolean isFirstDisplay = true;
    public static boolean needRefresh;
    /**
     * Per-instance flag that makes the first onVisible of each instance load, even when the shared
     * isFirstDisplay is already false.
     */
    private boolean hasLoaded;
    private GroupBuyAdapter adapter;
    /**
     * Inflated once. Later createView calls return the same view, so binding and list setup are
     * not repeated.
     */
    private View cachedView;

    @Override
    public void getResult(GroupBuyResult result) {
        showGroupBuyList(result);
    }


    public static GroupBuyFragment newInstance() {
        return new GroupBuyFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cachedView == null) {
            cachedView = inflater.inflate(R.layout.fragment_group_bug, null);
            ButterKnife.bind(this, cachedView);
            setupRecyclerView();
        }
        return cachedView;
    }

    @Override
    protected void onVisible() {
        Log.i(tag, "lazyLoad: isFirstDisplay=" + isFirstDisplay);
        if (isFirstDisplay || !hasLoaded) {
            isFirstDisplay = false;
            hasLoaded = true;
            DialogUtils.showLoading(getActivity(), false);
            getPresenter().loadGroupBuy(preferencesUtil.getGroupId(), tag);
        }
        // Casting getParentFragment requires this fragment to sit inside a HomeFragment. The
        // listener is set on every onVisible, so the shared refresh layout reloads whichever
        // instance was shown last.
        smartRefreshLayout = ((HomeFragment) getParentFragment()).smartRefreshLayout;
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().loadGroupBuy(preferencesUtil.getGroupId(), tag);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            // Closes any loading dialog still open and reloads without showing a new one.
            // needRefresh is cleared first, so each time it is set yields one request.
            DialogUtils.dismissLoadingDialog();
            getPresenter().loadGroupBuy(preferencesUtil.getGroupId(), tag);
        }
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GroupBuyAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The item's ids is passed as product_id to the detail screen.
                intent.putExtra("product_id", GroupBuyFragment.this.adapter.getItem(position).ids);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_into_community:
                        // The position is captured so the dialog's OK button submits that row's
                        // ids.
                        showRecommendSetDialog(position);
                        break;
                }
            }
        });

    }

    private void showRecommendSetDialog(final int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_recommend_set)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, final BaseNiceDialog dialog) {
                        viewHolder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
                        viewHolder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CheckBox cbRecommendType = viewHolder.getView(R.id.cb_recommend_type);
                                CheckBox cb_is_top = viewHolder.getView(R.id.cb_is_top);
                                // Each check box maps to "1" when checked and "0" otherwise. The
                                // dialog closes right after the request is made, before the result
                                // arrives.
                                String recommendType = cbRecommendType.isChecked() ? "1" : "0";
                                String isTop = cb_is_top.isChecked() ? "1" : "0";
                                getPresenter().submitGroupBuy(preferencesUtil.getGroupId(), adapter.getItem(position).ids, recommendType, isTop, tag);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(40)
                .show(getActivity().getSupportFragmentManager());
    }

    @Override
    protected void initViews() {
        Log.i(tag, "initData: ");
    }

    /**
     * Always ends the loading dialog and the refresh first, so both stop on success and on
     * failure. Status 1 replaces the rows with result.data. Any other status clears them and shows
     * an empty view whose tip opens ParkAllActivity when tapped.
     */
    public void showGroupBuyList(GroupBuyResult result) {
        DialogUtils.dismissLoadingDialog();
        smartRefreshLayout.finishRefresh();
        if (result.status == 1) {
            List<GroupBuyResult.DataEntity> data = result.data;
            adapter.setNewData(data);
        } else {
            LogUtil.logInfo(tag, "msg=" + result.msg);
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            TextView tv = adapter.getEmptyView().findViewById(R.id.tv_tip);
            tv.setText("您还没有向园区申请供货,点我申请供货");
            tv.setOnClickListener(view -> {
                openActivity(ParkAllActivity.class);
            });
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String message) {
        // Stops the refresh spinner so a failed pull-to-refresh does not keep spinning.
        smartRefreshLayout.finishRefresh();
        ToastUtils.showToastNow(message);
    }


    @Override
    public void onGroupBuyResult(CommonResult result) {
        if (result.status == 1) {
            // Set before the message is built, so RecommendFragment's flag is raised even if the
            // parsing below throws.
            RecommendFragment.needRefresh = true;
            // result.data must hold a JSON string; the cast fails on any other type.
            CustomMessageBean messageBean = JSON.parseObject((String) result.data, CustomMessageBean.class);
            Map<String, String> product = new HashMap<>();
            // Keys of the custom message map: product_id carries the bean's url, content its
            // send_time, img its image and place its channelsite.
            product.put("product_id", messageBean.getUrl());
            product.put("title", messageBean.getTitle());
            product.put("content", messageBean.getSend_time());
            product.put("img", messageBean.getImage());
            product.put("inventory", messageBean.getInventory());
            product.put("place", messageBean.getChannelsite());
            LogUtil.logInfo(tag, "recommendIntoCommunity: messageBean.getG_id()=" + messageBean.getG_id());
            // A null g_id sends to group 0, while a non-numeric g_id makes Long.parseLong throw
            // NumberFormatException.
            Message message1 = JMessageClient.createGroupCustomMessage(messageBean.getG_id() != null ? Long.parseLong(messageBean.getG_id()) : 0, product);
            MessageSendingOptions options = new MessageSendingOptions();
            // Asks for read receipts and a custom notification with a fixed title and text.
            options.setNeedReadReceipt(true);
            options.isShowNotification();
            options.setCustomNotificationEnabled(true);
            options.setNotificationTitle("商品推荐");
            options.setNotificationText("有新的商品推荐啦,进来看看吧!");
            JMessageClient.sendMessage(message1, options);
            ToastUtils.showToastNow("您已成功推荐");
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }

    }

}
