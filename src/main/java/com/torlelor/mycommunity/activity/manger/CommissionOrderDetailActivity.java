/*
 * Shows order details as three swipeable tabs, each a CommissionOrderDetailFragment built with a
 * different argument. onCreate binds the views and calls setupTabs. setupTabs fills a ViewPager
 * with the fragments and builds a MagicIndicator tab strip whose titles, taps and underline come
 * from an anonymous CommonNavigatorAdapter. The strip and pager stay in step: ViewPagerHelper
 * moves the underline as pages swipe, and tapping a title sets the pager's current page.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.CommissionOrderDetailFragment;
import com.torlelor.mycommunity.widget.ScalePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CommissionOrderDetailActivity extends BasePresentActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_order_detail);
        ButterKnife.bind(this);
        mToolbarTitle.setText("订单明细");

        mToolbar.setNavigationOnClickListener(view -> finish());
        // Called after ButterKnife.bind, because setupTabs uses mViewPager and mMagicIndicator.
        setupTabs();
    }

    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Final so the anonymous adapter can read it; this one list supplies the pager titles as
        // well as the strip's count and labels.
        final List<String> titles = new ArrayList<String>();
        titles.add("全部订单");
        titles.add("平台商品");
        titles.add("自营商品");

        // 添加进三个fragment
        fragments.add(CommissionOrderDetailFragment.newInstance(""));
        // Fragments must stay in the same order as titles because the adapter pairs them by
        // position: index 0 gets "", index 1 gets "0" and index 2 gets "1".
        fragments.add(CommissionOrderDetailFragment.newInstance("0"));
        fragments.add(CommissionOrderDetailFragment.newInstance("1"));

        TitledFragmentPagerAdapter tabAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        //// 初始化ViewPage
        mViewPager.setAdapter(tabAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode, together with getTitleWeight returning 1, gives each of the three titles an
        // equal share of the strip's width.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Taking the count from titles keeps the number of tabs equal to the number of
                // pager pages.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A ScalePagerTitleView is used through its ColorTransitionPagerTitleView type, so
                // it takes the normal and selected colours set below.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ScalePagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_s));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // index is final and captured per title, so tapping the second title always
                // selects page 1.
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    mViewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width from setLineWidth instead of
                // the title's width; dip2px turns each dp value into pixels for the current
                // screen.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Different interpolators for the line's start and end let its two edges move at
                // different speeds during a swipe, so the line stretches and shrinks between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Comes after setNavigator and forwards the pager's scroll and selection events to the
        // strip.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
