/*
 * Stand-in for the JMessage SDK's Message (the SDK is not served): a message of the in-process IM
 * (see Im), sent by a user to a single user or a group. No message @-mentions anyone here.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

public class Message {
    private final int id;
    final UserInfo from;
    private final Object target;
    private final MessageContent content;
    final long createTime = System.currentTimeMillis();

    Message(int id, UserInfo from, Object target, MessageContent content) {
        this.id = id;
        this.from = from;
        this.target = target;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public UserInfo getFromUser() {
        return from;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getFromAppKey() {
        return from.getAppKey();
    }

    /** The group or, seen by its receiver, the user on the other side. */
    public Object getTargetInfo() {
        return target;
    }

    public ConversationType getTargetType() {
        return target instanceof GroupInfo ? ConversationType.group : ConversationType.single;
    }

    public String getTargetID() {
        return target instanceof GroupInfo ? String.valueOf(((GroupInfo) target).getGroupID()) : ((UserInfo) target).getUserName();
    }

    public boolean isAtMe() {
        return false;
    }

    public boolean isAtAll() {
        return false;
    }
}
