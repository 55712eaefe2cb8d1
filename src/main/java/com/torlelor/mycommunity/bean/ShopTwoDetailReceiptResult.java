/*
 * Holds the receipt-statistics reply: a total order count, a today order count and ListBean rows,
 * each a merchant with its own order_number.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 订单pos机页面中的已收货和已收货页面上发送的请求包括 今日已收货、已收货订单数量等内容 data
 */

public class ShopTwoDetailReceiptResult {

    public int status;
    /**
     * msg is typed Object; check its type before use.
     */
    public Object msg;
    public DataBean data;

    public static class DataBean {

        public int order_number;
        public int order_number_today;
        public List<ListBean> list;

        public static class ListBean {

            public String merchant_id;
            public int order_number;
            public String merchant_name;
            public String show_img;
        }
    }
}
