/*
 * Checks network availability through NetworkUtils on each broadcast it receives and posts the
 * result as a NetworkStateEvent on the default EventBus, so subscribers get the current state and
 * not details from the intent.
 */
package com.torlelor.mycommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torlelor.mycommunity.entity.NetworkStateEvent;
import com.torlelor.mylibrary.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

// 网络监听相关的广播接收器
public class NetworkConnectChangedReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        Log.d("NetworkConnectChan", "onReceive: 当前网络 " + isNetworkAvailable);
        // An event is posted on every broadcast, even when availability has not changed since the
        // last one.
        EventBus.getDefault().post(new NetworkStateEvent(isNetworkAvailable));
    }
}
