/*
 * Holds an income analysis response. Each dated group carries a total price and a list of income
 * records. Each record has ids, type, status, price and site and group income values.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class IncomeAnalysisResult {

    /**
     * status : 0
     * data : [{"time":"日期","price":"总收益","list":[{"ids":"","user_id":"","type":0,"status":0,"income_site":0,"price":0,"income_group":0,"add_time":"","end_time":""}]}]
     * msg : ""
     */

    public int status;
    public Object msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * time : 日期
         * price : 总收益
         * list : [{"ids":"","user_id":"","type":0,"status":0,"income_site":0,"price":0,"income_group":0,"add_time":"","end_time":""}]
         */

        public String time;
        /**
         * The group total is a double, while the per-record price below is a string, so the two
         * need conversion before being compared or summed.
         */
        public double price;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * ids :
             * user_id :
             * type : 0
             * status : 0
             * income_site : 0
             * price : 0
             * income_group : 0
             * add_time :
             * end_time :
             */

            public String ids;
            public String user_id;
            /**
             * type and status are declared as strings even though the sample above shows numbers.
             */
            public String type;
            public String status;
            public String price;
            public String income_site;
            public String income_group;
            public String add_time;
            public String end_time;
        }
    }
}
