/*
 * Holds a reply with one DataBean describing a person record: names, phone, ID number, avatar,
 * group and unit.
 */
package com.torlelor.mycommunity.bean;

/**
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class ShopTwoHelpResult {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        /**
         * This status belongs to the record and is separate from the envelope's status field.
         */
        public int status;
        public String unit;
        public String group_id;
        public String group_name;
        public String zealot_name;
        public String phone;
        public String user_id;
        public String name;
        public String add_time;
        public String id_number;
        public String ids;
        public String avatar;
    }
}
