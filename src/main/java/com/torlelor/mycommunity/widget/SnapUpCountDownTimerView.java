/*
 * Layout of six single-digit TextViews that shows an hh:mm:ss countdown. setTime or
 * setHourMinuteSecond writes the starting digits. startCountDown then runs a Timer whose task
 * posts a message every second to a Handler, and the Handler runs tickDown, which decrements the
 * shown digits with borrowing. When all digits run out, the timer stops, the display resets to
 * 00:00:00 and the CountDownListener is told. The countdown state lives in the TextViews' text,
 * not in the digit fields.
 */
package com.torlelor.mycommunity.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 抢购倒计时
 */
@SuppressLint("HandlerLeak")
public class SnapUpCountDownTimerView extends LinearLayout {

    private static final String TAG = "SnapUpCountDownTimerVie";

    private TextView hourDecadeView; //十位 -----h*10---
    private TextView hourUnitView;   //个位 -----h-----
    private TextView minDecadeView;
    private TextView minUnitView;
    private TextView secDecadeView;
    private TextView secUnitView;

    /**
     * Written only by setHourMinuteSecond. tickDown reads and writes the TextViews instead.
     */
    private int hourDecade , hourUnit  , minDecade, minUnit, secDecade, secUnit;

    /**
     * Non-null while the countdown runs. startCountDown and stopCountDown use it as the running
     * flag.
     */
    private Timer timer;

    public CountDownListener countDownListener;

    private Context context;

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_countdowntimer, this);

        hourDecadeView = (TextView) rootView.findViewById(R.id.tv_hour_decade);
        hourUnitView = (TextView) rootView.findViewById(R.id.tv_hour_unit);
        minDecadeView = (TextView) rootView.findViewById(R.id.tv_min_decade);
        minUnitView = (TextView) rootView.findViewById(R.id.tv_min_unit);
        secDecadeView = (TextView) rootView.findViewById(R.id.tv_sec_decade);
        secUnitView = (TextView) rootView.findViewById(R.id.tv_sec_unit);

        // The text size comes from the view's first styleable attribute, with a default of 12. It
        // is applied in sp to the six digits and both colons.
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
        int textSize=ta.getInteger(0,12);
        ta.recycle();
        hourDecadeView.setTextSize(textSize);
        hourUnitView.setTextSize(textSize);
        minDecadeView.setTextSize(textSize);
        minUnitView.setTextSize(textSize);
        secDecadeView.setTextSize(textSize);
        secUnitView.setTextSize(textSize);
        ((TextView)rootView.findViewById(R.id.colon_minute)).setTextSize(textSize);
        ((TextView)rootView.findViewById(R.id.colon_hour)).setTextSize(textSize);
    }

    /**
     * 开始倒计时
     */
    public void startCountDown(){
        // A second start while the timer runs is ignored. The first tick fires at once (delay 0),
        // so one second is taken off as soon as the countdown starts.
        if(timer==null){
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(handler != null){
                        // The Timer thread only posts a message. The Handler then runs tickDown on
                        // its own looper thread, where the views may be changed.
                        handler.sendEmptyMessage(0);
                    }
                }
            }, 0,1000);
        }

    }

    /**
     * 停止倒计时
     */
    public void stopCountDown(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the view.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            tickDown();
        }
    };

    /**
     * 毫秒数换成时间格式
     */
    public void setTime(long timeL) {

        if(timeL < 0){
            // Negative input only logs, and the digits keep their current values.
            LogUtil.logDebug(TAG,"setTime: timeL < 0");
            return;
        }

        Log.i(TAG, "setTime: timeL="+timeL);

        // time 转换成时分秒
        int timeS = (int) (timeL / 1000); //秒数
        // Example: 3725000 ms gives 3725 s, so hour is 1, min is 125/60 = 2 and sec is 5, shown as
        // 01:02:05. When hour is 0, both branches give sec = timeS % 60.
        int hour = timeS / 3600; //几小时
        int min;
        int sec;
        if (hour == 0) {
            min = timeS / 60;
            if (min != 0) {
                sec = timeS % 60;
            } else {
                sec = timeS;
            }
        } else {
            min = timeS % 3600 / 60;
            sec = timeS % 3600 % 60;
        }

        // A time of 60 hours or more gives hour ≥ 60, which setHourMinuteSecond rejects by
        // throwing.
        setHourMinuteSecond(hour,min,sec);
    }

    public void setHourMinuteSecond(int hour,int min,int sec){
        // 判断time是否有问题
        if (hour >= 60 || min >= 60 || sec >= 60 ||
                hour < 0 || min < 0 || sec < 0) {
            throw new RuntimeException("时间格式错误,请检查你的代码");
        }
        // Each value is split into tens and units: 47 gives 4 and 7.
        hourDecade = hour / 10;
        hourUnit = hour - hourDecade * 10;
        minDecade = min / 10;
        minUnit = min - minDecade * 10;
        secDecade = sec / 10;
        secUnit = sec - secDecade * 10;

        //更新ui界面
        hourDecadeView.setText("" + hourDecade);
        hourUnitView.setText("" + hourUnit);
        minDecadeView.setText("" + minDecade);
        minUnitView.setText("" + minUnit);
        secDecadeView.setText("" + secDecade);
        secUnitView.setText("" + secUnit);
    }

    /**
     * 设置时间倒计时结束的监听
     */
    public void setCountDownListener(CountDownListener listener){
        this.countDownListener = listener;
    }

    public interface CountDownListener{
        void onCountDownFinished();
    }

    //-------------------------------核心代码--------------------------------------------
    /*************** 倒计时核心控制***************/
    private void tickDown() {

        // Each call returns true only when its digit wrapped, so the borrow moves left one digit
        // at a time. For example, 01:00:00 becomes 00:59:59: the hour unit goes from 1 to 0 and
        // stops the chain. Only a tick at 00:00:00 wraps the hour tens and ends the countdown.
        if (decrementUnits(secUnitView)) {
            if (decrementTens(secDecadeView)) {
                if (decrementUnits(minUnitView)) {
                    if (decrementTens(minDecadeView)) {
                        if (decrementUnits(hourUnitView)) {
                            if (decrementTens(hourDecadeView)) {
                                // 倒计时到此为止了
                                stopCountDown();
                                // Undoes the wraps made in this final tick, which had left
                                // 59:59:59 in the digits.
                                setHourMinuteSecond(0,0,0);
                                if(countDownListener != null){
                                    countDownListener.onCountDownFinished();
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * 十位
     *
     * @param view 秒/分的十位
     * @return boolean ，是否要进1位
     */
    private boolean decrementTens(TextView view) {
        // Parses the shown digit, so the view must hold a number like those setHourMinuteSecond
        // writes. Tens wrap to 5, as minutes and seconds need. For hours the wrap only happens on
        // the final tick.
        int num = Integer.valueOf(view.getText().toString()) - 1;

        if (num < 0) {
            view.setText(5 + "");
            return true;
        } else {
            view.setText("" + num);
            return false;
        }
    }

    /**
     * 个位
     *
     * @param view 秒/分的个位
     * @return boolean ，是否要进1位
     */
    private boolean decrementUnits(TextView view) {
        // Units wrap from 0 to 9 and report a borrow to the tens digit on their left.
        int num = Integer.valueOf(view.getText().toString()) - 1;
        if (num < 0) {
            view.setText(9 + "");
            return true;
        } else {
            view.setText("" + num);
            return false;
        }
    }
}
