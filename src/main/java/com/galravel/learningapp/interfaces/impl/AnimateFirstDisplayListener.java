/*
 * Drives a page's loading indicators from the image loader's callbacks. The owner hands in the
 * status TextView and the ProgressBar before loading; either may stay null and is then skipped.
 * The fade-in is decided by one static synchronized list of addresses shared by every instance, so
 * it spans all pages for the life of the process.
 */
package com.galravel.learningapp.interfaces.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Image listener for document pages: shows the progress bar and the status text while a page
 * loads, says when it failed, hides both when it is shown, and fades a page in the first time
 * its address is shown.
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    /** Addresses already shown once, by any listener. */
    private static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    private TextView loadingView;
    private ProgressBar progressBar;

    public void setLoadingView(TextView loadingView) {
        this.loadingView = loadingView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setText("正在加载...");
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setText("加载失败");
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A cancelled load hides only the spinner; the status text keeps whatever it last showed, such
     * as the loading message.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Only a real bitmap shown in an ImageView is faded. The list gains one entry per distinct
        // address and nothing here removes entries.
        if (loadedImage != null && view instanceof ImageView) {
            if (!displayedImages.contains(imageUri)) {
                // The fade lasts 500 ms, from transparent to fully shown.
                FadeInBitmapDisplayer.animate(view, 500);
                displayedImages.add(imageUri);
            }
        }
    }
}
