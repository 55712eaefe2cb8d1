/*
 * Receives the values and product selections JsBridge forwards from page JavaScript.
 */
package com.torlelor.mycommunity.utils.jsbridge;

public interface JsCallback {

    void onValue(String value);

    void onProductSelected(String type, String id);
}
