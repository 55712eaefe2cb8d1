/*
 * Holds a goods search response as a list of entries with id, name, image, price, unit, send time,
 * site id and two flags.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class GoodsSearchResult {

    /**
     * status : 0
     * data : [{"ids":"","name":"","showimg":"","shopprice":"","unit":"","send_time":"","is_cancle":0,"is_upload":0,"site_id":""}]
     * msg : string
     */

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * ids :
         * name :
         * showimg :
         * shopprice :
         * unit :
         * send_time :
         * is_cancle : 0
         * is_upload : 0
         * site_id :
         */

        public String ids;
        public String name;
        public String showimg;
        public String shopprice;
        public String unit;
        public String send_time;
        /**
         * is_cancle is a primitive int defaulting to 0, while is_upload below is a boxed Integer
         * that can be null.
         */
        public int is_cancle;
        public Integer is_upload;
        public String site_id;
    }
}
