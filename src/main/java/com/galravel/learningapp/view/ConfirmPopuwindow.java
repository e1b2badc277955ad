package com.galravel.learningapp.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width popup panel (order confirmation, payment type) made from a layout; the caller
 * shows it at the bottom of its view and reads the panel's views from getContentView().
 * A touch outside the panel or the back key closes it.
 */
public class ConfirmPopuwindow extends PopupWindow {

    /**
     * @param parent the view of the screen the popup will be shown over
     * @param context the screen
     * @param layoutId the panel's layout
     */
    public ConfirmPopuwindow(View parent, Context context, int layoutId) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
