/*
 * Decodes an image file into a bitmap whose sides fit within 1000 pixels by reading its size
 * first, then decoding with a power-of-two sample size. The public static list and counter fields
 * are process-wide state that this method does not touch.
 */
package com.galravel.forum.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp {

	public static int max = 0;
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static ArrayList<String> drr = new ArrayList<String>();
	public static int imagePathNum = 0;
	/**
	 * 读取照片并按照匹例压缩方式调整图片大小，控制在1000像素内
	 */
	public static Bitmap revitionImageSize(String picpath) throws IOException {

		BufferedInputStream in = new BufferedInputStream(

				new FileInputStream(new File(picpath)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		Bitmap bitmap = null;
		while (true) {
			// Finds the smallest shift i at which both sides are 1000 or less, then decodes with
			// inSampleSize 2^i. For example, 4000x3000 needs i=2 and sample size 4, giving about
			// 1000x750. The file is opened a second time because the bounds pass has already
			// consumed the first stream.
			if ((options.outWidth >> i <= 1000)

					&& (options.outHeight >> i <= 1000)) {

				in = new BufferedInputStream(

				new FileInputStream(new File(picpath)));
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;

				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();

				break;

			}
			i += 1;
		}
		return bitmap;
	}
}
