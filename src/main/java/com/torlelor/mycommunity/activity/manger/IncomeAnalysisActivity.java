/*
 * Shows an income breakdown screen with three swipeable tabs, each an IncomeAnalysisFragment
 * created with a different filter argument. onCreate binds the views, reads the starting tab from
 * the "index" intent extra and then calls initTabs. initTabs builds the ViewPager adapter and a
 * MagicIndicator tab strip from one shared title list. Both widgets are moved to the starting tab
 * before ViewPagerHelper links them, so later swipes and title taps keep the two in step.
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
import com.torlelor.mycommunity.fragment.IncomeAnalysisFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class IncomeAnalysisActivity extends BasePresentActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Starting tab as text from the "index" extra. initTabs parses it, so it must hold a decimal
     * 0, 1 or 2 for the three tabs; a missing or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String pageIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_analysis);
        // Binding must come before the setText and listener calls below, which use the bound
        // fields.
        ButterKnife.bind(this);
        pageIndex = getIntent().getStringExtra("index");
        mToolbarTitle.setText("收入明细");
        mToolbar.setNavigationOnClickListener(view -> finish());
        // Runs last so that pageIndex is already read when initTabs parses it.
        initTabs();
    }

    //初始化tabs
    private void initTabs() {
        //fragment列表
        List<Fragment> fragments = new ArrayList<>();
        // Final because the navigator adapter below reads it later, when it builds titles. Entry i
        // labels the fragment at position i, so both lists must keep the same length and order.
        final List<String> list_Title = new ArrayList<>();
        list_Title.add("全部收益");
        list_Title.add("平台收益");
        list_Title.add("自营收益");
        // The filter arguments "", "1" and "2" line up in order with the three titles above.
        fragments.add(IncomeAnalysisFragment.newInstance(""));
        fragments.add(IncomeAnalysisFragment.newInstance("1"));
        fragments.add(IncomeAnalysisFragment.newInstance("2"));
        //数据适配器
        TitledFragmentPagerAdapter adapter=new TitledFragmentPagerAdapter(getSupportFragmentManager(),fragments,list_Title);
        mViewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles over the full width, and because getTitleWeight returns 1
        // for every index, each of the three gets an equal share.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list_Title.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView scalePagerTitleView = new ScalePagerTitleView(context);
                scalePagerTitleView.setText(list_Title.get(index));
                scalePagerTitleView.setTextSize(15);
                scalePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_s));
                scalePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                scalePagerTitleView.setOnClickListener(view -> {
                    // Tapping a title only moves the pager; the indicator follows through the
                    // ViewPagerHelper binding made at the end of initTabs.
                    mViewPager.setCurrentItem(index);
                });
                return scalePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 20dp width set below instead of
                // sizing it to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // The start and end edges use different interpolators, so the line stretches and
                // then shrinks as it slides between tabs.
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The indicator and the pager are both set to the starting tab before they are bound. For
        // example, with "1" the strip highlights the second title and the pager opens the second
        // fragment.
        mMagicIndicator.onPageSelected(Integer.parseInt(pageIndex));
        mViewPager.setCurrentItem(Integer.parseInt(pageIndex));
        // From here on, pager scroll and selection events are forwarded to the indicator.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);


    }
}
