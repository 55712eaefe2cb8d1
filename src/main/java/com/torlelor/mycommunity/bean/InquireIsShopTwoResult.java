/*
 * Holds a response whose data carries a single integer ismember flag.
 */
package com.torlelor.mycommunity.bean;

public class InquireIsShopTwoResult {

    /**
     * status : 0
     * data : {"ismember":0}
     * msg : string
     */

    public int status;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * ismember : 0
         */

        public int ismember;
    }
}
