/*
 * Shows the refund-in-progress screen and lets the user dial the manager's number passed in the
 * "phone" extra. The toolbar arrow and the back key both go through backDealWith, which returns
 * result code 10 to the caller and closes the screen.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.utils.ToastUtils;

public class ApplyRefundActivity extends BasePresentActivity {
    @BindView(R.id.toolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.btn_contact_manger)
    Button mBtnContactManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        mToolbarTitle.setText("退款中");
        mToolbar.setNavigationOnClickListener(view -> {
            backDealWith();
        });
        // Read once in onCreate and captured by the click listener, so later changes to the intent
        // are not seen.
        final String phone = getIntent().getStringExtra("phone");
        mBtnContactManger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty number only shows a toast; no dial intent is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastNow("热心人手机号为空");
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone.trim()));
                startActivity(intent);
            }
        });
    }

    public void backDealWith() {
        // Both back paths return the same code, so the caller cannot tell the toolbar arrow from
        // the back key.
        setResult(10);
        finish();
    }

    @Override
    public void onBackPressed() {
        backDealWith();
    }
}
