/*
 * Hosts four order-status tabs for a merchant inside ShopTwoDetailActivity and drives that
 * activity's right-hand toolbar text. createView inflates the order layout, hides the layout's own
 * toolbar and builds the tabs. A page listener sets the toolbar text for each page. A click on
 * that text either toggles the static manage mode and reports it to manageListener, or opens
 * SingleRecordActivity. The activity is cast to reach mRightTextView, so ShopTwoDetailActivity is
 * the only host that works.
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
import butterknife.Unbinder;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.SingleRecordActivity;
import com.torlelor.mycommunity.activity.user.ShopTwoDetailActivity;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.fragment.manger.CompletedFragment;
import com.torlelor.mycommunity.fragment.manger.NotShippedFragment;
import com.torlelor.mycommunity.fragment.manger.UnclaimedFragment;
import com.torlelor.mycommunity.fragment.manger.UndeliveredFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家订单管理界面
 *
 */

public class ShopTwoOrderManagerFragment extends BaseFragment {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    //是否管理模式
    public static boolean isManageMode = false;

    private TextView rightText;

    /**
     * Returns a new instance with no arguments.
     */
    public static ShopTwoOrderManagerFragment updateVisibility() {
        return new ShopTwoOrderManagerFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_community_order, null);
        // The unbinder is kept so that onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The host activity's right-hand text takes the toolbar's role, so the toolbar in this
        // layout is hidden.
        mToolbar.setVisibility(View.GONE);

        initViews3();
        return view;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onVisible() {

    }

    private void initViews3() {


        //toolbar点击管理
        rightText = ((ShopTwoDetailActivity) getActivity()).mRightTextView;

        // Set here for page 0, because onPageSelected does not run for the page that is shown
        // first.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("订单信息");
        // Only a click on page 2 flips isManageMode. On the other pages an activity is opened
        // instead.
        rightText.setOnClickListener((v) -> {
            //订单信息可管理 其他界面直接进入订单信息
            if (mViewPager.getCurrentItem() == 2) {
                if (isManageMode)
                    isManageMode = false;
                else
                    isManageMode = true;
                // manageListener has to be set through setManageListener before this runs; it
                // receives the new value, so it does not need to read the static field.
                manageListener.onManageModeChanged(isManageMode);
            } else {
                openActivity(SingleRecordActivity.class);
            }

        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The third page shows 管理, the first two show 订单信息, and the fourth hides the text,
                // so the click handler cannot fire there.
                if(position == 2){
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setText("管理");
                } else if (position == 0 || position == 1){
                    rightText.setVisibility(View.VISIBLE );
                    rightText.setText("订单信息");
                } else {
                    rightText.setText("");
                    rightText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Titles and fragments are paired by index, so both lists must keep the same order; index
        // 2 is the 待领取 page that the manage toggle acts on.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        titles.add("待发货");
        titles.add("已发货");
        titles.add("待领取");
        titles.add("已完成");


        fragments.add(NotShippedFragment.updateVisibility());
        fragments.add(UndeliveredFragment.updateVisibility());
        fragments.add(UnclaimedFragment.newInstance(1));
        fragments.add(CompletedFragment.updateVisibility());


        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        TitledFragmentPagerAdapter fragmentTabAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentTabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Callback for whoever reacts to manage mode; it is called with the new value after each
     * toggle on the third page.
     */
    public interface ManageModeListener {
        void onManageModeChanged(boolean enabled);
    }

    public ManageModeListener manageListener;

    public void setManageListener(ManageModeListener manageListener) {
        this.manageListener = manageListener;
    }

    Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in createView; the binder throws if this runs a second time.
        unbinder.unbind();

    }
}
