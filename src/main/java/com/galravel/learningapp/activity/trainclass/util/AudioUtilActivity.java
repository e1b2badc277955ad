/*
 * Shows an audio playback screen whose playing is done by a bound service, not by this activity.
 * onCreate builds the views, registers with RxBus and, when the intent carries a non-empty url,
 * binds MyService. Once connected, the service is told to play that url with a session token
 * appended. Progress comes back through the static mHandler, which updates the time labels and
 * seek bar. Releasing the seek bar sends the chosen position to the service, and the play/pause
 * button hands the views to the service to toggle. Views sit in static fields so the static
 * handler can reach the most recently created screen.
 */
package com.galravel.learningapp.activity.trainclass.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.view.MainMenuFragment;
import com.galravel.music.view.MusicPlayView;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.io.IOException;
import java.util.List;

public class AudioUtilActivity extends Activity implements View.OnClickListener{

	private static boolean isplay = false;
	public static Button mPlayPause;
	// 播放器服务
	private Iservice mIservice;
	// 播放视图
	public static MusicPlayView mPlayView;
	public static long play_position;
	private MediaPlayer mediaPlayer;
	private Context mcontext;
	//关闭按钮
	private ImageView btnClose; 
	public static List<Lesson> lessonList;
	public static TextView playName;
 
	public static int current = 0;
	
	public static String imgUrl; 
	public static TextView tv_player_playing_time;// 正在播放时间
		/**
		 * 播放进度条
		 */
	public static SeekBar skbMusic; 
	public static TextView tv_player_playering_duration;// 歌曲总时间 

	/**
	 * 音频播放进度显示
	 */
	public static Handler mHandler = new Handler() {
		// Reads the int entries duration and currentPosition in milliseconds. A missing key reads
		// as 0, which shows as 00:00.
		public void handleMessage(android.os.Message msg) {
			Bundle data = msg.getData();
			int duration = data.getInt("duration");
			int currentPosition = data.getInt("currentPosition");
			// 进度条 
			tv_player_playing_time.setText(formatSecondTime(currentPosition));
			tv_player_playering_duration.setText(formatSecondTime(duration)); 
			// The max is set before the progress so that the new position is checked against the
			// new length, not the previous track's.
			skbMusic.setMax(duration);
			skbMusic.setProgress(currentPosition);
		};
	};

	private boolean isShift = false;
	/**
	 * Set only when bindService is called, so onDestroy unbinds only a connection that was
	 * actually requested.
	 */
	private boolean mBound = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which happens inside initView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		mcontext = getApplicationContext();
		initView();
	}

	private void initView() {
		setContentView(R.layout.activity_audio_play1);
		// Registers so that rxBusEvent receives bus events; the matching unRegister is in
		// onDestroy.
		RxBus.get().register(this); 
		String url = getIntent().getStringExtra("url");
		String name = getIntent().getStringExtra("name");
		playName = (TextView) findViewById(R.id.audio_play_txt_name);
		playName.setText(name);
		mPlayView = (MusicPlayView) findViewById(R.id.layout_media_play_view);
		mPlayPause = (Button) findViewById(R.id.btn_play_pause);
		mPlayPause.setOnClickListener(this);
		skbMusic = (SeekBar) findViewById(R.id.sb_player_playprogress);
		skbMusic.setOnSeekBarChangeListener(sChangeListener);
		tv_player_playing_time = (TextView) findViewById(R.id.tv_player_playing_time);
		tv_player_playering_duration = (TextView) findViewById(R.id.tv_player_playering_duration);
		btnClose = (ImageView) findViewById(R.id.audio_close_btn);
		btnClose.setOnClickListener(this);
		
		 
		// With no url the service is never bound, so the play/pause button does nothing and only a
		// toast is shown.
		if (url != null && !url.equals("")) { 
			Intent intent = new Intent(AudioUtilActivity.this,
					MyService.class);
			// The url travels to the service under the extra key name.
			intent.putExtra("name", url); 
			mBound = true;
			// BIND_AUTO_CREATE starts the service if needed; playback itself begins only in
			// onServiceConnected.
			bindService(intent, conn, Context.BIND_AUTO_CREATE);
		} else {
			AbToastUtil.showToast(AudioUtilActivity.this, "播放路径出现问题");
		}
	}
	
	/**
	 * An event with code 20007 and non-null content resets the shown time and the bar to zero
	 * without touching playback.
	 */
	@Subscribe(code = 20007)
    public void rxBusEvent(Entity content) {
		if(null != content){
			tv_player_playing_time.setText("00:00");
			skbMusic.setProgress(0);
		}
	}
			
	/**
	 * Reuses one MediaPlayer, resets it, sets the source and prepares asynchronously. When
	 * preparation is done it starts playing and switches the button to the pause drawable; on
	 * completion it pauses both the player and the view.
	 */
	private void Initializationplayer(String playpath) {

		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		// 播放完毕监听事件
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer arg0) {
				arg0.pause();
				mPlayView.pause();
			}
		});
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(playpath);
		} catch (IOException e) {
			AbToastUtil.showToast(this, "播放路径出现问题");
		}
		mediaPlayer.prepareAsync();
		// 准备监听
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer arg0) {
				arg0.start();
				mPlayPause.setBackgroundResource(R.drawable.fm_btn_pause);
				mPlayView.play();
			}
		});
	}
  
	/**
	 * Loads imgUrl into the avatar inside the play view, and also into the main menu's audio image
	 * when that view exists.
	 */
	private void initData() {
		ImageView avatarView = (ImageView) mPlayView.findViewById(R.id.avatar);
		FibrlinkImageLoaderUtils.getImageLoaderUtils(mcontext).loadImageByAbImageLoader(avatarView,imgUrl);
		if(MainMenuFragment.audioImgView != null){
			FibrlinkImageLoaderUtils.getImageLoaderUtils(mcontext).loadImageByAbImageLoader(MainMenuFragment.audioImgView,imgUrl);
		} 
	}

	@Override 
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play_pause:
			// Taps made before the service connects are ignored.
			if (mIservice != null) {
				mIservice.changeui(mPlayPause,mPlayView);
			}
			break;
		case R.id.audio_close_btn:
			finish();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		if (mBound) {
			unbindService(conn);
			// Cleared after unbinding so a later pass cannot unbind the same connection twice.
			mBound = false;
		}
		finish();
		RxBus.get().unRegister(this);
		super.onDestroy();
	}

	ServiceConnection conn = new ServiceConnection() {// 接口方法一 回调方法

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mIservice = (Iservice) service;
			
			SharedPreferences sp = getSharedPreferences(AbAppConfig.SHARED_PATH,Context.MODE_PRIVATE);
			// The session id stored under JSESSIONID becomes the token parameter, so url a.mp3
			// with id x plays a.mp3?token=x, starting from position 0.
			String tokenid = sp.getString("JSESSIONID", null);
			String url = getIntent().getStringExtra("url")+"?token="+tokenid;
			mIservice.callPlayMusic(url, 0);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mIservice.stopMusic();
		}

	};

      /** 播放条监听 */
	
		protected SeekBar.OnSeekBarChangeListener sChangeListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				 // Seeks only when the finger lifts, so dragging does not trigger a seek for every
				 // step; progress uses the same millisecond scale the handler sets.
				 if (mIservice != null) {
					 mIservice.callSeekTo(seekBar.getProgress());
				 }
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				tv_player_playing_time.setText(AudioUtilActivity
						.formatSecondTime(seekBar.getProgress()));
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tv_player_playing_time.setText(AudioUtilActivity
						.formatSecondTime(progress));

			}
		};
/**
 * 时分秒显示
 */
public static String formatSecondTime(int acoustics) {
	// Zero maps straight to 00:00. Other values are milliseconds turned into whole seconds for
	// DateHelper, for example 125000 becomes 125.
	if (acoustics == 0) {
		return "00:00";
	}
	return DateHelper.secToTime(acoustics / 1000);
}
	
	
	
}
