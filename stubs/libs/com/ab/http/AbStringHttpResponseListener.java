package com.ab.http;

/**
 * Stands in for the AndBase library's AbStringHttpResponseListener: the callbacks of one
 * request, all called on the main thread in the order onStart, onSuccess or onFailure, onFinish.
 * onProgress reports the bytes of the request body written so far.
 */
public abstract class AbStringHttpResponseListener {

    public abstract void onStart();

    /** Called only when the server answers HTTP 200; content is the body as text. */
    public abstract void onSuccess(int statusCode, String content);

    /** Called for any other status (content is the body) or when the request fails (statusCode 0). */
    public abstract void onFailure(int statusCode, String content, Throwable error);

    public abstract void onFinish();

    public void onProgress(long bytesWritten, long totalSize) {
    }
}
