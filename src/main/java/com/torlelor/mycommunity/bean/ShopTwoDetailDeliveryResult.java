/*
 * Holds the delivery-statistics reply: two order counts and two sent amounts, one of each with the
 * _mounth suffix and one without. It also holds a list of sent products with book time, image,
 * name and amount.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 订单POS机中送货并且__送货信息统计里面的发送数据包括 今日已送货、本月已送货等内容 data
 */

public class ShopTwoDetailDeliveryResult {


    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        /**
         * Counts are ints and amounts are doubles. This class does not compute any of them from
         * the list below.
         */
        public int order_number_mounth;
        public int order_number;

        public double product_send_price_mounth;
        public double product_send_price;
        public List<ListBean> list;

        public static class ListBean {

            public String book_time;
            public String product_image;
            public String product_name;
            public double product_send_price;
        }
    }
}
