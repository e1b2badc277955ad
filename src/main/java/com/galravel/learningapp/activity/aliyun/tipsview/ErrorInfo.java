package com.galravel.learningapp.activity.aliyun.tipsview;

/**
 * The error state the player screens keep: none, or no network connection.
 */
public enum ErrorInfo {
    Normal,
    UnConnectInternet
}
