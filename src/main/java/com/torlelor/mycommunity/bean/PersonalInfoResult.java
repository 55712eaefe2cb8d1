/*
 * Holds the profile reply: one DataEntity with nickname, ids, birthday, user name, sex, avatar and
 * reserve phone, all as strings.
 */
package com.torlelor.mycommunity.bean;

/**
 * Describe: 我的页面 data
 */

public class PersonalInfoResult {

    public int status;
    /**
     * msg is typed Object; check its type before use.
     */
    public Object msg;
    public DataEntity data;

    public static class DataEntity {

        public String nick_name;
        public String ids;
        public String birthday;
        public String user_name;
        public String sex;
        public String avatar;
        public String reserve_phone;

    }
}
