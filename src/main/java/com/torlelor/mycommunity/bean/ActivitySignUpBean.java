/*
 * Holds a sign-up summary: lowest_number, minus and size ints and a list of participants with
 * name, phone, ticket and order status.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 活动报名上部分显示的
 */
public class ActivitySignUpBean {

    public String msg;
    public int status;
    public DataBean data;


    public static class DataBean {

        public int lowest_number;
        public int minus;
        public int size;
        public List<ListBean> list;

        public static class ListBean {

            public String avatar;
            public String name;
            public String phone;
            /**
             * A boxed Double, so it may be null; unboxing it to double then throws
             * NullPointerException.
             */
            public Double ticket_answer_price;
            public int order_status;
            public String ticket_name;
            public int type;
        }
    }
}
