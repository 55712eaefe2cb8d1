/*
 * Builds and recolors drawables: one method makes a rounded rectangle that is filled or outlined
 * in one color, and the other tints an existing drawable through the support library wrapper.
 */
package com.torlelor.mylibrary.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableUtils {


    /**
     * 创建圆角矩形drawable
     *
     * @param radius 圆角半径
     * @param solid  是否实心
     * @param color  实心或者空心的颜色
     * @param width  空心宽度
     * @return drawable
     */
    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean solid, int width) {
        // Eight values, one x and one y radius for each of the four corners. All are equal, so
        // every corner is the same arc.
        float[] roundRadius = new float[]{(float) radius, (float) radius, (float) radius, (float) radius,
                (float) radius, (float) radius, (float) radius, (float) radius};
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadii(roundRadius);
        // Hollow shapes get fill 0, which is fully transparent, plus a stroke of the given width.
        // For example, radius 8, solid false and width 2 give a clear box with a 2px outline.
        gd.setColor(solid ? color : 0);
        gd.setStroke(solid ? 0 : width, color);
        return gd;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        // mutate() keeps the tint from spreading to other drawables sharing this state. Callers
        // must use the returned drawable.
        wrappedDrawable.mutate();
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

}
