package com.galravel.learningapp.support.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GIF 解码：把一张 GIF 拆成各帧图片和每帧的显示时长。
 * The decoding itself is done by Glide's gif decoder.
 */
public class GifDecoder {
	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final List<Integer> delays = new ArrayList<Integer>();

	/**
	 * Reads the whole GIF from in (and closes it) and decodes every frame. A stream that is not a
	 * readable GIF leaves no frames.
	 */
	public void read(InputStream in) {
		frames.clear();
		delays.clear();
		byte[] data;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			data = out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
		StandardGifDecoder decoder = new StandardGifDecoder(new SimpleBitmapProvider());
		if (decoder.read(data) != com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK)
			return;
		int count = decoder.getFrameCount();
		for (int i = 0; i < count; i++) {
			decoder.advance();
			Bitmap frame = decoder.getNextFrame();
			if (frame == null)
				break;
			// The decoder reuses its bitmap for the next frame, so each frame is copied.
			frames.add(frame.copy(Bitmap.Config.ARGB_8888, false));
			delays.add(decoder.getDelay(i));
		}
		decoder.clear();
	}

	public int getFrameCount() {
		return frames.size();
	}

	/**
	 * Frame n (from 0).
	 */
	public Bitmap getFrame(int n) {
		return frames.get(n);
	}

	/**
	 * How long frame n is shown, in milliseconds.
	 */
	public int getDelay(int n) {
		return delays.get(n);
	}

	private static class SimpleBitmapProvider implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
		@Override
		public Bitmap obtain(int width, int height, Bitmap.Config config) {
			return Bitmap.createBitmap(width, height, config);
		}

		@Override
		public void release(Bitmap bitmap) {
		}

		@Override
		public byte[] obtainByteArray(int size) {
			return new byte[size];
		}

		@Override
		public void release(byte[] bytes) {
		}

		@Override
		public int[] obtainIntArray(int size) {
			return new int[size];
		}

		@Override
		public void release(int[] array) {
		}
	}
}
