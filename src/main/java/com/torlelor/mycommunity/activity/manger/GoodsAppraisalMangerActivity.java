/*
 * Shows the review management screen with two pages of GoodsAppraisalMangerFragment, created with
 * 0 and 1, under titles for park goods and self-run goods. The pages sit in a ViewPager fed by
 * TitledFragmentPagerAdapter. The tab strip is a MagicIndicator whose CommonNavigator adapter
 * builds one scaling title view per title and a single line indicator. ViewPagerHelper.bind then
 * links the indicator to the pager, so swipes move the indicator and taps on a title move the
 * pager.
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
import com.torlelor.mycommunity.fragment.manger.GoodsAppraisalMangerFragment;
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

public class GoodsAppraisalMangerActivity extends BasePresentActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_appraisal_manger);
        ButterKnife.bind(this);
        mToolbarTitle.setText("评价管理");
        mToolbar.setNavigationOnClickListener(view -> finish());
        initViews();
    }

    private void initViews() {
        List<String> titlesList = new ArrayList<>();
        titlesList.add("园区商品");
        titlesList.add("自营商品");
        // Fragments and titles line up by index, and the argument passed to newInstance equals the
        // page's position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GoodsAppraisalMangerFragment.newInstance(0));
        fragments.add(GoodsAppraisalMangerFragment.newInstance(1));
        TitledFragmentPagerAdapter pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titlesList);
        mViewPager.setAdapter(pagerAdapter);
        final CommonNavigator commonNavigator =
                new CommonNavigator(this);
        // 0.65 is the scroll pivot, a fraction of the strip width at which the selected title is
        // placed; with adjust mode on, the titles share the full width instead of scrolling.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns one title per entry in titlesList, and this must equal the fragment
                // count so that title index and page index agree.
                return titlesList == null ? 0 : titlesList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title gets the same text size and normal and selected colors, and the
                // selected color matches the indicator color set below.
                ScalePagerTitleView simplePagerTitleView = new ScalePagerTitleView(context);
                simplePagerTitleView.setText(titlesList.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_m));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // Tapping a title selects the page at the same index, and the indicator follows
                // through the ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // fixed line width given by setLineWidth
                indicator.setMode(2);
                // 0 dp converts to 0 px, so the line has no height; the 25 dp width and 3 dp
                // radius are likewise converted for the device density.
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // An accelerating start edge and a decelerating end edge (factor 2.0) make the
                // line stretch and then catch up as the page changes.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weight, so in adjust mode each of the two titles takes half the width.
                return 1.0f;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, which passes them to
        // the navigator set just above.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
