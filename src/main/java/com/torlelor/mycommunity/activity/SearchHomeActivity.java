/*
 * Builds a search screen whose pages are fragments in a ViewPager, with a MagicIndicator title
 * strip kept in step with it. A preference decides which pages exist. With goods-only search the
 * tab container is hidden and only a goods page is shown; otherwise there are goods and park pages
 * with two tabs. One titles list feeds both the pager adapter and the navigator adapter, so tab i
 * always refers to page i.
 */
package com.torlelor.mycommunity.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.GoodsSearchFragment;
import com.torlelor.mycommunity.fragment.manger.ParkSearchFragment;
import com.torlelor.mycommunity.widget.ScalePagerTitleView;
import com.torlelor.mylibrary.widget.ClearEditText;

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

public class SearchHomeActivity extends BasePresentActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Created once in setupPagerAndIndicator and kept for the life of the activity.
     */
    private TitledFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.linear_tablayout)
    LinearLayout linearTablayout;

    /**
     * The search input and search trigger are public, unlike the other bound views, so code
     * outside this class can reach them.
     */
    @BindView(R.id.edit_content)
    public ClearEditText editContent;
    @BindView(R.id.tv_search)
    public TextView tvSearch;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);
        // Must follow setContentView, because the bound views are looked up in that layout.
        ButterKnife.bind(this);
        mToolbarTitle.setText(getString(R.string.app_name));
        // The navigation arrow goes through onBackPressed, so it acts exactly like the system back
        // key.
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        setupPagerAndIndicator();
    }

    private void setupPagerAndIndicator() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are added in the same order, so index i in both lists describes one
        // page. Adding a page to only one list would pair tabs with the wrong pages.
        if (mPreferencesUtil.isGoodsSearchOnly()) {
            // With only the goods page, the tab container is hidden, so no title strip is shown
            // for the single page.
            linearTablayout.setVisibility(View.GONE);
            titles.add("商品");
            fragments.add(GoodsSearchFragment.updateVisibility());
        }else {
            linearTablayout.setVisibility(View.VISIBLE);
            titles.add("商品");
            titles.add("园区");
            fragments.add(GoodsSearchFragment.updateVisibility());
            fragments.add(ParkSearchFragment.newInstance());
        }

        // Uses the support fragment manager because the pages are support-library fragments.
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);

        // 绑定Indicator跟ViewPager
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the whole strip width, shared out by
        // getTitleWeight. Every weight is 1.0, so with two tabs each title gets half the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The captured titles list is filled before this adapter is created and never
                // changed, so the count is 1 or 2 and always equals the pager's page count.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Created as ScalePagerTitleView but held as SimplePagerTitleView. The title shows
                // Grey_200 when not selected and white when selected.
                SimplePagerTitleView simplePagerTitleView = new ScalePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(17f);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.Grey_200));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                // Tapping a title moves the pager. The bind call at the end of this method then
                // moves the indicator to match.
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Different interpolators for the line's start and end make its two ends move at
                // different speeds during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.white));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Passes the pager's scroll and page-selection events to the indicator; without this call
        // the strip would not follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

}
