package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView under a title bar that starts transparent and fades in to its colour as the page
 * scrolls: fully transparent at the top, fully opaque (alpha 255) once the page has scrolled
 * transEndY pixels.
 */
public class TranslucentScrollView extends ScrollView {

    /**
     * Scroll callback. The view calls the six-argument form, whose last argument is the title
     * bar's current alpha (0 to 255); by default it hands on to the five-argument form, so a
     * listener implements whichever of the two it needs.
     */
    public interface OnScrollChangedListener {
        default void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        }

        default void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt, int alpha) {
            onScrollChanged(who, l, t, oldl, oldt);
        }
    }

    private OnScrollChangedListener onScrollChangedListener;
    private View transView;
    private int transColor;
    private int transEndY;

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    /**
     * The view whose background fades in, its colour when opaque, and the scroll distance in
     * pixels over which it fades.
     */
    public void setTransView(View transView, int transColor, int transEndY) {
        this.transView = transView;
        this.transColor = transColor;
        this.transEndY = transEndY;
        applyAlpha(getTransAlpha(getScrollY()));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int alpha = getTransAlpha(t);
        applyAlpha(alpha);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt, alpha);
        }
    }

    private int getTransAlpha(int scrollY) {
        if (transEndY <= 0) {
            return 255;
        }
        if (scrollY <= 0) {
            return 0;
        }
        if (scrollY >= transEndY) {
            return 255;
        }
        return scrollY * 255 / transEndY;
    }

    private void applyAlpha(int alpha) {
        if (transView != null) {
            transView.setBackgroundColor((alpha << 24) | (transColor & 0x00FFFFFF));
        }
    }
}
