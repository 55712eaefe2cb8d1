/*
 * Holds one activity's detail text, journey and site detail as strings inside DataBean, beside the
 * result's message and status.
 */
package com.torlelor.mycommunity.bean;

public class ActivityDetailBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        public String activity_detail;
        public String activity_id;
        public String update_time;
        public String add_time;
        public String journey;
        public String site_activity_detail;
    }
}
