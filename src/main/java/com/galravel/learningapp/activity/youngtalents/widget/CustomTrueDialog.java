package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;

/**
 * The loading dialog the statistics screens show while their data loads; it can be closed with
 * the back key, unlike a touch outside.
 */
public class CustomTrueDialog extends CustomDialog {

    public CustomTrueDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(true);
    }
}
