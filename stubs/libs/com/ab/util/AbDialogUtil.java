package com.ab.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.ab.fragment.AbSampleDialogFragment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Stands in for the AndBase library's AbDialogUtil: shows a view as a dialog in the activity the
 * view was made for, or over the screen in front when the view was made for none.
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
            activity = currentActivity();
        }
        if (activity == null) {
            throw new IllegalArgumentException("no activity to show the view in");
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

    /**
     * The screen in front (a resumed activity the app's ActivityThread holds), or null: the host
     * for a view made from a context of no activity, such as the application's.
     */
    private static FragmentActivity currentActivity() {
        try {
            Class<?> threads = Class.forName("android.app.ActivityThread");
            Object thread = threads.getMethod("currentActivityThread").invoke(null);
            Field records = threads.getDeclaredField("mActivities");
            records.setAccessible(true);
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field field = record.getClass().getDeclaredField("activity");
                field.setAccessible(true);
                Object activity = field.get(record);
                if (activity instanceof FragmentActivity && !((FragmentActivity) activity).isFinishing()
                        && ((FragmentActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    return (FragmentActivity) activity;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
        return null;
    }
}
