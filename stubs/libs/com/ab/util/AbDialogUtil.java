package com.ab.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ab.fragment.AbSampleDialogFragment;

/**
 * Stands in for the AndBase library's AbDialogUtil: shows a view as a dialog in the activity the
 * view was made for.
 */
public class AbDialogUtil {

    private static final String TAG = "AbSampleDialogFragment";

    /** Shows {@code view} in a dialog placed by {@code gravity} ({@link android.view.Gravity}). */
    public static AbSampleDialogFragment showDialog(View view, int gravity) {
        return showDialog(view, gravity, 0);
    }

    /** As {@link #showDialog(View, int)}, with a window animation style. */
    public static AbSampleDialogFragment showDialog(View view, int gravity, int animationStyle) {
        FragmentActivity activity = activityOf(view.getContext());
        if (activity == null) {
            throw new IllegalArgumentException("the view was not made with an activity context");
        }
        AbSampleDialogFragment fragment = new AbSampleDialogFragment();
        fragment.setContentView(view, gravity, animationStyle);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /** The activity behind {@code context}, or null. */
    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
