/*
 * Holds a reply with a list of DataEntity entries: title, zhaiyao, description, image, location
 * and sort order. Entries also carry integer flags such as is_top, is_red, affir and love, and the
 * text fields reason and revise_user_name.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 认识景区data
 */

public class ParkAttractionsResult {

    public String msg;
    public int status;
    public List<DataEntity> data;

    public static class DataEntity {
        public String add_time;
        public int affir;
        public String description;
        public String didian;
        public String ids;
        public String img_url;
        public int is_red;
        public int is_top;
        public int love;
        public String reason;
        public String revise_user_name;
        public String seo_keywords;
        public String site_ids;
        public int sort;
        public int status;
        public String title;
        public String zhaiyao;
    }
}
