/*
 * Holds a commission settings response. The data carries integer proportions for site and group
 * products at several levels, plus two is_sync flags and a group id.
 */
package com.torlelor.mycommunity.bean;

public class GoodsCommissionResult {

    public int status;
    public DataBean data;
    public Object msg;

    public static class DataBean {

        public String ids;
        public String add_time;
        /**
         * The proportions are ints, so a fractional value cannot be held here.
         */
        public int site_product_first_proportion;
        public int site_product_prim_proportion;
        public int site_product_second_proportion;
        public int group_product_first_proportion;
        public int group_product_prim_proportion;
        public int group_product_second_proportion;
        public int is_sync_group;
        public int group_product_send_proportion;
        public int is_sync_site;
        public int site_product_send_proportion;
        public String group_id;
    }
}
