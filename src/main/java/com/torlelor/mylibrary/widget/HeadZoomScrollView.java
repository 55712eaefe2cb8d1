/*
 * Stretches a header when the user keeps dragging down while the view is already at the top, and
 * restores its height on release or cancel. onFinishInflate takes the first child of the single
 * content layout as the header. onTouchEvent records the header height and the touch position when
 * stretching begins, and changes the header's layout height directly. onScrollChanged passes the
 * new vertical offset to an optional listener.
 */
package com.torlelor.mylibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 头部可下拉放大的 ScrollView：内容的第一个子 View 是头部，在顶部继续下拉时拉高头部，松手复原
 */
public class HeadZoomScrollView extends ScrollView {

    // 下拉距离换算成头部增高的比例
    private static final float ZOOM_RATE = 0.4f;

    private View zoomView;
    private int zoomViewHeight;
    private float startY;
    private boolean zooming;
    private OnSVScrollChangedListener scrollChangedListener;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                zoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The baseline is taken at the first move seen at scroll offset 0, not at
                    // ACTION_DOWN, so a drag that scrolls up to the top starts stretching from the
                    // point where it reached the top.
                    if (!zooming) {
                        if (getScrollY() != 0) {
                            break;
                        }
                        zoomViewHeight = zoomView.getHeight();
                        startY = ev.getY();
                    }
                    // A finger 100px below startY gives 100 × 0.4 = 40px of extra height; above
                    // startY the distance is negative and the move goes to normal scrolling.
                    int distance = (int) ((ev.getY() - startY) * ZOOM_RATE);
                    if (distance < 0) {
                        break;
                    }
                    zooming = true;
                    setZoomHeight(zoomViewHeight + distance);
                    // Consuming the move keeps the ScrollView from scrolling while the header
                    // grows.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // zoomViewHeight still holds the height captured when stretching began, so one
                    // reset undoes every step of the gesture.
                    if (zooming) {
                        zooming = false;
                        setZoomHeight(zoomViewHeight);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(t);
        }
    }

    public void setOnSVScrollChangedListener(OnSVScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    /**
     * 滚动位置变化，t 为新的纵向滚动距离
     */
    public interface OnSVScrollChangedListener {
        void onScrollChanged(int t);
    }
}
