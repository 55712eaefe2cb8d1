/*
 * Draws a line of text at the center of a bitmap and writes the result as a JPEG into the cache
 * directory.
 */
package com.torlelor.mycommunity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 在图片正中加一行文字水印，存为缓存目录下的 JPEG 文件
     *
     * @param textSize 文字大小（dp）
     * @return 保存的文件，保存失败时返回 null
     */
    public static File saveCenterTextWatermark(Context context, Bitmap bitmap, String text, int textSize, int color) {
        // A mutable ARGB_8888 copy is needed because the input may be immutable; the caller's
        // bitmap is left untouched.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Converts dp to pixels; for example, size 14 at density 3 gives 42 px.
        paint.setTextSize(textSize * context.getResources().getDisplayMetrics().density);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // x centers the text's width, for example (1000 − 200) / 2 = 400. The baseline at (H + h)
        // / 2 places the text box around the vertical middle.
        canvas.drawText(text, (result.getWidth() - bounds.width()) / 2f,
                (result.getHeight() + bounds.height()) / 2f, paint);

        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "watermark_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90. The stream is closed by try-with-resources, and an IOException returns
            // null instead of a file.
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
