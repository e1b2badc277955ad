package com.github.ybq.android.spinkit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * Stand-in for Android-SpinKit's SpinKitView: an indeterminate ProgressBar whose drawable is a
 * turning arc that the caller can start and stop.
 */
public class SpinKitView extends ProgressBar {

    /** Created on first use, which may be inside ProgressBar's constructor. */
    private SpinDrawable spinDrawable;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // The attrs go only to ProgressBar, so this stub always draws the same white quarter arc,
        // whereas SpinKitView reads its SpinKit_Style and SpinKit_Color attributes to pick the
        // animation and its colour.
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(getIndeterminateDrawable());
    }

    @Override
    public SpinDrawable getIndeterminateDrawable() {
        if (spinDrawable == null) {
            spinDrawable = new SpinDrawable();
        }
        return spinDrawable;
    }

    /** A quarter arc going round once a second while started. */
    public static class SpinDrawable extends Drawable implements Animatable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private ValueAnimator animator;
        private float angle;

        SpinDrawable() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float stroke = Math.max(2, Math.min(bounds.width(), bounds.height()) / 10f);
            paint.setStrokeWidth(stroke);
            oval.set(bounds.left + stroke, bounds.top + stroke, bounds.right - stroke, bounds.bottom - stroke);
            canvas.drawArc(oval, angle, 90, false, paint);
        }

        @Override
        public void start() {
            if (isRunning()) {
                return;
            }
            animator = ValueAnimator.ofFloat(0, 360);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    angle = (Float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
            animator.start();
        }

        @Override
        public void stop() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        @Override
        public boolean isRunning() {
            return animator != null && animator.isRunning();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
