/*
 * Builds the top-level activities screen. A toolbar titled 悠途 sits above two swipeable pages,
 * recommended activities and joined activities, shown in a ViewPager under a MagicIndicator tab
 * strip. createView inflates and binds the layout, sets up the toolbar, then calls initViewPager.
 * initViewPager creates the page fragments and pager adapter, builds the tab navigator, and binds
 * the navigator to the pager so swipes and tab taps stay in step.
 */
package com.torlelor.mycommunity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.widget.ScalePagerTitleView;
import com.torlelor.mylibrary.util.StatusBarUtil;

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

public class ActivityFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private TitledFragmentPagerAdapter pagerAdapter;

    private Toolbar toolbar;

    /**
     * Returns a new fragment on every call and keeps no shared instance.
     */
    public static ActivityFragment updateVisibility() {
        return new ActivityFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_activity, null);
        ButterKnife.bind(this, view);
        // The toolbar and title are looked up by hand rather than through ButterKnife fields.
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
        ((TextView) view.findViewById(R.id.title)).setText("悠途");
        StatusBarUtil.setStatusBarPadding(getActivity(), toolbar);
        initViewPager();
        return view;
    }

    @Override
    protected void initViews() {

    }

    private void initViewPager() {

        // Titles and fragments are matched by index, so title 0 labels page 0 and the two lists
        // must stay the same length.
        final List<String> titles = new ArrayList<>();
        titles.add("推荐活动");
        titles.add("已参与");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ActivityRecommendFragment.updateVisibility());
        fragments.add(ActivityJoinFragment.updateVisibility());
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        // In adjust mode the titles share the strip's width by getTitleWeight. Both weights are 1,
        // so each tab takes half.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScalePagerTitleView(context);
                // index comes from the navigator and stays within getCount, which is the size of
                // titles.
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_s));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.text_color_h));
                // A tap on a title moves the pager. The ViewPagerHelper binding below carries
                // swipes back to the indicator.
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than the title's
                // width. The 3dp radius is half of the 6dp height, so both ends are fully rounded.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The leading edge speeds up and the trailing edge slows down, so the line
                // stretches toward the next tab and then catches up.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.colorAccent));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        // The navigator is set before binding, so the binding drives an indicator that already has
        // its titles.
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
