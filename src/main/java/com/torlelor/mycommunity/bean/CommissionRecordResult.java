/*
 * Lists withdrawals with the amount as a double, int status and type, out type, user id and add
 * and end times as strings.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 提现记录
 */
public class CommissionRecordResult {

    public String msg;
    public int status;
    public List<DataEntity> data;


    public static class DataEntity {

        public String add_time;
        public String out_type;
        public String ids;
        public double price;
        public int status;
        public int type;
        public String user_id;
        public String end_time;
    }
}
