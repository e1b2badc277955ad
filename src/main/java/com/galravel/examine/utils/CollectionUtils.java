/*
 * A single null-safe check that treats a null collection the same as an empty one.
 */
package com.galravel.examine.utils;

import java.util.Collection;

public class CollectionUtils {

    /**
     * 判断集合是否为空
     *
     * @param in
     * @return true-为空
     */
    public static boolean isNullOrEmpty(Collection in) {
        return in == null || in.isEmpty();
    }

}
