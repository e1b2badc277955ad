/*
 * Plays one audio stream at a time from a URL with a single MediaPlayer, and reports to
 * AudioUtilActivity's static handler and views. Clients bind and drive it through the Iservice
 * binder. playMusic resets the player and prepares it asynchronously; once prepared, it starts
 * playback, shows the pause icon and starts a timer that posts duration and position every second.
 * On completion, the play icon is restored and event 20007 is sent on RxBus. The timer thread and
 * onDestroy synchronize on the service around the player.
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


public class MyService extends Service {
    /**
     * Created once in onCreate and reused for every track.
     */
    private MediaPlayer mMp;
    Timer timer;
    TimerTask timerTask;
    private AudioUtilActivity activity;

    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a new binder; each one acts on the same player.
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        if (mMp == null) {
            mMp = new MediaPlayer();
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Stopping first also cancels the progress timer before the player is released.
        stopMusic();
        synchronized (this) {
            mMp.release();
            if (mMp != null) {
                mMp = null;
            }
        }
        super.onDestroy();
    }

    public void playMusic(String url) {
        try {
            // setDataSource is accepted only in the idle state, so the player is reset first.
            mMp.reset();
            mMp.setDataSource(url);
            mMp.prepareAsync();

            mMp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    //准备完成就开始播放
                    mediaPlayer.start();
                    AudioUtilActivity.mPlayPause.setBackgroundResource(R.drawable.fm_btn_pause);
                    AudioUtilActivity.mPlayView.play();
                    //发送跟新seeker消息
                    updateSeekBar();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseMusic() {
        mMp.pause();
    }

    public void stopMusic() {
        mMp.stop();
        // Cancels the timer and task only when both exist, that is once updateSeekBar has run.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
        }
    }
    private class MyBinder extends Binder implements Iservice {

        @Override
        public void callPlayMusic(String name, int id) {
            playMusic(name);
        }

        @Override
        public void callPauseMusic() {
            pauseMusic();
        }

        @Override
        public void callRePlayMusic() {
            // Resumes from the paused position without preparing again.
            mMp.start();
        }

        @Override
        public void stopMusic() {
            MyService.this.stopMusic();
        }

        @Override
        public void callSeekTo(int position) {
            seekTo(position);
        }

        @Override
        public void changeui(Button button, MusicPlayView view) {
            // Switches between playing and paused, and swaps the button background and the view's
            // state to match.
            if(mMp.isPlaying()){
                pauseMusic();
                button.setBackgroundResource(R.drawable.fm_btn_play);
                view.pause();
            }else{
                callRePlayMusic();
                button.setBackgroundResource(R.drawable.fm_btn_pause);
                view.play();
            }
        }

    }

    //跟新SeekBar
    public void updateSeekBar() {
        // 音频总长度
        final int duration = mMp.getDuration();
        // Cancelling the previous timer keeps a replay from leaving two timers posting positions.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                int currentPosition;
                // Takes the same lock as onDestroy, and stops posting once the player has been
                // cleared there.
                synchronized (MyService.this) {
                    if (mMp == null) {
                        return;
                    }
                    currentPosition = mMp.getCurrentPosition();
                }
                // Each message carries "duration" and "currentPosition" in milliseconds, as
                // MediaPlayer reports them.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putInt("duration",duration);
                bundle.putInt("currentPosition",currentPosition);
                message.setData(bundle);
                AudioUtilActivity.mHandler.sendMessage(message);
            }
        };
        //每隔一秒发送一个消息更新SeekBar
        timer.schedule(timerTask,100,1000);

        mMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                AudioUtilActivity.mPlayPause.setBackgroundResource(R.drawable.fm_btn_play);
                AudioUtilActivity.mPlayView.pause();
                Entity entity = new Entity();
                entity.setMsg("nihao");
                RxBus.get().send(20007,entity);//给音乐界面发送播放完毕的标识
            }
        });

    }

    //seekBar跟随MediaPaly
    public void seekTo(int recvMusic) {
        // Seeking after the player has been cleared in onDestroy does nothing.
        if (mMp != null) {
            mMp.seekTo(recvMusic);
        }
    }

}
