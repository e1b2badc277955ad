package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for XUtil's entry point: holds the application context the utilities read from.
 */
public final class XUtil {

    private static Context context;

    private XUtil() {
    }

    public static void init(Context context) {
        XUtil.context = context.getApplicationContext();
    }

    /**
     * The context given to {@link #init}; before that, the running application.
     */
    public static Context getContext() {
        if (context == null) {
            try {
                Application application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (application != null) {
                    context = application;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("XUtil is not initialised", e);
            }
        }
        if (context == null) {
            throw new IllegalStateException("XUtil is not initialised");
        }
        return context;
    }
}
