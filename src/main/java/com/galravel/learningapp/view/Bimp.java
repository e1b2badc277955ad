/*
 * Decodes a local image file into a Bitmap shrunk by a power of two until both sides are at most
 * 1000 pixels. revitionImageSize reads the file twice: first for its dimensions only, then again
 * to decode the pixels at the chosen sample size.
 */
package com.galravel.learningapp.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * ClassName:Bimp
 * @PackageName:com.galravel.learningapp.view
 * @Description:本地界面存储工具
 */

public class Bimp {

	public static ArrayList<String> drr=new ArrayList<String>();
	public static int max=0;
	public static int imagePathNum=0;
	public static Bitmap revitionImageSize(String path) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		Bitmap bitmap;
		// halve the size until both sides fit within 1000 pixels
		while (true) {
			if ((options.outWidth >> i <= 1000) && (options.outHeight >> i <= 1000)) {
				in = new BufferedInputStream(new FileInputStream(new File(path)));
				// The file is reopened because the bounds pass used up and closed the first
				// stream. For a 3000x2000 image, i=0 gives 3000 and i=1 gives 1500, both over
				// 1000; i=2 gives 750x500, so inSampleSize becomes 4.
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
