/*
 * Serves the picture selector's image loading through Glide: plain loads for single pictures,
 * centre-cropped loads for folder covers and grid cells, and a bitmap load for previews that can
 * go to a large-image view. createGlideEngine hands out one shared instance. The engine keeps no
 * state between calls, so each load stands alone, and the context passed in ties the Glide request
 * to that screen's lifetime.
 */
package com.galravel.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide 图片加载引擎，交给图片选择器(PictureSelector)显示相册与预览图片。
 */
public class GlideEngine implements ImageEngine {

	/**
	 * Created on the first call to createGlideEngine; the private constructor below keeps outside
	 * code from making others.
	 */
	private static GlideEngine instance;

	private GlideEngine() {
	}

	/**
	 * Synchronized so that two threads asking at the same moment still get the same object.
	 */
	public static synchronized GlideEngine createGlideEngine() {
		if (instance == null)
			instance = new GlideEngine();
		return instance;
	}

	@Override
	public void loadImage(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).into(imageView);
	}

	/**
	 * Preview: the picture goes to longImageView (shown, imageView hidden) when one is given,
	 * else to imageView; callback hears when loading starts and ends.
	 */
	@Override
	public void loadImage(Context context, String url, final ImageView imageView,
			final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
		// Loaded as a Bitmap because the long-image view is fed through ImageSource.bitmap, which
		// takes a bitmap, not a Drawable.
		Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
			@Override
			public void onLoadStarted(Drawable placeholder) {
				if (callback != null)
					callback.onShowLoading();
			}

			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				if (callback != null)
					callback.onHideLoading();
				if (longImageView != null) {
					longImageView.setVisibility(View.VISIBLE);
					imageView.setVisibility(View.GONE);
					longImageView.setImage(ImageSource.bitmap(resource));
				} else {
					imageView.setImageBitmap(resource);
				}
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				if (callback != null)
					callback.onHideLoading();
			}

			// Nothing to release, because the bitmap went straight to a view and is not kept here.
			@Override
			public void onLoadCleared(Drawable placeholder) {
			}
		});
	}

	@Override
	public void loadFolderImage(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).centerCrop().into(imageView);
	}

	@Override
	public void loadGridImage(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).centerCrop().into(imageView);
	}
}
