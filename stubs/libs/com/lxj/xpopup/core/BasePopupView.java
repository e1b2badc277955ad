package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Stand-in for XPopup's BasePopupView: a popup laid over the whole activity content with a dimmed
 * background. On first show it inflates {@link #getImplLayoutId()} (or the content a subclass
 * builds) and calls {@link #onCreate()} once; a tap on the dimmed area dismisses it.
 */
public abstract class BasePopupView extends FrameLayout {

    protected final FrameLayout popupContentView;
    protected boolean dismissOnTouchOutside = true;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        popupContentView = new FrameLayout(context);
        // Taps on the popup itself must not reach the dimmed area.
        popupContentView.setClickable(true);
    }

    /** The layout of the popup's content, or 0 when the subclass builds it in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** A fixed popup height in pixels, or 0 to keep the layout's own height. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Where the popup sits over the content. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Called once, after the content is in place and before the popup is first shown. */
    protected void onCreate() {
    }

    private void create() {
        int width = getPopupGravity() == Gravity.CENTER ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (getImplLayoutId() != 0) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, false);
            if (impl.getLayoutParams() != null) {
                height = impl.getLayoutParams().height;
            }
            popupContentView.addView(impl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (getPopupHeight() > 0) {
            height = getPopupHeight();
        }
        addView(popupContentView, new FrameLayout.LayoutParams(width, height, getPopupGravity()));
        onCreate();
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            create();
        }
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context");
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
