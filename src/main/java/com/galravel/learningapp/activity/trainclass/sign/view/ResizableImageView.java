/*
 * Overrides measuring so the view's height comes from the width it is given and the drawable's
 * intrinsic proportions. It falls back to ImageView's own measuring when there is no drawable or
 * its width is unknown.
 */
package com.galravel.learningapp.activity.trainclass.sign.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that keeps its picture's aspect ratio: the height follows the width. */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // Intrinsic width is -1 for drawables without a size, and 0 would divide by zero, so both
        // cases use the default measuring.
        if (d != null && d.getIntrinsicWidth() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 1080 and a 400x300 drawable give ceil(1080*300/400) = 810; ceil keeps
            // a fraction from being cut off. The height spec is ignored.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
