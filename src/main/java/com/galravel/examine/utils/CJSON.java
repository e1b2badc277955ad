/*
 * Static helpers that parse a response string with fastjson and extract one of three things: the
 * integer code, the message text, or the contents under queList or rows converted to a given
 * class. Each helper catches any failure and returns a fallback instead of throwing: -2 for the
 * code, a fixed Chinese unknown-error text for the message, and null for results.
 */
package com.galravel.examine.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class CJSON extends JSONObject {

    public static final String RESULTS = "queList";
    private static final String STATUS = "code";
    private static final String MESSAGE = "message";

    public CJSON() {
    }


    public static int getStatus(String jsonStr) {
        int status;
        try {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            // getInteger gives null when code is absent, and unboxing that null throws inside the
            // try, so a missing code returns -2 just as unparseable input does.
            status = jsonObject.getInteger(STATUS);
        } catch (Exception e) {
            e.printStackTrace();
            status = -2;
        }
        return status;
    }

    public static String getMessage(String jsonStr) {
        String message;
        try {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            // A missing message key yields null rather than the fallback text, because getString
            // returns null without throwing.
            message = jsonObject.getString(MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            message = "未知错误";
        }
        return message;
    }


    public static String getMessage(JSONObject json) {
        String message;
        try {
            message = json.getString(MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            message = "未知错误";
        }
        return message;
    }


    public static <T> T getResults(String jsonStr, String filedName, Class<T> cls) {
        T instance;
        try {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            // A missing queList key makes object null, so the next call throws and the method
            // returns null; callers must check for null.
            JSONObject object = jsonObject.getJSONObject(RESULTS);
            instance = object.toJavaObject(cls);
        } catch (Exception e) {
            e.printStackTrace();
            instance = null;
        }

        return instance;
    }


    public static <T> List<T> getResultsArray(String jsonStr, Class<T> cls) {
        List<T> ts;
        try {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray(RESULTS);
            ts = jsonArray.toJavaList(cls);
        } catch (Exception e) {
            e.printStackTrace();
            ts = null;
        }
        return ts;
    }

    public static <T> List<T> getResultsArray(JSONObject jsonObject, Class<T> cls) {
        List<T> ts;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray(RESULTS);
            ts = jsonArray.toJavaList(cls);
        } catch (Exception e) {
            e.printStackTrace();
            ts = null;
        }
        return ts;
    }


    /**
     * Works like getResultsArray but reads the rows array instead; a missing key or a non-array
     * value gives null.
     */
    public static <T> List<T> getRowsArray(String jsonStr, Class<T> cls) {
        List<T> ts;
        try {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("rows");
            ts = jsonArray.toJavaList(cls);
        } catch (Exception e) {
            e.printStackTrace();
            ts = null;
        }
        return ts;
    }

}
