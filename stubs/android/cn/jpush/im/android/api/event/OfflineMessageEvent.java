/*
 * Stand-in for the JMessage SDK's OfflineMessageEvent (the SDK is not served): messages that arrived
 * in a conversation while its user was logged out, delivered when that user logs in.
 * Delivered to the receivers registered with JMessageClient.registerEventReceiver.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class OfflineMessageEvent {
    private final Conversation conversation;

    public OfflineMessageEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
