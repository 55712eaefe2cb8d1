/*
 * Lays children out in a vertical column and, after they are drawn, paints a vertical line with
 * one dot per child inside a left padding of at least 24dp that the constructor reserves. All
 * sizes are dp values multiplied by the screen density, so on a density-2 screen the line sits
 * 24px from the left edge and each dot 20px below its child's top, with an 8px radius.
 */
package com.torlelor.mylibrary.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 时间轴：子 View 纵向排列，左侧画一条竖线，每个子 View 前画一个圆点
 */
public class TimeLineView extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineX;
    private final float dotTop;
    private final float dotRadius;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        lineX = 12 * density;
        dotTop = 10 * density;
        dotRadius = 4 * density;
        paint.setColor(0xFFF4511E);
        paint.setStrokeWidth(2 * density);
        // 左侧留出画时间轴的位置
        setPadding(Math.max(getPaddingLeft(), (int) (24 * density)), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Drawing after super.dispatchDraw puts the line and dots over the children; the line runs
        // from the first child's dot to the last child's dot, so with a single child it has zero
        // length and only the dot shows.
        canvas.drawLine(lineX, getChildAt(0).getTop() + dotTop, lineX, getChildAt(count - 1).getTop() + dotTop, paint);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            canvas.drawCircle(lineX, child.getTop() + dotTop, dotRadius, paint);
        }
    }
}
