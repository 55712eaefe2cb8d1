/*
 * Holds one activity order: buyer, order number, mobile, ticket count, pay price and time, and a
 * list of ListBean entries, one per attendee ticket with the person's name, phone, card number and
 * ticket prices and counts.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 详情
 */
public class ActivityOrderDetailResult {

    public String msg;
    public int status;
    public DataBean data;


    public static class DataBean {

        public String user_id;
        public String activity_id;
        public String add_time;
        public String order_no;
        public String mobile;
        public int number;
        /**
         * pay_price is a double while premium stays a string, so combining them requires parsing
         * premium first.
         */
        public double pay_price;
        public String pay_time;
        public String premium;
        public String nick_name;
        public String twocode;
        public List<ListBean> list;

        public static class ListBean {

            public String activity_id;
            public String add_time;
            public String ids;
            public String name;
            public int num;
            public String order_no;
            public String phone;
            public double ticket_answer_price;
            public String ticket_id;
            public double ticket_issuer_price;
            public String ticket_name;
            public int ticket_number;
            public String u_card;
            public String update_time;
        }
    }
}
