/*
 * Shows the introduction screen for the shop-two feature and gates enabling it behind an agreement
 * checkbox. Tapping the start button while the box is checked stores the enabled flag, opens
 * InvitedMemberActivity and closes this screen. If the box is unchecked, a toast asks the user to
 * tick the agreement and nothing else changes.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.utils.ToastUtils;

public class ShopTwoIntroductionActivity extends BasePresentActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_star_shop_two)
    Button btnStarShopTwo;
    @BindView(R.id.check_box)
    CheckBox checkBox;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_two_introduction);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        mToolbarTitle.setText("店小二");
        mToolbar.setNavigationOnClickListener(v -> finish());
        btnStarShopTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    // The flag is saved before navigating, so the next screen already sees the
                    // feature as enabled.
                    mPreferencesUtil.setOpenShopTwo(true);
                    openActivity(InvitedMemberActivity.class);
                    // Finishing removes this screen from the back stack, so going back from the
                    // member list does not return to the introduction.
                    finish();
                } else {
                    ToastUtils.showToastNow("请勾选店小二雇佣协议");
                }
            }
        });
    }
}
