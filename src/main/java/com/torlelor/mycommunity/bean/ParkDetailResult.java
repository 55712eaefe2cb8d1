/*
 * Holds the single scenic-spot detail reply: one DataEntity with title, intro text, coordinates,
 * image, address, start time and follow state.
 */
package com.torlelor.mycommunity.bean;

public class ParkDetailResult {

    public int status;
    public String msg;
    public DataEntity data;

    public static class DataEntity {

        public String ids;
        public String title;
        public String jieshao;
        /**
         * lng and lat are Strings, so parse them before any numeric use.
         */
        public String lng;
        public String lat;
        public String show_img;
        public String address;
        public String start_time;
        public int is_follow;  // 景区关注状态  0:未关注    1:关注状态
    }
}
