/*
 * Wraps a user's orders as a message, status and DataBean list. Each order carries money as
 * doubles (total, paid, discount, freight), status and type ints, delivery and consignee details,
 * and a vorderauxiliary list of line items, one per product with price, quantity and merchant.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 所有订单
 */
public class AllOrderResult {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        public String book_time;
        public String order_id;
        /**
         * Declared as Object, so it holds whatever value was assigned; callers must check its type
         * before casting.
         */
        public Object codepath;
        public String delivery_time;
        public double discount;
        public String ids;
        public String order_name;
        public String merchant_id;
        public String merchant_name;
        public String receiving_address;
        public double total_price;
        public String user_id;
        public int order_status;
        public double order_freight;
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
        public String vordermain;
        public List<VorderauxiliaryBean> vorderauxiliary;
        public  double discount_price;
        public  int order_source;

        public  int order_submit;
        public  String consignee;
        public  String consignee_mobile;
        public  int order_pick_up;
        /**
         * isCheck and isShow start false on each new DataBean.
         */
        public boolean isCheck;
        public boolean isShow;

        public static class VorderauxiliaryBean {

            public double discounts;
            public String ids;
            public String merchant_id;
            public String order_id;
            public double price;
            public String product_name;
            public String product_id;
            public int quantity;
            public String specification;
            public int status;
            /**
             * Stored rather than computed, so nothing here keeps it equal to price times quantity.
             */
            public double total_price;
            public String merchant_name;
            public String product_image;
            public  String  send_time;
            public   String serial_number;
        }
    }
}
