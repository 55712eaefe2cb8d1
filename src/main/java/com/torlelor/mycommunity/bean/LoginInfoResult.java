/*
 * Holds a login response. Its data carries the user's id, name, nickname, avatar, integer user
 * type and a list of groups. Each group has coordinates, community and product ids, address,
 * contact phone and unit.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class LoginInfoResult {

    public int status;
    public String msg;
    public DataEntity data;

    public static class DataEntity {
        public String userid;
        public String username;
        public String password;
        public String nick_name;
        public String avatar;
        public int user_type;
        /**
         * Each group entry carries its own group_type and send_time strings.
         */
        public List<GroupListEntity> groupList;

        public static class GroupListEntity {
            public double lat;
            public String community_id;
            public String add_time;
            public double lng;
            public String address;
            public String user_id;
            public String name;
            public String product_id;
            public int is_provisional;
            public String g_id;
            /**
             * A string here, while FindGroupTypeResult returns group_type as an int.
             */
            public String group_type;
            public String send_time;
            public String ids;
            public String image;
            public String phone;
            public String unit;
        }
    }
}
