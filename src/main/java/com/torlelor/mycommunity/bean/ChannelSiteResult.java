/*
 * Lists channel scenic sites by id, title, address, phone, image and type, with an int ordernum;
 * msg is typed Object.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 频道景区
 */
public class ChannelSiteResult {

    public Object msg;
    public int status;
    public List<DataBean> data;


    public static class DataBean {

        public String address;
        public String ids;
        public String show_img;
        public String tel;
        public String title;
        public String type;
        public int ordernum;
    }
}
