/*
 * Plays the lessons of a training class as audio, taking the lesson list from the launching intent
 * and streaming each lesson through a bound playback service. Each stream URL is the record's
 * enter URL plus the session token stored in shared preferences. The service reports progress
 * through the static mHandler, which updates the static views and the last known position. Next,
 * previous and a code 20023 event-bus event move the current index and restart playback at that
 * record's saved position in seconds. Leaving or destroying the screen posts the current position
 * to the learning-record endpoint, and a finished lesson is reported as complete and then saved
 * back at position zero.
 */
package com.galravel.learningapp.activity.trainclass.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassLessonBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.MainMenuFragment;
import com.galravel.music.view.MusicPlayView;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.List;

/**
 * @desc 培训课程音频播放页
 */

public class TrainClassAudioLessonActivity1 extends Activity implements View.OnClickListener {
    private Context mContext;
    private AbHttpUtil mAbHttpUtil;

    public static MusicPlayView mPlayView;
    public static Button mPlayPause;
    /**
     * Last playback position in milliseconds, taken from mHandler; savePlayPosition divides it by
     * 1000, so a report of 95400 is saved as position 95.
     */
    private static int playtime;
    /**
     * Duration in milliseconds from mHandler; it becomes the seek bar maximum, so seek bar
     * progress is in milliseconds as well.
     */
    private static int totaltime;
    /**
     * Start offset in seconds from the "time" extra, defaulting to 0; it is only copied into
     * play_position.
     */
    private int time;
    public static SeekBar skbMusic;
    private Iservice mIservice;
    private String name;
    private Button mNext, mPrevious;
    public static TextView playName;
    public static TextView tv_play_time;
    public static TextView tv_total_duration;
    public static List<TrainClassLessonBean.TrainClassLessonItemBean> lessonList;
    /**
     * Index into bean's records, starting from the "num" extra; play, next, previous and the
     * completion event all read and move it.
     */
    public static int current = 0;
    public static String trainclassId;
    /**
     * Lesson list from the "music" extra; when it is null no service is bound, and onDestroy then
     * skips unbinding.
     */
    TrainClassLessonBean bean;
    public static String imgUrl;
    public static String lesson_id;
    public static String learn_id;
    private Button btnContent;
    /**
     * Offset in seconds for the first playback only; onServiceConnected multiplies it by 1000.
     */
    public static int play_position = 0;
    private ImageView btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        setContentView(R.layout.activity_trainclassaudio_play);
        mContext = this;
        // Registration lets the @Subscribe method below receive code 20023 events; onDestroy
        // removes it.
        RxBus.get().register(this);
        initView();
        addListener();

    }

    /**
     * 当前课程播放完毕后，上报完成并播放下一课
     */
    @Subscribe(code = 20023)
    public void rxBusEvent(Entity obj) {
        // Completion is reported before the index moves; playFinish captures lesson_id first, so
        // the report names the finished lesson even though lesson_id then changes to the next
        // record. At the last record the method returns after reporting, so nothing further plays.
        // With 3 records: current 1 becomes 2 and record 2 plays; current 2 stops there.
        if (obj != null) {
            tv_play_time.setText("00:00");
            skbMusic.setProgress(0);
            playFinish();
            if (current < bean.getData().getRecords().size() - 1) {
                current++;
            } else {
                return;
            }
            lesson_id = bean.getData().getRecords().get(current).getLessonId();
            // Each record's position is in seconds and is truncated through Double to int, so a
            // position of 12.7 resumes at 12000 ms.
            mIservice.callPlayMusic("http://media.trainlearn.example:19833" + bean.getData().getRecords().get(current)
                    .getEnterUrl() + "?token=" + getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE)
                    .getString("JSESSIONID", null), new Double(bean.getData().getRecords().get(current)
                    .getPosition()).intValue() * 1000);
        }
    }

    private void addListener() {
        mPlayPause.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mPrevious.setOnClickListener(this);
        btnContent.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        skbMusic.setOnSeekBarChangeListener(sChangeListener);
    }

    private void initView() {
        playName = findViewById(R.id.audio_play_txt_name);
        mPlayView = (MusicPlayView) findViewById(R.id.layout_media_play_view);
        mPlayPause = (Button) findViewById(R.id.btn_play_pause);
        mNext = (Button) findViewById(R.id.btn_next);
        mPrevious = (Button) findViewById(R.id.btn_previous);
        skbMusic = (SeekBar) findViewById(R.id.sb_player_playprogress);
        tv_play_time = (TextView) findViewById(R.id.tv_player_playing_time);
        tv_total_duration = (TextView) findViewById(R.id.tv_player_playering_duration);
        btnContent = (Button) findViewById(R.id.audio_comment_btn);
        btnClose = (ImageView) findViewById(R.id.audio_close_btn);

        // All ids come from intent extras and are held in static fields so that savePlayPosition
        // and playFinish can read whichever lesson is current.
        name = getIntent().getStringExtra("name");
        trainclassId = getIntent().getStringExtra("trainclassId");
        learn_id = getIntent().getStringExtra("learnId");
        lesson_id = getIntent().getStringExtra("lessonId");
        time = getIntent().getIntExtra("time", 0);
        current = getIntent().getIntExtra("num", 0);
        play_position = time;
        bean = (TrainClassLessonBean) getIntent().getSerializableExtra("music");

        // The URL sent under "name" is the same one onServiceConnected rebuilds for the current
        // index.
        if (bean != null) {
            String path = "http://media.trainlearn.example:19833" + bean.getData().getRecords().get(current)
                    .getEnterUrl() + "?token=" + getApplication().getSharedPreferences(AbAppConfig.SHARED_PATH,

                    Context.MODE_PRIVATE).getString("JSESSIONID", null);
            Intent intent = new Intent(TrainClassAudioLessonActivity1.this, TrainaClassService.class);
            intent.putExtra("name", path);
            bindService(intent, conn, Context.BIND_AUTO_CREATE);
        } else {
            AbToastUtil.showToast(TrainClassAudioLessonActivity1.this, "播放路径出现问题");
        }
        final TrainClassLessonBean titlebean = (TrainClassLessonBean) getIntent().getSerializableExtra("music");
        imgUrl = getIntent().getStringExtra("imgurl");
        ImageView imageView = mPlayView.findViewById(R.id.avatar);
        FibrlinkImageLoaderUtils.getImageLoaderUtils(TrainClassAudioLessonActivity1.this).loadImageByresource(imageView,
                imgUrl);
        // The cover is also loaded into MainMenuFragment's audio image when that static view has
        // been set.
        if (MainMenuFragment.audioImgView != null) {
            FibrlinkImageLoaderUtils.getImageLoaderUtils(this).loadImageByresource(MainMenuFragment.audioImgView,
                    imgUrl);
        }

    }

    /**
     * mIservice stays null until onServiceConnected runs, which is why the play/pause button and
     * seek bar check it before use.
     */
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            mIservice = (Iservice) service;
            String path = "http://media.trainlearn.example:19833" + bean.getData().getRecords().get(current)
                    .getEnterUrl() + "?token=" + getSharedPreferences(AbAppConfig.SHARED_PATH,

                    Context.MODE_PRIVATE).getString("JSESSIONID", null);
            // play_position is in seconds, so a "time" extra of 30 starts playback at 30000 ms.
            mIservice.callPlayMusic(path, play_position * 1000);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIservice.stopMusic();
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        // When the user leaves for another app, a code 20024 event is sent and the last reported
        // position is saved; the nonzero argument makes savePlayPosition send playtime/1000.
        Entity obj = new Entity();
        obj.setMsg("nihao");
        RxBus.get().send(20024, obj);
        savePlayPosition(1);

        super.onUserLeaveHint();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops playback before finishing; the key event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIservice != null) {
                mIservice.stopMusic();
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop playback, send code 20024, save the last position, unbind only if
        // bindService was called (bean non-null), then unregister from RxBus.
        if (mIservice != null) {
            mIservice.stopMusic();
        }
        Entity obj = new Entity();
        obj.setMsg("nihao");
        RxBus.get().send(20024, obj);
        savePlayPosition(1);
        if (bean != null) {
            unbindService(conn);
        }
        RxBus.get().unRegister(this);
        finish();
        super.onDestroy();
    }

    /**
     * Input is in milliseconds. 0 returns "00:00"; any other value passes whole seconds to
     * DateHelper.secToTime, so 65400 becomes 65 seconds.
     */
    public static String formatSecondTime(int time) {
        if (time == 0) {
            return "00:00";
        } else {
            return DateHelper.secToTime(time / 1000);
        }
    }

    /**
     * Reads "duration" and "currentPosition" in milliseconds from the message bundle, where
     * missing keys read as 0. It stores them for savePlayPosition and sets the seek bar maximum to
     * the duration, so progress and position share one unit.
     */
    public static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            int duration = bundle.getInt("duration");
            int currentPosition = bundle.getInt("currentPosition");
            playtime = currentPosition;
            totaltime = duration;
            tv_play_time.setText(formatSecondTime(currentPosition));
            tv_total_duration.setText(formatSecondTime(duration));
            skbMusic.setMax(totaltime);
            skbMusic.setProgress(playtime);

        }
    };

    protected SeekBar.OnSeekBarChangeListener sChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking happens only on release; because the maximum is the duration in ms, progress
            // is passed straight through as a position in ms.
            int progress = seekBar.getProgress();// seekBar的进度
            if (mIservice != null) {
                mIservice.callSeekTo(progress);// seekbar手动跳转到该进度播放
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The time label follows the thumb while dragging and also on every progress update
            // from mHandler.
            tv_play_time.setText(formatSecondTime(seekBar.getProgress()));
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            tv_play_time.setText(formatSecondTime(seekBar.getProgress()));

        }
    };

    /**
     * 监听界面播放按钮
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.audio_close_btn:
                finish();
                break;

            case R.id.audio_comment_btn:// 评论按钮
                if (!NetUtils.isNetworkAvailable(this)) {
                    AbToastUtil.showToast(TrainClassAudioLessonActivity1.this, "无法连接到网络");
                    return;
                }
                Intent intentComment = new Intent(TrainClassAudioLessonActivity1.this, TrainClassBbsActivity.class);
                intentComment.putExtra("learnId", learn_id);
                intentComment.putExtra("trainclassId", trainclassId);
                intentComment.putExtra("name", name);
                startActivity(intentComment);
                break;
            case R.id.btn_play_pause:
                if (mIservice != null) {
                    // The service gets the button and the play view so it can toggle playback and
                    // update both.
                    mIservice.changeui(mPlayPause, mPlayView);
                }
                break;
            case R.id.btn_next:
                // Stop and save first, while lesson_id still names the lesson being left, then
                // advance. At the last record the index stays at size-1, so with 4 records current
                // 3 stays 3 and that lesson restarts from its saved position.
                mIservice.stopMusic();
                savePlayPosition(1);
                if (current < bean.getData().getRecords().size() - 1) {
                    current++;
                } else {
                    current = bean.getData().getRecords().size() - 1;
                }
                lesson_id = bean.getData().getRecords().get(current).getLessonId();
                mIservice.callPlayMusic("http://media.trainlearn.example:19833" + bean.getData().getRecords().get(current)
                        .getEnterUrl() + "?token=" + getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE)
                        .getString("JSESSIONID", null), new Double(bean.getData().getRecords().get(current)
                        .getPosition()).intValue() * 1000);
                break;
            case R.id.btn_previous:
                // Same order as next; at index 0 the index stays 0 and the first lesson restarts
                // from its saved position.
                mIservice.stopMusic();
                savePlayPosition(1);
                if (current == 0) {
                    current = 0;
                } else {
                    current--;
                }
                lesson_id = bean.getData().getRecords().get(current).getLessonId();
                mIservice.callPlayMusic("http://media.trainlearn.example:19833" + bean.getData().getRecords().get(current)
                        .getEnterUrl() + "?token=" + getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE)
                        .getString("JSESSIONID", null), new Double(bean.getData().getRecords().get(current)
                        .getPosition()).intValue() * 1000);
                break;
        }

    }

    /**
     * An argument of 0 posts position "0"; any other value posts playtime/1000 in seconds. The ids
     * are read from the static fields at call time, so callers set lesson_id before calling.
     * Failures show the error message as a toast, and the success body is ignored.
     */
    public void savePlayPosition(int PlayPosition) {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        params.put("learnId", learn_id);
        params.put("lessonId", lesson_id);
        if (PlayPosition == 0) {
            params.put("position", "0");
        } else {
            params.put("position", "" + playtime / 1000);
        }

        mAbHttpUtil.post("https://app.trainlearn.example:17300/scTrainApiV3/classLearn/saveLearnRecord", params,
                new AbStringHttpResponseListener() {

            @Override
            public void onSuccess(int statusCode, String content) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });

    }

    /**
     * Posts the completion of whichever lesson lesson_id names at call time.
     */
    private void playFinish() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        params.put("learnId", learn_id);
        params.put("lessonId", lesson_id);
        // Captured because rxBusEvent moves lesson_id to the next record before this response
        // arrives.
        final String finishedLessonId = lesson_id;
        mAbHttpUtil.post("https://app.trainlearn.example:17300/scTrainApiV3/classLearn/overLessonPlay", params,
                new AbStringHttpResponseListener() {

            @Override
            public void onSuccess(int statusCode, String content) {
                boolean b = OnSucessParamTool.onSucessResult(TrainClassAudioLessonActivity1.this, content);
                if (b) {
                    PhoneCodeMsg phoneCodeMsg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                    if (phoneCodeMsg.isSuccess()) {
                        // lesson_id is swapped to the finished lesson just long enough for
                        // savePlayPosition(0) to read it, then restored, so the finished lesson's
                        // position resets to 0 while the next lesson stays current.
                        String advancedLessonId = lesson_id;
                        lesson_id = finishedLessonId;
                        savePlayPosition(0);
                        lesson_id = advancedLessonId;
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

}
