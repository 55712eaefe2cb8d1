/*
 * Process-wide single object that flips a card between two LinearLayouts using two
 * property-animator sets loaded from resources: one turns the visible face out while the other
 * turns the hidden face in. setLayouts and setupAnimators must run before flip, because flip
 * starts the animators and targets the layouts those methods store. showingBack records which face
 * is up. The out-start listener reads it as the face before the flip and makes the other face
 * visible. The in-end listener reads it as the face after the flip, hides the old face and
 * re-enables the three controls given to setupAnimators.
 */
package com.torlelor.mycommunity.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelor.mycommunity.R;

/**
 * @fileName : FlipCardUtil.java
 * @desc : 翻牌单例模式
 */
public class FlipCardUtil {

    private LinearLayout frontLayout;
    private LinearLayout backLayout;
    private AnimatorSet outAnimator;//翻出动画
    private AnimatorSet inAnimator;//翻入动画
    private boolean showingBack;
    private static FlipCardUtil instance;

    private FlipCardUtil() {
    }

    public static FlipCardUtil getInstance() {
        // Created on the first call and returned on every call after that, until reset clears it.
        if (instance == null) {
            instance = new FlipCardUtil();
        }
        return instance;
    }

    public void flip() {
        if (!showingBack) {//显示的正面，现在就翻转为反面
            // The out set targets the face now showing and the in set the hidden one; both start
            // together so the turns overlap.
            outAnimator.setTarget(frontLayout);
            inAnimator.setTarget(backLayout);
            outAnimator.start();
            inAnimator.start();
            showingBack = true;
        } else {//显示的反面，现在就翻转为正面
            outAnimator.setTarget(backLayout);
            inAnimator.setTarget(frontLayout);
            outAnimator.start();
            inAnimator.start();
            showingBack = false;
        }
    }

    public void reset() {
        // Only the static reference is cleared, so the next getInstance builds a fresh object that
        // needs setup again.
        instance = null;
    }

    public void setupAnimators(Context context, final CheckBox checkBox, final TextView tv_clear, final TextView tv_server) {
        //从文件中加载属性动画
        outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_out);
        inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_in);
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // While a flip runs, the three controls ignore taps; the in set's end listener
                // makes them clickable again.
                checkBox.setClickable(false);//开始动画后设置不可点
                tv_clear.setClickable(false);
                tv_server.setClickable(false);
                Log.i("FlipCardUtil", "onAnimationStart: mIsShowBack=" + showingBack);
                if (!showingBack) {//是显示前面时，开始翻成反面时，设置反面为可见
                    backLayout.setVisibility(View.VISIBLE);
                } else {//反面
                    frontLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        inAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                checkBox.setClickable(true);
                tv_clear.setClickable(true);
                tv_server.setClickable(true);
                if (showingBack) {//显示反面
                    frontLayout.setVisibility(View.INVISIBLE);//设置原显示的正面不可见
                } else {//正面
                    backLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void setLayouts(Context context, LinearLayout front, LinearLayout back) {
        this.frontLayout = front;
        this.backLayout = back;

        float scale = context.getResources().getDisplayMetrics().density;
        // Camera distance is scaled by screen density so the 3D turn looks alike across screens,
        // e.g. 16000 * 2.0 = 32000 at density 2.
        float cameraDist = 16000 * scale;
        front.setCameraDistance(cameraDist);
        back.setCameraDistance(cameraDist);
    }

}
