/*
 * A plain Dialog that moves its window to the bottom edge each time it is shown; callers supply
 * the content view.
 */
package com.galravel.learningapp.activity.aliyun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * 底部弹出的“更多”对话框，内容由调用方设置
 */
public class AlivcShowMoreDialog extends Dialog {

    public AlivcShowMoreDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Applied after the base show() on every call, and skipped when the dialog has no
            // window.
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
