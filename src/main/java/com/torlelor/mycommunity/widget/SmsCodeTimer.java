/*
 * Countdown of 60 seconds in 1-second steps for an SMS code button. While it runs, the view is not
 * clickable and shows the remaining seconds. On finish it shows a retry text and becomes clickable
 * again. It starts only when the caller calls start().
 */
package com.torlelor.mycommunity.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码倒计时
 */
public class SmsCodeTimer extends CountDownTimer{

    private TextView button;

    /**
     * @param button 计时用的TextView
     */
    public SmsCodeTimer(TextView button) {
        super(60 * 1000, 1000);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.button.setClickable(false);
        // Integer division drops the fraction, so 59800 ms shows 59秒.
        this.button.setText(millisUntilFinished / 1000 + "秒");


    }

    @Override
    public void onFinish() {
        this.button.setText("重新获取验证码");
        this.button.setClickable(true);
    }
}
