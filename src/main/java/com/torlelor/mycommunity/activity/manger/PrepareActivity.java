/*
 * Shows the stock-up page: a web view loading the group's product list from the server under a
 * toolbar that navigates back. The group id comes from preferences, not from the intent, so
 * callers pass no extras.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebView;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.base.BasePresentActivity;

public class PrepareActivity extends BasePresentActivity {


    @BindView(R.id.toolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.rightTextView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView webView;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare);
        unbinder = ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {

        mToolbar.setNavigationOnClickListener(view -> finish());
        mToolbarTitle.setText("备货");

        // The page loads once, when the activity opens, for the group stored in preferences at
        // that moment.
        webView.loadUrl(ApiUrls.BASE_URL + "/sq/app/order/getSelfProductList?group_id=" + mPreferencesUtil.getGroupId());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views once the activity is destroyed.
        unbinder.unbind();
    }
}
