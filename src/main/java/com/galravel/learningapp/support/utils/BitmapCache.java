package com.galravel.learningapp.support.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册缩略图的异步加载与内存缓存
 */
public class BitmapCache {

	/** Decoded pictures kept in memory, by path; shared by every instance, at most 1/8 of the heap. */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		/**
		 * Called on the main thread with the loaded picture; params[0] is the source path that
		 * was asked for.
		 */
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}

	/**
	 * Loads the thumbnail at thumbPath, or, when it is missing or unreadable, the picture at
	 * sourcePath reduced to at most 480 x 800, and hands it to callback with sourcePath as
	 * params[0]. A cached picture is handed over at once; otherwise it is decoded off the main
	 * thread.
	 */
	public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath,
			final ImageCallback callback) {
		final String key = thumbPath != null && thumbPath.length() > 0 ? thumbPath : sourcePath;
		if (key == null)
			return;
		Bitmap cached = CACHE.get(key);
		if (cached != null) {
			if (callback != null)
				callback.imageLoad(iv, cached, sourcePath);
			return;
		}
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if (thumbPath != null && thumbPath.length() > 0)
					bitmap = FileUtils.getSmallBitmap(thumbPath);
				if (bitmap == null && sourcePath != null)
					bitmap = FileUtils.getSmallBitmap(sourcePath);
				if (bitmap == null)
					return;
				CACHE.put(key, bitmap);
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null)
							callback.imageLoad(iv, loaded, sourcePath);
					}
				});
			}
		});
	}
}
