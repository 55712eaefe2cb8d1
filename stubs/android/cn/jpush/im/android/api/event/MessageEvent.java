/*
 * Stand-in for the JMessage SDK's MessageEvent (the SDK is not served): a message has arrived for the logged-in user.
 * Delivered to the receivers registered with JMessageClient.registerEventReceiver.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
