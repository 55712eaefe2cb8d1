/*
 * Holds a reply with status, msg and DataBean rows, each linking a user_id to a channelsite_id
 * with its name, image and add time.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class MyFocusResult {

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String ids;
        public String channelsite_id;
        public String user_id;
        public String name;
        public String show_img;
        public String add_time;

    }
}
