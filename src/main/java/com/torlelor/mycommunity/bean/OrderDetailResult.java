/*
 * Holds the single-order detail reply: data is one DataEntity rather than a list. It repeats most
 * fields of an order-list entry and adds refund_id, dispatch_time and a delivery contact phone.
 * Its line items add parkPhone. Neither the entity nor its items implement Serializable.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class OrderDetailResult {

    public int status;
    public String msg;
    public DataEntity data;

    public static class DataEntity {

        public String order_id;
        public String user_id;
        /**
         * time is a long; every other timestamp in this entity is a String.
         */
        public long time;
        public String book_time;
        public String vordermain;
        public String order_name;
        public double discount_price;
        public double discount;
        public String ids;
        public String merchant_name;
        public int order_status;
        public String consignee;
        public String consignee_mobile;
        public int order_source;
        public String submit_time;
        public String refunded_time;
        public String receiving_address;
        public double payed_money;
        public String merchant_id;
        public String parent_orderid;
        public String payed_time;
        public double total_price;
        public String delivery_time;
        public List<VorderauxiliaryEntity> vorderauxiliary;
        public int order_pick_up;
        public String user_nick;
        public String operatorid;
        public double order_freight;
        public String remark;
        public String codepath;
        public String payed_type;
        public String unit;
        public String refund_id;
        public String dispatch_time;

        // 配送人电话
        public String enthusiasticPersonPhone;
        /**
         * order_submit and order_type are declared together. Both are primitive ints, so a value
         * that is never set reads as 0, the same as an explicit 0.
         */
        public int order_submit, order_type;

        public static class VorderauxiliaryEntity {

            public String order_id;
            public String product_name;
            public String merchant_name;
            public String product_image;
            public double price;
            public String merchant_id;
            public String ids;
            public double discounts;
            // 状态  1:已配送  
            public int status;
            public String product_id;
            public int quantity;
            public double total_price;
            public String specification;
            /**
             * parkPhone exists only on this line-item type, not on the order-list line item.
             */
            public String parkPhone;
            public String serial_number;
            public String arrive_time;
            public String send_time;

        }
    }
}
