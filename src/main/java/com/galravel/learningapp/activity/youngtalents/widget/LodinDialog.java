package com.galravel.learningapp.activity.youngtalents.widget;

import android.app.Dialog;
import android.content.Context;

import com.galravel.learningapp.R;

/**
 * A small "加载中..." dialog with a spinner, in the given dialog style.
 */
public class LodinDialog extends Dialog {

    public LodinDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
