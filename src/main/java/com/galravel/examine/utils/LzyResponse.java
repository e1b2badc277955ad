/*
 * A generic response envelope with public code, msg and data fields; toString prints each field on
 * its own indented line, rendering data through its own toString.
 */
package com.galravel.examine.utils;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public T data;
    public int code;
    public String msg;
    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
