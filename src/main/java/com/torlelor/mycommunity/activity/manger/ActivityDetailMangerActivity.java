/*
 * Shows the management screens for one activity: sign-up, edit and appraisal fragments swap inside
 * a FrameLayout, chosen by a bottom RadioGroup. onCreate reads the activity item and type from the
 * intent and builds the fragment list. It then swaps in any fragment the FragmentManager still
 * holds under tag "0", "1" or "2", and checks the sign-up button so onCheckedChanged shows the
 * first tab. switchFragment hides every added fragment and shows or adds the chosen one in a
 * single transaction, so only one is visible at a time.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityMangerBean;
import com.torlelor.mycommunity.fragment.manger.ActivityAppraiseMangerFragment;
import com.torlelor.mycommunity.fragment.manger.ActivityReleaseEditFragment;
import com.torlelor.mycommunity.fragment.manger.ActivityReleaseParkEditFragment;
import com.torlelor.mycommunity.fragment.manger.ActivitySignUpMangerFragment;

import java.util.ArrayList;

public class ActivityDetailMangerActivity extends BasePresentActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rb_sign_up)
    RadioButton rbSignUp;
    @BindView(R.id.rb_edit)
    RadioButton rbEdit;
    @BindView(R.id.rb_appraise)
    RadioButton rbAppraise;
    @BindView(R.id.rg_bottom)
    RadioGroup mRgBottom;
    @BindView(R.id.main_view)
    LinearLayout mainView;
    /**
     * Read from the "type" extra with 1 as default; createFragments picks the park edit fragment
     * for 1 and the release edit fragment for 2, and the appraise fragment also receives it.
     */
    private int activityType;
    private String activityId;
    private ActivityMangerBean.DataBean activityBean;
    /**
     * Position in this list equals the bottom tab index passed to switchFragment and the tag the
     * fragment is added under.
     */
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    public TextView mRightTextView;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_manger);
        ButterKnife.bind(this);
        mToolbarTitle.setText("报名管理");
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Both activityId and activityType must be set before createFragments runs, since the
        // fragments are built from them.
        activityBean = (ActivityMangerBean.DataBean)getIntent().getSerializableExtra("item");
        activityId = activityBean.ids;
        activityType = getIntent().getIntExtra("type",1);
        fragmentManager = getSupportFragmentManager();
        fragments = createFragments();
        // After the activity is recreated the FragmentManager still holds the fragments added
        // before; reusing them by tag lets switchFragment show them instead of adding a second
        // copy to the container.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = fragmentManager.findFragmentByTag("" + i);
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
        // The listener is set before the check, so checking the sign-up button fires
        // onCheckedChanged, which sets the title and shows fragment 0.
        mRgBottom.setOnCheckedChangeListener(this);
        rbSignUp.setChecked(true);
        initState();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
        switch (viewId) {
            case R.id.rb_sign_up:
                mToolbarTitle.setText("报名管理");
                switchFragment(0);
                break;
            case R.id.rb_edit:
                mToolbarTitle.setText("活动编辑");
                switchFragment(1);
                break;
            case R.id.rb_appraise:
                mToolbarTitle.setText("活动评价");
                switchFragment(2);
                break;
            default:
                break;
        }
    }

    private void initState() {

    }

    private ArrayList<Fragment> createFragments(){
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        fragmentsList.add(ActivitySignUpMangerFragment.newInstance(activityId));
        if (activityType ==1) {
            fragmentsList.add(ActivityReleaseParkEditFragment.newInstance(activityBean));
        } else if (activityType ==2) {
            fragmentsList.add(ActivityReleaseEditFragment.newInstance(activityBean));
        }
        fragmentsList.add(ActivityAppraiseMangerFragment.newInstance(activityId,activityType));
        return fragmentsList;
    }

    /**
     * The index 0, 1 or 2 comes from onCheckedChanged; an empty list only logs and returns.
     */
    public void switchFragment(int index) {
        if (fragments == null || fragments.size() == 0) {
            Log.i(TAG, "switchFragment: fragments is null");
            return;
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            // The tag is the index as text, which is what onCreate looks up to restore this
            // fragment.
            fragmentTransaction.add(R.id.fl_container, fragment, "" + index);
        }

        fragmentTransaction.commit();
    }

    /**
     * Reads indexes 0 to 2, so the list must hold three fragments; only fragments already added
     * are hidden.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (fragments.get(0).isAdded()) {
            fragmentTransaction.hide(fragments.get(0));
        }
        if (fragments.get(1).isAdded()) {
            fragmentTransaction.hide(fragments.get(1));
        }
        if (fragments.get(2).isAdded()) {
            fragmentTransaction.hide(fragments.get(2));
        }
    }
}
