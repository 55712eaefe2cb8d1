/*
 * Drives SmsCodeTimer on a plain TextView through Robolectric's main looper. After start, the text
 * is a count of seconds ending in 秒 and the view cannot be clicked. Moving the looper's clock on
 * by one second lowers the count. Sixty more seconds end the countdown, leaving the retry text
 * shown and the view clickable again.
 */
package com.torlelor.mycommunity.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmsCodeTimerTest {

    @Test
    public void getCodeButtonCountsDownSixtySecondsThenAllowsAnotherCode() {
        TextView getCode = new TextView(RuntimeEnvironment.getApplication());
        getCode.setClickable(true);

        new SmsCodeTimer(getCode).start();
        // Only tasks that are already due run here, so the first count may sit just under 60; the
        // range 56 to 60 allows for that.
        shadowOf(Looper.getMainLooper()).idle();
        int first = secondsShown(getCode);
        assertTrue(first > 55 && first <= 60);
        assertFalse(getCode.isClickable());

        // idleFor advances the looper's clock rather than real time, so the test does not wait a
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(secondsShown(getCode) < first);
        assertFalse(getCode.isClickable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    /**
     * Strips the trailing 秒, so "58秒" gives 58; any other text fails the assert, with the text as
     * its message.
     */
    private static int secondsShown(TextView view) {
        String text = view.getText().toString();
        assertTrue(text, text.endsWith("秒"));
        return Integer.parseInt(text.substring(0, text.length() - 1));
    }
}
