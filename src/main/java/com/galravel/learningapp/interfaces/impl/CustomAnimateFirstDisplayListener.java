/*
 * Image-loading listener that logs a message for each failure type and fades in an image only the
 * first time its URI is displayed. Which URIs have been displayed is tracked in the shared
 * FibrlinkImageLoaderUtils.displayedImages collection, so the fade is skipped app-wide for URIs
 * already shown.
 */
package com.galravel.learningapp.interfaces.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ab.util.AbLogUtil;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class CustomAnimateFirstDisplayListener extends SimpleImageLoadingListener {
    private static final String TAG = "FibrlinkImageLoaderUtils";

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        FailReason.FailType type = failReason.getType();
        // Failures are only logged at info level; the view is left unchanged.
        switch (type) {
            case IO_ERROR:
                AbLogUtil.i(TAG, "文件打开错误");
                // 下载错误
                break;
            case DECODING_ERROR:
                // 图片无法显示
                AbLogUtil.i(TAG, "图片无法显示");
                break;
            case NETWORK_DENIED:
                // 网络有问题，无法下载
                AbLogUtil.i(TAG, "网络错误，无法下载");
                break;
            case OUT_OF_MEMORY:
                // 图片太大无法显示
                AbLogUtil.i(TAG, "文件太大无法显示");
                break;
            case UNKNOWN:
                // 未知的错误
                AbLogUtil.i(TAG, "未知错误");
                break;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // The view passed in must be an ImageView, or this cast throws.
            ImageView imageView = (ImageView) view;
            // The URI is recorded after the 500 ms fade starts, so later loads of the same image
            // appear without animation.
            boolean firstDisplay = !FibrlinkImageLoaderUtils.displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                FibrlinkImageLoaderUtils.displayedImages.add(imageUri);
            }
        }
    }
}
