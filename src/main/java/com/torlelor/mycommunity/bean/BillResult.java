/*
 * Lists payment records with order id, account, fee, status, time, title and trade number, all
 * strings; msg is an Object, so its type must be checked before casting.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 账单列表
 */
public class BillResult {

    public Object msg;
    public int status;
    public List<DataEntity> data;

    public static class DataEntity {

        public String ids;
        public String order_id;
        public String payment_account;
        public String payment_fee;
        public String payment_ids;
        public String payment_status;
        public String payment_time;
        public String payment_title;
        public String trade_no;
    }
}
