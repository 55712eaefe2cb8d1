/*
 * Base for popups that dim a given ViewGroup instead of the activity window, by drawing a
 * translucent gray drawable in that group's overlay. The constructor inflates the layout, shows
 * the popup (below v, then at the start of parent), and only then calls bindContent with the
 * inflated view. parent is kept in a field because dismissing clears its overlay before the
 * onDismissed hook runs.
 */
package com.torlelor.mycommunity.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class OverlayPopupWindow {
    private AppCompatActivity activity;
    private PopupWindow popupWindow;
    private ViewGroup parent;
    private View contentView;

    /**
     * bindContent runs inside this super constructor, before any subclass field initializer or
     * constructor code.
     */
    public OverlayPopupWindow(AppCompatActivity activity, int layoutId, View v, ViewGroup parent, boolean hasCancelOnTouch) {
        this.activity = activity;
        contentView = activity.getLayoutInflater().inflate(layoutId, null);
        showPopup(v, parent, hasCancelOnTouch);
        bindContent(contentView);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @SuppressLint("WrongConstant")
    private void showPopup(View v, ViewGroup parent, boolean hasCancelOnTouch) {
        this.parent = parent;

        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        popupWindow = new PopupWindow(contentView,
                width, height, true);

        //设置软键盘永远显示在屏幕以上
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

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
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        } else {
            popupWindow.setOutsideTouchable(false);
        }

        // The popup is first anchored under v, then placed at the start of parent with zero
        // offsets.
        popupWindow.showAsDropDown(v);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parent, Gravity.START, 0, 0);

        // 设置背景颜色变化
        dimBackground(0.5f);
        popupWindow.setOnDismissListener(new DismissListener());

        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
    }

    /**
     * The bounds come from parent's size at show time, so a later resize of parent leaves the dim
     * area unchanged. With alpha 0.5 the drawable alpha is (int) 127.5 = 127.
     */
    private void dimBackground(float alpha) {
        Drawable dim = new ColorDrawable(Color.GRAY);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * alpha));
        parent.getOverlay().add(dim);
    }

    /**
     * Clears everything in parent's overlay, including drawables that other code has added.
     */
    private void clearDim() {
        parent.getOverlay().clear();
    }

    protected abstract void bindContent(View contentView);

    /**
     * Runs on each dismissal, whether from an outside tap, the back key or a direct dismiss call.
     */
    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            clearDim();
            onDismissed();
        }
    }

    protected void onDismissed() {
    }
}
