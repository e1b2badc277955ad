package com.ab.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the AndBase library's AbRequestParams: the text and file parameters of one
 * request, in the order they were put. A null value is dropped.
 */
public class AbRequestParams {

    private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();
    private final boolean multipart;

    public AbRequestParams() {
        this(false);
    }

    /**
     * @param multipart true sends the parameters as multipart/form-data even when no file is put
     */
    public AbRequestParams(boolean multipart) {
        this.multipart = multipart;
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    Map<String, String> getUrlParams() {
        return urlParams;
    }

    Map<String, File> getFileParams() {
        return fileParams;
    }

    boolean isMultipart() {
        return multipart || !fileParams.isEmpty();
    }
}
