package com.galravel.learningapp.activity.newtypeapprentice.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image (URL, data URI, file or resource) into an ImageView through Glide, with a
 * placeholder/error image, skipping contexts whose Activity is already finishing.
 */
public class GlideLoadUtils {

    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    public void glideLoad(Context context, Object url, ImageView imageView, Object defaultImage) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (defaultImage instanceof Integer) {
            options = options.placeholder((Integer) defaultImage).error((Integer) defaultImage);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
