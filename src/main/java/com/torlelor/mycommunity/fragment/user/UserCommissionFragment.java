/*
 * Lists a user's commissions of one of two kinds, chosen by the "type" argument set in
 * newInstance: "0" loads ordinary commissions and "1" loads activity commissions, both for the
 * user id from preferencesUtil. createView reads the argument, builds the adapter and fires the
 * first load, and pull-to-refresh repeats that same load. The presenter answers through getResult
 * or onActivityCommission. Both flatten each group into a summary row followed by a detail row,
 * and both stop the refresh animation.
 */
package com.torlelor.mycommunity.fragment.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.UserCommissionAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.UserActivityCommissionResult;
import com.torlelor.mycommunity.bean.UserCommissionBean;
import com.torlelor.mycommunity.bean.UserCommissionResult;
import com.torlelor.mycommunity.presenter.UserCommissionPresenter;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.UserCommissionView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(UserCommissionPresenter.class)
public class UserCommissionFragment extends BaseFragment<UserCommissionPresenter> implements UserCommissionView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    UserCommissionAdapter adapter;

    private String commissionType;

    /**
     * The type is stored in the arguments Bundle so createView can read it back; the code acts
     * only on "0" or "1".
     */
    public static UserCommissionFragment newInstance(String type){
        UserCommissionFragment fragment = new UserCommissionFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usercommission, null);
        ButterKnife.bind(this, view);
        // The type is read from getArguments, so the fragment must be created through newInstance.
        // commissionType then selects both the first load and every refresh.
        commissionType = getArguments().getString("type");

        // Must run after ButterKnife.bind, because it uses mRecyclerView and mSmartRefreshLayout.
        updateVisibility();

        return view;
    }

    private void updateVisibility() {
        adapter = new UserCommissionAdapter(commissionType, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // Any type other than "0" or "1" sends no request, which leaves the list empty and the
        // refresh listener without effect.
        if (commissionType.equals("0")) {
            // tag and preferencesUtil are not declared in this class; they come from BaseFragment.
            getPresenter().loadCommission(preferencesUtil.getUserId(), tag);
        } else if (commissionType.equals("1")) {
            getPresenter().loadActivityCommission(preferencesUtil.getUserId(), tag);
        }

        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // This is the same branch as the first load, so a refresh repeats exactly the
                // request that filled the list.
                if (commissionType.equals("0")) {
                    getPresenter().loadCommission(preferencesUtil.getUserId(), tag);
                } else if (commissionType.equals("1")) {
                    getPresenter().loadActivityCommission(preferencesUtil.getUserId(), tag);
                }
            }
        });
    }


    @Override
    protected void initViews() {

    }

    /**
     * Ordinary commissions arrive here. Activity commissions arrive through onActivityCommission
     * instead.
     */
    @Override
    public void getResult(UserCommissionResult result) {
        //普通
        showCommissions(result);
    }

    /**
     * 普通佣金
     *
     */
    public void showCommissions(UserCommissionResult holdResult) {

        // finishRefresh runs before the status check, so the refresh indicator stops even when
        // status is not 1.
        mSmartRefreshLayout.finishRefresh();

        // A status other than 1 leaves the current rows untouched.
        if(holdResult.status == 1) {

            List<UserCommissionResult.DataBean> commissionList = holdResult.data;

            List<UserCommissionBean> list = new ArrayList<>();
            // Each group yields two rows: a kind-1 row holding the sum as text and the time, then
            // a kind-2 row holding that group's detail list. For example, groups A and B give the
            // rows A-summary, A-detail, B-summary, B-detail.
            if(commissionList != null && commissionList.size() > 0) {
                for (UserCommissionResult.DataBean bean : commissionList) {
                    UserCommissionBean userCommissionBean = new UserCommissionBean(1);
                    userCommissionBean.amount = bean.sum + "";
                    userCommissionBean.time = bean.time;

                    list.add(userCommissionBean);

                    UserCommissionBean bean_ = new UserCommissionBean(2);
                    bean_.mListBeanList = bean.list;
                    list.add(bean_);
                }
                adapter.setNewData(list);
            } else {
                // A null or empty list clears the rows and shows the empty layout with "没有相关数据"
                // (no related data).
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView textView = adapter.getEmptyView().findViewById(R.id.tv_tip);
                textView.setText("没有相关数据");
            }
        }
    }

    /**
     * Mirrors showCommissions for activity commissions. The only difference is that detail rows
     * keep their list in mActivityListBeanList rather than mListBeanList.
     */
    @Override
    public void onActivityCommission(UserActivityCommissionResult result) {

        mSmartRefreshLayout.finishRefresh();

        if(result.status == 1) {

            List<UserActivityCommissionResult.DataBean> commissionList = result.data;
            List<UserCommissionBean> list = new ArrayList<>();
            if (commissionList != null && commissionList.size() > 0) {
                for (UserActivityCommissionResult.DataBean bean : commissionList) {
                    UserCommissionBean userCommissionBean = new UserCommissionBean(1);
                    userCommissionBean.amount = bean.sum + "";
                    userCommissionBean.time = bean.time;

                    list.add(userCommissionBean);
                    UserCommissionBean bean_ = new UserCommissionBean(2);
                    bean_.mActivityListBeanList = bean.list;
                    list.add(bean_);
                }
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView textView = adapter.getEmptyView().findViewById(R.id.tv_tip);
                textView.setText("没有相关数据");
            }
        }
    }

    @Override
    public void showError(String error) {
        // Appending "" turns a null error into the text "null" rather than passing null to the
        // toast.
        ToastUtils.showToastNow(error + "");

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

}
