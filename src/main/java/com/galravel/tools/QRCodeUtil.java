/*
 * Builds a QR code bitmap with ZXing. The encoder returns a matrix of modules, which is painted
 * pixel by pixel into an ARGB bitmap. A logo can then be laid over the centre, and the result can
 * be written to disk as a PNG. These steps run in that order, so a saved file already includes the
 * logo.
 */
package com.galravel.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成（ZXing）
 */
public class QRCodeUtil {

	/**
	 * A widthPix x heightPix QR code of content (UTF-8, error correction H, margin 1), black on
	 * white, with logo (when not null) drawn in the middle at a fifth of the width. The picture is
	 * also saved as PNG: into filePath/qrcode.png when filePath is a folder, else to filePath.
	 * Empty content or a failure gives null.
	 */
	public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logo, String filePath) {
		// Sizes of zero or less are refused here because both the pixel array and
		// Bitmap.createBitmap need dimensions above zero.
		if (content == null || content.length() == 0 || widthPix <= 0 || heightPix <= 0)
			return null;
		try {
			Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H lets a reader recover the code even when part of it is covered, which leaves
			// room for a logo drawn over the middle.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			int[] pixels = new int[widthPix * heightPix];
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					// Pixels are stored row by row, so (x, y) is at index y * widthPix + x. For a
					// width of 200, the point (3, 2) is index 403.
					pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			if (logo != null)
				bitmap = addLogo(bitmap, logo);
			if (filePath != null)
				save(bitmap, filePath);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Bitmap addLogo(Bitmap src, Bitmap logo) {
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();
		if (logoWidth == 0 || logoHeight == 0)
			return src;
		// This factor makes the logo a fifth of the code's width. A 300-wide code and a 100-wide
		// logo give 300 / 5 / 100 = 0.6, so the logo is drawn 60 pixels wide.
		float scale = srcWidth / 5f / logoWidth;
		Bitmap out = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawBitmap(src, 0, 0, null);
		// The scale is centred on the code's midpoint, so a logo drawn at the centre in unscaled
		// coordinates stays centred once it shrinks.
		canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
		canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
		return out;
	}

	private static void save(Bitmap bitmap, String filePath) {
		File target = new File(filePath);
		if (target.isDirectory())
			target = new File(target, "qrcode.png");
		OutputStream out = null;
		try {
			out = new FileOutputStream(target);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
