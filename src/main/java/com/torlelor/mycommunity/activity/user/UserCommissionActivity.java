/*
 * Shows a two-tab commission screen: a toolbar with a fixed title and a back action, and a
 * ViewPager of two UserCommissionFragment pages linked to a TabLayout. onCreate inflates the
 * layout, binds the views, then builds the tabs. That order matters because the bound fields stay
 * null until bind runs.
 */
package com.torlelor.mycommunity.activity.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.user.UserCommissionFragment;

import java.util.ArrayList;
import java.util.List;

public class UserCommissionActivity extends BasePresentActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_commission);
        // Must follow setContentView, because binding searches the inflated layout and the views
        // don't exist before it.
        ButterKnife.bind(this);

        mToolbarTitle.setText("提成收益");
        mToolbar.setNavigationOnClickListener(view -> finish());

        setupTabs();
    }

    private void setupTabs() {
        // Titles and fragments are matched by index: tab 0 pairs the first title with the fragment
        // made from "0", and tab 1 pairs the second with "1". The two lists must stay the same
        // length.
        List<String> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("活动");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserCommissionFragment.newInstance("0"));
        fragments.add(UserCommissionFragment.newInstance("1"));

        TitledFragmentPagerAdapter fragmentTabAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentTabAdapter);
        // TabLayout creates one tab per adapter page and labels it with that page's title, so tab
        // text comes from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
