/*
 * Stand-in for the JMessage IM server and SDK store (the SDK is not served): keeps accounts, groups,
 * each account's conversations and their messages in memory for the life of the process, and does
 * the work behind JMessageClient. An account exists as soon as it is named (the app's backend
 * registers every user). The app's backend manages its communities' groups here, as it does the
 * real service's through the service's server API (serverChangeMembers); any other group id is known
 * from the first time it is named, with the naming user as its owner. Results reach callbacks on
 * the main thread.
 */
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Im {
    public static final String APP_KEY = "local";
    public static final int NOT_LOGGED_IN = 871300;
    public static final int INVALID_ARGUMENT = 871301;
    public static final int NO_SUCH_GROUP = 898009;
    public static final int NOT_PERMITTED = 899006;
    public static final int NO_AVATAR = 871311;

    public static Context context;
    static UserInfo me;
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<Long, GroupInfo> groups = new HashMap<>();
    private static final List<Conversation> conversations = new ArrayList<>();
    private static long lastGroupId = 100000000L;
    private static long lastUserId;
    private static int lastMessageId;

    private Im() {
    }

    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void answer(BasicCallback callback, int code) {
        later(() -> callback.gotResult(code, code == 0 ? "Success" : "Failed: " + code));
    }

    static UserInfo user(String username) {
        UserInfo user = users.get(username);
        if (user == null) {
            users.put(username, user = new UserInfo(username, ++lastUserId));
        }
        return user;
    }

    public static UserInfo me() {
        return me;
    }

    public static void login(String username, String password, BasicCallback callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            answer(callback, INVALID_ARGUMENT);
            return;
        }
        me = user(username);
        answer(callback, 0);
        // what arrived while this account was logged out is handed over now
        for (Conversation conversation : conversationList()) {
            if (conversation.offline > 0) {
                conversation.offline = 0;
                later(() -> {
                    EventBus.getDefault().post(new OfflineMessageEvent(conversation));
                    EventBus.getDefault().post(new ConversationRefreshEvent(conversation, ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED));
                });
            }
        }
    }

    public static void logout() {
        me = null;
    }

    public static void getUserInfo(String username, GetUserInfoCallback callback) {
        if (TextUtils.isEmpty(username)) {
            later(() -> callback.gotResult(INVALID_ARGUMENT, "Invalid username", null));
        } else {
            UserInfo user = user(username);
            later(() -> callback.gotResult(0, "Success", user));
        }
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (me == null || avatar == null || !avatar.isFile()) {
            answer(callback, me == null ? NOT_LOGGED_IN : INVALID_ARGUMENT);
            return;
        }
        File stored = new File(context.getFilesDir(), "im_avatars/" + me.getUserName() + "_" + System.currentTimeMillis());
        stored.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(avatar); OutputStream out = new FileOutputStream(stored)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            answer(callback, INVALID_ARGUMENT);
            return;
        }
        me.avatarFile = stored;
        answer(callback, 0);
    }

    /** The logged-in user's conversations, latest message first; null while nobody is logged in. */
    public static List<Conversation> conversationList() {
        if (me == null) {
            return null;
        }
        List<Conversation> mine = new ArrayList<>();
        for (Conversation conversation : conversations) {
            if (conversation.owner == me) {
                mine.add(conversation);
            }
        }
        Collections.sort(mine, (a, b) -> Long.compare(b.lastMessageTime(), a.lastMessageTime()));
        return mine;
    }

    private static Conversation find(UserInfo owner, Object target) {
        for (Conversation conversation : conversations) {
            if (conversation.owner == owner && conversation.getTargetInfo() == target && target != null) {
                return conversation;
            }
        }
        return null;
    }

    private static Conversation findOrCreate(UserInfo owner, Object target) {
        Conversation conversation = find(owner, target);
        if (conversation == null) {
            conversations.add(conversation = new Conversation(owner, target));
        }
        return conversation;
    }

    public static Conversation groupConversation(long groupId) {
        return find(me, groups.get(groupId));
    }

    public static Conversation singleConversation(String username) {
        return find(me, users.get(username));
    }

    static Conversation createConversation(Object target) {
        return me == null ? null : findOrCreate(me, target);
    }

    /** A group named by the app's backend becomes known here, owned by the user who names it first. */
    static GroupInfo group(long groupId) {
        GroupInfo group = groups.get(groupId);
        if (group == null && me != null) {
            groups.put(groupId, group = new GroupInfo(groupId, "", "", me));
        }
        return group;
    }

    /**
     * Server side: the backend adds users to its community's group (owned by the community's
     * manager) or removes them. Each user added gets the group's conversation, as the service's
     * join notice gives them.
     */
    public static synchronized void serverChangeMembers(long groupId, String name, String owner, List<String> usernames, boolean add) {
        GroupInfo group = groups.get(groupId);
        if (group == null) {
            groups.put(groupId, group = new GroupInfo(groupId, name, "", user(owner)));
        }
        for (String username : usernames) {
            UserInfo user = user(username);
            if (!add) {
                group.members.remove(user);
            } else {
                if (!group.members.contains(user)) {
                    group.members.add(user);
                }
                findOrCreate(user, group);
            }
        }
    }

    public static boolean deleteConversation(Conversation conversation) {
        return conversations.remove(conversation);
    }

    public static void createGroup(String name, String description, CreateGroupCallback callback) {
        if (me == null) {
            later(() -> callback.gotResult(NOT_LOGGED_IN, "Not logged in", 0));
            return;
        }
        while (groups.containsKey(++lastGroupId)) {
            // an id the backend's groups already use
        }
        long groupId = lastGroupId;
        groups.put(groupId, new GroupInfo(groupId, name, description, me));
        later(() -> callback.gotResult(0, "Success", groupId));
    }

    public static void getGroupInfo(long groupId, GetGroupInfoCallback callback) {
        GroupInfo group = groups.get(groupId);
        later(() -> callback.gotResult(group == null ? NO_SUCH_GROUP : 0, group == null ? "No such group" : "Success", group));
    }

    /** Members may add users to their group, the owner may remove them, and anyone may leave. */
    public static void changeMembers(long groupId, List<String> usernames, boolean add, BasicCallback callback) {
        GroupInfo group = groups.get(groupId);
        int code = me == null ? NOT_LOGGED_IN : group == null ? NO_SUCH_GROUP
                : add ? (group.members.contains(me) ? 0 : NOT_PERMITTED)
                : (group.owner == me || usernames.equals(Collections.singletonList(me.getUserName())) ? 0 : NOT_PERMITTED);
        if (code == 0) {
            for (String username : usernames) {
                UserInfo user = user(username);
                group.members.remove(user);
                if (add) {
                    group.members.add(user);
                } else if (group.owner == user) {
                    group.owner = group.members.isEmpty() ? null : group.members.get(0);
                }
            }
        }
        answer(callback, code);
    }

    /** Only the owner may change the description. */
    public static void updateGroupDescription(long groupId, String description, BasicCallback callback) {
        GroupInfo group = groups.get(groupId);
        int code = me == null ? NOT_LOGGED_IN : group == null ? NO_SUCH_GROUP : group.owner != me ? NOT_PERMITTED : 0;
        if (code == 0) {
            group.groupDescription = description;
        }
        answer(callback, code);
    }

    public static void exitGroup(long groupId, BasicCallback callback) {
        if (me == null) {
            answer(callback, NOT_LOGGED_IN);
        } else {
            changeMembers(groupId, Collections.singletonList(me.getUserName()), false, callback);
        }
    }

    static Message newMessage(UserInfo from, Object target, MessageContent content) {
        return new Message(++lastMessageId, from, target, content);
    }

    public static Message createGroupCustomMessage(long groupId, Map<? extends String, ? extends String> values) {
        GroupInfo group = group(groupId);
        if (group == null) {
            return null;
        }
        Conversation conversation = createConversation(group);
        Message message = new Message(++lastMessageId, me, group, new CustomContent(values));
        conversation.messages.add(message);
        return message;
    }

    /** Stores a copy of the message in each receiver's conversation with the sender or the group. */
    public static void sendMessage(Message message) {
        List<UserInfo> receivers = message.getTargetType() == ConversationType.group
                ? ((GroupInfo) message.getTargetInfo()).members
                : Collections.singletonList((UserInfo) message.getTargetInfo());
        if (message.getTargetType() == ConversationType.group && !receivers.contains(message.from)) {
            return; // only members reach a group
        }
        for (UserInfo receiver : receivers) {
            if (receiver == message.from) {
                continue;
            }
            Object target = message.getTargetType() == ConversationType.group ? message.getTargetInfo() : message.from;
            Conversation conversation = findOrCreate(receiver, target);
            Message received = new Message(++lastMessageId, message.from, target, message.getContent());
            conversation.messages.add(received);
            conversation.unread++;
            if (receiver == me) {
                later(() -> EventBus.getDefault().post(new MessageEvent(received)));
            } else {
                conversation.offline++;
            }
        }
    }
}
