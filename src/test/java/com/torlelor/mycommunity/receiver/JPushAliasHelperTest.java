package com.torlelor.mycommunity.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JPushAliasHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The alias calls sent so far: JPush answers each one by a broadcast. */
    private List<Intent> calls() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void anAnsweredCallEndsAndAFailedOneIsSentAgainUpToThreeTimes() {
        JPushAliasHelper.setAlias("13800000001");
        assertEquals(1, calls().size());

        JPushAliasHelper.deleteAlias("13800000001");
        assertEquals(2, calls().size());

        // JPush refuses an alias with a space: the call goes out again until MAX_TRIES calls failed
        JPushAliasHelper.setAlias("no spaces allowed");
        assertEquals(2 + JPushAliasHelper.MAX_TRIES, calls().size());

        // an answer that belongs to no waiting call changes nothing
        JPushAliasHelper.getInstance().onAliasOperatorResult(app, new JPushMessage(-1, null, 6002));
        assertEquals(2 + JPushAliasHelper.MAX_TRIES, calls().size());
    }
}
