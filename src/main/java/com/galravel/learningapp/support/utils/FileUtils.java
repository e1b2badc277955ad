package com.galravel.learningapp.support.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 图片与文件工具：拍照/选图后的缩小、旋转、保存，文件删除与解压
 */
public class FileUtils {

	/** Longest sides a reduced picture keeps at most. */
	private static final int SMALL_WIDTH = 480;
	private static final int SMALL_HEIGHT = 800;
	/** getimage compresses until the JPEG is at most this many bytes. */
	private static final int MAX_IMAGE_BYTES = 100 * 1024;

	/**
	 * Folder for the pictures of shares, answers and uploads:
	 * &lt;external storage&gt;/Download/share/ (the app keeps its downloads under Download too).
	 */
	public static String getShareImagePath() {
		return Environment.getExternalStorageDirectory().getPath() + "/Download/share/";
	}

	/**
	 * Writes bitmap as a JPEG (quality 90) named "&lt;time&gt;_&lt;num&gt;.jpg" into dir, making
	 * dir when missing, and returns the file's path. Null bitmap or a write failure gives null.
	 */
	public static String SavePicInLocalToNum(String dir, Bitmap bitmap, int num) {
		if (bitmap == null || dir == null)
			return null;
		File folder = new File(dir);
		if (!folder.exists() && !folder.mkdirs())
			return null;
		File file = new File(folder, System.currentTimeMillis() + "_" + num + ".jpg");
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(out);
		}
	}

	/**
	 * Decodes the picture at path scaled down by a power of two so that it fits 480 x 800;
	 * null when the file is missing or not a picture.
	 */
	public static Bitmap getSmallBitmap(String path) {
		if (path == null)
			return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, SMALL_WIDTH, SMALL_HEIGHT);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The picture at path reduced like getSmallBitmap and then JPEG-compressed (lowering the
	 * quality in steps of 10) until it is at most 100 KB; null when it cannot be read.
	 */
	public static Bitmap getimage(String path) {
		Bitmap small = getSmallBitmap(path);
		if (small == null)
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		small.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.size() > MAX_IMAGE_BYTES && quality > 10) {
			baos.reset();
			quality -= 10;
			small.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		Bitmap compressed = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
		return compressed != null ? compressed : small;
	}

	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			while (halfHeight / inSampleSize >= reqHeight || halfWidth / inSampleSize >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * Rotation in degrees (0, 90, 180 or 270) recorded in the picture's EXIF orientation; 0 when
	 * there is none or the file cannot be read.
	 */
	public static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * A copy of bitmap turned clockwise by angle degrees; the bitmap itself for angle 0 or a
	 * null bitmap.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		if (bitmap == null || angle % 360 == 0)
			return bitmap;
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * True when a file or folder exists at path.
	 */
	public static boolean isFileExist(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * Deletes the file at path, when it is a file.
	 */
	public static void delFile(String path) {
		if (path == null)
			return;
		File file = new File(path);
		if (file.isFile())
			file.delete();
	}

	/**
	 * Deletes the file or the whole folder at path.
	 */
	public static void deleteDir(String path) {
		if (path != null)
			delete(new File(path));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children)
				delete(child);
		}
		file.delete();
	}

	/**
	 * Extracts the zip archive at zipPath into destDir, making folders as needed. Entries that
	 * would land outside destDir are skipped. A missing or broken archive is reported in the log
	 * and leaves what was extracted so far.
	 */
	public static void unZip(String zipPath, String destDir) {
		File dest = new File(destDir);
		ZipInputStream zis = null;
		try {
			String destCanonical = dest.getCanonicalPath() + File.separator;
			zis = new ZipInputStream(new FileInputStream(zipPath));
			ZipEntry entry;
			byte[] buffer = new byte[8192];
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(dest, entry.getName());
				if (!out.getCanonicalPath().startsWith(destCanonical))
					continue;
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				try {
					int n;
					while ((n = zis.read(buffer)) > 0)
						os.write(buffer, 0, n);
				} finally {
					os.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(zis);
		}
	}

	private static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
