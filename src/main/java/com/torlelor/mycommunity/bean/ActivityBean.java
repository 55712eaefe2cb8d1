/*
 * Carries a paged activity listing. The outer result holds a message, a status and one DataBean,
 * which holds the page number and a list of ListBean rows. Each row mixes activity fields (times,
 * place, head counts, coordinates) with order fields (order number, paid total, sign-up status).
 * Only ListBean is Serializable, so a single row can be serialized on its own while the two
 * wrappers cannot.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityBean {

    public String msg;
    public int status;
    public DataBean data;

    public static class DataBean {
        public int pageNum;
        public List<ListBean> list;

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape, and any
         * field change breaks reading rows serialized before it.
         */
        public static class ListBean implements Serializable {

            public String activity_image;
            public String ids;
            public String closing_time;
            public String lng;
            public String lat;
            public String end_time;
            public String start_time;
            public String gather_time;
            public String back_time;
            public String gather_place;
            public String trip_type;
            public String company;
            public String premium;
            public String activity_title;
            public int status;
            public int activity_type;
            public int start_end;
            public int start_close;
            public String activity_place;
            public int lowest_number;
            public int height_number;
            public String category_id;
            public String startting_time;
            public String insurance_id;
            public String issuer_id;
            public String answer_id;
            public String rob_time;
            public String page_view;
            public String add_time;
            public String update_time;
            public String order_no;// 订单号
            public String ticket_issuer_price;
            /**
             * A double, so sums such as 0.1 + 0.2 give 0.30000000000000004; format it before
             * display.
             */
            public double pay_price;// 付款金额(合计)
            public String activity_id;
            public List<String> activitycategory;
            public int is_refund;
            public int low_price;
            public String min_ticket;
            public String mobile;
            public int order_status;// 报名状态
            public String twocode;
            public String type;
            public String user_id;
        }
    }
}
