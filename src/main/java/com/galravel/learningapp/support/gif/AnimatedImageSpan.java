/*
 * Draws the current frame of an AnimatedGifDrawable inline in text. The constructor starts a loop
 * on a Handler that advances the frame, then reposts itself after that frame's duration. getSize
 * and draw both ask for the frame that is current at call time. The drawable passed in must be an
 * AnimatedGifDrawable, because every use casts it.
 */
package com.galravel.learningapp.support.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

/**
 * 自定义图片去渲染[如Gif]
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {
    private Drawable mDrawable;

    public AnimatedImageSpan(Drawable drawable) {
        mDrawable = drawable;

        // new Handler() binds to the calling thread's Looper, so the span must be built on a
        // thread that has one, such as the main thread.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A caller ends the frames by hiding the drawable (setVisible(false, false)) once
                // the view it draws into is gone; the runnable then no longer reposts itself.
                if (!mDrawable.isVisible()) {
                    return;
                }
                ((AnimatedGifDrawable) mDrawable).nextFrame();
                // The delay is the duration of the frame just moved to, so each frame stays up for
                // its own GIF delay.
                handler.postDelayed(this, ((AnimatedGifDrawable) mDrawable).getFrameDuration());
            }
        });

    }

    @Override
    public Drawable getDrawable() {
        return ((AnimatedGifDrawable) mDrawable).getDrawable();
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // Width and height come from the frame's bounds, which AnimatedGifDrawable sets at (0,0)
        // with the GIF's size.
        Rect rect = d.getBounds();

        if (fm != null) {
            // The ascent is made tall enough for the image above the baseline; for example, a
            // 40-pixel-high frame gives ascent -40 and descent 0.
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return rect.right;
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // Puts the frame's bottom on the line's bottom. With bottom 100 and a 40-pixel frame, the
        // frame is drawn at 60; under ALIGN_BASELINE, a descent of 8 moves it up to 52.
        int transY = bottom - b.getBounds().bottom;

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
