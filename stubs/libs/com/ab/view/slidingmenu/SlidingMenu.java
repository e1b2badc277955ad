package com.ab.view.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stands in for the AndBase library's SlidingMenu: a menu lying behind an activity's content.
 * showMenu() slides the content to the right, leaving the behind offset of it in view, and
 * uncovers the menu; showContent() slides it back. With a touch mode other than
 * {@link #TOUCHMODE_NONE} a horizontal drag on the content does the same.
 */
public class SlidingMenu extends FrameLayout {

    /** attachToActivity: the menu slides the activity's content view. */
    public static final int SLIDING_CONTENT = 1;

    /** setTouchModeAbove: a drag starting near the content's left edge opens the menu. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** setTouchModeAbove: a drag anywhere on the content opens or closes the menu. */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** setTouchModeAbove: only showMenu()/showContent() move the content. */
    public static final int TOUCHMODE_NONE = 2;

    private static final long SLIDE_MILLIS = 250;

    private final FrameLayout behindView;
    private final FrameLayout aboveView;
    private final int touchSlop;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float fadeDegree;
    private boolean menuShowing;
    private float downX;
    private float downY;
    private boolean dragging;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behindView = new FrameLayout(context);
        behindView.setVisibility(INVISIBLE);
        addView(behindView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        aboveView = new FrameLayout(context);
        addView(aboveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /**
     * Puts the activity's content above the menu. Only {@link #SLIDING_CONTENT} is supported: the
     * children of the activity's content view move into this view, which takes their place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (slideStyle != SLIDING_CONTENT) {
            throw new IllegalArgumentException("only SLIDING_CONTENT is supported");
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            content.removeViewAt(0);
            aboveView.addView(child, params);
        }
        content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Inflates the menu from a layout resource. */
    public void setMenu(int layoutResId) {
        behindView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behindView, true);
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    /** The width of content left in view while the menu shows, from a dimension resource. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        LayoutParams params = (LayoutParams) behindView.getLayoutParams();
        params.rightMargin = behindOffset;
        behindView.setLayoutParams(params);
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    /** How far (0 to 1) the menu fades while the content covers it. */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        menuShowing = true;
        slideTo(menuWidth());
    }

    public void showContent() {
        menuShowing = false;
        slideTo(0);
    }

    private int menuWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(width - behindOffset, 0);
    }

    private void slideTo(final float x) {
        behindView.setVisibility(VISIBLE);
        aboveView.animate().cancel();
        aboveView.animate().translationX(x).setDuration(SLIDE_MILLIS)
                .setUpdateListener(animation -> onContentMoved())
                .withEndAction(() -> {
                    onContentMoved();
                    if (!menuShowing) {
                        behindView.setVisibility(INVISIBLE);
                    }
                })
                .start();
    }

    private void onContentMoved() {
        int width = menuWidth();
        float open = width == 0 ? 0 : Math.min(Math.max(aboveView.getTranslationX() / width, 0), 1);
        behindView.setAlpha(1 - fadeDegree * (1 - open));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float left = aboveView.getTranslationX();
        if (shadowDrawable != null && shadowWidth > 0 && left > 0) {
            shadowDrawable.setBounds((int) left - shadowWidth, 0, (int) left, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                if (menuShowing && downX >= aboveView.getTranslationX()) {
                    // a touch on the uncovered content closes the menu
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                boolean fromEdge = touchModeAbove == TOUCHMODE_FULLSCREEN || menuShowing
                        || downX <= behindOffset;
                if (fromEdge && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchModeAbove == TOUCHMODE_NONE) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float start = menuShowing ? menuWidth() : 0;
                float x = Math.min(Math.max(start + event.getX() - downX, 0), menuWidth());
                dragging = true;
                behindView.setVisibility(VISIBLE);
                aboveView.setTranslationX(x);
                onContentMoved();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && aboveView.getTranslationX() > menuWidth() / 2f) {
                    showMenu();
                } else {
                    showContent();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
