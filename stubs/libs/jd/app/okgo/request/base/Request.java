/*
 * Stand-in for OkGo's request base (jd.app.okgo.request.base.Request): holds URL, tag and parameters,
 * and executes through the served okhttp client. The callback's onStart runs on the
 * calling thread; onSuccess/onError and onFinish are posted to the main thread.
 */
package jd.app.okgo.request.base;

import java.io.IOException;

import jd.app.okgo.OkGo;
import jd.app.okgo.callback.Callback;
import jd.app.okgo.model.HttpParams;
import jd.app.okgo.model.Response;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    protected abstract RequestBody generateRequestBody();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final Call call;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                    .url(OkGo.mapHost(HttpUrl.get(url)))
                    .post(generateRequestBody())
                    .tag(tag);
            call = OkGo.getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Failures go straight to onError with no retry, unlike OkGo, which retries a
                // timed-out call up to its retry count.
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> response;
                try {
                    // Any non-2xx code is an error here, while OkGo still runs convertResponse for
                    // codes other than 404 and 5xx.
                    if (raw.isSuccessful()) {
                        response = Response.success(callback.convertResponse(raw));
                    } else {
                        response = Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()));
                    }
                } catch (Throwable t) {
                    response = Response.error(t);
                } finally {
                    raw.close();
                }
                deliver(callback, response);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
