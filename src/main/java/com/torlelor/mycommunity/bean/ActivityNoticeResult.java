/*
 * Wraps a notice list as a message, a status and DataBean rows. Each row carries an activity's
 * times, place, head-count limits, coordinates, ids and category names, and adds short start and
 * end time strings, a title and an is_mine flag stored as an int.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动 通知列表
 */
public class ActivityNoticeResult {

    public String msg;
    public int status;
    public List<DataBean> data;

    /**
     * Both DataBean and CatenameBean are Serializable, so a row with its category list can be
     * serialized whole.
     */
    public static class DataBean implements Serializable {

        public String activity_image;
        public String ids;
        public String activity_title;
        public String add_time;
        public String closing_time;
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
        public int activity_status;
        public List<CatenameBean> catename;
        public String end_time_short;
        public String start_time_short;
        public String title;
        /**
         * An int rather than a boolean; an unset value reads 0.
         */
        public int is_mine;

        public static class CatenameBean implements Serializable {

            public String category_name;

        }
    }
}
