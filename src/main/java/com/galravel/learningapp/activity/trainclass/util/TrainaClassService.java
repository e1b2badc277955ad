/*
 * Keeps one MediaPlayer in a static field, which onCreate makes and onDestroy stops, releases and
 * clears, so getmMp returns null outside that span. Clients drive it through TrainBinder.
 * callPlayMusic resets the player, loads the URL and prepares it asynchronously. Once prepared,
 * the player seeks, starts, updates TrainClassAudioLessonActivity1's static play button and view,
 * and starts a timer that posts duration and position to that activity's static handler every
 * second. The completion listener sets the button and view back to paused and sends an RxBus
 * event.
 */
package com.galravel.learningapp.activity.trainclass.util;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.widget.Button;

import com.galravel.learningapp.R;
import com.galravel.music.view.MusicPlayView;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays a train-class audio lesson for TrainClassAudioLessonActivity1 (bound with the lesson's
 * URL): starts at the given position once prepared, reports progress to the screen's handler each
 * second and tells the screens when the track ends. The player is shared so that the lesson screen
 * can read the position it reached.
 */
public class TrainaClassService extends Service {

    /**
     * Static so it can be read through getmMp; it is created only if null, so a later onCreate
     * reuses an existing player.
     */
    private static MediaPlayer mMp;
    /**
     * The timer and its task are replaced together on each prepare and cleared together by
     * stopMusic.
     */
    private Timer timer;
    private TimerTask timerTask;

    public static MediaPlayer getmMp() {
        return mMp;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new TrainBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mMp == null) {
            mMp = new MediaPlayer();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the progress timer before release; the field is then nulled, and the timer task
        // checks that field before reading the position.
        stopMusic();
        if (mMp != null) {
            mMp.release();
            mMp = null;
        }
        super.onDestroy();
    }

    private void playMusic(String url, final int position) {
        try {
            // reset returns the player to idle, so setDataSource is allowed whatever the player
            // was doing. An error in these steps is only logged, and nothing plays.
            mMp.reset();
            mMp.setDataSource(url);
            mMp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // A position of 0 or below starts from the beginning; 90000 resumes 90 seconds
                    // in, since MediaPlayer positions are in milliseconds.
                    if (position > 0) {
                        mediaPlayer.seekTo(position);
                    }
                    mediaPlayer.start();
                    // The lesson screen's static views may be null, hence the checks before each
                    // one is touched.
                    if (TrainClassAudioLessonActivity1.mPlayPause != null) {
                        TrainClassAudioLessonActivity1.mPlayPause.setBackgroundResource(R.drawable.fm_btn_pause);
                    }
                    if (TrainClassAudioLessonActivity1.mPlayView != null) {
                        TrainClassAudioLessonActivity1.mPlayView.play();
                    }
                    // Progress reporting starts only after prepare, because getDuration needs a
                    // prepared player.
                    updateSeekBar();
                }
            });
            // Returns at once; onPrepared above runs when loading finishes.
            mMp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopMusic() {
        if (mMp != null) {
            try {
                // stop can throw IllegalStateException when the player is in a state that cannot
                // stop; it is caught so that the timer below is still cancelled.
                mMp.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void updateSeekBar() {
        // The duration is read once per track and sent unchanged with every tick.
        final int duration = mMp.getDuration();
        // Any timer left from a previous track is cancelled first, so two tasks never post at
        // once.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Returns quietly once onDestroy has released and cleared the player.
                if (mMp == null) {
                    return;
                }
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putInt("duration", duration);
                bundle.putInt("currentPosition", mMp.getCurrentPosition());
                message.setData(bundle);
                // Runs on the timer's thread; sending through the handler moves the update onto
                // the handler's own thread.
                TrainClassAudioLessonActivity1.mHandler.sendMessage(message);
            }
        };
        // The first tick comes after 100 ms, then one every 1000 ms, until stopMusic or the next
        // track cancels it.
        timer.schedule(timerTask, 100, 1000);
        // Set here rather than in playMusic, so it is registered again for each prepared track.
        mMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (TrainClassAudioLessonActivity1.mPlayPause != null) {
                    TrainClassAudioLessonActivity1.mPlayPause.setBackgroundResource(R.drawable.fm_btn_play);
                }
                if (TrainClassAudioLessonActivity1.mPlayView != null) {
                    TrainClassAudioLessonActivity1.mPlayView.pause();
                }
                Entity entity = new Entity();
                entity.setMsg("nihao");
                // Screens listening on RxBus under this code learn that the track has ended.
                RxBus.get().send(20023, entity);
            }
        });
    }

    /**
     * A new binder is returned for each bind, and every one acts on the same static player.
     */
    private class TrainBinder extends Binder implements Iservice {

        @Override
        public void callPlayMusic(String name, int id) {
            // name is the URL and id is the start position in milliseconds.
            playMusic(name, id);
        }

        @Override
        public void callPauseMusic() {
            mMp.pause();
        }

        @Override
        public void callRePlayMusic() {
            // Resumes from the paused position without preparing again.
            mMp.start();
        }

        @Override
        public void stopMusic() {
            // The qualified call runs the service's method rather than this binder's own
            // stopMusic.
            TrainaClassService.this.stopMusic();
        }

        @Override
        public void callSeekTo(int position) {
            if (mMp != null) {
                mMp.seekTo(position);
            }
        }

        @Override
        public void changeui(Button button, MusicPlayView view) {
            // Toggles the player: a playing one is paused and shows the play icon; otherwise it
            // starts and shows the pause icon, keeping the passed button and view in step.
            if (mMp.isPlaying()) {
                mMp.pause();
                button.setBackgroundResource(R.drawable.fm_btn_play);
                view.pause();
            } else {
                mMp.start();
                button.setBackgroundResource(R.drawable.fm_btn_pause);
                view.play();
            }
        }
    }
}
