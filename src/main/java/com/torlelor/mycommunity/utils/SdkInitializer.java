package com.torlelor.mycommunity.utils;

import android.app.Application;

import com.torlelor.mycommunity.receiver.MessageNotificationReceiver;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

/**
 * Starts the push and IM SDKs for the whole process; InitApplication calls it once from onCreate,
 * before any screen registers for their events or logs in.
 */
public class SdkInitializer {

    public static void init(Application application, boolean isDebug) {
        //极光推送
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(application);
        //极光IM
        JMessageClient.init(application);
        //消息提醒：铃声和通知栏，点击进入会话
        new MessageNotificationReceiver(application);
    }
}
