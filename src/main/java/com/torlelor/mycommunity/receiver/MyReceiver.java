/*
 * Handles JPush broadcasts by their action string. Registration, custom-message, rich-push and
 * connection broadcasts are only logged. A received notification plays a sound and relays a local
 * broadcast, and an opened notification starts an activity. Both notification paths parse the JSON
 * in the EXTRA string, read its "type" and pick their target with a switch on that value. Every
 * broadcast's extras are first written to the debug log through bundleToString.
 */
package com.torlelor.mycommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ApplyMangerStatusActivity;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.activity.MessageNoticeActivity;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.activity.manger.CommunityOrderActivity;
import com.torlelor.mylibrary.util.AppPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Holds the player from the latest sound. Each notification replaces it, and the completion
     * listener releases each player after playback.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in any branch is caught and logged here, so a failure ends handling of
        // that broadcast.
        try {
            // A broadcast without extras gives a null bundle. bundleToString then throws, and the
            // catch below logs the failure, so nothing else runs for that broadcast.
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the ID extra is missing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // The sound is played before the broadcast is relayed, so an exception during
                // playback ends handling and no local broadcast is sent.
                playNotificationSound(context);
                dispatchNotificationExtra(context, bundle);


            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                openNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }
    }

    //处理推送拓展消息
    private void dispatchNotificationExtra(Context context, Bundle bundle) {
        // strType stays empty when EXTRA is missing, empty or not valid JSON, and the switch then
        // falls to default and sends nothing.
        String strType = "";
        // The loop only looks for the EXTRA key. An empty EXTRA is skipped with continue, and
        // every other key is ignored.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Log.i(TAG, "pushNotificationDealWith json : " + json.toString());
                    // optString yields "" for a missing "type". order_id is only logged on this
                    // path.
                    strType = json.optString("type");
                    String order_id = json.optString("order_id");
                    Log.i(TAG, "pushNotificationDealWith strType= " + strType + " order_id=" + order_id);
                } catch (JSONException e) {
                    Log.e(TAG, "pushNotificationDealWith Get message extra JSON error!");
                }

            }
        }
        Intent intent = null;
        // Types 1 and 2 send the apply-status broadcast with a status equal to the type. Types 5,
        // 6, 7, 11, 12 and 13 send the community_fragment broadcast with no extras. For example,
        // EXTRA {"type":"6"} gives the community_fragment broadcast, and {"type":"8"} gives none.
        switch (strType) {
            case "1":
                intent = new Intent("com.community.apply_status_received").putExtra("status", "1");
                break;
            case "2":
                intent = new Intent("com.community.apply_status_received").putExtra("status", "2");
                break;
            case "5":
                intent = new Intent("com.community.community_fragment");
                break;
            case "6":
                intent = new Intent("com.community.community_fragment");
                break;
            case "7":
                intent = new Intent("com.community.community_fragment");
                break;
            case "11":
                intent = new Intent("com.community.community_fragment");
                break;
            case "12":
                intent = new Intent("com.community.community_fragment");
                break;
            case "13":
                intent = new Intent("com.community.community_fragment");

                break;
            default:
                break;
        }
        if (intent != null) {
            // LocalBroadcastManager delivers only to receivers registered with it in this app's
            // process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

    }


    // 处理通知点击事件
    private void openNotification(Context context, Bundle bundle) {

        // 数据处理
        String strType = "";
        // Both values start empty, so a missing order_id reaches the detail screen as "".
        String order_id = "";
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Log.i(TAG, "openNotificationDealWith json : " + json.toString());
                    strType = json.optString("type");
                    order_id = json.optString("order_id");
                    Log.i(TAG, "openNotificationDealWith strType= " + strType + " order_id=" + order_id);
                } catch (JSONException e) {
                    Log.e(TAG, "openNotificationDealWith Get message extra JSON error!");
                }

            }
        }

        Intent intent = null;
        // Unlike on receipt, an empty type still opens something here. Types 6 and 11, which are
        // broadcast on receipt, open nothing when clicked.
        switch (strType) {
            case "":
                // With no type, MainActivity opens only when it is not already in the foreground.
                // The status "4" extra is added only when AppPreferences reports that the user has
                // not joined a group.
                if (!MainActivity.isForeground) {
                    intent = new Intent(context, MainActivity.class);
                    if(!AppPreferences.getInstance(context).isJoinGroup()){
                        intent.putExtra("status","4");
                    }
                }
                break;
            case "1":
                intent = new Intent(context, ApplyMangerStatusActivity.class);
                intent.putExtra("status", "1");
                break;
            case "2":
                intent = new Intent(context, ApplyMangerStatusActivity.class);
                intent.putExtra("status", "2");
                break;
            case "5":
                //社区端的订单列表
                intent = new Intent(context, CommunityOrderActivity.class);
                break;
            // Types 7, 8 and 9 all open the order detail with the parsed order_id and state "1".
            // For example, {"type":"9","order_id":"42"} opens the detail with order_id "42".
            case "7":
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("state", "1");
                break;
            case "8":
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("state", "1");
                break;
            case "9":
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("state", "1");
                break;
            case "12":
                intent = new Intent(context, MessageNoticeActivity.class);
                break;
            case "13":
                intent = new Intent(context, MessageNoticeActivity.class);
                break;
            default:
                break;
        }

        if (intent != null) {
            // The receiver's context is not an Activity, so NEW_TASK is required to start the
            // activity. CLEAR_TOP reuses an existing instance of the target in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds one line per bundle key. The notification ID is read as an int, the connection
        // flag as a boolean, and other keys through get. EXTRA is expanded into one line per JSON
        // key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // For example, EXTRA {"type":"7","order_id":"42"} adds
                        // "key:cn.jpush.android.EXTRA, value: [type - 7]" and a matching line for
                        // order_id; JSONObject does not guarantee the key order.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON is logged, and the text built so far is still returned along
                    // with any later keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void playNotificationSound(Context mContext) {
        audioManager = (AudioManager) (mContext.getSystemService(Context.AUDIO_SERVICE));
        // Silent and vibrate modes skip the sound.
        boolean isNeedPlayMusic = audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL ? true : false;// 普通模式才播放音频声音
        if (isNeedPlayMusic) {
            // create returns null if the sound cannot be prepared. The player releases itself when
            // playback completes.
            mediaPlayer = MediaPlayer.create(mContext, R.raw.im_ring);
            if (mediaPlayer != null) {
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(mediaPlayer1 -> mediaPlayer1.release());
            }
        }
    }
}
