/*
 * Lists an activity's tickets; each Serializable DataBean holds name, stock count, type, two
 * prices as doubles and a buyNumber int that starts at 0.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动详情里面门票列表
 */
public class ActivityTicketBean {

    public String msg;
    public int status;
    public List<DataBean> data;


    public static class DataBean implements Serializable{

        public String activity_id;
        public String add_time;
        public int buyNumber;
        public String ids;
        public double ticket_answer_price;
        public double ticket_issuer_price;
        public String ticket_name;
        public int ticket_number;
        public int type;
        public String update_time;
    }
}
