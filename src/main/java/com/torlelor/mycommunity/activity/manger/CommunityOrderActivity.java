/*
 * Hosts the community order screen: a toolbar, a TabLayout and a ViewPager with four order-status
 * tabs (to ship, shipped, to collect, completed). onCreate inflates the layout, binds views
 * through ButterKnife and builds the pager in initViews, and onDestroy releases the bindings. The
 * right-hand toolbar text changes with the selected page. Its click opens SingleRecordActivity, or
 * on the third tab it flips the static isShow flag and passes the new value to the registered
 * OrderListener. That listener has to be set through setOnAddressLister before the first tap on
 * the third tab.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.manger.CompletedFragment;
import com.torlelor.mycommunity.fragment.manger.NotShippedFragment;
import com.torlelor.mycommunity.fragment.manger.UnclaimedFragment;
import com.torlelor.mycommunity.fragment.manger.UndeliveredFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityOrderActivity extends BasePresentActivity {

    /**
     * Holds the binding returned by ButterKnife.bind so onDestroy can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_order);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initViews then relies on every bound field.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        isShow = false;
        mRightTextView.setText("管理");
        mToolbar.setNavigationOnClickListener(view -> finish());
        mToolbarTitle.setText("社群订单");
        mRightTextView.setVisibility(View.VISIBLE);
        mRightTextView.setText("订单信息");
        mRightTextView.setOnClickListener(view -> {
            // The flag flips only on taps made on the third tab. Its new value is what the
            // third tab's listener receives.
            // the third tab toggles its manage mode, the others open the order records
            if (mViewPager.getCurrentItem() == 2) {
                if (isShow){
                    isShow=false;
                }else {
                    isShow=true;
                }
                myLister.onShowChanged(isShow);
            } else {
                openActivity(SingleRecordActivity.class);
            }
        });
        // Keeps the right text in step with the page: index 2 shows the manage label, indices 0
        // and 1 show the order info label, and any other index (here only the fourth tab, index 3)
        // hides it. This runs only on page changes, so the starting label comes from initViews.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if(i==2){
                    mRightTextView.setVisibility(View.VISIBLE);
                    mRightTextView.setText("管理");
                }else if(i==0||i==1){
                    mRightTextView.setVisibility(View.VISIBLE);
                    mRightTextView.setText("订单信息");
                }else {
                    mRightTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length; index 2 is the tab the static flag and listener serve.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("待发货");
        titles.add("已发货");
        titles.add("待领取");
        titles.add("已完成");

        fragmentList.add(NotShippedFragment.updateVisibility());
        fragmentList.add(UndeliveredFragment.updateVisibility());
        // This is the only tab whose fragment is built with an argument; the other three come from
        // a no-argument static factory.
        fragmentList.add(UnclaimedFragment.newInstance(0));
        fragmentList.add(CompletedFragment.updateVisibility());

        TitledFragmentPagerAdapter orderFragmentTabAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mViewPager.setAdapter(orderFragmentTabAdapter);
        // setupWithViewPager takes each tab's label from the adapter's page titles, so it has to
        // run after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after super.onDestroy; a second unbind on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Receives the third tab's manage-mode changes. It is public, set from outside and has no
     * default value.
     */
    public CommunityOrderActivity.OrderListener myLister;

    public void setOnAddressLister(CommunityOrderActivity.OrderListener myLister) {
        this.myLister = myLister;
    }

    public interface OrderListener{
        void onShowChanged(boolean isShow);
    }

    /**
     * Static, so it is shared by every instance of this activity. initViews sets it back to false
     * for each new screen.
     */
    public static boolean isShow;
}
