/*
 * Stand-in for the Aliyun Player SDK's ErrorCode (com.aliyun.player.bean): player error codes with
 * their numeric values.
 */
package com.aliyun.player.bean;

public enum ErrorCode {

    ERROR_UNKNOWN(1),
    ERROR_SERVER_POP_UNKNOWN(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
