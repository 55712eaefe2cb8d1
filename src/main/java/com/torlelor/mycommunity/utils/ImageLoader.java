/*
 * Wraps Glide so callers load a URL, File or resource id into an ImageView with one of a few fixed
 * option sets. Avatar loaders show ic_avatar_default while loading and on error, most others use
 * icon_deflat_load, and loadFileSimple sets neither. Each method builds a fresh RequestOptions,
 * ties the request to the given Context through Glide.with, and starts an asynchronous load with
 * into(). checkImageBrightness stands apart: it fetches a Bitmap on its own thread and reports
 * through a Handler whether one sampled pixel is bright.
 */
package com.torlelor.mycommunity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.torlelor.mycommunity.R;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import java.io.File;

/**
 * Glide 图片加载工具类 - 统一管理图片加载配置
 */
public class ImageLoader {

    private static final String TAG = "ImageLoaderUtil";

    // ============== 头像加载 ==============

    /**
     * 加载用户头像（网络 URL）
     */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        // No disk cache strategy is set here, so Glide's default applies, unlike the ALL strategy
        // in most other loaders.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // dontTransform stops Glide from applying the crop or fit it would otherwise choose from
        // the view's scale type, leaving scaling to the ImageView; dontAnimate shows the image
        // without an animated change.
        options.error(R.drawable.ic_avatar_default)
                .dontAnimate()
                .dontTransform()
                .placeholder(R.drawable.ic_avatar_default);

        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载用户头像（本地 File）
     */
    public static void loadAvatarFile(Context context, ImageView imageView, File file) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // ALL keeps both the source data and the decoded, transformed result in the disk cache.
        options.error(R.drawable.ic_avatar_default)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_default)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        com.bumptech.glide.Glide.with(context)
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载用户头像（本地资源）
     */
    public static void loadAvatarRes(Context context, ImageView imageView, int resId) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.error(R.drawable.ic_avatar_default)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_default)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        // The boxed id makes Glide treat the model as a resource id.
        com.bumptech.glide.Glide.with(context)
                .load(Integer.valueOf(resId))
                .apply(options)
                .into(imageView);
    }

    // ============== 带占位图的加载 ==============

    /**
     * 加载图片（带占位图）
     */
    public static void loadPlaceholder(Context context, ImageView imageView, String url) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.error(R.drawable.icon_deflat_load)
                .placeholder(R.drawable.icon_deflat_load)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRounded(Context context, ImageView imageView, String url) {
        // bitmapTransform sets RoundedCorners with a 10 pixel radius as the only transformation,
        // taking the place of the one Glide would choose from the scale type.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions
                .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10));
        options.error(R.drawable.icon_deflat_load)
                .placeholder(R.drawable.icon_deflat_load)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载指定尺寸的图片
     */
    public static void loadResized(Context context, ImageView imageView, String url) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // override fixes the target at 100 × 100 pixels instead of measuring the view, so the
        // decoded image is sized for that box whatever the ImageView's size.
        options.error(R.drawable.icon_deflat_load)
                .placeholder(R.drawable.icon_deflat_load)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .override(100, 100);

        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    // ============== 带回调的加载 ==============

    /**
     * 加载图片（带状态回调）
     */
    public static void loadWithListener(Context context, ImageView imageView, String url,
                                         com.bumptech.glide.request.RequestListener<Drawable> listener) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.error(R.drawable.icon_deflat_load)
                .placeholder(R.drawable.icon_deflat_load)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        // The listener sees both outcomes; returning true from either callback stops Glide from
        // setting the result or the error drawable on the view itself.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .listener(listener)
                .apply(options)
                .into(imageView);
    }

    // ============== 占位图加载 ==============

    /**
     * 加载图片（本地资源）
     */
    public static void loadPlaceholderRes(Context context, ImageView imageView, int resId) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.error(R.drawable.icon_deflat_load)
                .placeholder(R.drawable.icon_deflat_load)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        com.bumptech.glide.Glide.with(context)
                .load(Integer.valueOf(resId))
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片（本地文件）
     */
    public static void loadPlaceholderFile(Context context, ImageView imageView, File file) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.error(R.drawable.icon_deflat_load)
                .placeholder(R.drawable.icon_deflat_load)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        com.bumptech.glide.Glide.with(context)
                .load(file)
                .apply(options)
                .into(imageView);
    }

    // ============== 简单加载（无占位图） ==============

    /**
     * 加载本地文件图片（无占位图）
     */
    public static void loadFileSimple(Context context, ImageView imageView, File file) {
        // With no options nothing is shown before the load ends or on failure, and Glide's default
        // caching applies.
        com.bumptech.glide.Glide.with(context)
                .load(file)
                .into(imageView);
    }

    /**
     * 加载本地文件图片（带回调）
     */
    public static void loadFileWithListener(Context context, ImageView imageView, File file) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.error(R.drawable.icon_deflat_load)
                .placeholder(R.drawable.icon_deflat_load)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        com.bumptech.glide.Glide.with(context)
                .load(file)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                     com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)
                .into(imageView);
    }

    // ============== 特殊功能 ==============

    /**
     * 检查图片右上区域的亮度
     * @param imageUrl 图片 URL
     * @param handler 回调 Handler：0=亮色, 1=暗色
     */
    public static void checkImageBrightness(String imageUrl, Handler handler) {
        // A separate thread is needed because submit().get() blocks until the load finishes, and
        // Glide rejects that call on the main thread. The application context keeps the request
        // apart from any Activity lifecycle.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = com.bumptech.glide.Glide.with(JMRTCInternalUse.getApplicationContext())
                            .asBitmap()
                            .load(imageUrl)
                            .submit()
                            .get();

                    // Samples one pixel 20 from the right edge and 50 from the top; an image
                    // narrower than 21 or shorter than 51 pixels makes getPixel throw, which is
                    // caught below.
                    int pixel = bitmap.getPixel(bitmap.getWidth() - 20, 50);
                    int red = Color.red(pixel);
                    int blue = Color.blue(pixel);
                    int green = Color.green(pixel);

                    // Counts as bright only when all three channels exceed 200: red 230, green
                    // 215, blue 205 sends 0, while red 255, green 255, blue 180 sends 1.
                    if (red > 200 && blue > 200 && green > 200) {
                        handler.sendEmptyMessage(0);  // 亮色
                    } else {
                        handler.sendEmptyMessage(1);  // 暗色
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
