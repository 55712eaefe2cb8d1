/*
 * Holds a response listing delivery methods, each with an id, an add time, an integer type and a
 * type name, alongside the status and message.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class DeliveryMethodsResult {

    /**
     * status : 0
     * data : [{"ids":"","add_time":"","type":0,"type_name":""}]
     * msg : string
     */

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * ids :
         * add_time :
         * type : 0
         * type_name :
         */

        public String ids;
        public String add_time;
        public int type;
        public String type_name;
    }
}
