/*
 * Formats a double without trailing zeros.
 */
package com.galravel.examine.utils;

import java.math.BigDecimal;

/**
 * 数字格式工具
 */
public class NumberUtils {

    /**
     * 去掉小数末尾的0，如 10.0 -> 10，2.50 -> 2.5
     */
    public static String str2Double(double value) {
        // Going through String.valueOf keeps 0.1 short, and toPlainString prints 100.0 as 100
        // rather than 1E+2.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
