/*
 * Titled ViewPager adapter built on FragmentStatePagerAdapter, which destroys fragments that leave
 * the retained range and keeps only their saved state. Pages and titles come from the two parallel
 * lists by index, and the count comes from the fragment list.
 */
package com.torlelor.mycommunity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 带标题的viewpager数据适配器
 */
public class TitledFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TitledFragmentStatePagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;

    }

    //添加标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
