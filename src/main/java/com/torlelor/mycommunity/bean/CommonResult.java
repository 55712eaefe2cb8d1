package com.torlelor.mycommunity.bean;

/**
 * Response envelope whose data is an untyped Object, so callers must cast or convert it.
 */
public class CommonResult {

    /**
     * status : 0
     * data : null
     * msg : string
     */

    public int status;
    public Object data;
    public String msg;

}
