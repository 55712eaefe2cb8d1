/*
 * Static helpers for storage paths, free space, size text, and saving or loading bitmaps. The
 * directory getters build paths under external storage and create the directory when it is absent.
 * getStoragePath falls back to the mount entries parsed by MountManager when external storage is
 * not mounted, and getHeadImageDir builds on that result. The save methods compress a Bitmap to
 * JPEG at quality 100; they differ in directory, in naming and in what happens when the file
 * already exists.
 */
package com.torlelor.mylibrary.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class StorageUtils {
    public static boolean isExternalStorageMounted(){
        // Only MEDIA_MOUNTED counts; read-only or removed media return false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return true;
        }
        return false;
    }

    public static String getImageDir() {
        String path = Environment.getExternalStorageDirectory()+"/sq369/image";
        File file = new File(path);
        // The same path is returned whether or not mkdirs succeeds, so callers that need the
        // directory must check it themselves.
        if (file.exists()){
            return path;
        }else if (file.mkdirs()){
            return path;
        }else {
            return path;
        }
    }

    public static String getVideoDir() {
        String path = Environment.getExternalStorageDirectory()+"/sq369/video";
        File file = new File(path);
        // Same create-if-absent pattern as getImageDir, under the video folder.
        if (file.exists()){
            return path;
        }else if (file.mkdirs()){
            return path;
        }else {
            return path;
        }
    }

    public static String getImageDirCanonical() {
        String path = "";
        try {
            // The canonical form resolves links in the storage root. If resolving throws, the
            // initial value is returned unchanged; if mkdirs fails, the path is still returned.
            path = Environment.getExternalStorageDirectory().getCanonicalPath()+"/sq369/image";
            File file = new File(path);
            if (file.exists()){
                return path;
            }else if (file.mkdirs()){
                return path;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String getExternalRootPath(){
        // Ends with a separator, which getAvailableSpaceForPath relies on when matching path
        // prefixes.
        return Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator;
    }

    /**
     * 获取SDCard剩余空间
     */
    public static long getExternalAvailableSpace(){
        long size = 0L;
        if (isExternalStorageMounted()){
            StatFs statFs = new StatFs(StorageUtils.getExternalRootPath());
            // Four blocks are taken off the free count before multiplying by the block size, e.g.
            // 1000 free blocks of 4096 bytes give 996 × 4096 = 4079616. The method returns 0 when
            // storage is not mounted.
            size = statFs.getAvailableBlocks() - 4;

            size = statFs.getBlockSize() * size;

        }
        return  size;
    }

    /**
     * 计算剩余空间
     */
    public static long getAvailableSpaceForPath(String path){
        // Paths under the external root are measured on external storage; any other path is
        // measured on the data partition, with the same four-block deduction.
        String statFsPath = path.startsWith(StorageUtils.getExternalRootPath())
                ? StorageUtils.getExternalRootPath() :Environment.getDataDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(statFsPath);
        long size = statFs.getAvailableBlocks() - 4;
        return statFs.getBlockSize() * size;
    }

    public static String getRootDirectory() {
        return android.os.Environment.getRootDirectory().getAbsolutePath();
    }

    public static String getStoragePath() {
        String path = null;
        boolean isExternalStorage  = isExternalStorageMounted();
        // Mounted external storage wins outright, and the mount table is not consulted.
        if (isExternalStorage){
            return Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator;
        }
        // Each of the three calls re-reads the fstab file. The first non-empty mount point in
        // primary, secondary, tertiary order is used; if all are empty, null is returned.
        MountManager manager = MountManager.getInstance();
        String cachePath = manager.primary().getMountPoint();
        String cachePathSecondary = manager.secondary().getMountPoint();
        String cachePathThird = manager.tertiary().getMountPoint();
        if (!TextUtils.isEmpty(cachePath)) {
            path = cachePath + File.separator;
        } else if (!TextUtils.isEmpty(cachePathSecondary)) {
            path = cachePathSecondary + File.separator;
        } else if (!TextUtils.isEmpty(cachePathThird)) {
            path = cachePathThird + File.separator;
        }
        return path;
    }

    public static String getHeadImageDir() {
        // Built on getStoragePath, so it follows the external-storage or mount-point choice made
        // there.
        String path = StorageUtils.getStoragePath()+"headimage"+ File.separator;
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        return path;
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(String filePath){
        // Blank paths, missing files and directories all return -1, which keeps them apart from a
        // real empty file's 0.
        if (StorageUtils.isEmptyString(filePath)){
            return -1;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()){
            return file.length();
        }
        return -1;
    }

    /**
     * 获取目录文件大小
     */
    public static long getDirectorySize(File dir) throws Exception {
        long size = 0;
        // Recurses into subdirectories and sums only regular file lengths; directory entries
        // themselves add nothing.
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size = size + getDirectorySize(files[i]);
            } else {
                size = size + files[i].length();
            }
        }
        return size;
    }

    public static String formatFileSize(long filesize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString ="";
        // Thresholds are 1024, 1024² and 1024³ bytes, e.g. 1536 gives 1536/1024 = 1.5, printed as
        // "1.50KB"; the pattern always shows two decimals.
        if(filesize < 1024){
            fileSizeString = df.format((double) filesize) + "B";
        }else if (filesize<1048576) {
            fileSizeString = df.format((double) filesize / 1024) + "KB";
        }else if (filesize < 1073741824){
            fileSizeString = df.format((double) filesize / 1048576) + "MB";
        }else {
            fileSizeString = df.format((double) filesize / 1073741824) +"G";
        }
        return fileSizeString;
    }


    /**
     * 空间大小，带单位
     */
    public static  String formatSizeShort(long Bsize)
    {
        String text = "0";
        // Zero and negative sizes return "0" with no unit.
        if(Bsize <= 0) return text;
        DecimalFormat format = new  DecimalFormat("##.##");
        // Sizes are first taken in kilobytes: 1536 gives 1.5 and prints "1.5K", while 2097152
        // gives 2048, which is at least 1024 and prints "2M". The pattern drops trailing zeros.
        float f = Bsize/1024f;
        if(f >= 1024)
        {
            text = format.format(f/1024f) + "M";
        }else
        {
            text = format.format(f) + "K";
        }
        return text;
    }


    /**
     * 判断某字符串是否为空，为空的标准是 null或去除首尾空白后长度为0<br>
     * @return 字符串是否为空
     */
    public static boolean isEmptyString(String text) {
        // trim strips leading and trailing characters up to the space character, so a string of
        // only tabs or newlines also counts as empty.
        return (text == null || text.trim().length() == 0);
    }

    public static void deleteFile(String filePath){
        File file = new File(filePath);
        // The result of delete is ignored, so a failed delete goes unreported.
        if (file.exists()){
            file.delete();
        }
    }

    public static File saveWaterMark(Bitmap bitmap) {
        Calendar cal = Calendar.getInstance();
        // The 24-hour time is zero-padded to six digits. Saves at the same second of different
        // days share a name, and an existing file is overwritten.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // For example, a save at 09:05:07 writes 090507waterMark.jpg in the image directory.
        File file = new File(StorageUtils.getImageDir() + "/"
                + String.format(Locale.US, "%02d%02d%02d", hour, minute, second) + "waterMark.jpg");
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    bufferedOutputStream);
            bufferedOutputStream.flush();
            // Closing the buffered stream also closes the file stream; the finally block closes
            // the file stream again so it is released when compress or flush throws.
            bufferedOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The file is returned even if writing failed, so it may be missing or partial.
        return file;
    }

    /**
     * 保存图片到图片目录，图片已存在则不再保存
     */
    public static void saveImage(Context context,String fileName, Bitmap bitmap){
        if (StorageUtils.isExternalStorageMounted()){
            try {
                // Uses the canonical image directory, unlike saveWaterMark, which uses
                // getImageDir.
                String path = StorageUtils.getImageDirCanonical();
                File dir = new File(path);
                if (!dir.exists()){
                    dir.mkdirs();
                }
                String tmpFileName = path + "/"+fileName;
                File f = new File(tmpFileName);
                // An existing file with this name is left untouched and the bitmap is not written.
                if(!f.exists()){
                    f.getParentFile().mkdirs();
                    f.createNewFile();
                    FileOutputStream fos = new FileOutputStream(f);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        // Closing in finally releases the stream even if compress or flush throws;
                        // the IOException still reaches the outer catch.
                        fos.close();
                    }
                    Log.i("图片","图片已保存到"+path);
                }else{
                    Log.i("图片","图片已存在");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            // Nothing is saved when external storage is not mounted; the user only sees a toast.
            Toast.makeText(context,"请检查SD卡是否可用",Toast.LENGTH_SHORT).show();
        }
    }

    public static Bitmap loadBitmap(Context context,String url){
        Bitmap bitmap = null;
        try {
            // submit().get() blocks the calling thread until the load finishes; any failure is
            // printed and null is returned.
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null){
            return false;
        }
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 首先保存图片
            File appDir = new File(Environment.getExternalStorageDirectory(), "SQ_MyImage");
            if (!appDir.exists()) {
                // mkdir creates only this one level directly under the storage root.
                appDir.mkdir();
            }
            // Named by the current time in milliseconds, so two calls in the same millisecond
            // write the same file.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                // 其次把文件插入到系统图库
                try {
                    // A failed gallery insert is caught here, so the scan broadcast below still
                    // runs and the method still returns true.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A failure to open or write the file returns false before any gallery step runs.
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Reached when storage is not in the MEDIA_MOUNTED state.
        return false;
    }
}
