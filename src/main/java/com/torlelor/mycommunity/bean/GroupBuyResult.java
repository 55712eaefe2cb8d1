/*
 * Holds a group-buy goods list response, each entry carrying prices, image, inventory, follow and
 * upload flags.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class GroupBuyResult {
    public int status;
    public String msg;


    public List<DataEntity> data;

    public static class DataEntity {
        public String send_time;
        public String add_time;
        public String description;
        public String title;
        public String unit;
        public String site_id;
        public String marketprice;
        public String ids;
        public String shopprice;
        public String showimg;
        public int is_having;
        /**
         * A boxed Integer, so it can be null, unlike the int inventory and is_follow.
         */
        public Integer is_upload;
        /**
         * A string here, while GoodsDetailResult holds a double under the same name.
         */
        public String zealot_proportion;

        public String name;
        public int inventory;
        public int is_follow;
    }
}
