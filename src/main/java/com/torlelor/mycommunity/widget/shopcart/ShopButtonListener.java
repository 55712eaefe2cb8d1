/*
 * Callbacks for count changes from AnimShopButton; the two-argument forms also take an
 * AnimationListener that is told when the animation ends.
 */
package com.torlelor.mycommunity.widget.shopcart;

/**
 * AnimShopButton 数量变化的回调，count 为变化后的数量
 */
public interface ShopButtonListener {

    void onAdd(int count);

    void onAdd(int count, AnimationListener listener);

    void onReduce(int count);

    void onReduce(int count, AnimationListener listener);

    /**
     * 数量动画结束的通知
     */
    interface AnimationListener {
        void onAnimationEnd();
    }
}
