/*
 * Stand-in for the JMessage SDK's Conversation (the SDK is not served): one user's conversation with
 * another user or a group in the in-process IM (see Im), holding its messages and unread count.
 */
package cn.jpush.im.android.api.model;

import android.text.TextUtils;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    final UserInfo owner;
    private final Object target;
    final List<Message> messages = new ArrayList<>();
    private final long createTime = System.currentTimeMillis();
    int unread;
    private String extra = "";
    int offline;

    Conversation(UserInfo owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    public static Conversation createGroupConversation(long groupId) {
        GroupInfo group = Im.group(groupId);
        return group == null ? null : Im.createConversation(group);
    }

    public static Conversation createSingleConversation(String username, String appKey) {
        return TextUtils.isEmpty(username) ? null : Im.createConversation(Im.user(username));
    }

    long lastMessageTime() {
        return messages.isEmpty() ? createTime : messages.get(messages.size() - 1).createTime;
    }

    public long getLastMsgDate() {
        return lastMessageTime();
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    public String getId() {
        return owner.getUserName() + "_" + getType() + "_" + getTargetId();
    }

    public ConversationType getType() {
        return target instanceof GroupInfo ? ConversationType.group : ConversationType.single;
    }

    public Object getTargetInfo() {
        return target;
    }

    public String getTargetId() {
        return target instanceof GroupInfo ? String.valueOf(((GroupInfo) target).getGroupID()) : ((UserInfo) target).getUserName();
    }

    public String getTargetAppKey() {
        return Im.APP_KEY;
    }

    /** The other user's name, or the group's name; an unnamed group is titled by its members. */
    public String getTitle() {
        if (target instanceof UserInfo) {
            return ((UserInfo) target).getDisplayName();
        }
        GroupInfo group = (GroupInfo) target;
        if (!TextUtils.isEmpty(group.getGroupName())) {
            return group.getGroupName();
        }
        List<String> names = new ArrayList<>();
        for (UserInfo member : group.members) {
            names.add(member.getDisplayName());
        }
        return TextUtils.join(",", names);
    }

    /** The app keeps a pinned conversation's pin time here; "" when not pinned. */
    public String getExtra() {
        return extra;
    }

    public boolean updateConversationExtra(String extra) {
        this.extra = extra;
        return true;
    }

    /** A message from this conversation's owner, kept here; JMessageClient.sendMessage delivers it. */
    public Message createSendMessage(MessageContent content) {
        Message message = Im.newMessage(owner, target, content);
        messages.add(message);
        return message;
    }

    public boolean resetUnreadCount() {
        unread = 0;
        return true;
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public boolean deleteAllMessage() {
        messages.clear();
        return true;
    }
}
