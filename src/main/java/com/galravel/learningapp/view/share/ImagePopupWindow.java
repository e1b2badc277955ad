/*
 * Shows an inflated layout as a full-screen popup and hands out a single shared instance.
 * getImagePopupWindow reuses that instance while the caller's context and layout id match the ones
 * it was built with, and builds a new one otherwise. dismiss clears the shared reference, so the
 * next call after a dismiss always inflates a fresh window.
 */
package com.galravel.learningapp.view.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ImagePopupWindow extends PopupWindow {

    /**
     * Shared instance. It is rebuilt when a caller passes another context or layout id, and the
     * reference is cleared when the window is dismissed.
     */
    private static ImagePopupWindow imagePopupWindow;

    private final Context context;
    private final int layoutId;


    public static ImagePopupWindow getImagePopupWindow(Context mContext, View mWindow,int popup_layout_id) {

        // The context check compares references, not contents, so another Activity object always
        // causes a rebuild even if the layout id is the same.
        if(imagePopupWindow == null || imagePopupWindow.context != mContext
                || imagePopupWindow.layoutId != popup_layout_id){

            imagePopupWindow = new ImagePopupWindow(mContext, mWindow,popup_layout_id);
        }
        return imagePopupWindow;

    }

    private ImagePopupWindow(Context mContext, View mWindow, int popup_layout_id) {
        super();
        context = mContext;
        layoutId = popup_layout_id;
        // Inflating with a null root means any layout params declared on the layout's root view
        // are not applied. The popup's own MATCH_PARENT width and height set the size instead.
        View pop_window_layout = LayoutInflater.from(mContext).inflate(popup_layout_id, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable, focusability and outside-touch flag together let the popup take
        // input and be dismissed by touches outside its content.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(pop_window_layout);

        update();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The identity check keeps a newer shared instance from being cleared if an older window
        // that was replaced earlier is dismissed later.
        if (imagePopupWindow == this) {
            imagePopupWindow = null;
        }
    }


}
