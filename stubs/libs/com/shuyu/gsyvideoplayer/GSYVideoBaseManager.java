/*
 * Stand-in for GSYVideoPlayer's GSYVideoBaseManager (com.shuyu.gsyvideoplayer): the media player
 * a video view plays through. Nothing is decoded: it keeps the source, the playing/paused state
 * and the position (which runs with the clock, times the speed, while playing), and reports
 * prepared and seek-complete to its listener on the main thread, as a real player would.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GSYVideoBaseManager implements GSYVideoViewBridge {

    protected Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private List<VideoOptionModel> optionModelList;
    private Surface display;

    private String url;
    private Map<String, String> mapHeadData;
    private boolean looping;
    private float speed = 1f;
    private boolean prepared;
    private boolean playing;
    private long basePosition;
    private long startedAt;
    /** Bumped on prepare and release, so callbacks of an earlier source are dropped. */
    private int generation;

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /**
     * The cache, cachePath and overrideExtension arguments are ignored here, while the library
     * uses the cache flag and path to cache the stream as it plays.
     */
    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        releaseMediaPlayer();
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = loop;
        this.speed = speed > 0 ? speed : 1f;
        final int gen = generation;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                prepared = true;
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void seekTo(long time) {
        if (!prepared) {
            return;
        }
        basePosition = Math.max(0, time);
        startedAt = SystemClock.uptimeMillis();
        final int gen = generation;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation && listener != null) {
                    listener.onSeekComplete();
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        // With no duration kept, the position grows without end and onAutoCompletion is never
        // reported, unlike the library, which reports the end of the media.
        return basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
    }

    /**
     * The soundTouch argument is ignored, while the library uses it to keep the pitch when the
     * speed changes.
     */
    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed > 0 ? speed : 1f;
    }

    @Override
    public void setDisplay(Surface surface) {
        this.display = surface;
    }

    @Override
    public void releaseMediaPlayer() {
        generation++;
        prepared = false;
        playing = false;
        basePosition = 0;
        url = null;
        mapHeadData = null;
    }
}
