/*
 * Shows one of three fragments in a container, chosen by a bottom radio group, and shows the
 * toolbar's right text only on the first tab. Fragments are added the first time they are shown,
 * using their index as tag, and afterwards are only hidden or shown. After recreation, the
 * instances the fragment manager restored under those tags replace the new ones.
 */
package com.torlelor.mycommunity.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.ShopTwoDetailReceiptFragment;
import com.torlelor.mycommunity.fragment.ShopTwoOrderManagerFragment;
import com.torlelor.mycommunity.fragment.ShopTwoRemoveIdentityFragment;

import java.util.ArrayList;

public class ShopTwoDetailActivity extends BasePresentActivity
		implements RadioGroup.OnCheckedChangeListener {

	@BindView(R.id.fl_container)
	FrameLayout flContainer;
	@BindView(R.id.rb_order_manager)
	RadioButton rbOrderManager;
	@BindView(R.id.rb_performance)
	RadioButton rbPerformance;
	@BindView(R.id.rb_service_community)
	RadioButton rb_service_community;
	@BindView(R.id.rg_bottom)
	RadioGroup mRgBottom;
	@BindView(R.id.toolbar_title)
	TextView mToolbarTitle;
	@BindView(R.id.right_text_view)
	public TextView mRightTextView;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.main_view)
	LinearLayout mainView;
	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments;
	private String rightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_two_detail);
		ButterKnife.bind(this);
		mToolbarTitle.setText("小二助店");
		mToolbar.setNavigationOnClickListener(view -> finish());

		fragmentManager = getSupportFragmentManager();
		fragments = createFragments();
		// Without this swap, switchFragment would add fresh copies beside the restored ones, since
		// the new instances are not yet added.
		if (savedInstanceState != null) {
			for (int i = 0; i < fragments.size(); i++) {
				Fragment restored = fragmentManager.findFragmentByTag("" + i);
				if (restored != null) {
					fragments.set(i, restored);
				}
			}
		}
		//初始化下方RadioButton组，并设置第一项为选中
		mRgBottom.setOnCheckedChangeListener(this);
		// The listener is registered first so that this check fires onCheckedChanged and shows the
		// first fragment.
		rbOrderManager.setChecked(true);
	}

	private ArrayList<Fragment> createFragments() {
		ArrayList<Fragment> fragments = new ArrayList<>();
		fragments.add(ShopTwoOrderManagerFragment.updateVisibility());
		fragments.add(ShopTwoDetailReceiptFragment.newInstance(mPreferencesUtil.getUserId()));
		fragments.add(ShopTwoRemoveIdentityFragment.updateVisibility());
		return fragments;
	}

	/**
	 * Leaving the first tab saves the trimmed right text and hides the view; returning restores
	 * it. Until another tab has been visited, the saved text is null, so the first check leaves
	 * the view empty.
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (checkedId) {
			case R.id.rb_order_manager:
				mRightTextView.setVisibility(View.VISIBLE);
				mRightTextView.setText(rightText);
				switchFragment(0);
				break;
			case R.id.rb_performance:
				rightText = mRightTextView.getText().toString().trim();
				mRightTextView.setVisibility(View.GONE);
				switchFragment(1);
				break;
			case R.id.rb_service_community:
				rightText = mRightTextView.getText().toString().trim();
				mRightTextView.setVisibility(View.GONE);
				switchFragment(2);
				break;
		}
	}

	/**
	 * 切换Fragment
	 */
	public void switchFragment(int position) {
		// position must be 0 to 2; the tag given on add is the position, matching the lookup in
		// onCreate.
		Fragment fragment = fragments.get(position);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		//隐藏其他所有的Fragment
		hideAllFragments(transaction);
		// Only the first visit adds the fragment; later visits show the existing instance, so its
		// state is kept.
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			//添加Fragment
			transaction.add(R.id.fl_container, fragment, "" + position);
		}
		//提交修改。
		transaction.commit();
	}

	/**
	 * Relies on the list holding exactly three fragments; fragments not yet added are skipped.
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		if (fragments.get(0).isAdded()) {
			transaction.hide(fragments.get(0));
		}
		if (fragments.get(1).isAdded()) {
			transaction.hide(fragments.get(1));
		}
		if (fragments.get(2).isAdded()) {
			transaction.hide(fragments.get(2));
		}
	}

}
