/*
 * Holds a message notice list response, each entry with integer type and status, id, time, remark,
 * content and user id.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class MessageNoticeResult {

    public int status;
    public String msg;
    public List<DataEntity> data;

    public static class DataEntity {
        public int type;
        public int status;
        public String ids;
        public String add_time;
        public String remark;
        public String content;
        public String user_id;
    }
}
