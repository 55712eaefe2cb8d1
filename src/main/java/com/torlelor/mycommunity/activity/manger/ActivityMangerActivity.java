/*
 * Shows two titled pages of ActivityMangerFragment, built with the arguments 1 and 2, in a
 * ViewPager with a tab strip above it. A CommonNavigator supplies the tab titles and a line
 * indicator, ViewPagerHelper keeps the strip in step with swipes, and each title click selects its
 * page. The toolbar's right text opens ActivityChooseActivity. A page listener sets its label to
 * "发布活动" when the second page is selected and clears it otherwise.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ActivityChooseActivity;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.manger.ActivityMangerFragment;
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

public class ActivityMangerActivity extends BasePresentActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private TitledFragmentPagerAdapter pagerAdapter;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Its click listener stays set on every page; onPageSelected only changes the label, which
     * this class does not set until a page is first selected.
     */
    @BindView(R.id.right_textview)
    public TextView mRightTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger);
        ButterKnife.bind(this);
        mToolbarTitle.setText("悠途管理");
        mToolbar.setNavigationOnClickListener(v ->  finish());
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ActivityChooseActivity.class);
            }
        });
        initPagerAndIndicator();
    }

    private void initPagerAndIndicator() {
        // titles and fragments are matched by index, so both lists need the same order and size.
        List<String> titles = new ArrayList<>();
        titles.add("园区活动");
        titles.add("自发活动");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ActivityMangerFragment.newInstance(1));
        fragments.add(ActivityMangerFragment.newInstance(2));
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the full width, each with the equal weight returned
        // by getTitleWeight.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The adapter reads titles when asked, so the count follows the list built above.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScalePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_s));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.text_color_h));
                // Clicking a title changes the pager page; the page change flows back to the strip
                // through ViewPagerHelper.bind.
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The indicator is a 6dp-high, 20dp-wide rounded line; its start accelerates and
                // its end decelerates, so it stretches while moving between tabs.
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.colorAccent));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1f;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Without this binding, swiping would move the pages but not the tab selection or the
        // indicator.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the second page, titled "自发活动".
                if (position == 1) {
                    mRightTextView.setText("发布活动");
                } else {
                    mRightTextView.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

}
