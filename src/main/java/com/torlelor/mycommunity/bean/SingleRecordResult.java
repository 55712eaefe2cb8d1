/*
 * Holds the order-record query reply: a flat list of DataBean rows. Each row merges order fields
 * (status, times, payer) with one product line (name, price, specification, quantity, total).
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * @description 统计单子时的查询数据
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class SingleRecordResult {

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String ids;
        public int order_status;
        public String dispatch_time;
        public String refunded_time;
        /**
         * payed_time_short and payed_time are separate strings; nothing here derives one from the
         * other.
         */
        public String payed_time_short;
        public double payed_money;
        public String book_time;
        public String product_name;
        /**
         * price, total_price and payed_money are doubles and quantity is an int. This class does
         * not check that quantity times price equals total_price (for example 3 × 2.5 = 7.5).
         */
        public double price;
        public String specification;
        public String merchant_name;
        public int quantity;
        public double total_price;
        public String payed_time;
        public String send_time;
        public String submit_time;
        public String user_id;
        public String user_nick;
    }
}
