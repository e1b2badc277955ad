package com.ab.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.ab.http.AbHttpClient;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for the AndBase library's AbImageLoader: loads a picture from an http(s) or file URL
 * on a background thread, scaled down to the asked size, keeps it in a memory cache and shows it
 * in an ImageView on the main thread. A view that was given another URL in the meantime keeps
 * that one.
 */
public class AbImageLoader {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "AbImageLoader");
        thread.setDaemon(true);
        return thread;
    });
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The URL each view was last given (main thread only). */
    private static final Map<ImageView, String> TARGETS = new WeakHashMap<ImageView, String>();

    private final Handler main = new Handler(Looper.getMainLooper());

    public AbImageLoader(Context context) {
    }

    public void display(ImageView imageView, String url) {
        display(imageView, null, url, 0, 0);
    }

    /**
     * Shows the picture at {@code url} in {@code imageView}, no larger than {@code width} x
     * {@code height} pixels (0: no limit); {@code loadingView} is shown while it loads.
     */
    public void display(final ImageView imageView, final View loadingView, final String url,
                        final int width, final int height) {
        if (imageView == null) {
            return;
        }
        TARGETS.put(imageView, url);
        if (url == null || url.length() == 0) {
            return;
        }
        final String key = url + "#" + width + "x" + height;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                byte[] data = read(url);
                bitmap = decode(data, width, height);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            if (bitmap != null) {
                CACHE.put(key, bitmap);
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (result != null && url.equals(TARGETS.get(imageView))) {
                    imageView.setImageBitmap(result);
                }
            });
        });
    }

    private static byte[] read(String url) throws IOException {
        if (url.startsWith("file")) {
            String path = Uri.parse(url).getPath();
            return java.nio.file.Files.readAllBytes(new java.io.File(path != null ? path : url).toPath());
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IOException("not an http(s) URL: " + url);
        }
        HttpUrl mapped = parsed.newBuilder().host(AbHttpClient.mapHost(parsed.host())).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(mapped).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().bytes();
        }
    }

    private static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
