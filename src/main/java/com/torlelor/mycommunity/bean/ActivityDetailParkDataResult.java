/*
 * Wraps one scenic area record with title, image and attention text, plus an int count that reads
 * 0 when unset.
 */
package com.torlelor.mycommunity.bean;

/**
 * 关联景区活动详情
 */
public class ActivityDetailParkDataResult {

    public String msg;
    public int status;
    public DataBean data;
    
    public static class DataBean {

        public String attention;
        public int count;
        public String show_img;
        public String title;

    }
}
