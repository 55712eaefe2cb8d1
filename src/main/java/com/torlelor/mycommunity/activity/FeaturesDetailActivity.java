/*
 * Shows a detail page: the title extra goes into a text view, the strHtml extra is rendered as
 * HTML in a WebView, and the back arrow closes the screen.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;

//详情
public class FeaturesDetailActivity extends BasePresentActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_tv)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_features_detail);
        ButterKnife.bind(this);

        mToolbarTitle.setText("详情");
        mToolbar.setNavigationOnClickListener((view) -> finish());

        final String title = getIntent().getStringExtra("title");
        final String strHtml = getIntent().getStringExtra("strHtml");

        mTvTitle.setText(title);

        // A plain WebViewClient keeps links tapped in the page inside this WebView instead of
        // handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // With a null base URL the page loads as about:blank, so relative links and images in
        // strHtml have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, strHtml, "text/html", "utf-8", null);
    }
}
