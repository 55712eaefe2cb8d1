/*
 * Holds a response whose data carries a single integer group_type, with msg typed as Object.
 */
package com.torlelor.mycommunity.bean;

public class FindGroupTypeResult {

    /**
     * status : 0
     * data : {"group_type":0}
     * msg : ""
     */

    public int status;
    public DataBean data;
    public Object msg;

    public static class DataBean {
        /**
         * group_type : 0
         */

        public int group_type;
    }
}
