/*
 * Holds the nearby-community reply. Its data is a single DataBean, not a list, and that DataBean
 * holds two lists: common and always. Both element types share the address and location fields.
 * CommonBean adds owner, group type and community fields and implements Serializable; AlwaysBean
 * and the envelope do not.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;
import java.util.List;

public class NearbyCommunityResult  {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<CommonBean> common;
        public List<AlwaysBean> always;

        /**
         * This entry can be serialized on its own, but the DataBean that holds it cannot.
         */
        public static class CommonBean implements Serializable {

            public String ids;
            public String user_name;
            // （类型：0:商务楼宇   2:商圈   1:小区)
            public String group_type;
            /**
             * group_type is a String, so compare it with the code text rather than with an int.
             */
            public String group_name;
            public String location;
            public String province_id;
            public String city_id;
            public String area_id;
            public String address;
            public String receiving_address;
            public String personname;
            public String phone;
            public String community_id;
            public String area;
            public String city;
            public String province;
            public String image;
            /**
             * type is an Integer, so it may be null; unboxing a null into an int throws
             * NullPointerException.
             */
            public Integer type;
        }

        /**
         * Has the same address fields as CommonBean but no user_name, group_type, community_id or
         * type, and it is not Serializable.
         */
        public static class AlwaysBean {

            public String ids;
            public String group_name;
            public String location;
            public String province_id;
            public String city_id;
            public String area_id;
            public String address;
            public String receiving_address;
            public String personname;
            public String phone;
            public String province;
            public String city;
            public String area;
            public String image;
        }
    }
}
