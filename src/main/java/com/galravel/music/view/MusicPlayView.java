/*
 * A disc view that draws a grey circle behind its children and spins itself with a rotation
 * animator. play starts or resumes the spin, pause halts it at its current angle, and the playing
 * flag carries the request across window attach and detach.
 */
package com.galravel.music.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * The turning disc of the audio player, holding the album image (avatar): it turns while the
 * audio plays and stops where it is when paused.
 */
public class MusicPlayView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator rotation;
    private boolean playing = false;

    public MusicPlayView(Context context) {
        this(context, null);
    }

    public MusicPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the disc circle would not be drawn.
        setWillNotDraw(false);
        paint.setColor(0xFF333333);
    }

    public boolean isPlay() {
        return playing;
    }

    public void play() {
        playing = true;
        // Off-window, only the flag is set; onAttachedToWindow calls play again to start the spin.
        if (!isAttachedToWindow()) {
            return;
        }
        if (rotation == null) {
            // One turn from the current angle every 20 seconds, repeated forever at constant
            // speed.
            rotation = ObjectAnimator.ofFloat(this, "rotation", getRotation(), getRotation() + 360f);
            rotation.setDuration(20000);
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.start();
        } else {
            rotation.resume();
        }
    }

    public void pause() {
        playing = false;
        if (rotation != null) {
            rotation.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            play();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotation != null) {
            // Dropping the animator makes the next play build a new one from the angle the view
            // was left at.
            rotation.cancel();
            rotation = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
