/*
 * Image view moved by a property animator, which calls setMPointF with each point to place the
 * view there in its parent.
 */
package com.torlelor.mycommunity.widget.shopcart;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;

/**
 * 加入购物车时飞向购物车的图片，属性动画通过 "mPointF" 移动它
 */
public class FakeAddImageView extends AppCompatImageView {

    public FakeAddImageView(Context context) {
        super(context);
    }

    /**
     * This setter name is what an animator looks up for the property name "mPointF".
     */
    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}
