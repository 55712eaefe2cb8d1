/*
 * One user row with id, avatar, name and selection and display flags.
 */
package com.torlelor.mycommunity.bean;

public class AddOrDelFriendBean {
    public long userID;
    public boolean isSelect;
    public boolean isDisplay;
    public String userAvatar;
    public String userName;
}
