/*
 * Draws a filled circle centred under a line of span text, using a fixed radius and an optional
 * color and otherwise the paint's own color. The paint's color is put back after drawing so that
 * later text and spans draw unchanged.
 */
package com.galravel.learningapp.view.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Span to draw a dot under the text
 */
public class DotSpan implements LineBackgroundSpan {

    public static final float DEFAULT_RADIUS = 3f;

    private final float radius;
    /**
     * A value of 0 means "keep the paint's current color", so fully transparent black cannot be
     * chosen as the dot color.
     */
    private final int color;

    public DotSpan() {
        radius = DEFAULT_RADIUS;
        color = 0;
    }

    public DotSpan(int color) {
        radius = DEFAULT_RADIUS;
        this.color = color;
    }

    public DotSpan(float radius) {
        this.radius = radius;
        color = 0;
    }

    public DotSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence charSequence, int start, int end, int lineNum) {
        int oldColor = paint.getColor();
        if (color != 0) {
            paint.setColor(color);
        }
        // The centre x uses integer division, so left 0 and right 41 give 20. The centre y is
        // baseline + radius, so the top of the circle touches the baseline.
        canvas.drawCircle((left + right) / 2, baseline + radius, radius, paint);
        paint.setColor(oldColor);
    }

}
