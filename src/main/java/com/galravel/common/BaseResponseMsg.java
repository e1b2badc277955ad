package com.galravel.common;

/**
 * Reply that only reports whether the call succeeded: {"success": true, ...}.
 */
public class BaseResponseMsg {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
