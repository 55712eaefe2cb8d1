/*
 * Holds a reply whose data pairs a user_id with an integer coun.
 */
package com.torlelor.mycommunity.bean;

public class PersonalInfoChatResult {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String user_id;
        public int coun;

    }
}
