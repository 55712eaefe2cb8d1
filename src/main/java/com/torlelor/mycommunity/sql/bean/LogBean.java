/*
 * Entity that LogBeanDao stores in the LOG_BEAN table. The columns id, action, mParams, time and
 * url are plain text. The no-argument constructor lets the DAO create an empty instance and then
 * fill it through the setters when it reads a row.
 */
package com.torlelor.mycommunity.sql.bean;

/**
 * 请求日志: one request the app sent, with its way, path and params stored AES-encrypted.
 */
public class LogBean {
    /**
     * The row key. It is null before the entity is inserted, then the DAO sets it to the new row
     * id, so hasKey is true from that point on.
     */
    private Long id_;
    private String id;
    private String action;
    private String mParams;
    private String time;
    private String url;

    public LogBean() {
    }

    /**
     * This full constructor sets every column at once, key included; pass null as id_ for a new
     * row so the database assigns the key.
     */
    public LogBean(Long id_, String id, String action, String mParams, String time, String url) {
        this.id_ = id_;
        this.id = id;
        this.action = action;
        this.mParams = mParams;
        this.time = time;
        this.url = url;
    }

    public Long getId_() {
        return id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMParams() {
        return mParams;
    }

    public void setMParams(String mParams) {
        this.mParams = mParams;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
