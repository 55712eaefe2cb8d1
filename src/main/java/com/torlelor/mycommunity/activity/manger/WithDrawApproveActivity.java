/*
 * Shows a withdrawal-verification screen titled "提现认证". The button's only action calls
 * AppUtils.openWeChat with this activity, and the toolbar's navigation icon finishes the activity.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mylibrary.util.AppUtils;

public class WithDrawApproveActivity extends BasePresentActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.button)
    Button mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_approve);

        // Must come after setContentView, since the views are looked up in that layout; before
        // binding, the fields are null and setText would throw.
        ButterKnife.bind(this);

        mToolbarTitle.setText("提现认证");
        mToolbar.setNavigationOnClickListener(view -> finish());

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openWeChat(WithDrawApproveActivity.this);
            }
        });
    }
}
