package com.galravel.learningapp.view.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ShareImagePopupWindow extends PopupWindow {

    /**
     * One instance per process. The first caller's context and layout id fix its content for all
     * later calls.
     */
    private static ShareImagePopupWindow imagePopupWindow;


    public static ShareImagePopupWindow getImagePopupWindow(Context mContext, View mWindow,int popup_layout_id) {

        if(imagePopupWindow == null){

            imagePopupWindow = new ShareImagePopupWindow(mContext, mWindow,popup_layout_id);
        }
        return imagePopupWindow;

    }

    private ShareImagePopupWindow(Context mContext, View mWindow, int popup_layout_id) {
        super();
        // No parent is given, so the window size is set only by the MATCH_PARENT width and height
        // below.
        View pop_window_layout = LayoutInflater.from(mContext).inflate(popup_layout_id, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the back key and outside touches dismiss this focusable,
        // outside-touchable window.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(pop_window_layout);

        update();
    }
}
