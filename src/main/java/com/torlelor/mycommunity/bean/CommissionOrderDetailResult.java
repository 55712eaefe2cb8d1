/*
 * Wraps commission order details as a message, status and DataEntity list. Each order carries
 * buyer and consignee data, status and type ints, payment fields, an income double and a
 * vorderauxiliary list of line items with price, quantity, product and merchant.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 自营佣金订单详情
 */
public class CommissionOrderDetailResult {

    public String msg;
    public int status;
    public List<DataEntity> data;


    public static class DataEntity {

        public String book_time;
        public String codepath;
        public String order_id;
        public String consignee;
        public String consignee_mobile;
        public String delivery_time;
        /**
         * discount, order_freight and discount_price are ints here but doubles in AllOrderResult,
         * so these fields cannot hold a fractional amount such as 2.5.
         */
        public int discount;
        public String ids;
        public String order_name;
        public String merchant_id;
        public String merchant_name;
        public String receiving_address;
        public double total_price;
        public String user_id;
        public int order_status;
        public int order_freight;
        public int order_type;
        public double payed_money;
        public String payed_time;
        public String payed_type;
        public String user_nick;
        public String parent_orderid;
        public String operatorid;
        public String refunded_time;
        public String submit_time;
        public String remark;
        /**
         * As a double, income may show values like 0.30000000000000004 and needs formatting before
         * display.
         */
        public double income;
        public int discount_price;
        public int order_source;
        public int order_submit;
        public int order_pick_up;


        public List<VorderauxiliaryEntity> vorderauxiliary;



        public static class VorderauxiliaryEntity {

            /**
             * discounts is an int here while price and total_price are doubles.
             */
            public int discounts;
            public String ids;
            public String merchant_id;
            public String order_id;
            public double price;
            public String product_name;
            public String product_id;
            public String product_image;
            public int quantity;
            public String specification;
            public int status;
            public double total_price;
            public String merchant_name;
            public String serial_number;
        }
    }
}
