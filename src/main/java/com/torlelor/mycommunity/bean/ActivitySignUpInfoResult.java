/*
 * Lists registration entries, each holding a person's name, phone and card number with the order
 * number, ticket id, entry id and add time, all as strings.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 查看报名信息
 */
public class ActivitySignUpInfoResult {

    public String msg;
    public int status;
    public List<DataBean> data;


    public static class DataBean {

        public String add_time;
        public String ids;
        public String name;
        public String order_no;
        public String phone;
        public String ticket_id;
        public String u_card;
    }
}
