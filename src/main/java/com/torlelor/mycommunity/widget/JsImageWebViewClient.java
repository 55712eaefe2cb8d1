/*
 * Opens links inside the same WebView. After each page finishes loading, it runs a script that
 * gives every img element a click handler, which passes the image's src to the page's image
 * listener.
 */
package com.torlelor.mycommunity.widget;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 页面加载完后给每张图片加点击事件，点击时调用页面里注册为 "imagelistener" 的
 * ImageScriptInterface.openImage(src) 打开大图
 */
public class JsImageWebViewClient extends WebViewClient {

    private static final String JS_IMAGE_CLICK = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){"
            + "imgs[i].onclick=function(){window.imagelistener.openImage(this.src);};"
            + "}})()";

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL here and returning true keeps navigation in this view, so pages reached
        // through links also get the image script.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Runs once per finished page, so each newly loaded page gets its own click handlers.
        super.onPageFinished(webView, url);
        webView.loadUrl(JS_IMAGE_CLICK);
    }
}
