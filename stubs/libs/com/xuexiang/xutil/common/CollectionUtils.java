package com.xuexiang.xutil.common;

import java.util.Collection;

/**
 * Stand-in for XUtil's CollectionUtils.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
