package com.xuexiang.xui;

import android.app.Application;

import com.xuexiang.xutil.XUtil;

/**
 * Stand-in for XUI's entry point: hands the application to XUtil, whose utilities read from it.
 */
public final class XUI {

    private static boolean debug;

    private XUI() {
    }

    public static void init(Application app) {
        XUtil.init(app);
    }

    /** Debug logging switch; the stand-in logs nothing either way. */
    public static void debug(boolean isDebug) {
        debug = isDebug;
    }
}
