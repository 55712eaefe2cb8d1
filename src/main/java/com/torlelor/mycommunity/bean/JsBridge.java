/*
 * Declares a single callback that takes one string value.
 */
package com.torlelor.mycommunity.bean;

public interface JsBridge {

    void getValue(String test);
}
