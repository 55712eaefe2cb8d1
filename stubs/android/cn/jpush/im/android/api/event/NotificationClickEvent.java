/*
 * Stand-in for the JMessage SDK's NotificationClickEvent (the SDK is not served): the user tapped the notification of a message.
 * Delivered to the receivers registered with JMessageClient.registerEventReceiver.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent {
    private final Message message;

    public NotificationClickEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
