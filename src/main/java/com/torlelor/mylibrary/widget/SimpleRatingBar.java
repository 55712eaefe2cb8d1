/*
 * Subclasses the compat rating bar without changing its behaviour and supplies only the
 * constructors used from code and from layout inflation.
 */
package com.torlelor.mylibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * 评分星级条，getRating 取用户打的分
 */
public class SimpleRatingBar extends AppCompatRatingBar {

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
