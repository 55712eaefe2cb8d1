/*
 * Pairs one order number with its activity's id, image, title, place and start, end and closing
 * times inside a single DataBean.
 */
package com.torlelor.mycommunity.bean;

/**
 * 扫码获取信息
 */
public class ActivityScanCodeResult {

    public String msg;
    public int status;
    public DataBean data;


    public static class DataBean {

        public String activity_id;
        public String activity_image;
        public String activity_place;
        public String activity_title;
        public String closing_time;
        public String end_time;
        public String start_time;
        public String order_no;
    }
}
