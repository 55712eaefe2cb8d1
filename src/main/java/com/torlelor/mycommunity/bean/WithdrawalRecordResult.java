/*
 * Holds a parsed withdrawal record response: a status, a msg and a list of DataBean groups. Each
 * group pairs a time string with its ListBean records.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class WithdrawalRecordResult {

    public int status;
    public Object msg;
    public List<DataBean> data;

    public static class DataBean {

        public String time;
        public List<ListBean> list;

        public static class ListBean {

            public String ids;
            public double price;
            public int out_type;
            public int type;
            public int status;
            public String user_id;
            public String add_time;
            /**
             * Fields typed Object take whatever value the parser supplies, including null, so
             * readers must check the type before casting.
             */
            public Object end_time;
            public Object group_id;
            public Object re_user_name;
            public Object income_group;
            public Object income_site;
            public Object fail_message;
            public Object payment_no;
            public Object partner_trade_no;
            public Object openid;
        }
    }
}
