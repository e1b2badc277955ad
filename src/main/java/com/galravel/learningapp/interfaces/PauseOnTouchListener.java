/*
 * Pauses or resumes an image loader depending on how far a touch moved vertically between press
 * and release. The loader is touched only when pauseOnTouch is true. Every event, including those
 * in between, is then passed to an optional external listener, whose result is returned.
 */
package com.galravel.learningapp.interfaces;

import android.view.MotionEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PauseOnTouchListener implements View.OnTouchListener {

    private final boolean pauseOnTouch;
    private ImageLoader imageLoader;
    private View.OnTouchListener externalListener;
    private float y1 = 0;
    private float y2 = 0;

    public PauseOnTouchListener(ImageLoader imageLoader, boolean pauseOnTouch, PauseOnTouchListener externalListener) {
        this.imageLoader = imageLoader;
        this.pauseOnTouch = pauseOnTouch;
        this.externalListener = externalListener;
    }


    public PauseOnTouchListener(ImageLoader imageLoader, boolean pauseOnTouch) {
        this(imageLoader, pauseOnTouch, null);
    }



    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the down and up positions count. Move events in between are ignored. For example, a
        // press at y=300 and a release at y=220 differ by 80, which is more than 50, so the loader
        // pauses, while a release at y=320 differs by 20 and resumes it.
        if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
            y1 = motionEvent.getY();
        }
        if(motionEvent.getAction()==MotionEvent.ACTION_UP){
            y2 = motionEvent.getY();
            //上滑
            if(y1-y2>50){
                if(pauseOnTouch){
                    imageLoader.pause();
                }
            }
            else if(y2-y1>50){
                if(pauseOnTouch){
                    imageLoader.pause();
                }
            }
            else{
                if (pauseOnTouch) {
                    imageLoader.resume();
                }
            }
        }

        if (externalListener != null) {
            return externalListener.onTouch(view, motionEvent);
        }
        // Without an external listener, returns false so the view still receives and handles the touch.
        return false;
    }





}
