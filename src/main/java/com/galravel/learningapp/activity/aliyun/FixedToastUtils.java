package com.galravel.learningapp.activity.aliyun;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages through one toast: a new message replaces the one still showing instead
 * of queueing behind it.
 */
public class FixedToastUtils {

    private static Toast toast;

    public static void show(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
