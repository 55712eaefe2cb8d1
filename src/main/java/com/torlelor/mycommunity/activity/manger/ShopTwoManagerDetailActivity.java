/*
 * Hosts three fragment pages in one container and switches between them from a bottom radio group.
 * onCreate reads the title, user id and manager flag from the launching intent and builds the
 * three fragments from them. It then swaps in any instance the fragment manager restored under the
 * same index tag, and checks the receipt button so the first page shows. switchFragment hides
 * every added page, then shows the chosen page or adds it with its index as tag. Each page is
 * therefore added once and keeps its state while hidden.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.ShopTwoDetailDeliveryFragment;
import com.torlelor.mycommunity.fragment.ShopTwoDetailReceiptFragment;
import com.torlelor.mycommunity.fragment.manger.CancelShopTwoFragment;

import java.util.ArrayList;

public class ShopTwoManagerDetailActivity extends BasePresentActivity
        implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rb_receipt)
    RadioButton rb_receipt;
    @BindView(R.id.rb_ship)
    RadioButton rb_ship;
    @BindView(R.id.rg_bottom)
    RadioGroup mRgBottom;
    @BindView(R.id.main_view)
    LinearLayout mainView;

    private String userId;
    /**
     * Manager flag from the "is_manager" extra, 0 when the extra is absent. It is passed to the
     * delivery page and the cancel page.
     */
    private int isManager;

    private FragmentManager fragmentManager;
    /**
     * Pages by index: 0 receipt, 1 delivery, 2 cancel. switchFragment, hideFragments,
     * onCheckedChanged and the restore loop all depend on this order and on exactly three entries.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_two_manager_detail);

        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        userId = getIntent().getStringExtra("userid");
        isManager = getIntent().getIntExtra("is_manager", 0);

        mToolbarTitle.setText(title);
        mToolbar.setNavigationOnClickListener(view -> finish());


        fragmentManager=getSupportFragmentManager();
        // Must run after userId and isManager are read from the intent, because both are passed to
        // the fragment factories.
        fragments = createFragments();
        // After recreation the manager already holds the fragments added under their index tags.
        for (int i = 0; i < fragments.size(); i++) {
            // The tag searched here is the index string that switchFragment uses when it adds a
            // page.
            Fragment restored = fragmentManager.findFragmentByTag("" + i);
            if (restored != null) {
                fragments.set(i, restored);
            }
        }

        // The listener is attached before the receipt button is checked below. Otherwise that
        // check would not reach onCheckedChanged and no page would be added.
        mRgBottom.setOnCheckedChangeListener(this);

        rb_receipt.setChecked(true);

    }

    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> cfragments = new ArrayList<>();
        cfragments.add(ShopTwoDetailReceiptFragment.newInstance(userId));
        cfragments.add(ShopTwoDetailDeliveryFragment.newInstance(isManager, userId));
        cfragments.add(CancelShopTwoFragment.newInstance(isManager, userId));
        return cfragments;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps a button id to a page index. Any id not listed here, including the -1 of a cleared
        // group, leaves the current page showing.
        switch (checkedId) {
            case R.id.rb_receipt:
                switchFragment(0);
                break;
            case R.id.rb_ship:
                switchFragment(1);
                break;
            case R.id.rb_shop_two:
                switchFragment(2);
                break;
            default:
                break;
        }
    }

    public void switchFragment(int position) {
        // The position must be 0 to 2, since only three fragments exist.
        Fragment fragment = fragments.get(position);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);


        // A page already in the manager is only shown again. Adding it a second time is avoided.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The index string tag is what onCreate looks up to reuse this instance after the
            // activity is recreated.
            transaction.add(R.id.fl_container, fragment, "" + position);
        }
        transaction.commit();

    }

    /**
     * Hides each of the three pages that is already added. Pages not yet added are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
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
