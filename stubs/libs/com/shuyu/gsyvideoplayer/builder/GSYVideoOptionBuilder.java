/*
 * Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (com.shuyu.gsyvideoplayer.builder): collects
 * a player's options and applies them in build(). The url and title are applied only to a player
 * that has none yet, so a source the player was already set up with stays.
 */
package com.shuyu.gsyvideoplayer.builder;

import android.text.TextUtils;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {

    private ImageView thumbImageView;
    private String url;
    private boolean cacheWithPlay;
    private String videoTitle;
    private boolean isTouchWiget = true;
    private boolean isTouchWigetFull = true;
    private boolean startAfterPrepared = true;
    private long seekOnStart;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setThumbImageView(ImageView thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean isTouchWigetFull) {
        this.isTouchWigetFull = isTouchWigetFull;
        return this;
    }

    /** Rotation, screen lock, animation and seek-ratio options have no effect: the stand-in has no gestures. */
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(int seekRatio) {
        return this;
    }

    public GSYVideoOptionBuilder setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
        return this;
    }

    public GSYVideoOptionBuilder setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public void build(GSYBaseVideoPlayer player) {
        // Unlike the library, which sets up any GSYBaseVideoPlayer, a player that is not a
        // StandardGSYVideoPlayer fails here with a ClassCastException.
        StandardGSYVideoPlayer p = (StandardGSYVideoPlayer) player;
        if (thumbImageView != null) {
            p.setThumbImageView(thumbImageView);
        }
        if (url != null && TextUtils.isEmpty(p.getUrl())) {
            p.setUp(url, cacheWithPlay, null, videoTitle);
        }
        p.setIsTouchWiget(isTouchWiget);
        p.setIsTouchWigetFull(isTouchWigetFull);
        p.setStartAfterPrepared(startAfterPrepared);
        // A seek of zero is not passed on, so a seek set on the player earlier stays, while the
        // library sets it on every build.
        if (seekOnStart > 0) {
            p.setSeekOnStart(seekOnStart);
        }
        p.setVideoAllCallBack(videoAllCallBack);
    }
}
