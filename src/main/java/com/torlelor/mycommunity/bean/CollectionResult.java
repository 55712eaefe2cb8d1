/*
 * Lists collected goods with name, string prices, image, unit and counts of reviews, sales and
 * visits, plus collect_id and is_lose_efficacy, an int that reads 0 when unset.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class CollectionResult {

    public Object msg;
    public int status;
    public List<DataBean> data;


    public static class DataBean {

        public String add_time;
        public String ids;
        public String marketprice;
        public String name;
        public int reviewcount;
        public int salecount;
        public String shopprice;
        public String showimg;
        public int state;
        public String unit;
        public String user_id;
        public int visitcount;
        public String  collect_id;
        public int is_lose_efficacy;
        public int type;
    }
}
