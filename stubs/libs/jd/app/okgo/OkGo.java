/*
 * Stand-in for OkGo as repackaged under jd.app.okgo (no artifact anywhere): the entry point of
 * its requests. Requests really go out through the served okhttp 3 client; callbacks run on the
 * main thread. A URL whose host is a fixed IP named in the system property backend.ipmap
 * ("fromIP=toHost,...") is sent to the mapped host.
 */
package jd.app.okgo;

import android.os.Handler;
import android.os.Looper;

import jd.app.okgo.request.PostRequest;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkHttpClient client;
    private static Handler mainHandler;

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Replaces a fixed IP host by the host backend.ipmap names for it. */
    public static HttpUrl mapHost(HttpUrl url) {
        String map = System.getProperty("backend.ipmap");
        if (map == null || map.isEmpty()) {
            return url;
        }
        for (String pair : map.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(url.host())) {
                return url.newBuilder().host(pair.substring(eq + 1).trim()).build();
            }
        }
        return url;
    }
}
