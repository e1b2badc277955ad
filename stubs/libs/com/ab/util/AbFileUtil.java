package com.ab.util;

import android.graphics.Bitmap;

import com.ab.http.AbHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Stands in for the AndBase library's AbFileUtil: the size of a file on a server, and writing a
 * bitmap to a file.
 */
public class AbFileUtil {

    /**
     * The length the server gives for the file at {@code url} (a HEAD request), or -1 when it
     * gives none or cannot be reached. Blocks: call it off the main thread.
     */
    public static long getContentLengthFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            URL parsed = new URL(url);
            URL mapped = new URL(parsed.getProtocol(), AbHttpClient.mapHost(parsed.getHost()),
                    parsed.getPort(), parsed.getFile());
            connection = (HttpURLConnection) mapped.openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (connection.getResponseCode() / 100 != 2) {
                return -1;
            }
            return connection.getContentLengthLong();
        } catch (IOException | RuntimeException e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Writes {@code bitmap} to {@code path/fileName}, as PNG when the name ends in ".png" and as
     * JPEG otherwise, appending to the file when {@code append} is true. The folder is made if
     * missing. A failure leaves no exception, only no file.
     */
    public static void writeBitmapToSD(String path, String fileName, Bitmap bitmap, boolean append) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Bitmap.CompressFormat format = fileName.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(new File(dir, fileName), append)) {
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            AbLogUtil.e(AbFileUtil.class, "cannot write " + fileName + ": " + e.getMessage());
        }
    }
}
