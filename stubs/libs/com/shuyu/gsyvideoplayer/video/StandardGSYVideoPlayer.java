/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): the player
 * view with its widgets. It inflates getLayoutId() (when a subclass names one) and lays a control
 * layer over it: title, start button and fullscreen button, plus the cover image a builder sets.
 * A tap on the player toggles the control layer; the start button starts, pauses or resumes; the
 * fullscreen button opens or closes the fullscreen copy. Nothing is rendered.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    protected TextView mTitleTextView;
    protected View mStartButton;
    protected ImageView mFullscreenButton;
    protected ViewGroup mControlLayout;
    protected ImageView mThumbImageView;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout inflated under the controls; 0 for none. */
    public int getLayoutId() {
        // The library returns its standard layout here, and that layout holds the controls, while
        // the stub builds its controls in code.
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        // Only a title, a start button and a fullscreen button are made, while the library's
        // layout also has a seek bar, time labels, a back button and a loading indicator.
        mControlLayout = new FrameLayout(context);
        mTitleTextView = new TextView(context);
        mControlLayout.addView(mTitleTextView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mStartButton = new ImageView(context);
        mControlLayout.addView(mStartButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mFullscreenButton = new ImageView(context);
        mControlLayout.addView(mFullscreenButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        addView(mControlLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUiToggle();
            }
        });
        resolveUiState(mCurrentState);
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Shows image as the cover until the video plays. */
    public void setThumbImageView(ImageView image) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = image;
        if (image != null) {
            if (image.getParent() instanceof ViewGroup) {
                ((ViewGroup) image.getParent()).removeView(image);
            }
            addView(image, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            resolveUiState(mCurrentState);
        }
    }

    @Override
    protected void resolveUiState(int state) {
        boolean showing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE
                || state == CURRENT_STATE_PLAYING_BUFFERING_START;
        if (mThumbImageView != null) {
            mThumbImageView.setVisibility(showing ? GONE : VISIBLE);
        }
        // Selected while playing: the button then means pause.
        mStartButton.setSelected(state == CURRENT_STATE_PLAYING);
        mStartButton.setVisibility(state == CURRENT_STATE_PREPAREING ? INVISIBLE : VISIBLE);
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PAUSE || state == CURRENT_STATE_AUTO_COMPLETE
                || state == CURRENT_STATE_ERROR) {
            mControlLayout.setVisibility(VISIBLE);
        }
        if (mTitle != null) {
            mTitleTextView.setText(mTitle);
        }
    }

    /**
     * The controls change only on a tap or a state change, while the library also hides them on a
     * timer during playback.
     */
    protected void onClickUiToggle() {
        if (mControlLayout.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            mControlLayout.setVisibility(VISIBLE);
        }
    }

    protected void hideAllWidget() {
        mControlLayout.setVisibility(INVISIBLE);
    }

    protected void changeUiToPlayingClear() {
        hideAllWidget();
    }

    protected void changeUiToPlayingBufferingShow() {
        mControlLayout.setVisibility(VISIBLE);
        mStartButton.setVisibility(INVISIBLE);
    }
}
