/*
 * Decodes a GIF stream with GifDecoder and adds each frame to this AnimationDrawable, using that
 * frame's delay as its duration. It also keeps its own frame index. nextFrame advances that index
 * and notifies an optional listener. getDrawable and getFrameDuration then read the frame at that
 * index. AnimatedImageSpan drives this cycle from its handler loop.
 */
package com.galravel.learningapp.support.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * 自定义Gif图片
 */
public class AnimatedGifDrawable extends AnimationDrawable {
    private UpdateListener mListener;
    /**
     * Separate from AnimationDrawable's own playback position; only nextFrame changes it.
     */
    private int mCurrentIndex = 0;

    public AnimatedGifDrawable(InputStream inputStream, UpdateListener listener) {

        mListener = listener;

        // Decode GIF
        GifDecoder decoder = new GifDecoder();
        decoder.read(inputStream);

        //利用GifDecoder类将GIF图片分解成帧，然后通过AnimationDrawable连贯播放
        for (int i=0; i<decoder.getFrameCount(); i++) {
            Bitmap bitmap = decoder.getFrame(i);
            BitmapDrawable draw = new BitmapDrawable(bitmap);
            draw.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The frame duration is taken from the GIF's per-frame delay for frame i.
            addFrame(draw, decoder.getDelay(i));

            if (i == 0) {
                // The whole drawable is sized from frame 0; for example, a 32x24 first frame gives
                // bounds (0,0,32,24), whatever the later frames measure.
                setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        }
    }

    //帧计数动画
    public void nextFrame() {
        // Wraps back to 0 after the last frame, so with 3 frames the order is 0,1,2,0. With zero
        // frames there is nothing to advance, so it returns without notifying.
        if (getNumberOfFrames() == 0) {
            return;
        }
        mCurrentIndex = (mCurrentIndex + 1) % getNumberOfFrames();
        // The listener is optional; with none set, only the index moves.
        if(null!=mListener){
            mListener.update();
        }
    }
    public int getFrameDuration() {
        return getDuration(mCurrentIndex);
    }
    public Drawable getDrawable() {
        return getFrame(mCurrentIndex);
    }


    //回调接口
    public interface UpdateListener {
        void update();
    }
}
