/*
 * Shows one category of a user's income as a list grouped by day. The fragment is created with a
 * type string and asks its presenter to load data in initViews. The response comes back through
 * getResult, which hands it to showIncome. showIncome turns each day into a header row followed by
 * that day's non-zero entries for the chosen type, then replaces the adapter's data. A response
 * whose status is not 1 shows an empty view with a tip instead. The adapter, the item list and the
 * type are set up in createView and reused for every response.
 */
package com.torlelor.mycommunity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.IncomeAnalysisAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.IncomeAnalysisBean;
import com.torlelor.mycommunity.bean.IncomeAnalysisResult;
import com.torlelor.mycommunity.presenter.IncomeAnalysisPresenter;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.IncomeAnalysisView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the IncomeAnalysisPresenter named here, and getPresenter() in initViews returns
 * that instance.
 */
@RequiresPresenter(IncomeAnalysisPresenter.class)
public class IncomeAnalysisFragment extends BaseFragment<IncomeAnalysisPresenter> implements IncomeAnalysisView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private IncomeAnalysisAdapter adapter;

    /**
     * Selects which amount each detail row shows: "" shows the entry's price, "1" shows
     * income_site and "2" shows income_group. It stays null when the fragment has no arguments.
     */
    private String type;
    /**
     * Reused across responses: showIncome clears and refills this one list, then passes the same
     * instance to the adapter.
     */
    List<IncomeAnalysisBean> incomeItems = new ArrayList<>();

    /**
     * The type is carried in the arguments bundle under the key "type", so it survives the
     * fragment being re-created; createView reads it back from there.
     */
    public static IncomeAnalysisFragment newInstance(String type) {
        IncomeAnalysisFragment fragment = new IncomeAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout parameters are not applied to
        // the layout's root view.
        View view = inflater.inflate(R.layout.fragment_income_analysis, null);
        // Binding has to come before initAdapter, because initAdapter uses mRecyclerView.
        ButterKnife.bind(this, view);
        initAdapter();
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        return view;
    }

    @Override
    protected void initViews() {
        // Starts the load with the type read in createView; tag is inherited from BaseFragment.
        getPresenter().loadIncomeAnalysis(type, tag);
    }

    private void initAdapter() {
        // The adapter starts with no data; rows arrive later through setNewData in showIncome.
        adapter = new IncomeAnalysisAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(IncomeAnalysisResult o) {
        showIncome(o);
    }

    public void showIncome(IncomeAnalysisResult incomeAnalysisResult) {
        // Only status 1 is treated as data; any other value takes the empty-view branch.
        if (incomeAnalysisResult.status == 1) {
            List<IncomeAnalysisResult.DataBean> data = incomeAnalysisResult.data;
            incomeItems.clear();
            for (IncomeAnalysisResult.DataBean dataBean : data) {
                // item type 1: day header, item type 2: single income entry
                IncomeAnalysisBean incomeDay = new IncomeAnalysisBean(1, dataBean.time, dataBean.price + "");
                incomeItems.add(incomeDay);
                for (IncomeAnalysisResult.DataBean.ListBean listBean : dataBean.list) {
                    // Example: with type "1", a day whose list holds two entries with income_site
                    // "0.0" and "8.0" yields a header row and then one detail row showing 8.0. A
                    // type other than "", "1" or "2" adds no detail rows, so only the day headers
                    // appear.
                    switch (type) {
                        case "":
                            // The zero test is a string comparison against "0.0", so a zero
                            // written any other way still produces a row.
                            if (!listBean.price.equals("0.0")) {
                                IncomeAnalysisBean incomeDetail = new IncomeAnalysisBean(2, listBean.add_time, listBean.price + "");
                                incomeItems.add(incomeDetail);
                            }
                            break;
                        case "1":
                            if (!listBean.income_site.equals("0.0")) {
                                IncomeAnalysisBean incomeDetail = new IncomeAnalysisBean(2, listBean.add_time, listBean.income_site + "");
                                incomeItems.add(incomeDetail);
                            }
                            break;
                        case "2":
                            if (!listBean.income_group.equals("0.0")) {
                                IncomeAnalysisBean incomeDetail = new IncomeAnalysisBean(2, listBean.add_time, listBean.income_group + "");
                                incomeItems.add(incomeDetail);
                            }
                            break;
                    }
                }
            }
            adapter.setNewData(incomeItems);
        } else {
            // Clears the previous rows so that a failed refresh does not leave old data on screen.
            adapter.setNewData(null);

            // The empty view is inflated into the RecyclerView's parent, and its tv_tip text is
            // then set to a message saying there is no income detail yet.
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            TextView tv = (TextView) adapter.getEmptyView().findViewById(R.id.tv_tip);
            tv.setText("还没有您的收入明细");
        }
    }

    @Override
    public void showError(String message) {
        // Appending "" turns a null message into the text "null" rather than passing null to
        // ToastUtils.
        ToastUtils.showToastNow(message + "");
    }
}
