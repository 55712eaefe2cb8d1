/*
 * Holds a pay response: status, msg and a DataBean whose fields (biz_content, app_id, sign,
 * sign_type, timestamp and others) are all kept as plain strings.
 */
package com.torlelor.mycommunity.bean;

public class ZhiFuBaoPayResult {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String biz_content;
        public String app_id;
        public String version;
        public String sign;
        public String charset;
        public String sign_type;
        public String notify_url;
        public String timestamp;
        public String method;

    }
}
