/*
 * Holds a three-level reply: a list of DataBean groups keyed by a time string. Each group holds
 * TimeListBean sites (title, address, channelsite image), and each site holds ProductListBean
 * products. Product rows repeat their site's title, address, channelsite_id and image, so display
 * code can read them from either level.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class TodayDeliveredResult {

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String time;
        public List<TimeListBean> timeList;

        public static class TimeListBean {

            public String title;
            public String address;
            public String channelsite_id;
            public String channelsite_image;
            public List<ProductListBean> productList;

            /**
             * order_status, product_num and order_num are primitive ints, so a value that is never
             * set reads as 0.
             */
            public static class ProductListBean {

                public int order_status;
                public String product_image;
                public int product_num;
                public int order_num;
                public String address;
                public String channelsite_id;
                public String channelsite_image;
                public String product_name;
                public String title;
                public String product_id;
                public String arrive_date;
            }
        }
    }
}
