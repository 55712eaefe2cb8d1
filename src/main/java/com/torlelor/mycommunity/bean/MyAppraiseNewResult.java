/*
 * Holds one page of appraisal records. The data carries total and pages counts with a list of
 * entries. Each entry combines the product's title, prices and image with the review's content,
 * answer, star ratings, reviewer avatar and nickname, ids and a list of image URLs.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class MyAppraiseNewResult {

    /**
     * status : 0
     * data : {"list":[{"visits_number":0,"title":"","state":0,"showimg":"","shopprice":"","content":"","marketprice":"","anwser":"","channel_star":0,"logistics_star":0,"enthusiast_star":0,"avatar":"","nick_name":"","user_id":"","ids":"","add_time":"","order_id":"","image":[],"product_id":"","product_star":0,"name":""}],"total":0,"pages":0}
     * msg : string
     */

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * list : [{"visits_number":0,"title":"","state":0,"showimg":"","shopprice":"","content":"","marketprice":"","anwser":"","channel_star":0,"logistics_star":0,"enthusiast_star":0,"avatar":"","nick_name":"","user_id":"","ids":"","add_time":"","order_id":"","image":[],"product_id":"","product_star":0,"name":""}]
         * total : 0
         * pages : 0
         */

        public int total;
        public int pages;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * visits_number : 0
             * title :
             * state : 0
             * showimg :
             * shopprice :
             * content :
             * marketprice :
             * anwser :
             * channel_star : 0
             * logistics_star : 0
             * enthusiast_star : 0
             * avatar :
             * nick_name :
             * user_id :
             * ids :
             * add_time :
             * order_id :
             * image : []
             * product_id :
             * product_star : 0
             * name :
             */

            public int visits_number;
            public String title;
            public int state;
            public String showimg;
            /**
             * Prices are strings here, as in GoodsBean, so they must be parsed before any
             * arithmetic.
             */
            public String shopprice;
            public String content;
            public String marketprice;
            public String anwser;
            /**
             * channel, logistics, enthusiast and product stars are separate int ratings, each
             * defaulting to 0 when absent.
             */
            public int channel_star;
            public int logistics_star;
            public int enthusiast_star;
            public String avatar;
            public String nick_name;
            public String user_id;
            public String ids;
            public String add_time;
            public String order_id;
            public String product_id;
            public int product_star;
            public String name;
            /**
             * Declared last, though it falls between order_id and product_id in the sample above;
             * it holds the review's image URLs as strings.
             */
            public List<String> image;
        }
    }
}
