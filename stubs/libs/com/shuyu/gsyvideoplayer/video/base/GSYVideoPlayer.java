/*
 * Stand-in for GSYVideoPlayer's GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base): the player's
 * playback logic on top of the shared video manager. It keeps url, state (normal, preparing,
 * playing, paused, completed, error) and position, reports prepared and progress to the callbacks
 * the code registers, and starts from the seek position it was given. Nothing is decoded or drawn.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    private static final long PROGRESS_INTERVAL = 1000;

    private SurfaceTexture surfaceTexture;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING || mGSYVideoProgressListener == null) {
                return;
            }
            int position = (int) getCurrentPositionWhenPlaying();
            // The stand-in decodes nothing, so the duration is unknown (0) and so is the percentage.
            mGSYVideoProgressListener.onProgress(0, 0, position, 0);
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The display surface exists while the view is attached, as a render view's would. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mSurface == null) {
            try {
                surfaceTexture = new SurfaceTexture(0);
                mSurface = new Surface(surfaceTexture);
            } catch (RuntimeException | LinkageError e) {
                surfaceTexture = null;
                return;
            }
            if (getGSYVideoManager().listener() == this) {
                setDisplay(mSurface);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
        if (mSurface != null) {
            Surface surface = mSurface;
            onSurfaceDestroyed(surface);
            mSurface = null;
            surface.release();
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, title, true);
    }

    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        if (changeState) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
        if (isInPlayingState()) {
            getGSYVideoManager().setSpeedPlaying(speed, soundTouch);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return getGSYVideoManager().getCurrentPosition();
        }
        return 0;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    /** Binds this player to the shared manager and prepares mUrl on it. */
    protected void prepareVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoViewBridge manager = getGSYVideoManager();
        GSYMediaPlayerListener previous = manager.listener();
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        manager.setListener(this);
        manager.setDisplay(mSurface);
        // Unlike the library, which tells mVideoAllCallBack onStartPrepared when preparing begins,
        // this stub sends no callback when preparing starts.
        manager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /** Start button: starts, pauses or resumes according to the state. */
    public void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    protected void startButtonLogic() {
        prepareVideo();
    }

    /** Halts playback where it is; clickStartIcon resumes it. */
    public void stop() {
        onVideoPause();
    }

    protected void setDisplay(Surface surface) {
        getGSYVideoManager().setDisplay(surface);
    }

    public boolean onSurfaceDestroyed(Surface surface) {
        setDisplay(null);
        return true;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        } else {
            cancelProgressTimer();
        }
        resolveUiState(state);
    }

    /** Shows the widgets for state; the standard player overrides it. */
    protected void resolveUiState(int state) {
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        if (mGSYVideoProgressListener != null) {
            mHandler.postDelayed(progressTask, PROGRESS_INTERVAL);
        }
    }

    protected void cancelProgressTimer() {
        mHandler.removeCallbacks(progressTask);
    }

    /** The fullscreen copy reports progress from now on. */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = super.startWindowFullscreen(context, actionBar, statusBar);
        if (full != null) {
            cancelProgressTimer();
        }
        return full;
    }

    @Override
    protected void onStateRestored() {
        if (mSurface != null && getGSYVideoManager().listener() == this) {
            setDisplay(mSurface);
        }
        setStateAndUi(mCurrentState);
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPlay = true;
        GSYVideoViewBridge manager = getGSYVideoManager();
        if (mStartAfterPrepared) {
            manager.start();
            if (mSeekOnStart > 0) {
                manager.seekTo(mSeekOnStart);
                mSeekOnStart = 0;
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** Another player took the manager over, or playback ended without completing. */
    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        // In this stub only the state changes; the library's onError also reports the failure to
        // mVideoAllCallBack through onPlayError.
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        // The seek flag is ignored in this stub. When seek is true, the library seeks back to the
        // position saved at pause before it starts again.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playback and frees the manager when this player is bound to it. */
    public void release() {
        cancelProgressTimer();
        GSYVideoViewBridge manager = getGSYVideoManager();
        if (manager.listener() == this) {
            manager.releaseMediaPlayer();
            manager.setListener(null);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
