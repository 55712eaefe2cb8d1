/*
 * Sets up an X5 WebView at construction. Links load in the same view, JavaScript and DOM storage
 * are on, and pages are laid out at their own viewport width and then zoomed out to fit the
 * screen.
 */
package com.torlelor.mycommunity.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 通用的 X5 WebView：开启 JavaScript 和 DOM 存储，页面内的链接在本 WebView 中打开
 */
public class X5CommonWebView extends WebView {

    public X5CommonWebView(Context context) {
        this(context, null);
    }

    public X5CommonWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true after loading here keeps navigation in this view instead of
                // handing the URL to another app.
                webView.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with the next line, this makes wide pages start zoomed out to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }
}
