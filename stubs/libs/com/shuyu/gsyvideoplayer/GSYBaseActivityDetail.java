/*
 * Stand-in for GSYVideoPlayer's GSYBaseActivityDetail (com.shuyu.gsyvideoplayer): an activity with
 * a detail player. initVideoBuilderMode applies the subclass's option builder to its player and
 * registers the activity for the player's callbacks. Leaving the activity pauses a playing video
 * and coming back resumes it; destroying the activity releases the player.
 */
package com.shuyu.gsyvideoplayer;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity
        implements VideoAllCallBack {

    /** Set once the player was built; lifecycle handling starts from then. */
    private boolean playerBuilt;
    /** The video was playing when the activity paused it. */
    private boolean pausedOnLeave;

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();

    public abstract boolean getDetailOrientationRotateAuto();

    public void initVideoBuilderMode() {
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(getGSYVideoPlayer());
        playerBuilt = true;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerBuilt) {
            GSYVideoPlayer player = getGSYVideoPlayer().getCurrentPlayer();
            pausedOnLeave = player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING;
            player.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerBuilt && pausedOnLeave) {
            pausedOnLeave = false;
            getGSYVideoPlayer().getCurrentPlayer().onVideoResume(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerBuilt) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
    }
}
