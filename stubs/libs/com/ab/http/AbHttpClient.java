package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ab.global.AbAppConfig;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Stands in for the AndBase library's AbHttpClient: sends GET and POST requests with okhttp on a
 * background thread and delivers the answer to an AbStringHttpResponseListener on the main thread.
 * <ul>
 * <li>GET puts the parameters in the query (UTF-8); POST sends them form-urlencoded, or as
 * multipart/form-data when a File is among them or the params were made with {@code true}.</li>
 * <li>One cookie store serves the whole process. The app's backends share one login, so the
 * session cookie (JSESSIONID) a server set last goes with every later request, and it is kept
 * in the SharedPreferences {@link AbAppConfig#SHARED_PATH} under "JSESSIONID", where the app reads
 * it.</li>
 * <li>The URL's host is mapped through the system property {@code backend.ipmap}
 * ({@code fromHost=toHost,...}) before sending. Certificates are checked against the JVM's trust
 * store. gzip and redirects are handled by okhttp.</li>
 * </ul>
 */
public class AbHttpClient {

    static final String SESSION_COOKIE = "JSESSIONID";

    private static final CookieManager COOKIES = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private static volatile String sSession;

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    List<String> headers = new ArrayList<String>();
                    for (Cookie cookie : cookies) {
                        headers.add(cookie.toString());
                        if (SESSION_COOKIE.equals(cookie.name())) {
                            sSession = cookie.value();
                        }
                    }
                    try {
                        COOKIES.put(url.uri(), Collections.singletonMap("Set-Cookie", headers));
                    } catch (IOException ignored) {
                        // the store only throws for a malformed header, which okhttp never builds
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> result = new ArrayList<Cookie>();
                    boolean hasSession = false;
                    try {
                        Map<String, List<String>> headers =
                                COOKIES.get(url.uri(), Collections.<String, List<String>>emptyMap());
                        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                            if (!"Cookie".equalsIgnoreCase(entry.getKey())) {
                                continue;
                            }
                            for (String header : entry.getValue()) {
                                for (String pair : header.split(";")) {
                                    Cookie cookie = Cookie.parse(url, pair.trim());
                                    // an older host's session gives way to the one set last
                                    if (cookie != null && !(sSession != null && SESSION_COOKIE.equals(cookie.name()))) {
                                        result.add(cookie);
                                        hasSession |= SESSION_COOKIE.equals(cookie.name());
                                    }
                                }
                            }
                        }
                    } catch (IOException ignored) {
                        // no stored cookie can be read for this URL
                    }
                    String session = sSession;
                    if (!hasSession && session != null) {
                        Cookie cookie = Cookie.parse(url, SESSION_COOKIE + "=" + session);
                        if (cookie != null) {
                            result.add(cookie);
                        }
                    }
                    return result;
                }
            })
            .build();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "AbHttpClient");
        thread.setDaemon(true);
        return thread;
    });

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private Context mContext;
    private int mTimeout = 10000;

    public AbHttpClient(Context context) {
        setContext(context);
    }

    void setContext(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            mContext = app != null ? app : context;
        }
    }

    /** Connect, read and write timeout of the requests sent from now on, in milliseconds. */
    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public void get(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
        send(url, params, false, listener);
    }

    public void post(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
        send(url, params, true, listener);
    }

    private void send(final String url, final AbRequestParams params, final boolean post,
                      final AbStringHttpResponseListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onStart();
        } else {
            main.post(listener::onStart);
        }
        final int timeout = mTimeout;
        final Context context = mContext;
        EXECUTOR.execute(() -> {
            String sessionBefore = sSession;
            int status = 0;
            String content = null;
            Throwable error = null;
            try {
                Request request = buildRequest(url, params, post, listener, main);
                OkHttpClient client = BASE_CLIENT.newBuilder()
                        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .readTimeout(timeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    status = response.code();
                    content = response.body() != null ? response.body().string() : null;
                    if (status != 200) {
                        error = new IOException("HTTP " + status + " " + response.message());
                    }
                }
            } catch (IOException | RuntimeException e) {
                error = e;
            }
            final String session = sSession;
            final boolean sessionChanged = session != null && !session.equals(sessionBefore);
            final int code = status;
            final String body = content;
            final Throwable failure = error;
            main.post(() -> {
                if (sessionChanged && context != null) {
                    context.getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE)
                            .edit().putString(SESSION_COOKIE, session).apply();
                }
                if (failure == null) {
                    listener.onSuccess(code, body);
                } else {
                    listener.onFailure(code, body, failure);
                }
                listener.onFinish();
            });
        });
    }

    private static Request buildRequest(String url, AbRequestParams params, boolean post,
                                        AbStringHttpResponseListener listener, Handler main) {
        HttpUrl parsed = HttpUrl.parse(url == null ? "" : url.trim());
        if (parsed == null) {
            throw new IllegalArgumentException("not an http(s) URL: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder().host(mapHost(parsed.host()));
        Request.Builder request = new Request.Builder();
        if (!post) {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return request.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        // a multipart body needs at least one part; with no parameters an empty form is sent
        if (params != null && params.isMultipart()
                && !(params.getUrlParams().isEmpty() && params.getFileParams().isEmpty())) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.getFileParams().entrySet()) {
                File file = entry.getValue();
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        }
        return request.url(urlBuilder.build()).post(new ProgressBody(body, listener, main)).build();
    }

    /**
     * The host to connect to for {@code host}, after the {@code backend.ipmap} setting; the other
     * parts of this library that open connections use it too.
     */
    public static String mapHost(String host) {
        String map = System.getProperty("backend.ipmap");
        if (map != null) {
            for (String pair : map.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equalsIgnoreCase(host)) {
                    return pair.substring(eq + 1).trim();
                }
            }
        }
        return host;
    }

    /** Passes the body on and reports the bytes written to onProgress on the main thread. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final AbStringHttpResponseListener listener;
        private final Handler main;

        ProgressBody(RequestBody delegate, AbStringHttpResponseListener listener, Handler main) {
            this.delegate = delegate;
            this.listener = listener;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long done = written;
                    main.post(() -> listener.onProgress(done, total));
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
