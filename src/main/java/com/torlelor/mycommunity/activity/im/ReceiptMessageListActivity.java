/*
 * Shows a two-page pager of receipt fragments for a single message, both built from the msgId
 * extra. The fragment list and the title list are separate, and the adapter pairs them by index.
 */
package com.torlelor.mycommunity.activity.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.ReceiptAlreadyReadFragment;
import com.torlelor.mycommunity.fragment.ReceiptNoReadFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息回执：未读和已读两页。Extra: msgId.
 */
public class ReceiptMessageListActivity extends BasePresentActivity {
    @BindView(R.id.toolbarTitle) TextView mToolbarTitle;
    @BindView(R.id.rightTextView) TextView mRightTextView;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_message_list);
        ButterKnife.bind(this);
        mToolbarTitle.setText("消息回执");
        mToolbar.setNavigationOnClickListener(v -> finish());
        // A missing extra gives 0, and that 0 is passed unchanged to both fragments.
        long msgId = getIntent().getLongExtra("msgId", 0);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ReceiptNoReadFragment.newInstance(msgId));
        fragments.add(ReceiptAlreadyReadFragment.newInstance(msgId));
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Titles are matched to fragments by index, so both lists must keep the same length and
        // order. Here the unread fragment sits first in both.
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("未读", "已读")));
    }
}
