/*
 * Holds a single goods detail response with title, prices, inventory, time, image and follow,
 * collect and upload flags for one product.
 */
package com.torlelor.mycommunity.bean;

public class GoodsDetailResult {
    public int status;
    public String msg;
    public DataEntity data;

    public static class DataEntity {
        public String ids;
        public String title;
        public String subtitle;
        public String image;
        public String shopprice;
        public int is_having;
        /**
         * A double here, while GroupBuyResult stores the same name as a string.
         */
        public double zealot_proportion;
        public String description;
        public String marketprice;
        public String arrive_time;
        /**
         * Boxed Integer, so it can be null and must be checked before unboxing into an int.
         */
        public Integer inventory;
        public String unit;
        public String site_id;
        public String add_time;
        public String show_img;
        public int is_follow;
        public int is_upload;
        public String label;
        public String label_name;
        public String channelsite_id;
        public String type_name;
        /**
         * Also a boxed Integer and nullable, unlike the int flags around it.
         */
        public Integer number;
        public String showimg;
        public int is_collect;
        public String name;
        public String send_time;
        /**
         * Explicitly starts at 0, the same as the int default.
         */
        public int grade = 0;
    }
}
