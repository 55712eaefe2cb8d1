/*
 * Holds the reply that lists DataEntity feature entries with text, images, season, sort order and
 * review fields. It is the only envelope here with an accessor.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 景区特色data
 */

public class ParkFeaturesResult {

    public String msg;
    public int status;
    public List<DataEntity> data;

    /**
     * Returns the field itself, not a copy, so changes made through the returned list change this
     * object. It returns null while data is unset.
     */
    public  List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        public String add_time;
        public int affir;
        public String characteristic;
        public String scenic_id;
        public String season;
        public int sort_id;
        public int click;
        public int state;
        public String ids;
        public int is_draft;
        public String content;
        public String image;
        public String newcontent;
        public List<String> newimage;
        /**
         * old_id and revise_user_name are typed Object, so they accept any value type; check the
         * type before casting.
         */
        public Object old_id;
        public Object revise_user_name;
        public String reason;
    }
}
