/*
 * Registers itself with JMessageClient when constructed, so the SDK's events reach the two onEvent
 * overloads, each picked by its event parameter type. A new-message event plays the im_ring sound,
 * but only when the ringer is in normal mode. A notification click finds the message's single or
 * group conversation, clears its unread count and opens ChatActivity with that conversation's
 * identifiers and title. The context passed to the constructor is used both for the audio service
 * and for starting the activity.
 */
package com.torlelor.mycommunity.receiver;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.im.ChatActivity;

public class MessageNotificationReceiver {

    private Context context;
    private MediaPlayer player;

    public MessageNotificationReceiver(Context context) {
        this.context = context;
        // Registering in the constructor means an instance starts receiving events as soon as it
        // is built.
        JMessageClient.registerEventReceiver(this);
    }

    /**
     * 接收到消息事件时回调，普通铃声模式下播放提示音
     *
     * @param event 消息事件
     */
    public void onEvent(MessageEvent event) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();

        // In silent and vibrate modes no sound plays; only the numeric ringer mode is logged.
        if(ringerMode==AudioManager.RINGER_MODE_NORMAL){
            System.out.println("NotificationClickEventReceiver.onEvent");
            playRingtone(context);
        }else {
            System.out.println("NotificationClickEventReceiver.onEvent ringerMode="+ringerMode);
        }
    }

    private void playRingtone(Context mContext) {

        // MediaPlayer.create returns null if the resource cannot be prepared, hence the check.
        // Each call replaces the player field, and the completion listener releases the player
        // after its single play.
        player = MediaPlayer.create(mContext, R.raw.im_ring);
        if (player != null) {
            player.start();
            player.setOnCompletionListener(mediaPlayer -> {
                mediaPlayer.release();
            });
        }
    }

    public void onEvent(NotificationClickEvent event) {
        // A null event, or an event without a message, does nothing.
        if (null == event) {
            return;
        }

        Message msg = event.getMessage();

        if (msg != null) {
            String targetId = msg.getTargetID();
            String appKey = msg.getFromAppKey();
            ConversationType type = msg.getTargetType();
            Intent notificationIntent = new Intent(context, ChatActivity.class);
            Conversation conv;
            // Any target type other than single is handled as a group, so the target ID must parse
            // as a long; a non-numeric ID throws NumberFormatException out of this handler.
            if (type == ConversationType.single) {
                conv = JMessageClient.getSingleConversation(targetId, appKey);
                notificationIntent.putExtra("targetId", targetId);
                notificationIntent.putExtra("targetAppKey", appKey);
            } else {
                conv = JMessageClient.getGroupConversation(Long.parseLong(targetId));
                notificationIntent.putExtra("groupId", Long.parseLong(targetId));
            }
            notificationIntent.putExtra("conv_title", conv.getTitle());
            // The unread count is cleared before the chat opens.
            conv.resetUnreadCount();
            notificationIntent.putExtra("fromGroup", false);

            // NEW_TASK is needed to start an activity from a non-Activity context; CLEAR_TOP
            // reuses a ChatActivity already in the task and finishes the activities above it.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(notificationIntent);
        }
    }

}
