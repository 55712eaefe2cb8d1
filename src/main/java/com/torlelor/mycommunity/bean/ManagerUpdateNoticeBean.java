/*
 * Wraps a single type string, set once by the constructor.
 */
package com.torlelor.mycommunity.bean;

public class ManagerUpdateNoticeBean {

    public String type;

    public ManagerUpdateNoticeBean(String type) {
        this.type = type;
    }
}
