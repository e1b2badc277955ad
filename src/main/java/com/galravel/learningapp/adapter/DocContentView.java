/*
 * Holds one text view and one web view for rendering document content.
 */
package com.galravel.learningapp.adapter;

import android.webkit.WebView;
import android.widget.TextView;

/**
 * 内容填充 View
 */
public final class DocContentView {

    public TextView post;
    public WebView webView;

}
