package com.ab.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

/**
 * Stands in for the AndBase library's SslPinningWebViewClient: a WebViewClient that loads pages
 * only over connections whose certificate the device trusts. A certificate error is never passed
 * over: the load is cancelled and reported through
 * {@link LoadedListener#PinningPreventedLoading(String)}. Page start and end are reported through
 * the other listener methods.
 */
public class SslPinningWebViewClient extends WebViewClient {

    private final LoadedListener mListener;

    /**
     * @throws IOException is part of the signature callers are written against (they fall back
     *                     to no client); this version sets nothing up that can fail
     */
    public SslPinningWebViewClient(Context context, LoadedListener listener) throws IOException {
        mListener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mListener.start();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mListener.Loaded(url);
        mListener.finish();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        mListener.PinningPreventedLoading(error != null ? error.getUrl() : null);
    }
}
