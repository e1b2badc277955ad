package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * Stand-in for XPopup's entry point: {@link Builder} makes the popups the app shows.
 */
public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether a bottom popup may be dragged away; the popups here are never dragged. */
        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        /** A loading popup with the given text; call show() on it. */
        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context);
            popup.setTitle(title);
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
