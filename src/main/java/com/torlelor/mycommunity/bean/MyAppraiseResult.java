/*
 * Holds the reply for the user's reviews: a status code, a message and a list of DataEntity rows,
 * one per review. Each row mixes the review itself (four star scores, text, images, add and append
 * times) with the reviewed product's title, prices and image and the reviewer's nickname and
 * avatar.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 我的评价去的data
 */

public class MyAppraiseResult {

    public String msg;
    public int status;
    public List<DataEntity> data;

    public static class DataEntity {
        public String anwser;
        public String ids;
        public String user_id;
        public int product_star;
        public int logistics_star;
        public int enthusiast_star;
        public int channel_star;
        public String content;

        /**
         * image is a List of strings, while append_image and showimg are single strings, so each
         * image source has to be read differently.
         */
        public List<String> image;

        public String add_time;
        public int state;
        public String product_id;
        public String append_time;
        public String append_image;
        public String showimg;
        public String nick_name;
        public String name;
        public String title;
        public String avatar;
        public int visits_number;
        public String marketprice;
        /**
         * marketprice and shopprice are Strings, so parse them before doing any arithmetic.
         */
        public String shopprice;
        public String superaddition;
    }

}
