/*
 * Stand-in for the JMessage SDK's JMRTCInternalUse (the SDK is not served): hands out the
 * application context given to JMessageClient.init.
 */
package cn.jpush.im.android.api.jmrtc;

import android.content.Context;

import cn.jpush.im.android.api.model.Im;

public class JMRTCInternalUse {
    public static Context getApplicationContext() {
        return Im.context;
    }
}
