/*
 * Base for popups that inflate a layout, show it at once over the activity, and hand the inflated
 * view to a subclass through bindContent. Each constructor inflates layoutId, calls showPopup with
 * its own defaults, then calls bindContent, so the popup is already visible when its content is
 * bound. showPopup builds the PopupWindow, dims the activity window to half alpha, and registers a
 * dismiss listener that restores full alpha before calling the onDismissed hook. Callers reach the
 * PopupWindow through getPopupWindow to dismiss or adjust it.
 */
package com.torlelor.mycommunity.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torlelor.mycommunity.R;

public abstract class BottomPopupWindow {

    private AppCompatActivity activity;
    private PopupWindow popupWindow;

    private View contentView;

    /**
     * Defaults are bottom gravity, dismiss on outside touch and full width. bindContent runs
     * inside this super constructor, so a subclass's field initializers and constructor body have
     * not run yet when it is called.
     */
    public BottomPopupWindow(AppCompatActivity activity, int layoutId) {
        this.activity = activity;
        contentView = activity.getLayoutInflater().inflate(layoutId, null);
        showPopup(null, Gravity.BOTTOM, true, WindowManager.LayoutParams.MATCH_PARENT);
        bindContent(contentView);
    }

    /**
     * When v is given, the popup is also anchored below v with showAsDropDown before it is placed
     * at START gravity.
     */
    public BottomPopupWindow(AppCompatActivity activity, int layoutId, View v) {
        this.activity = activity;
        contentView = activity.getLayoutInflater().inflate(layoutId, null);
        showPopup(v, Gravity.START, true, WindowManager.LayoutParams.MATCH_PARENT);
        bindContent(contentView);
    }

    public BottomPopupWindow(AppCompatActivity activity, int layoutId, int gravity) {
        this.activity = activity;
        contentView = activity.getLayoutInflater().inflate(layoutId, null);
        showPopup(null, gravity, true, WindowManager.LayoutParams.MATCH_PARENT);
        bindContent(contentView);
    }

    public BottomPopupWindow(AppCompatActivity activity, int layoutId, int gravity, boolean hasCancelOnTouch) {
        this.activity = activity;
        contentView = activity.getLayoutInflater().inflate(layoutId, null);
        showPopup(null, gravity, hasCancelOnTouch, WindowManager.LayoutParams.MATCH_PARENT);
        bindContent(contentView);
    }

    /**
     * width goes straight to PopupWindow, so it takes pixels or a LayoutParams constant such as
     * MATCH_PARENT.
     */
    public BottomPopupWindow(AppCompatActivity activity, int layoutId, int gravity, boolean hasCancelOnTouch, int width) {
        this.activity = activity;
        contentView = activity.getLayoutInflater().inflate(layoutId, null);
        showPopup(null, gravity, hasCancelOnTouch, width);
        bindContent(contentView);
    }


    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Height always wraps the content. The gravity is ORed with CENTER_HORIZONTAL, so
     * Gravity.BOTTOM places the popup at the bottom center.
     */
    @SuppressLint("WrongConstant")
    private void showPopup(View v, int gravity, boolean hasCancelOnTouch, int width) {

        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        popupWindow = new PopupWindow(contentView,
                width, height, true);

        //设置软键盘永远显示在屏幕以上
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);//设置动画


        ColorDrawable cd = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setBackgroundDrawable(null);

        // 设置popwindow能否获取焦点 , 默认为false : 点击除popwindow以外的地方，我们的popwindow没有消失，而是背后的activity弹出了item，
        // 此时按下手机的back键，我们的popWindow才能消失

        popupWindow.setFocusable(false);
        //事件消费
        if (hasCancelOnTouch) {
            // 设置点击popupwindow外屏幕其它地方消失, 并可以被手机back键dismissdan
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // A transparent background together with focus and outside touch lets a tap outside
            // the popup, or the back key, dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        } else {
            // Touches outside the popup leave it open.
            popupWindow.setOutsideTouchable(false);
        }

        if(v!=null) {
            popupWindow.showAsDropDown(v);
        }
        // Focus ends up enabled in both branches before the popup is placed.
        popupWindow.setFocusable(true);


        // The view passed to showAtLocation is a newly inflated layout, not a view taken from the
        // activity's hierarchy.
        View parent = activity.getLayoutInflater().inflate(R.layout.popup_window_parent_layout,null);
        popupWindow.showAtLocation(parent, gravity | Gravity.CENTER_HORIZONTAL, 0, 0);

        // 设置背景颜色变化
        setWindowAlpha(0.5f);
        // The listener undoes the dimming on each dismissal before onDismissed runs.
        popupWindow.setOnDismissListener(new DismissListener());

        // Returning false leaves touches on the content to its child views and to normal handling.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setWindowAlpha(float bgAlpha) {
        // An alpha of 0.5 makes the whole activity window half transparent. FLAG_DIM_BEHIND is
        // only added here, and the dismiss path restores only the alpha.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Called once per instance, right after the popup is shown, with the inflated root view.
     * Subclasses look up and wire their child views here.
     */
    protected abstract void bindContent(View contentView);

    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
            onDismissed();
        }
    }

    /**
     * Empty hook that runs after the window alpha has been restored on dismiss.
     */
    protected void onDismissed() {
    }
}
