/*
 * Holds the recommendation reply: a list of DataBean sections. Each section has a label image, a
 * name and a list of ListBean goods. ListBean has the same goods fields as ParkGoodsContentResult
 * except hover_title, and it has no item type.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 景区推荐data
 */

public class ParkRecommendResult {


    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        public String label_img;
        public String name;
        public List<ListBean> list;

        public static class ListBean {

            public String add_time;
            public String arrive_time;
            public String ids;
            public int inventory;
            public int is_follow;
            public int is_having;
            /**
             * is_upload is typed Object, so check its type before use.
             */
            public Object is_upload;
            public String label;
            public String label_img;
            public String label_name;
            public String marketprice;
            public String name;
            public String send_time;
            public String shopprice;
            public String showimg;
            public String site_id;
            public String title;
            public String unit;
            /**
             * zealot_proportion is a double, while shopprice and marketprice are Strings that need
             * parsing before arithmetic.
             */
            public double zealot_proportion;
        }
    }
}
