/*
 * Decodes images from a content Uri, a file path or a URL into Bitmaps, bounding their pixel size
 * and encoded size, and writes Bitmaps as JPEG files to the external storage root. The Uri and
 * path decoders first read only the image bounds, derive an integer inSampleSize from them, then
 * decode again with it. compressImageFromUri and compressBitmapQuality re-encode at falling JPEG
 * quality until the bytes fit a kilobyte limit, then decode those bytes into a new Bitmap.
 */
package com.torlelor.mycommunity.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BitmapUtil {


	/* *
	 * 把图片压缩到1024K以内
	 */
	public static Bitmap compressImageFromUri(Activity context,Uri uri) throws IOException {
		Bitmap newBitmap;
		// This is null when the image bounds cannot be read, and this method then returns null.
		Bitmap bitmap= decodeSampledBitmapFromUri(context,uri);
		if (bitmap == null) {
			return null;
		}
		// The first pass is lossless PNG, so its 100 quality value has no effect; JPEG is used
		// only if that pass is too large.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		int options = 90;

		// 循环判断压缩后图片是否大于1024Kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > 1024) {
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		Log.e("压缩-提交",baos.toByteArray().length+"");

		newBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
				baos.toByteArray().length);
		return newBitmap;
	}



	/**
	 * Opens the Uri twice because the bounds pass consumes its stream; throws if the Uri cannot be
	 * opened.
	 */
	public static Bitmap decodeSampledBitmapFromUri(Activity context,Uri imageUri)
			throws FileNotFoundException, IOException {

		Bitmap bm;


		InputStream input = context.getContentResolver().openInputStream(imageUri);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With this flag decodeStream allocates no pixels and only fills outWidth and outHeight,
		// which are -1 when the data cannot be decoded.
		options.inJustDecodeBounds = true; // 只获取Options参数
		options.inDither = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeStream(input, null, options);
		input.close();

		//缩放比例
		int be = options.inSampleSize;
		//原始宽度
		int outWidth = options.outWidth;
		//原始高度
		int outHeight = options.outHeight;
		//横向图片的最大宽度
		float maxWidth = 450;
		//纵向图片的最大高度
		float maxHeight = 800;
		if(outWidth == -1 || outHeight == -1){
			return null;
		}else {
			Log.e("缩放",outWidth + "..." + outHeight);
			//判断拍摄图片为横向还是侧向，以此为准
			if(outWidth > outHeight){
				if(outWidth > maxWidth){
					be = (int) (outWidth/maxWidth);
				}

			}else if(outWidth < outHeight){
				if(outHeight> maxHeight){
					be = (int) (outHeight/maxHeight);
				}

			}else if(outWidth == outHeight){
				if(outWidth>300){
					be = outWidth/300;
				}
			}
		}
		if(be<=0){
			be = 1;
		}
		Log.e("缩放",be+"");
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inSampleSize = be; // 设置缩放比例
		// 重新读入图片，这次不再只获取尺寸
		options2.inDither = true;
		options2.inPreferredConfig = Bitmap.Config.ARGB_8888;

		input = context.getContentResolver().openInputStream(imageUri);
		bm= BitmapFactory.decodeStream(input, null, options2);

		input.close();
		return bm;
	}


	/**
	 * Returns null for a null path, a missing file or an undecodable image; otherwise returns the
	 * sampled Bitmap after compressBitmapQuality.
	 */
	public static Bitmap decodeSampledBitmapFromPath(final String imagePath) {

		if(imagePath == null){
			return null;
		}
		Bitmap newBitmap;
		File file = new File(imagePath);
		if (file.exists()){

		Bitmap bitmap;
		//按 480x800 计算采样率
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, opt);
		// Clearing the flag lets the same Options object, which now holds the bounds, drive the
		// real decode.
		opt.inJustDecodeBounds = false;
		int scale = 1;
		//原始宽度
		int orignalWidth = opt.outWidth;
		//原始高度
		int orignalHeight = opt.outHeight;

		// Here the caps are 480 wide and 800 tall, and squares are never sampled; a 4000×3000 file
		// gives 4000/480 = 8.
		if (orignalWidth > orignalHeight && orignalWidth > 480.0f) {
			scale = (int) (opt.outWidth/480.0f);
		}else if (orignalWidth < orignalHeight && orignalHeight > 800.0f) {
			scale = (int) (opt.outHeight/800.0f);
		}else {
			scale = 1;
		}

		opt.inSampleSize = scale>0?scale:1;

		bitmap = BitmapFactory.decodeFile(imagePath, opt);
		newBitmap = bitmap != null ? compressBitmapQuality(bitmap) : null;

	}else {
		newBitmap =null;
	}
		if (null != newBitmap) {

			return newBitmap;

		} else {
			return null;
		}
	}

	/**
	 * 通过逐步降低JPEG质量把图片压缩到100K以内
	 *
	 * @param b
	 * @return
	 */
	public static Bitmap compressBitmapQuality(Bitmap b) {
		Bitmap bitmap;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int quality = 100;
		// Quality steps 100, 90, 80, …; the loop ends once bytes/1024 ≤ 100, meaning below 103,424
		// bytes, or once quality reaches 0. A 350 KB first pass retries at 90.
		while ((baos.toByteArray().length) / 1024 > stateOriginalSize && quality > 0) {
			baos.reset();
			quality -= 10;
			b.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos
				.toByteArray()), null, null);
		return bitmap;

	}

	//将Bitmap保存至SD卡根目录
	public static File saveBitmapToSdcard(Bitmap bitmap, String bitName) throws IOException {
		// bitName is used as given, and an existing file of that name is truncated and
		// overwritten.
		File file = new File(Environment.getExternalStorageDirectory() +
				"/");
		if (!file.exists()) {
			file.mkdir();
		}

		file = new File(file + "/" + bitName);
		BufferedOutputStream bos = null;

		bos = new BufferedOutputStream(new FileOutputStream(file));
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);

		bos.flush();
		bos.close();

		return file;
	}
	public static File saveBitmapWithQuality(Bitmap bitmap,int quality, String bitName) throws IOException {

		File file = new File(Environment.getExternalStorageDirectory() +
				"/");
		if (!file.exists()) {
			file.mkdir();
		}

		file = new File(file + "/" + bitName);
		BufferedOutputStream bos = null;
		bos = new BufferedOutputStream(new FileOutputStream(file));
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);

		bos.flush();
		bos.close();
		return file;
	}

	/**
	 * Reads the whole response into memory before decoding; returns null on any IOException and
	 * also when the bytes are not a decodable image.
	 */
	public static Bitmap downloadBitmap(String url) {
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new URL(url).openStream(), 1024);

			ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			BufferedOutputStream out = new BufferedOutputStream(dataStream, 1024);
			copyStream(in, out);
			// Flushing pushes the last buffered chunk into dataStream; without it, up to 1024
			// bytes could be missing from the array.
			out.flush();

			byte[] data = dataStream.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Copies in 1024-byte chunks until end of stream; neither stream is closed here.
	 */
	private static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] b = new byte[1024];
		int read;
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}

	/**
	 * Kilobyte limit for compressBitmapQuality, compared against the encoded byte count divided by
	 * 1024.
	 */
	private static final int  stateOriginalSize = 100;
}
