/*
 * Holds the reply for activity order info: a list of DataBean groups. Each group is a time string
 * with the ListBean order rows under it.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 首页活动订单信息data
 */

public class OrderDetailsResult {

    public int status;
    public Object msg;
    public List<DataBean> data;


    public static class DataBean {

        /**
         * This is the group's time label; each row below also carries its own time and submit_time
         * strings.
         */
        public String time;
        public List<ListBean> list;


        public static class ListBean {

            public String submit_time;
            public String name;
            public int quantity;
            public double total;
            public double price;
            public int num;
            public String ids;
            public String site_id;
            public String showimg;
            public String title;
            public String time;
            public String send_time;

        }

    }

}
