package com.galravel.tools;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 文本缓存：每个键一个文件，放在应用缓存目录的 ACache 下，可带有效期。
 *
 * A file holds "&lt;expiry millis or -1&gt;\n&lt;value&gt;"; it is named by the MD5 of its key.
 */
public class ACache {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static ACache instance;

	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
	}

	/**
	 * The cache of this app (one per process).
	 */
	public static synchronized ACache get(Context context) {
		if (instance == null) {
			File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
			dir.mkdirs();
			instance = new ACache(dir);
		}
		return instance;
	}

	private File file(String key) {
		return new File(dir, SecurityTools.getMd5Str(key));
	}

	/**
	 * Keeps value under key until it is removed or replaced.
	 */
	public void put(String key, String value) {
		write(key, -1L, value);
	}

	/**
	 * Keeps value under key for saveTime seconds.
	 */
	public void put(String key, String value, int saveTime) {
		write(key, System.currentTimeMillis() + saveTime * 1000L, value);
	}

	private synchronized void write(String key, long expiry, String value) {
		if (key == null || value == null)
			return;
		dir.mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file(key));
			out.write((expiry + "\n" + value).getBytes(UTF8));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * The value kept under key, or null when there is none or it has expired (an expired entry
	 * is deleted).
	 */
	public synchronized String getAsString(String key) {
		if (key == null)
			return null;
		File f = file(key);
		if (!f.exists())
			return null;
		InputStream in = null;
		try {
			in = new FileInputStream(f);
			byte[] data = new byte[(int) f.length()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0)
				off += n;
			String text = new String(data, 0, off, UTF8);
			int nl = text.indexOf('\n');
			if (nl < 0)
				return null;
			long expiry = Long.parseLong(text.substring(0, nl));
			if (expiry != -1L && System.currentTimeMillis() > expiry) {
				close(in);
				in = null;
				f.delete();
				return null;
			}
			return text.substring(nl + 1);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (NumberFormatException e) {
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * Forgets key.
	 */
	public synchronized boolean remove(String key) {
		return key != null && file(key).delete();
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
