package com.galravel.learningapp.global;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open screens of a multi-step flow, so a later step can close the earlier ones
 * (for example, after saving, the pages that led to the form).
 */
public class CacheActivity {

    private static final List<Activity> activityList = new LinkedList<Activity>();

    /** Adds the screen once; adding it again does nothing. */
    public static void addActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /** Removes the screen from the list and finishes it unless it is already finishing. */
    public static void finishSingleActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityList.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes and removes every kept screen of the given class. */
    public static void finishSingleActivityByClass(Class<?> cls) {
        List<Activity> found = new ArrayList<Activity>();
        for (Iterator<Activity> it = activityList.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                found.add(activity);
                it.remove();
            }
        }
        for (Activity activity : found) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
