/*
 * Returns template entries, each with title, cover, content, address, phone, price, days, start
 * and end times as strings and an int sort value.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 发布活动 中的 添加模板轮询
 */
public class ActivityTemplateResult {

    public String msg;
    public int status;
    public List<DataBean> data;


    public static class DataBean {

        public String address;
        public String content;
        public String cover;
        public String days;
        public String end_time;
        public String ids;
        public String phone;
        public String price;
        public int sort;
        public String start_time;
        public String title;
    }
}
