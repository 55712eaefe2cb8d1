/*
 * Shows the order screen: a toolbar with a fixed title, above a tab strip and a ViewPager of order
 * lists. createView binds the views, configures the toolbar and builds the pager. Each page is an
 * OrderChildFragment created with a filter string, and each tab title is matched to its page by
 * position. No presenter is attached, and initViews does nothing.
 */
package com.torlelor.mycommunity.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.fragment.childorder.OrderChildFragment;
import com.torlelor.mylibrary.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.table_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private Toolbar toolbar;

    private TitledFragmentPagerAdapter pagerAdapter;


    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        // Binding has to come before initViewPager, which uses mTabLayout and mViewPager.
        ButterKnife.bind(this, view);
        // The toolbar and the title are looked up by hand because they are not @BindView fields.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // A null navigation icon removes the toolbar's navigation button.
        toolbar.setNavigationIcon(null);
        TextView title = (TextView) view.findViewById(R.id.base_tv_title);
        title.setText("我的订单");
        // Hands the host activity and the toolbar to StatusBarUtil so the toolbar is adjusted for
        // the status bar.
        StatusBarUtil.setStatusBarPadding(getActivity(), toolbar);
        initViewPager();
        return view;
    }

    private void initViewPager() {
        // titleList and fragmentsList are parallel lists: entry i of one pairs with entry i of the
        // other, so adding a tab needs one entry in each at the same position. For example, the
        // second title pairs with the page created with "1".
        List<String> titleList = new ArrayList<>();
        titleList.add("全部订单");
        titleList.add("待付款");
        titleList.add("已付款");
        titleList.add("待配送");
        titleList.add("已发货");
        titleList.add("待领取");
        titleList.add("评价");
        List<android.support.v4.app.Fragment> fragmentsList = new ArrayList<>();
        // The empty string is the filter for the first page; the other pages receive the codes
        // shown, passed unchanged to OrderChildFragment.
        fragmentsList.add(OrderChildFragment.newInstance(""));
        fragmentsList.add(OrderChildFragment.newInstance("1"));
        fragmentsList.add(OrderChildFragment.newInstance("2"));
        fragmentsList.add(OrderChildFragment.newInstance("201"));
        fragmentsList.add(OrderChildFragment.newInstance("3"));
        fragmentsList.add(OrderChildFragment.newInstance("4"));
        fragmentsList.add(OrderChildFragment.newInstance("5"));
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragmentsList, titleList);
        mViewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter. Passing false means the TabLayout does not rebuild its
        // tabs when the adapter's data changes later.
        mTabLayout.setupWithViewPager(mViewPager, false);
    }

    @Override
    protected void initViews() {


    }
}
