/*
 * Shows an inflated layout as a full-screen popup, cached in a single static instance keyed by the
 * caller's context and layout id. The factory reuses the cached window when both match by identity
 * and value, and otherwise inflates a new one. dismiss drops the cache so the next request
 * rebuilds. Its static field belongs to this class, so it never returns or replaces an
 * ImagePopupWindow.
 */
package com.galravel.learningapp.view.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ShareImagePopupWindow extends PopupWindow {

    /**
     * Shared instance. It is rebuilt when a caller passes another context or layout id, and the
     * reference is cleared when the window is dismissed.
     */
    private static ShareImagePopupWindow imagePopupWindow;

    private final Context context;
    private final int layoutId;


    public static ShareImagePopupWindow getImagePopupWindow(Context mContext, View mWindow,int popup_layout_id) {

        // The context is compared by reference, so two distinct Activity objects never share a
        // cached window.
        if(imagePopupWindow == null || imagePopupWindow.context != mContext
                || imagePopupWindow.layoutId != popup_layout_id){

            imagePopupWindow = new ShareImagePopupWindow(mContext, mWindow,popup_layout_id);
        }
        return imagePopupWindow;

    }

    private ShareImagePopupWindow(Context mContext, View mWindow, int popup_layout_id) {
        super();
        context = mContext;
        layoutId = popup_layout_id;
        // A null inflation root discards the root view's own layout params, so the MATCH_PARENT
        // sizes below decide the popup's size.
        View pop_window_layout = LayoutInflater.from(mContext).inflate(popup_layout_id, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(pop_window_layout);

        update();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This clears the cache only when the dismissed window is the cached one, which keeps an
        // older, already replaced window from wiping a newer entry.
        if (imagePopupWindow == this) {
            imagePopupWindow = null;
        }
    }
}
