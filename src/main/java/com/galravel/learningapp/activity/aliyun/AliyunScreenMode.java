package com.galravel.learningapp.activity.aliyun;

/**
 * 播放器模式
 *
 */
public enum AliyunScreenMode {
    /**
     * Declaration order fixes ordinal(): Small is 0, Full is 1.
     */
    Small,//窗口模式
    Full//全屏模式
}
