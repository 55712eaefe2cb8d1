/*
 * GridView that measures itself with the largest AT_MOST height a measure spec can hold, so every
 * row is laid out and all members show even inside a scrolling parent.
 */
package com.torlelor.mycommunity.widget.im;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 群成员宫格：高度随内容展开，放在滚动视图里也显示全部成员
 */
public class GroupGridView extends GridView {

    public GroupGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two keeps the size inside the bits a MeasureSpec leaves for size after its
        // mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
