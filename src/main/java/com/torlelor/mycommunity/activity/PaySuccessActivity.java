/*
 * Shows the payment-success screen and sends the user back to MainActivity from each of its four
 * exits: back press, toolbar navigation, the back-home button and the check-order button. Each
 * exit sets RecommendFragment.needRefresh first so that fragment reloads when shown. Check-order
 * also passes ORDER_FLAG under the "tab" extra. On creation, the local shopping cart table is
 * emptied through the DAO session from InitApplication.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.fragment.RecommendFragment;

public class PaySuccessActivity extends BasePresentActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Value of the "tab" extra that MainActivity receives when the user chooses to check the
     * order.
     */
    public static final String ORDER_FLAG = "my_order";

    @BindView(R.id.back_home)
    TextView mBackHome;
    @BindView(R.id.check_order)
    TextView mCheckOrder;
    @Override
    public void onBackPressed() {
        // Back therefore never simply closes this screen; it always routes to MainActivity with
        // the refresh flag set.
        navigateToMain();
    }

    private void navigateToMain() {
        RecommendFragment.needRefresh = true;
        Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes this screen and any others above an existing
        // MainActivity in the task, instead of stacking MainActivity on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(view -> navigateToMain());

        // 支付成功后 删除全部
        if (Constants.isConfirmPayment){
            // The cart is emptied only when Constants.isConfirmPayment is set; otherwise cart items
            // stay after payment.
            InitApplication.getDaoInstant().getShopCartBeanDao().deleteAll();
        }

        mBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToMain();
            }
        });
        mCheckOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendFragment.needRefresh = true;
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("tab", ORDER_FLAG);
                startActivity(intent);
            }
        });
    }
}
