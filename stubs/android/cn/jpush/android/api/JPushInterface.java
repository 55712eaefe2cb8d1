/*
 * Stand-in for the JPush SDK's JPushInterface (the SDK is not served; push is a host service, so
 * nothing is pushed). It answers alias calls the way the SDK does: later, by a broadcast to the
 * app's JPushMessageReceiver (manifest action cn.jpush.android.intent.RECEIVE_MESSAGE). An alias
 * is up to 40 letters, digits, '_', '@' or '.'; a call before init fails.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final int ERROR_NOT_INITIALISED = 6013;
    public static final int ERROR_INVALID_ALIAS = 6003;

    private static Context appContext;

    /** The SDK's own logging; the stand-in has none. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Session statistics for the push console; not kept by the stand-in. */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        int code = appContext == null ? ERROR_NOT_INITIALISED
                : alias == null || !alias.matches("[\\w@.]{1,40}") ? ERROR_INVALID_ALIAS : 0;
        report(context, sequence, code == 0 ? alias : null, code);
    }

    public static void deleteAlias(Context context, int sequence) {
        report(context, sequence, null, appContext == null ? ERROR_NOT_INITIALISED : 0);
    }

    private static void report(Context context, int sequence, String alias, int errorCode) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_SEQUENCE, sequence).putExtra(EXTRA_ALIAS, alias).putExtra(EXTRA_ERROR_CODE, errorCode));
    }
}
