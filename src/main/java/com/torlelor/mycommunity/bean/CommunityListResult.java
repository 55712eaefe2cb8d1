/*
 * Holds a parsed community list response: a status, a message and a list of entries, each with
 * location, manager, unit, group ids and three integer counters.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class CommunityListResult {

    public int status;
    public String msg;
    public List<DataEntity> data;

    public static class DataEntity {
        public String add_time;
        public String ids;
        public String user_id;
        public String name;
        public String address;
        /**
         * Coordinates are doubles here, while GrabOrderBeanParcel keeps lat and lng as strings.
         */
        public double lng;
        public double lat;
        public String manager_name;
        public int is_provisional;
        public String community_id;
        public String unit;
        public int unshipped;
        public int unreceived;
        public int undelivered;
        public String g_id;
        public String group_type;
        public String image;
    }
}
