/*
 * Launches the system crop activity on an image from the camera or the gallery, with the given
 * aspect ratio. The result goes to a new JPEG in the cache directory instead of coming back in the
 * intent. Each entry point returns that file at once. The crop app writes to it only before the
 * result with REQUEST_CROP arrives, so the caller must keep the file until then.
 */
package com.torlelor.mycommunity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 调起系统裁剪：裁剪结果写入返回的文件，裁剪界面以请求码 REQUEST_CROP (2) 返回
 */
public class ImageCropUtils {

    public static final int REQUEST_CROP = 2;

    /**
     * 裁剪拍照得到的文件
     */
    public static File cropImageFile(Activity activity, File source, int aspectX, int aspectY) {
        // The output path is fixed before launch, so the returned File is where the crop result
        // will appear.
        File output = createOutputFile(activity);
        // A camera file is first turned into a content URI on Android N and later.
        activity.startActivityForResult(cropIntent(activity, fileUri(activity, source), output, aspectX, aspectY), REQUEST_CROP);
        return output;
    }

    /**
     * 裁剪相册选中的图片
     */
    public static File cropImageUri(Activity activity, Uri source, int aspectX, int aspectY) {
        File output = createOutputFile(activity);
        activity.startActivityForResult(cropIntent(activity, source, output, aspectX, aspectY), REQUEST_CROP);
        return output;
    }

    /**
     * 同上，结果返回给 fragment 的 onActivityResult
     */
    public static File cropImageUri(Fragment fragment, Uri source, int aspectX, int aspectY) {
        // fragment.getActivity() must be non-null, so the fragment has to be attached.
        File output = createOutputFile(fragment.getActivity());
        fragment.startActivityForResult(cropIntent(fragment.getActivity(), source, output, aspectX, aspectY), REQUEST_CROP);
        return output;
    }

    private static Intent cropIntent(Context context, Uri source, File output, int aspectX, int aspectY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // These flags let the crop app read the source content URI and write to its output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        // With return-data false the image is not put in the result intent's extras; the crop app
        // writes it to EXTRA_OUTPUT.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }

    private static Uri fileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws.
            return FileProvider.getUriForFile(context, "com.torlelor.mycommunity.provider", file);
        }
        return Uri.fromFile(file);
    }

    private static File createOutputFile(Context context) {
        // Falls back to internal cache when external storage is unavailable and
        // getExternalCacheDir returns null.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The millisecond timestamp gives each crop its own file name.
        return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
    }
}
