/*
 * Plays the lesson audio list kept in MainActivity's static fields through one static MediaPlayer,
 * as a started, unbound Android service. onStartCommand plays MainActivity.current. playMusic
 * resets the player, picks either a remote stream URL carrying the session token or a local file
 * for downloaded lessons, and prepares it asynchronously. The prepared listener starts playback,
 * seeks to the saved position and fills the player UI. A Runnable on the shared Handler then
 * broadcasts progress once a second. Two receivers handle play, pause, previous and next commands
 * and pause for phone calls, and completion saves local history, reports the finish to the server
 * and moves to the next lesson. The static state field is shared with other classes: 290 stopped,
 * 291 playing, 292 paused.
 */
package com.galravel.music.activity;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.View;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.common.CommonData;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.playHistory.PlayHistoryDao;
import com.galravel.learningapp.dao.playHistory.PlayLearnHistoryDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.global.Storage;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.learningapp.view.MainMenuFragment;
import com.galravel.tools.DateHelper;

import java.util.List;

public class MusicService extends Service {

    /**
     * Read once in onCreate from the application's user bean; it stays null when no user is logged
     * in, and playFinish sends it as it is.
     */
    private String user_id;
    /**
     * onError and onDestroy set this to null; getPlayer and playMusic create a new one on the next
     * use.
     */
    public  static MediaPlayer mediaPlayer;
    private MusicSercieReceiver receiver;
    private PhoneStatReceiver phonereceiver;
    /**
     * Set false by a user pause or an outgoing call. PhoneStatReceiver handles call-state changes
     * only while this is true, so a track paused that way is not resumed when a call ends.
     */
    private boolean playStatus = true;
    private AbHttpUtil mAbHttpUtil;
    /**
     * is_prepare is true only from onPrepared until the next reset, error, completion or destroy.
     * is_release is false while onDestroy's background thread releases the old player.
     */
    public static boolean is_prepare, is_release = true, isConn = true;

    /**
     * 播放状态 290 停止 291 播放 292 暂停
     **/
    public static int state = 290;

    /**
     * Static, so removeCallbacks in onError and onDestroy reaches the ticker no matter which
     * instance posted it.
     */
    private static Handler handler = new Handler();

    /**
     * 定义Runnable
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself every second in every state, but only sends progress
            // while playing; it stops only through removeCallbacks.
            if (state == 291) {
                MainActivity.skbMusic.setProgress(mediaPlayer.getCurrentPosition());
                Intent intent = new Intent();
                intent.setAction("MainMenuFragment");
                // getCurrentPosition is in milliseconds, the same unit used for the seek bar's max
                // in onPrepared.
                intent.putExtra("position", MainActivity.formatSecondTime(mediaPlayer.getCurrentPosition()));
                sendBroadcast(intent);
            }
            handler.postDelayed(this, 1000);
        }
    };
    private GlobalApplication application;

    /**
     * 缓冲百分比监听
     */
    private OnBufferingUpdateListener bufferingUpdateListener = new OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }
    };
    /**
     * 播放结束监听
     */
    private OnCompletionListener completionListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            MainActivity.mPlayView.pause();
            is_prepare = false;
            // The history save and the finish report both read MainActivity.current and lesson_id,
            // so they must run before getNextSong advances them; 1 marks the lesson as finished.
            savePlayPosition(1);
            playFinish();
            playMusic(getNextSong());
        }
    };
    /**
     * 播放异常监听
     */
    private OnErrorListener errorListener = new OnErrorListener() {
        //播放异常
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // The ticker is stopped first so it does not call getCurrentPosition on the released
            // player. Returning true marks the error as handled, so MediaPlayer does not go on to
            // call the completion listener.
            handler.removeCallbacks(runnable);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            is_prepare = false;
            state = 290;
            MainActivity.mPlayView.pause();
            return true;
        }
    };

    /**
     * A player made here has no listeners; playMusic attaches them before use.
     */
    public static MediaPlayer getPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public static int getState() {
        return state;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化mediaplayer
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // The same listener objects are attached again in playMusic, because the player can be
        // recreated after an error or destroy.
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
        mediaPlayer.setOnErrorListener(errorListener);


        // Control commands arrive on this action with an int "control" extra; see
        // MusicSercieReceiver for the codes.
        receiver = new MusicSercieReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galravel.music.activity.MusicService");
        registerReceiver(receiver, filter);

        // Outgoing calls and call-state changes pause playback; ending a call can resume it.
        phonereceiver = new PhoneStatReceiver();
        IntentFilter phonefilter = new IntentFilter();
        phonefilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        phonefilter.addAction("android.intent.action.PHONE_STATE");
        //注册接收电话状态的广播

        registerReceiver(phonereceiver, phonefilter);


        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // playFinish fetches the instance and sets this timeout again before each request.
        mAbHttpUtil.setTimeout(20000);

        // user_id is taken once here; updatePlayHistory re-reads the user bean on each save
        // instead.
        this.application = (GlobalApplication) getApplication();
        User user = this.application.getUserBean();
        if (user != null) {
            user_id = user.getId();
        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //播放当前歌曲
        playMusic(MainActivity.current);
        super.onStartCommand(intent, flags, startId);
        // Each start command restarts the current lesson. START_REDELIVER_INTENT asks the system
        // to recreate the service and redeliver the intent if it is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * mOnPreparedListener  当 prepare() 方法调用后,并且解码已完成,该 onPrepared()
     * 就会被调用，然后调用 start()方法就可以播放了。
     */
    private class mOnPreparedListener implements OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mediaPlayer.start();
            // play_position is a resume offset in milliseconds. It is cleared after the seek so
            // the next lesson starts at 0.
            mediaPlayer.seekTo((int) MainActivity.play_position);
            MainActivity.play_position = 0;
            // Starts the progress ticker for this track.
            handler.postDelayed(runnable, 1000);
            is_prepare = true;
            state = 291;
            playStatus = true;
            long totalduration = mediaPlayer.getDuration();
            MainActivity.tv_player_playering_duration.setText(MainActivity.formatSecondTime((int) totalduration));
            // The max is the duration in milliseconds, matching the setProgress values the ticker
            // sends. The bar is enabled again here after playMusic disabled it.
            MainActivity.skbMusic.setMax((int) totalduration);
            MainActivity.skbMusic.setEnabled(true);
            // Checked so that play() is not called on a view that is already playing.
            if (!MainActivity.mPlayView.isPlay())
                MainActivity.mPlayView.play();
            MainActivity.mPlayPause.setBackgroundResource(R.drawable.fm_btn_pause);

            // These fragment fields are null until the fragment has built its views, so each group
            // is guarded.
            if (MainMenuFragment.play_audio != null) {
                MainMenuFragment.play_audio.setVisibility(View.VISIBLE);
                MainMenuFragment.audioPlaypuase.setChecked(true);
            }
            if (MainMenuFragment.audioName != null) {
                MainMenuFragment.audioName.setText(MainActivity.lessonList.get(MainActivity.current).getName());
                MainMenuFragment.audioDuration.setText("/" + MainActivity.formatSecondTime((int) totalduration));
                MainMenuFragment.audioPlaypuase.setChecked(true);
            }
            MainActivity.playName.setText(MainActivity.lessonList.get(MainActivity.current).getName());

            // Receivers of MUSIC_SHOW_HIDE_FLAG show the mini player; onDestroy sends "hide" on
            // the same action.
            Intent intent = new Intent();
            intent.setAction("MUSIC_SHOW_HIDE_FLAG");
            intent.putExtra("control", "show");
            sendBroadcast(intent);

        }
    }

    /**
     * 播放mp3
     */
    private void playMusic(int num) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // Set every time: a player made by getPlayer() has no listeners.
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            mediaPlayer.setOnErrorListener(errorListener);

            // An index outside the list throws here instead of returning null. It ends in the
            // catch block below with the same stopped state.
            if (MainActivity.lessonList == null || MainActivity.lessonList.get(MainActivity.current) == null) {

                state = 290;
                is_prepare = false;
                return;
            }
            Lesson lesson = MainActivity.lessonList.get(MainActivity.current);

            // The session id comes from the app's shared preferences. If it is missing, Java
            // string concatenation appends the text "null".
            String src ="http://media.example:19833"+ MainActivity.lessonList.get(MainActivity.current).getEnter_url()+ "?token="+ getApplication().getSharedPreferences(AbAppConfig.SHARED_PATH, MODE_PRIVATE)
                    .getString("JSESSIONID", null);

            // 已下载的课程播放本地文件
            if(lesson.getDown_status()==6){
                // The local path joins the storage root, the download folder and the lesson id
                // plus ".mp3".
                src="file://"+Storage.getSaveRoot(this)+CommonData.DOWNLOAD_MUSIC_PATH+lesson.getId()+".mp3";
            }

            is_prepare = false;
            // reset returns a used player to the idle state, which setDataSource requires.
            // is_prepare is cleared first so nothing treats the old track as ready.
            mediaPlayer.reset();
            MainActivity.skbMusic.setEnabled(false);
            mediaPlayer.setDataSource(src);
            // Returns at once; playback starts only when onPrepared runs.
            mediaPlayer.prepareAsync();// 缓冲
            mediaPlayer.setOnPreparedListener(new mOnPreparedListener());

        } catch (Exception e) {
            // Any failure, such as a bad source or an IO error, leaves the service in the stopped
            // state with nothing prepared.
            e.printStackTrace();
            state = 290;
            is_prepare = false;
        }
    }

    /**
     * 获取下一首
     */
      public int  getNextSong() {

        // Wraps around: with 5 lessons and current 4, current becomes 0; otherwise it is
        // incremented. lesson_id is kept in step with the new index.
        if (MainActivity.current + 1 == MainActivity.lessonList.size()) {
            MainActivity.current = 0;
        } else {
            MainActivity.current++;
        }
        MainActivity.lesson_id = MainActivity.lessonList.get(MainActivity.current).getId();
        return MainActivity.current;
    }

    /**
     * 获取上一首
     */
    public int getPreSong() {
        // Wraps backwards: with 5 lessons and current 0, current becomes 4.
        if (MainActivity.current - 1 < 0) {
            MainActivity.current = MainActivity.lessonList.size() - 1;
        } else {
            MainActivity.current--;
        }
        MainActivity.lesson_id = MainActivity.lessonList.get(MainActivity.current).getId();
        return MainActivity.current;
    }

    /**
     * 保存播放记录
     *
     * @param isFinish0 0:不是播放完毕   1:播放完毕
     */
    public void savePlayPosition(int isFinish0) {
        String learn_id = MainActivity.learn_id;
        // Nothing is saved when the player is already null, for example after an error.
        if (mediaPlayer != null) {
            long originallocation = mediaPlayer.getCurrentPosition();
            updatePlayHistory(learn_id, MainActivity.lessonList.get(MainActivity.current), isFinish0, originallocation);
        }
    }

    /**
     * 更新成播放记录
     */
    public void updatePlayHistory(String learnid, Lesson video, int isfinish, long currentTime) {
        // With no logged-in user, neither history table is written.
        if (application.getUserBean() == null) {
            return;
        }
        PlayLearnHistoryDao dao = new PlayLearnHistoryDao(this);
        try {
            String userId = application.getUserBean().getId();
            dao.startReadableDatabase();
            // The newest row for this course and user holds the last lesson played. It is moved to
            // this lesson, or a row is inserted if there is none; both branches then update the
            // per-lesson row.
            List<PlayLearnHistoryTable> mapList = dao.rawQuery(" select * from playLearnHistoryTable where learn_id=? and user_id = ?  order by oper_time desc  ",
                    new String[]{learnid, userId},
                    PlayLearnHistoryTable.class);
            if (mapList != null && mapList.size() > 0) {
                PlayLearnHistoryTable table = mapList.get(0);
                if (table != null) {
                    table.setLesson_id(video.getId());
                    table.setOper_time(DateHelper.getCurrentTime());
                    table.setSortnum(video.getSortnum_());
                    dao.update(table);
                }
                updateLessonPlayHistory(learnid, video, isfinish, currentTime);
            } else {
                PlayLearnHistoryTable table1 = new PlayLearnHistoryTable();
                table1.setLearn_id(learnid);
                table1.setLesson_id(video.getId());
                table1.setOper_time(DateHelper.getCurrentTime());
                table1.setUser_id(userId);
                table1.setSortnum(video.getSortnum_());
                dao.insert(table1);
                updateLessonPlayHistory(learnid, video, isfinish, currentTime);
            }
        } finally {
            // Closed even if the query, update or insert throws.
            dao.closeDatabase();
        }

    }

    /**
     * 更新单个课程的播放记录
     */
    public void updateLessonPlayHistory(String learnid, Lesson video, int isfinish0, long currentTime) {
        PlayHistoryDao dao = new PlayHistoryDao(this);
        // Built before the query, so its position and oper_time come from this call.
        PlayHistoryTable playHistoryTable = toDBTableValues(learnid, video, currentTime);
        try {
            String userId = application.getUserBean().getId();
            dao.startReadableDatabase();
            List<PlayHistoryTable> mapList = dao.rawQuery(
                    " select * from playHistoryTable where lesson_id=? and user_id = ? order by oper_time desc  ",
                    new String[]{video.getId(), userId},
                    PlayHistoryTable.class);
            if (mapList != null && mapList.size() > 0) {
                // Reusing the found _id makes the update overwrite the existing row instead of
                // adding one.
                playHistoryTable.set_id(mapList.get(0).get_id());
                // Finished is sticky. A row already at 1 stays 1, so the save with 0 in onDestroy
                // cannot clear it.
                if (mapList.get(0).getIs_finish() != 1) {
                    playHistoryTable.setIs_finish(isfinish0);
                } else {
                    playHistoryTable.setIs_finish(1);
                }
                dao.update(playHistoryTable);
            } else {
                playHistoryTable.setIs_finish(isfinish0);
                dao.insert(playHistoryTable);
            }
        } finally {
            dao.closeDatabase();
        }
    }

    /**
     * Fills every column except _id and is_finish, which updateLessonPlayHistory sets.
     */
    private PlayHistoryTable toDBTableValues(String learnid, Lesson video, long currentTime) {

        PlayHistoryTable playHistoryTable = new PlayHistoryTable();
        playHistoryTable.setLesson_id(video.getId());
        playHistoryTable.setRes_name(video.getName());
        playHistoryTable.setRes_url(video.getQingxiurl());
        playHistoryTable.setUser_id(application.getUserBean().getId());
        playHistoryTable.setPosition(currentTime);
        playHistoryTable.setOper_time(DateHelper.getCurrentTime());
        return playHistoryTable;
    }


    /**
     * 播放结束后调用， 结束学习的确认
     */
    private void playFinish() {

        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        // A GET whose result is ignored on success; on failure the error message is shown as a
        // toast.
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);
        params.put("learn_id", MainActivity.learn_id);
        params.put("lesson_id", MainActivity.lesson_id);
        // Sends the list index of the finished lesson, not the lesson's own sortnum_. It runs
        // before getNextSong changes the index.
        params.put("sortnum", "" + MainActivity.current);
        // Read at completion, so this is the player's final position.
        params.put("startpos", "" + mediaPlayer.getCurrentPosition());
        String url = "https://app.example:17000/v3/knowledge/knowledge_playFinish";
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

                AbToastUtil.showToast(MusicService.this, error.getMessage());
            }

            @Override
            public void onFinish() {

            }

        });

    }

    public class MusicSercieReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras become -1 and fall to default. 291 and 292 act only from the matching
            // state, so a repeated command does nothing.
            int command = intent.getIntExtra("control", -1);
            switch (command) {
                case 291: //从暂停进入播放
                    if (state == 292) {
                        mediaPlayer.start();
                        state = 291;
                        playStatus = true;
                        if(MainMenuFragment.audioPlaypuase !=null){
                            MainMenuFragment.audioPlaypuase.setChecked(true);
                        }

                    }
                    break;
                case 292:  //从播放状态进入暂停
                    if (state == 291) {
                        mediaPlayer.pause();
                        state = 292;
                        playStatus = false;
                        if(MainMenuFragment.audioPlaypuase !=null){
                            MainMenuFragment.audioPlaypuase.setChecked(false);
                        }

                    }
                    break;
                case 294: //播放上一首
                     // The play view is paused until onPrepared of the new track starts it again.
                     // getPreSong and getNextSong move the index before playMusic reads it.
                     MainActivity.mPlayView.pause();
                     playMusic(getPreSong());
                    break;
                case 295: //播放下一首
                     MainActivity.mPlayView.pause();
                    playMusic(getNextSong());
                    break;
                default:
                    break;
            }
        }
    }

    public class PhoneStatReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {

           // An outgoing call pauses playback and clears playStatus, so the later idle state does
           // not resume it.
           if( intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                if (state == 291) {
                    mediaPlayer.pause();
                    state = 292;
                    playStatus = false;
                    MainActivity.mPlayView.pause();
                    if (MainActivity.mPlayPause != null) {
                        MainActivity.mPlayPause.setBackgroundResource(R.drawable.fm_btn_play);
                    }
                }
            }else if(playStatus==true) {
                // Reached only for PHONE_STATE broadcasts and only while playStatus is true.
                TelephonyManager tpm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
                switch (tpm.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING://来电
                        // Ringing pauses playback but leaves playStatus true, so the idle case
                        // below can resume it once the call ends.
                        if (state == 291) {
                            mediaPlayer.pause();
                            state = 292;
                            MainActivity.mPlayView.pause();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE: //挂机
                        // Resumes only a track that is paused; a stopped or still-preparing track
                        // is left alone.
                        if (state == 292) {
                            mediaPlayer.start();
                            state = 291;
                            playStatus = true;
                            MainActivity.mPlayView.play();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK: //接通电话
                        break;
                    default:
                        break;

                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Intent intent = new Intent();
        intent.setAction("MUSIC_SHOW_HIDE_FLAG");
        intent.putExtra("control", "hide");
        // Tells listeners of MUSIC_SHOW_HIDE_FLAG to hide the mini player.
        sendBroadcast(intent);

        if(MainMenuFragment.play_audio!=null) {
            MainMenuFragment.play_audio.setVisibility(View.GONE);
        }
        // Must run before learn_id is cleared and the player released, because it reads both.
        savePlayPosition(0);
        handler.removeCallbacks(runnable);
        state = 290;
        MainActivity.lesson_id = null;
        MainActivity.learn_id = null;
        is_prepare = false;
        // Both receivers were registered in onCreate and must be unregistered so they do not
        // outlive the service.
        unregisterReceiver(receiver);
        unregisterReceiver(phonereceiver);

        if (mediaPlayer != null) {
            // The static field is cleared before releasing, so a later playMusic builds a new
            // player instead of using the one being released. The release runs on its own thread,
            // and is_release shows whether it is still in progress.
            final MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            new Thread() {
                @Override
                public void run() {
                    is_release = false;
                    player.release();
                    is_release = true;
                }
            }.start();
        }
    }


}
