/*
 * Glide target that reports a fixed width and height as soon as it is asked, so a load can run
 * without a view to measure. Both dimensions default to Target.SIZE_ORIGINAL, which asks for the
 * source size. Every lifecycle and load callback is empty, so a subclass must override
 * onResourceReady to receive the image. The request is only stored, so Glide can read it back
 * through getRequest.
 */
package com.torlelor.mycommunity.widget;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

/**
 * 加载固定尺寸的图片
 */
public class FixedSizeTarget<T> implements Target<T> {
    private final int width;
    private final int height;
    @Nullable
    private Request request;

    public FixedSizeTarget() {
        this(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    public FixedSizeTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void getSize(@NonNull SizeReadyCallback cb) {
        // Invalid sizes, such as a width of 0 with a height of 100, throw instead of calling back.
        // There is no deferred measuring, so removeCallback has nothing to remove.
        if(!Util.isValidDimensions(this.width, this.height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
        } else {
            cb.onSizeReady(this.width, this.height);
        }
    }

    public void removeCallback(@NonNull SizeReadyCallback cb) {
    }

    @Override
    public void onStart() {

    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> glideAnimation) {
    }

    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    /**
     * The given request is stored and returned by the getter below.
     */
    public void setRequest(@Nullable Request request) {
        this.request = request;
    }

    @Nullable
    public Request getRequest() {
        return request;
    }
}
