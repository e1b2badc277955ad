/*
 * Builds a full-width popup whose height wraps its inflated layout and records it in a public
 * static field. Unlike the other share popups, each call to getShareDelPopupwindow creates a new
 * window. The newest window overwrites the field, and dismiss clears the field only when it still
 * points at the window being dismissed.
 */
package com.galravel.learningapp.view.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ShareDelPopupwindow extends PopupWindow{
    /**
     * The window most recently created with the caller's context and layout id; cleared when it
     * is dismissed.
     */
    public static ShareDelPopupwindow delPopupwindow;

   public static ShareDelPopupwindow getShareDelPopupwindow( View mWindow, Context mContext, int delete_pop_item_layout) {
             // Nothing is reused here, so calling this twice without a dismiss leaves the first
             // window alive, and only the second one is reachable through the field.
             delPopupwindow = new ShareDelPopupwindow(mWindow, mContext, delete_pop_item_layout);
             return delPopupwindow;
   }


    private ShareDelPopupwindow(View mWindow, Context mContext, int delete_pop_item_layout) {
        // The layout is inflated with a null root, so its root view's declared layout params are
        // ignored in favour of the sizes set below.
        View popupView = ((LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(delete_pop_item_layout, null);

        setContentView(popupView);

        // 设置宽高
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使其聚集，要想监听菜单里控件的事件就必须要调用此方法
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable());

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Without this identity check, dismissing an older window would also null out the
        // reference to a newer one that is still showing.
        if (delPopupwindow == this) {
            delPopupwindow = null;
        }
    }
}
