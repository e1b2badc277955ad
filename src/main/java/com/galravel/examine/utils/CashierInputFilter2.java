/*
 * Restricts an EditText to non-negative numbers built from digits, at most one dot and at most one
 * digit after it. A leading dot is refused, and so is a digit right after a lone 0. An insertion
 * is rejected by returning empty text or the replaced range unchanged; otherwise it is accepted if
 * the combined text parses as a number no greater than Integer.MAX_VALUE.
 */
package com.galravel.examine.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 思路：
 * 1、验证删除等按键
 * 2、由于只能输入数字和小数点，所以，首先验证输入的合法性
 *
 * 如果输入的是小数点
 *      1、验证小数点的精度，前面是否有小数点，小数点后面有新的小数点
 *
 */
public class CashierInputFilter2 implements InputFilter {
    private static final String POINTER = ".";
    private static final int POINTER_LENGTH = 1;
    private static final String ZERO = "0";
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    Pattern mPattern;

    public CashierInputFilter2() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }
    /**
     * @param source:新输入的字符串
     * @param start：新输入的字符串起始下标
     * @param end：新输入的字符串终点下标
     * @param dest：输入之前文本框内容
     * @param dstart:被替换内容在原内容中的起始下标
     * @param dend：被替换内容在原内容中的终点下标
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {  //只能输入一个小数点
                    return "";
                }
                //验证小数点精度，保证小数点后只有一位
                int index = destText.indexOf(POINTER);
                // With dest "3.5" (dot at index 1), typing at the end gives 3 - 1 = 2, which
                // exceeds 1, so it is refused. Typing at the end of "3." gives 2 - 1 = 1 and
                // passes.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            //没有输入小数点的情况下，只能输入小数点和数字，但首位不能输入小数点，0后面只能输入小数点
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                // When the field holds only "0", just a dot may follow: "0" then "7" is refused,
                // while "0" then "." gives "0.".
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }
        try {
            // Parses dest followed by source, as if appended at the end whatever the cursor
            // position; a value above 2147483647 keeps the old text, and an unparseable one such
            // as "." alone is refused in the catch below.
            if ((Double.parseDouble(destText + sourceText)) > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
