package com.galravel.learningapp.activity.aliyun;

/**
 * Theme接口
 *
 */
public interface ITheme {

    /**
     * 主题设置
     */
    void setTheme(AliyunVodPlayerView.Theme theme);
}
