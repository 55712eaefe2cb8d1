/*
 * Shows the goods management screen: two tabs backed by fragments in a ViewPager linked to a
 * TabLayout, plus buttons that open AddGoodsActivity, BatchGoodsActivity,
 * GoodsSortManagementActivity and GoodsAppraisalMangerActivity. Views are bound in onCreate and
 * unbound in onDestroy.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.manger.SaleingFragment;
import com.torlelor.mycommunity.fragment.manger.SoldFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用: 商品管理 pages
 */
public class GoodsManagerActivity extends BasePresentActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.right_text)
    TextView mRightTextView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.add_goods)
    TextView add_goods;
    @BindView(R.id.batch_text)
    TextView batch_textView;

    @BindView(R.id.sort_management)
    TextView sortManagement;
    @BindView(R.id.appraise_management)
    TextView appraiseManagement;

    /**
     * Kept from ButterKnife.bind in onCreate so that onDestroy can release the bindings.
     */
    Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        unbinder=ButterKnife.bind(this);
        mToolbarTitle.setText("商品管理");
        mToolbar.setNavigationOnClickListener(v-> finish());
        setupViews();
    }


    private void setupViews() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // Titles and fragments are matched by index, so both lists must stay in the same order:
        // tab 0 "出售中" shows SaleingFragment and tab 1 "已下架" shows SoldFragment.
        titles.add("出售中");
        titles.add("已下架");

        fragments.add(SaleingFragment.updateVisibility());
        fragments.add(SoldFragment.getInstance());

        TitledFragmentPagerAdapter viewPagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(),fragments, titles);
        mViewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step.
        mTabLayout.setupWithViewPager(mViewPager);

        add_goods.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(this,AddGoodsActivity.class);
            startActivity(intent);
        });
        batch_textView.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(this,BatchGoodsActivity.class);
            // The flag tells the batch screen which tab was open, "0" or "1"; with only two pages
            // one of the cases always matches.
            switch(mViewPager.getCurrentItem()){
                case 0:
                    intent.putExtra("flag","0");
                    break;
                case 1:
                    intent.putExtra("flag","1");
                    break;
            }
            // The batch screen is started for a result with request code 1024, unlike the add
            // screen, which is started plainly.
            startActivityForResult(intent,1024);
        });
        sortManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(GoodsSortManagementActivity.class);
            }
        });
        appraiseManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(GoodsAppraisalMangerActivity.class);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are released after the base class's onDestroy has run.
        unbinder.unbind();
    }
}
