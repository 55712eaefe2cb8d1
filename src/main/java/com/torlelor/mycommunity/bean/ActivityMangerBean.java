/*
 * Wraps the activities a user manages as a message, a status and a list of DataBean rows. Each row
 * holds the activity's times, place, head-count limits, coordinates and ids, plus a list of
 * CatenameBean category names.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动管理
 */
public class ActivityMangerBean {

    public String msg;
    public int status;
    public List<DataBean> data;


    /**
     * Serializable together with CatenameBean so a row and its category list serialize as one; a
     * non-Serializable element type in that list would make serialization fail.
     */
    public static class DataBean implements Serializable{

        public String activity_image;
        public String ids;
        public String activity_title;
        public String add_time;
        public String closing_time;
        public String company;
        public String premium;
        public String gather_time;
        public String gather_place;
        public String back_time;
        public String trip_type;
        public String update_time;
        public int status;
        public int height_number;
        public int lowest_number;
        public String rob_time;
        public String insurance_id;
        public String min_ticket;
        public String page_view;
        public String lng;
        public String lat;
        public String issuer_id;
        public String answer_id;
        public String category_id;
        public String startting_time;
        public String start_time;
        public String end_time;
        public String activity_place;
        public int activity_type;
        /**
         * activity_status and activity_sign_status are separate ints that both read 0 when unset.
         */
        public int activity_status;
        public int activity_sign_status;
        public List<CatenameBean> catename;

        public static class CatenameBean implements Serializable{

            public String category_name;
        }
    }
}
