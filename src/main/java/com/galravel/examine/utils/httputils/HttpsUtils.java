/*
 * Wraps one OkGo POST. The constructor fixes context, url and params, setiBaseHttpService sets the
 * listener, and post sends the request tagged with the context. The body is parsed by the shared
 * Gson into maps, lists, strings, numbers or booleans and passed to doSuccess, while failures go
 * to doFailure. Each callback checks for a null listener, so post runs without one and its results
 * are simply dropped.
 */
package com.galravel.examine.utils.httputils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import jd.app.okgo.OkGo;
import jd.app.okgo.callback.AbsCallback;
import jd.app.okgo.model.HttpParams;
import jd.app.okgo.model.Response;
import jd.app.okgo.request.base.Request;

/**
 * Posts the parameters to the URL through OkGo and reports start, the parsed JSON answer (or the
 * failure) and finish to the IBaseHttpService set on it.
 */
public class HttpsUtils {

    /** Whole numbers stay whole, so an id or count read back as text is "3", not "3.0". */
    private static final Gson JSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Context context;
    private final String url;
    private final HttpParams params;
    /**
     * The callbacks read this field when they fire, not when post is called, so whichever listener
     * is set at that moment gets the result.
     */
    private IBaseHttpService iBaseHttpService;

    public HttpsUtils(Context context, String url, HttpParams params) {
        this.context = context;
        this.url = url;
        this.params = params;
    }

    public void setiBaseHttpService(IBaseHttpService iBaseHttpService) {
        this.iBaseHttpService = iBaseHttpService;
    }

    public void post() {
        // Tagging with the context groups the request under it, so OkGo can cancel it by that tag.
        OkGo.<Object>post(url)
                .tag(context)
                .params(params)
                .execute(new AbsCallback<Object>() {
                    @Override
                    public void onStart(Request<Object, ? extends Request> request) {
                        if (iBaseHttpService != null) {
                            iBaseHttpService.doStart();
                        }
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (iBaseHttpService != null) {
                            // The code passed on is the fixed 200, not read from the HTTP
                            // response.
                            iBaseHttpService.doSuccess(200, response.body());
                        }
                    }

                    @Override
                    public void onError(Response<Object> response) {
                        if (iBaseHttpService != null) {
                            // The code is the fixed 0, and the cause is carried only in the
                            // exception.
                            iBaseHttpService.doFailure(0, response.getException());
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (iBaseHttpService != null) {
                            iBaseHttpService.doFinish();
                        }
                    }

                    @Override
                    public Object convertResponse(okhttp3.Response response) throws Throwable {
                        // The body is read once as a string here, and fromJson throws if it is not
                        // valid JSON.
                        return JSON.fromJson(response.body().string(), Object.class);
                    }
                });
    }
}
