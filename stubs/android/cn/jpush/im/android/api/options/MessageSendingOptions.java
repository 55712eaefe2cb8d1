/*
 * Stand-in for the JMessage SDK's MessageSendingOptions (the SDK is not served): how a sent message
 * is announced to its receivers. The in-process IM shows no notifications, so it only keeps them.
 */
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {
    private boolean showNotification = true;
    private boolean needReadReceipt;
    private boolean customNotificationEnabled;
    private String notificationTitle;
    private String notificationText;

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public void setCustomNotificationEnabled(boolean customNotificationEnabled) {
        this.customNotificationEnabled = customNotificationEnabled;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }
}
