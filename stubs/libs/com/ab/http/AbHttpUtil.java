package com.ab.http;

import android.content.Context;

/**
 * Stands in for the AndBase library's AbHttpUtil: the process-wide client the app's screens share.
 * It hands every request to one {@link AbHttpClient}; see there for how requests are sent.
 */
public class AbHttpUtil {

    private static AbHttpUtil sInstance;

    private final AbHttpClient mClient;

    private AbHttpUtil(Context context) {
        mClient = new AbHttpClient(context);
    }

    public static synchronized AbHttpUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AbHttpUtil(context);
        } else {
            sInstance.mClient.setContext(context);
        }
        return sInstance;
    }

    public void setTimeout(int timeout) {
        mClient.setTimeout(timeout);
    }

    public void get(String url, AbStringHttpResponseListener listener) {
        mClient.get(url, null, listener);
    }

    public void get(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
        mClient.get(url, params, listener);
    }

    public void post(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
        mClient.post(url, params, listener);
    }
}
