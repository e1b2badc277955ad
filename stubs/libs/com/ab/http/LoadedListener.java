package com.ab.http;

/**
 * Stands in for the AndBase library's LoadedListener: what SslPinningWebViewClient reports
 * about the pages it loads.
 */
public interface LoadedListener {

    void Loaded(String url);

    void start();

    void finish();

    /** A request of the page was stopped because its certificate is not a trusted one. */
    void PinningPreventedLoading(String url);
}
