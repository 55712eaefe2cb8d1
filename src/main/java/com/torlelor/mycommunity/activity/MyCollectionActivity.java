/*
 * Shows the user's collections screen: a toolbar titled 我的收藏 and a tab bar over a view pager
 * holding a single page, the fragment returned by GoodsCollectionFragment.updateVisibility().
 * onCreate binds the views before setting up the toolbar and pager, because both use the bound
 * fields. onDestroy releases the bindings and resets the fragment class's static instance field.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.GoodsCollectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BasePresentActivity without a presenter type argument and makes no presenter calls.
 */
public class MyCollectionActivity extends BasePresentActivity {

    @BindView(R.id.toolBarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.rightText)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        setupViewPager();
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // titles and fragments are parallel lists: the title at index i labels the fragment at
        // index i, so they must stay the same length.
        List<String> titles = new ArrayList<>();
        titles.add("宝贝收藏");
        fragments.add(GoodsCollectionFragment.updateVisibility());

        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(),fragments,titles);
        mViewPager.setAdapter(adapter);
        // The tabs are built from the pager's adapter, so this must come after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setupToolbar() {
        mToolbarTitle.setText("我的收藏");
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // A static field outlives the activity, and resetting it drops whatever fragment it held
        // once this screen is gone.
        GoodsCollectionFragment.instance = null;
    }
}
