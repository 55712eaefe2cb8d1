/*
 * Holds the reply for invited members: DataBean rows with user, group, manager and banned flags,
 * plus a selection flag.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 已邀请data
 */

public class ShopTwoInviteResult {

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int status;
        public int banned;
        public String user_id;
        public String group_id;
        public String nick_name;
        public String avatar;
        public String user_name;
        /**
         * inviter_id is typed Object, so check its type before use.
         */
        public Object inviter_id;
        public String add_time;
        public int is_manager;
        public String ids;
        public String unit;
        /**
         * isSelect starts false on each new row.
         */
        public boolean isSelect;
    }
}
