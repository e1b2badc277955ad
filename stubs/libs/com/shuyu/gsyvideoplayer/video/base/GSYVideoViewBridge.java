/*
 * Stand-in for GSYVideoPlayer's GSYVideoViewBridge (com.shuyu.gsyvideoplayer.video.base): what a
 * player asks of the video manager it plays through.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    void setListener(GSYMediaPlayerListener listener);

    void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                 File cachePath, String overrideExtension);

    void start();

    void pause();

    void seekTo(long time);

    long getCurrentPosition();

    void setSpeedPlaying(float speed, boolean soundTouch);

    void setDisplay(Surface surface);

    void releaseMediaPlayer();
}
