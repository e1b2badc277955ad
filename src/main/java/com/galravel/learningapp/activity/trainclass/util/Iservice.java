/*
 * Playback controls that MyService's binder offers to a bound client, including swapping a button
 * and view between the play and pause states.
 */
package com.galravel.learningapp.activity.trainclass.util;

import android.widget.Button;

import com.galravel.music.view.MusicPlayView;

public interface Iservice {

    public void callPlayMusic(String name, int id);
    public void callPauseMusic();
    public void callRePlayMusic();
    public void stopMusic();
    public void callSeekTo(int position);
    public void changeui(Button button, MusicPlayView view);

}
