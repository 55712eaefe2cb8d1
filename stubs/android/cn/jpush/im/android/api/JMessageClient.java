/*
 * Stand-in for the JMessage SDK's JMessageClient (the SDK is not served): the calls the app makes,
 * answered by the in-process IM in model.Im. Events go to the receivers registered here through
 * the SDK's event bus.
 */
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Im;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

public class JMessageClient {

    public static void init(Context context) {
        Im.context = context.getApplicationContext();
    }

    public static void registerEventReceiver(Object receiver) {
        EventBus.getDefault().register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        EventBus.getDefault().unregister(receiver);
    }

    public static void login(String username, String password, BasicCallback callback) {
        Im.login(username, password, callback);
    }

    public static void logout() {
        Im.logout();
    }

    public static UserInfo getMyInfo() {
        return Im.me();
    }

    public static void getUserInfo(String username, GetUserInfoCallback callback) {
        Im.getUserInfo(username, callback);
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        Im.updateUserAvatar(avatar, callback);
    }

    public static List<Conversation> getConversationList() {
        return Im.conversationList();
    }

    public static Conversation getGroupConversation(long groupId) {
        return Im.groupConversation(groupId);
    }

    public static Conversation getSingleConversation(String username) {
        return Im.singleConversation(username);
    }

    /**
     * The appKey is ignored here, so the lookup is by username alone; the SDK uses the appKey to
     * pick the application the user belongs to.
     */
    public static Conversation getSingleConversation(String username, String appKey) {
        return Im.singleConversation(username);
    }

    public static boolean deleteGroupConversation(long groupId) {
        return Im.deleteConversation(Im.groupConversation(groupId));
    }

    public static boolean deleteSingleConversation(String username) {
        return Im.deleteConversation(Im.singleConversation(username));
    }

    /**
     * As above, the appKey is dropped and only the username picks the conversation.
     */
    public static boolean deleteSingleConversation(String username, String appKey) {
        return Im.deleteConversation(Im.singleConversation(username));
    }

    public static void createGroup(String name, String description, CreateGroupCallback callback) {
        Im.createGroup(name, description, callback);
    }

    public static void getGroupInfo(long groupId, GetGroupInfoCallback callback) {
        Im.getGroupInfo(groupId, callback);
    }

    public static void addGroupMembers(long groupId, List<String> usernames, BasicCallback callback) {
        Im.changeMembers(groupId, usernames, true, callback);
    }

    public static void removeGroupMembers(long groupId, List<String> usernames, BasicCallback callback) {
        Im.changeMembers(groupId, usernames, false, callback);
    }

    public static void updateGroupDescription(long groupId, String description, BasicCallback callback) {
        Im.updateGroupDescription(groupId, description, callback);
    }

    public static void exitGroup(long groupId, BasicCallback callback) {
        Im.exitGroup(groupId, callback);
    }

    public static Message createGroupCustomMessage(long groupId, Map<? extends String, ? extends String> values) {
        return Im.createGroupCustomMessage(groupId, values);
    }

    /**
     * The options are ignored in this stub, whereas the SDK applies settings such as notification
     * and offline retention from them.
     */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        if (message != null) {
            Im.sendMessage(message);
        }
    }
}
