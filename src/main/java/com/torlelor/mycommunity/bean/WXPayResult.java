/*
 * Holds a payment reply. Its data is typed Object, so callers must check the type before casting.
 */
package com.torlelor.mycommunity.bean;

public class WXPayResult {

    public int status;
    public String msg;
    public Object data;
}
