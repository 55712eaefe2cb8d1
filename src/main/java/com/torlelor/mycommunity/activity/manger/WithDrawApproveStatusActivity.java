/*
 * Shows the withdrawal-verification failure screen titled "提现认证失败". The upload button opens
 * WithDrawApproveUploadActivity through openActivity, and the navigation icon finishes this
 * activity.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;

public class WithDrawApproveStatusActivity extends BasePresentActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_upload)
    Button btnUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_approve_status);

        // Binding must follow setContentView, because btnUpload and the toolbar views come from
        // that layout.
        ButterKnife.bind(this);
        mToolbarTitle.setText("提现认证失败");
        mToolbar.setNavigationOnClickListener(view -> finish());
        btnUpload.setOnClickListener(view -> {
            openActivity(WithDrawApproveUploadActivity.class);
        });
    }
}
