/*
 * Holds a response listing addresses as name, group id and unit strings, with msg typed as Object.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class MyAddressResult {

    /**
     * status : 0
     * data : [{"name":"","group_id":"","unit":""}]
     * msg : ""
     */

    public int status;
    public Object msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * name :
         * group_id :
         * unit :
         */

        public String name;
        public String group_id;
        public String unit;
    }
}
