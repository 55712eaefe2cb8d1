/*
 * TypeEvaluator for PointF that traces a quadratic Bezier curve from the start point, bent by a
 * fixed control point, to the end point.
 */
package com.torlelor.mycommunity.widget.shopcart;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 二阶贝塞尔曲线：从起点经控制点弯向终点
 */
public class PointFEvaluator implements TypeEvaluator<PointF> {

    private final PointF controlPoint;

    public PointFEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        // t 0 gives start and t 1 gives end; with start (0,0), control (100,0), end (100,100) and
        // t 0.5, the point is (75,25).
        float u = 1 - t;
        float x = u * u * start.x + 2 * t * u * controlPoint.x + t * t * end.x;
        float y = u * u * start.y + 2 * t * u * controlPoint.y + t * t * end.y;
        // A new PointF on each call, so returned values are not shared between frames.
        return new PointF(x, y);
    }
}
