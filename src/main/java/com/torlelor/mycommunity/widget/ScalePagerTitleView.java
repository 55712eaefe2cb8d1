package com.torlelor.mycommunity.widget;

import android.content.Context;

public class ScalePagerTitleView extends net.lucode.hackware.magicindicator.b.b.d.b_2 {
    private float minScale = 0.9f;

    public ScalePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入
        super.a(index, totalCount, enterPercent, leftToRight);
        // Scale rises linearly from minScale to 1 as enterPercent goes from 0 to 1. With 0.9,
        // halfway gives 0.95.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {   // 离开
        super.b(index, totalCount, leavePercent, leftToRight);
        // Scale falls linearly from 1 to minScale as leavePercent goes from 0 to 1.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * A new value applies from the next enter or leave callback. The current scale is not changed
     * here.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
