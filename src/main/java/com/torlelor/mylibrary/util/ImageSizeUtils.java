/*
 * Works out image and view dimensions for downsampled bitmap decoding. readImageSize decodes only
 * an image's bounds from a stream. getImageSize estimates a view's target size through a chain of
 * fallbacks. The two compute methods turn a source size and a target size into a sample factor of
 * at least 1, and ImageSize is the plain width/height pair passed between them.
 */
package com.torlelor.mylibrary.util;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.reflect.Field;

public class ImageSizeUtils {

    public static ImageSize readImageSize(InputStream input){
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decoding allocates no pixels and only fills outWidth and outHeight. The
        // stream is still consumed, so a full decode needs a fresh or reset stream.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(input, null, opts);
        return new ImageSize(opts.outWidth, opts.outHeight);
    }

    public static int computeInSampleSize(ImageSize srcSize, ImageSize targetSize){
        int srcWidth = srcSize.width;
        int srcHeight = srcSize.height;
        int targetWidth = targetSize.width;
        int targetHeight = targetSize.height;

        int inSampleSize = 1;
        // Scales only when both sides exceed the target, using the larger of the two rounded
        // ratios. For example, 4000x3000 into 1000x1000 gives 4 and 3, so 4, while 4000x800 into
        // 1000x1000 stays at 1.
        if (srcWidth > targetWidth && srcHeight > targetHeight){
            int sampleSizeX = Math.round( ( float ) srcWidth / ( float ) targetWidth );
            int sampleSizeY = Math.round( ( float ) srcHeight / ( float ) targetHeight );

            inSampleSize = Math.max(sampleSizeX, sampleSizeY);
        }
        return inSampleSize;
    }

    public static int computeSampleSizeForView(ImageSize srcSize, ImageSize maxSize, ImageView imageView){
        int srcWidth = srcSize.width;
        int srcHeight = srcSize.height;
        int maxWidth = maxSize.width;
        int maxHeight = maxSize.height;

        // Every scale-type branch below uses the same truncating integer division, so the
        // ImageView does not change the result. For example, 4000x3000 over 1000x1000 gives max(4,
        // 3) = 4. A zero max dimension throws ArithmeticException.
        int scale =  1;
        if (imageView == null){
            scale = Math.max(srcWidth / maxWidth, srcHeight / maxHeight);
        }else{
            switch (imageView.getScaleType()){
                case FIT_CENTER:
                case FIT_XY:
                case FIT_START:
                case FIT_END:
                case CENTER_INSIDE:
                    scale = Math.max(srcWidth / maxWidth, srcHeight / maxHeight);
                    break;
                case CENTER:
                case CENTER_CROP:
                case MATRIX:
                    scale = Math.max(srcWidth / maxWidth, srcHeight / maxHeight);
                    break;
                default:
                    scale = Math.max(srcWidth / maxWidth, srcHeight / maxHeight);
                    break;
            }
        }
        // A source smaller than the max divides to 0, as with 900/1000, so the factor is raised to
        // 1.
        if (scale < 1){
            scale = 1;
        }
        return scale;
    }

    public static ImageSize getImageSize(View view) {
        ImageSize imageSize = new ImageSize();
        final int width = getViewWidth(view);
        imageSize.width = width;
        final int height = getViewHeight(view);
        imageSize.height = height;
        return imageSize;
    }

    private static int getViewWidth(View view) {
        if (view == null) return 0;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = 0;
        // WRAP_CONTENT views report their content width rather than a bound, so only other params
        // use the measured width. Before layout getWidth() is 0 and the params width, e.g. 200, is
        // taken instead. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so they fall
        // through to the max width and then the screen width.
        if (params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = view.getWidth();
        }
        if (width <= 0 && params != null) width = params.width;
        if (width <= 0) width = getIntField(view, "mMaxWidth");
        if (width <= 0) width = view.getContext().getResources().getDisplayMetrics().widthPixels;
        return width;
    }

    private static int getViewHeight(View view) {
        if (view == null) return 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = 0;
        if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = view.getHeight();
        }
        if (height <= 0 && params != null) height = params.height;
        if (height <= 0) height = getIntField(view, "mMaxHeight");
        if (height <= 0) height = view.getContext().getResources().getDisplayMetrics().heightPixels;
        return height;
    }

    // Reads a private int field of ImageView by reflection; 0 when missing or unusable
    private static int getIntField(Object object, String fieldName) {
        int value = 0;
        try {
            // The field is looked up on ImageView but read from the given object, so any other
            // view type makes getInt throw and the catch leaves 0.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = field.getInt(object);
            // Integer.MAX_VALUE is excluded so an unbounded maximum counts as unset and the caller
            // falls back to the screen size.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static class ImageSize {
        int width;
        int height;

        public ImageSize() {
        }

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "ImageSize{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
}
