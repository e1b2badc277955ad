package com.galravel.learningapp.support.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 编码工具类
 */
public class Utility {

    /**
     * 设置request请求地址 参数
     *
     * Encode parameters in a URL. The parameters will have their values
     * URL-encoded and then joined with the string "&" to construct a valid URL
     * query string.
     *
     * @param parameters
     *            A map of parameters.
     * @return The constructed parameter string.
     */
    public static String encodeUrl(Map<String, String> parameters) {
        // A null map gives "", which is an empty query string.
        if (parameters == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String key : parameters.keySet()) {
            // Pairs with empty or null values are dropped, except description and url, which are
            // always kept.
            if (!TextUtils.isEmpty(parameters.get(key))
                    || key.equals("description") || key.equals("url")) {
                // "&" goes only between kept pairs, so {a=1, b="", c=2} gives "a=1&c=2". The order
                // follows map iteration.
                if (first)
                    first = false;
                else
                    sb.append("&");
                try {
                    sb.append(URLEncoder.encode(key, "UTF-8")).append("=")
                            .append(URLEncoder.encode(parameters.get(key) == null ? "" : parameters.get(key), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                }
            }
        }
        return sb.toString();
    }

}
