/*
 * Lets page JavaScript call setValue and gotoProduct through Android's @JavascriptInterface,
 * forwarding each call unchanged to the JsCallback given at construction.
 */
package com.torlelor.mycommunity.utils.jsbridge;

import android.webkit.JavascriptInterface;

public class JsBridge {
    private static final String interfaceName = "JsInterface";
    public JsCallback callback;

    /**
     * WebView calls these on a background thread, so callbacks that touch views must post to the
     * main thread.
     */
    @JavascriptInterface
    public void setValue(String value) {
        callback.onValue(value);
    }

    public JsBridge(JsCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void gotoProduct(String type, String id) {
        callback.onProductSelected(type, id);
    }
}
