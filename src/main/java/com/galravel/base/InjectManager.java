/*
 * Reads the ContentView annotation from an activity, fragment or FastBaseAdapter class and turns
 * its value into a layout. For activities the layout is applied through setContentView; fragments
 * and adapters get the id returned. A missing annotation throws NullPointerException and the
 * default value -1 throws RuntimeException, each after logging the class name. For activities, -2
 * skips setContentView.
 */
package com.galravel.base;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.galravel.learningapp.R;
import com.vise.log.ViseLog;

public class InjectManager {
    public static void inject(Activity activity) {
        injectLayout(activity);
    }

    public static int inject(Fragment fragment){
        return injectLayout(fragment);
    }

    public static int inject(FastBaseAdapter fastBaseAdapter) {
        return injectLayout(fastBaseAdapter);
    }

    // -------------------注入方法-------------------

    // -------------------处理ContentView-------------------

    /**
     * 对于函数：injectLayout()
     * 1. 符合条件的 Activity 必须有注解，否则会抛异常
     * 2. Activity 的注解需要有有效的值，否则会抛异常
     * 3. -2 — 表示不干涉，因为有些 Activity 会采用懒加载的设计模式,
     * 所以这里我们规定 -2 的时候，表示不干涉即可.
     */
    private static void injectLayout(Activity activity) {
        Class<?> aClass = activity.getClass();
        // ContentView is not marked @Inherited, so a subclass of an annotated activity must carry
        // its own annotation or this lookup returns null.
        ContentView contentView = aClass.getAnnotation(ContentView.class);
        if (contentView == null) {
            log(aClass);
            throw new NullPointerException(getClassName(aClass) + activity.getString(R.string.content_view_empty_activity));
        } else {
            int layoutId = contentView.value();
            if (layoutId == ResId.DEFAULT_VALUE) {
                log(aClass);
                throw new RuntimeException(getClassName(aClass) + activity.getString(R.string.layout_id_error_activity));
            } else if (layoutId != -2) {
                activity.setContentView(layoutId);
            }
        }
    }

    /**
     * 1. fragment 必须有注解，否则抛异常
     * 2. fragment 的注解必须有有效值
     */
    private static int injectLayout(Fragment fragment) {
        Class<?> aClass = fragment.getClass();
        ContentView contentView = aClass.getAnnotation(ContentView.class);
        if (contentView == null) {
            log(aClass);
            throw new NullPointerException(getClassName(aClass) + fragment.getString(R.string.content_view_empty_activity));
        } else {
            // Unlike the activity variant, -2 gets no special case here and is returned to the
            // caller as is.
            int layoutId = contentView.value();
            if (layoutId == ResId.DEFAULT_VALUE) {
                log(aClass);
                throw new RuntimeException(getClassName(aClass) + fragment.getString(R.string.layout_id_error_fragment));
            } else {
                return layoutId;
            }
        }
    }

    private static int injectLayout(FastBaseAdapter fastBaseAdapter) {
        Class<?> aClass =fastBaseAdapter.getClass();
        ContentView contentView = aClass.getAnnotation(ContentView.class);
        if (contentView == null) {
            log(aClass);
            // The reason is logged through ViseLog, and the exception message holds only the class
            // name.
            ViseLog.e(R.string.layout_id_error_activity);
            throw new NullPointerException(getClassName(aClass));
        } else {
            int layoutId = contentView.value();
            if (layoutId == ResId.DEFAULT_VALUE) {
                log(aClass);
                ViseLog.e(R.string.layout_id_error_activity);
                throw new RuntimeException(getClassName(aClass));
            } else {
                return layoutId;
            }
        }
    }

    private static void log(Class<?> mClass) {
        // The tag holds the class name in the form Name.java:1; the message is just a tab.
        String log = "Error Activity(" + getClassName(mClass) + ".java:1)";
        Log.d(log, "\t");
    }

    private static String getClassName(Class mClass) {
        String canonicalName = mClass.getName();
        // Keeps the text between the last dot and the first dollar sign, so an inner or anonymous
        // class reports its outer class: com.example.MainActivity$1 gives MainActivity, and
        // com.example.Foo gives Foo.
        if (canonicalName.contains("$")) {
            canonicalName = canonicalName.substring(canonicalName.lastIndexOf(".") + 1, canonicalName.indexOf("$"));
        } else {
            canonicalName = canonicalName.substring(canonicalName.lastIndexOf(".") + 1, canonicalName.length());
        }
        return canonicalName;
    }
}
