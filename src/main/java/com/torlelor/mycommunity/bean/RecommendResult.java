/*
 * Holds the recommendation reply. Its data is one page of ListBean goods plus paging fields: first
 * and last page flags, page number and size, total pages and total rows.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 推荐右侧商品data
 */

public class RecommendResult {


    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        /**
         * The paging fields are set independently; this class does not check that firstPage and
         * lastPage agree with pageNumber and totalPage.
         */
        public boolean firstPage;
        public boolean lastPage;
        public int pageNumber;
        public int pageSize;
        public int totalPage;
        public int totalRow;
        public List<ListBean> list;

        public static class ListBean {

            public String ids;
            public String channelsite_id;
            public String name;
            public String image;
            public int grade;
            public String title;
            public String send_time;
            public String show_img;
            public String add_time;
            public int sort;
            public String description;
            public String site_id;
            /**
             * shopprice and marketprice are Strings, while grade and inventory are ints.
             */
            public String shopprice;
            public String marketprice;
            public String showimg;
            /**
             * is_upload is an int here, unlike the Object-typed is_upload on the other goods
             * beans.
             */
            public int is_upload;
            /**
             * is_best, is_sale and number are Integer, so each can be null; unboxing a null throws
             * NullPointerException.
             */
            public Integer is_best;
            public Integer is_sale;
            public String label;
            public Integer number;
            public String label_name;
            public int inventory;
            public String arrive_time;
            public String unit;
            // 是否有货  0:无货   1:有货
            public int is_having;
            public int is_follow;


        }
    }
}
