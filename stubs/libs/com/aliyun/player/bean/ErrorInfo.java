/*
 * Stand-in for the Aliyun Player SDK's ErrorInfo (com.aliyun.player.bean): a player error's code.
 */
package com.aliyun.player.bean;

public class ErrorInfo {

    private ErrorCode code = ErrorCode.ERROR_UNKNOWN;

    public ErrorCode getCode() {
        return code;
    }

    public void setCode(ErrorCode code) {
        this.code = code;
    }
}
