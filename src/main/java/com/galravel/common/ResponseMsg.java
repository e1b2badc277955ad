package com.galravel.common;

/**
 * Reply of the verification-code calls: {"code": "200", "message": "..."}. "200" is success;
 * other codes ("514" to "520") name the failure, and message is shown to the user.
 */
public class ResponseMsg {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
