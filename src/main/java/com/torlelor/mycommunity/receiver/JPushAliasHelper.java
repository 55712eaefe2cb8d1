package com.torlelor.mycommunity.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.torlelor.mycommunity.InitApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds this device's push alias to the logged-in account (the IM username) and removes it on
 * logout. JPush answers each call later, through MyJPushMessageReceiver, under the call's sequence
 * number: an answer with an error code sends the same call again, at most MAX_TRIES times in all.
 * The app sets no tags and no mobile number, so those answers are only logged.
 */
public class JPushAliasHelper {
    private static final String TAG = "JPushAliasHelper";
    static final int MAX_TRIES = 3;

    private static final JPushAliasHelper instance = new JPushAliasHelper();

    /** Calls waiting for their answer, by sequence number; the alias is null for a delete. */
    private final Map<Integer, AliasCall> pending = new HashMap<>();
    private int sequence;

    private static class AliasCall {
        final String alias;
        int tries;

        AliasCall(String alias) {
            this.alias = alias;
        }
    }

    public static JPushAliasHelper getInstance() {
        return instance;
    }

    public static void setAlias(String alias) {
        instance.send(new AliasCall(alias));
    }

    public static void deleteAlias(String alias) {
        Log.i(TAG, "deleteAlias: " + alias);
        instance.send(new AliasCall(null));
    }

    private void send(AliasCall call) {
        call.tries++;
        pending.put(++sequence, call);
        Context context = InitApplication.getContext();
        if (call.alias != null) {
            JPushInterface.setAlias(context, sequence, call.alias);
        } else {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        AliasCall call = pending.remove(jPushMessage.getSequence());
        if (call == null) {
            return;
        }
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, "alias " + (call.alias == null ? "deleted" : "set: " + call.alias));
        } else if (call.tries < MAX_TRIES) {
            send(call);
        } else {
            Log.w(TAG, "alias call failed " + call.tries + " times, error " + jPushMessage.getErrorCode());
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "onTagOperatorResult: " + jPushMessage.getErrorCode());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "onCheckTagOperatorResult: " + jPushMessage.getErrorCode());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "onMobileNumberOperatorResult: " + jPushMessage.getErrorCode());
    }
}
