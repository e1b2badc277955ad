/*
 * Restricts an EditText to non-negative numbers built from digits and one dot, with nothing
 * allowed after the dot. An insertion is rejected by returning empty text or the replaced range
 * unchanged. Otherwise it is accepted if the combined text parses as a number no greater than
 * Integer.MAX_VALUE and does not start with a dot.
 */
package com.galravel.examine.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
    private static final String POINTER = ".";
    private static final int POINTER_LENGTH = 0;
    private static final String ZERO = "0";
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    Pattern mPattern;

    public CashierInputFilter() {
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
                //验证小数点精度
                int index = destText.indexOf(POINTER);
                // This measures how far past the dot the edit lands. With dest "12." (dot at index
                // 2), typing at the end gives 3 - 2 = 1, which is above 0, so the input is
                // refused; typing before the dot gives a negative value and passes.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            //没有输入小数点的情况下，只能输入小数点和数字，但首位不能输入小数点
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
            }
        }
        try {
            // The value is checked as if the new text were appended at the end, whatever the
            // cursor position, so "12" plus "3" is tested as 123.
            if ((Double.parseDouble(destText + sourceText)) > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        // For a plain insertion dstart equals dend, so this returns just the new text.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
