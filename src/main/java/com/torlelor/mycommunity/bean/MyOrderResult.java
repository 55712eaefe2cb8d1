/*
 * Holds the order-list reply: status, msg and a list of DataEntity orders. Each order has header
 * data (ids, merchant, consignee, prices, freight, discounts and time strings) and
 * vorderauxiliary, its list of line items. DataEntity and its line-item type both implement
 * Serializable, so an order can be serialized together with its items. The envelope class does not
 * implement it.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description I/我的订单子项 bean
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class MyOrderResult {

    public int status;
    public String msg;
    public List<DataEntity> data;

    public static class DataEntity implements Serializable {
        public String order_id;
        public String user_id;
        public String merchant_id;
        public List<VorderauxiliaryEntity> vorderauxiliary;
        public boolean isShow;
        /**
         * time is a long, while every other time field here (book_time, submit_time, payed_time
         * and the rest) is a String.
         */
        public long time;
        public String vordermain;
        public int order_status;
        public int order_source;
        public String ids;
        public String unit;
        public String parent_orderid;
        public String user_nick;
        public String operatorid;
        public String QRcode;
        public String merchant_name;
        /**
         * total_price, order_freight, discount_price and payed_money are separate doubles; nothing
         * in this class derives one from another.
         */
        public double total_price;
        public int order_type;
        public double order_freight;
        public String consignee;
        public String consignee_mobile;
        public String receiving_address;
        public String remark;
        public String codepath;
        /**
         * isShow and isCheck start false on each new instance.
         */
        public boolean isCheck;
        public String book_time;
        public String order_name;
        public String submit_time;
        public String payed_type;
        public int order_submit;
        public String payed_time;
        public String delivery_time;
        public double discount;
        public double discount_price;
        public String refunded_time;
        public double payed_money;
        public String newQRcode;
        /**
         * 是否期望二级订单池  0:不是   1:是
         */
        public int order_pick_up;

        /**
         * Holds one line item of the order: product, merchant, unit price, quantity and
         * total_price, with its own delivery status. It must stay Serializable so that serializing
         * a DataEntity can include its list elements.
         */
        public static class VorderauxiliaryEntity implements Serializable {
            public String order_id;
            public String product_name;
            public String merchant_name;
            public String product_image;
            public double price;
            public String merchant_id;
            public String ids;
            public double discounts;
            // 状态  1:已配送  2:待配送
            public int status;
            public String product_id;
            public String send_time;
            public int quantity;
            public String arrive_time;
            // 规格
            public String specification;
            public double total_price;
            // 序列号
            public String serial_number;
        }
    }
}
