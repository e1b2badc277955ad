/*
 * Builds styled text that paints every non-overlapping occurrence of each keyword in the given
 * color, with one ForegroundColorSpan per match. Keywords are handled one at a time, and each one
 * scans the full string again.
 */
package com.galravel.tools.unit;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * textview改字体颜色样式
 */
public class TextSpanTool {

    public static SpannableStringBuilder putstr(String str, List<String> list, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // A null or empty list returns the text without any spans.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                List<Integer> indexList = new ArrayList<>();
                String sonStr = str;
                String key = list.get(i);
                int indexLength = key.length();
                // 空关键字会一直匹配在同一位置
                if (indexLength == 0) {
                    continue;
                }
                int indexSize = 0;
                int index;
                do {
                    index = sonStr.indexOf(key);
                    if (index != -1) {
                        // indexOf searched only the tail after the previous match, so indexSize,
                        // the end of that match in str, is added back. Example: key ab in abcab is
                        // found at 0, then at 1 in cab, which is stored as 3.
                        index = index + indexSize;
                        indexList.add(index);
                        indexSize = index + indexLength;
                        sonStr = str.substring(indexSize);
                    }
                } while (index != -1);

                for (Integer startIndex : indexList) {
                    // Each match gets its own span object, and spans from different keywords may
                    // overlap.
                    style.setSpan(new ForegroundColorSpan(color),
                            startIndex, startIndex + indexLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return style;
    }
}
