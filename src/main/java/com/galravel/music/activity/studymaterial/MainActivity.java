/*
 * Plays the first lesson of a list passed in through the launching intent, with a name label,
 * waveform view, play/pause button and a seek bar with elapsed and total time labels. onCreate
 * builds the views, sends a broadcast with control value 292, copies the intent data into static
 * fields and then creates a MusicPlayController and calls playMusic. The controller reads and
 * updates these static views and fields directly, so initView and initData must run before it is
 * created. onPause saves the current position to play history, and onDestroy stops the controller
 * and unregisters its phone receiver.
 */
package com.galravel.music.activity.studymaterial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.MusicListBean;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.music.view.MusicPlayView;
import com.galravel.tools.DateHelper;

import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {
	// 播放，暂停
	public static MusicPlayView mPlayView;
	public static Button mPlayPause;
    private Button mNext, mPrevious;
    public static SeekBar skbMusic;
    public static TextView playName;
    public static TextView tv_player_playing_time;		//播放时刻
    public static TextView tv_player_playering_duration;	//播放时长
    /**
     * Only element 0 is ever named, played or written to history, in this class and in the
     * controller.
     */
    public static List<Lesson> lessonList;//本次播放列表
    /**
     * Resume offset in milliseconds; the controller's onPrepared seeks to it and then resets it to
     * 0.
     */
    public static long play_position;//播放位置
    public static String lesson_id;//ID
    private MusicPlayController controller;
    private ImageView btnClose;
	public static String imgUrl;

	/**
	 * Progress is in milliseconds because the controller sets the max to the player duration, so
	 * getProgress can go straight to seekTo.
	 */
	protected SeekBar.OnSeekBarChangeListener sChangeListener=new SeekBar.OnSeekBarChangeListener() {

    	@Override
    	public void onStopTrackingTouch(SeekBar seekBar) {
    		// The player only seeks when the drag ends; during the drag only the time label
    		// follows the thumb.
    		controller.getPlayer().seekTo(seekBar.getProgress());
    	}

    	@Override
    	public void onStartTrackingTouch(SeekBar seekBar) {
    		tv_player_playing_time.setText(formatSecondTime(seekBar.getProgress()));
    	}

    	@Override
    	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    		// Also fires for the controller's once-a-second setProgress, so the label tracks
    		// normal playback too.
    		tv_player_playing_time.setText(formatSecondTime(progress));
    	}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView in initView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		initView();

		//发送控制台的广播，把它的播放状态暂停
		sendBroadcastToService(292);

		// Must precede the controller, since playMusic reads lesson_id and lessonList set here.
		initData();//初始化音频数据

		controller = new MusicPlayController(this);
		//通过控制中心播放音乐
		controller.playMusic(0);
	}

	/**
	 * 解决切换后字体大小问题
	 */
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// applyOverrideConfiguration only works before the activity's resources are first used,
		// which is why this runs in attachBaseContext.
		overrideFontScale(newBase);
	}
	
	/**
	 * 解决切换后字体大小问题
	 */
	private void overrideFontScale(Context context) {
		if (context == null) {
			return ;
		}
		// A copy of the base configuration with fontScale forced to 1, so the layout ignores the
		// system font size setting.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1; //1 表示标准大小,大于1表示放大，小于1表示缩小
		applyOverrideConfiguration(configuration);
	}

	//初始化视图
	private void initView() {
		setContentView(R.layout.activity_audio_trainmaterail_play);
		playName=(TextView) findViewById(R.id.audio_play_txt_name);
		// 播放波纹
		mPlayView=(MusicPlayView) findViewById(R.id.layout_media_play_view);
		// 播放暂停
		mPlayPause=(Button) findViewById(R.id.btn_play_pause);
		mPlayPause.setOnClickListener(this);
		//下一首,上一首
		mNext=(Button) findViewById(R.id.btn_next);
		// Next and previous are never enabled in this class; only the first lesson is played.
		mNext.setEnabled(false);
		mPrevious=(Button) findViewById(R.id.btn_previous);
		mPrevious.setEnabled(false);
		//播放时间状态
		skbMusic=(SeekBar)findViewById(R.id.sb_player_playprogress);
		skbMusic.setOnSeekBarChangeListener(sChangeListener);
		tv_player_playing_time=(TextView)findViewById(R.id.tv_player_playing_time);
		tv_player_playering_duration=(TextView)findViewById(R.id.tv_player_playering_duration);
		//关闭
		btnClose=(ImageView)findViewById(R.id.audio_close_btn);
		btnClose.setOnClickListener(this);
	}

	//初始化数据
	private void initData() {
		// 获取上级页面的数据信息
		MusicListBean entity = (MusicListBean) this.getIntent().getSerializableExtra("music");
		if (entity!=null) {
			imgUrl=entity.getImgUrl();
			play_position=entity.getPosition();//进度
			lessonList=entity.getList();//音频列表
			// With a null or empty list, neither the name label nor lesson_id is set here.
			if (lessonList!=null&&lessonList.size()>0) {
				playName.setText(lessonList.get(0).getName());
				lesson_id=lessonList.get(0).getId();
			}
			
		}
		else {
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//1、停止播放并释放播放器
		controller.stop();
		//2、解除电话广播接收器
		this.unregisterReceiver(controller.getPhonereceiver());
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.audio_close_btn:
				finish();
				break;
			case R.id.btn_play_pause:
				// Pausing switches the button to the play image and stops the waveform; resuming
				// is only honoured once the controller reports is_prepare, which onPrepared sets,
				// otherwise the click does nothing.
				if (controller.getPlayer().isPlaying()){
					//停止波纹
					if (mPlayView.isPlay()) {
						mPlayView.pause();
					}
					mPlayPause.setBackgroundResource(R.drawable.fm_btn_play);
					controller.getPlayer().pause();
				} else {
					if (controller.isIs_prepare()) {
						//开启波纹
						if (!mPlayView.isPlay()) {
							mPlayView.play();
						}
						mPlayPause.setBackgroundResource(R.drawable.fm_btn_pause);
						controller.getPlayer().start();
					}
				}
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The position is saved only before playback completes; the completion listener writes its
		// own record with 1 and position 0 and sets IsFinish so this branch is skipped.
		if(controller.getPlayer()!=null && !controller.isIsFinish()){
			if (lessonList!=null && lessonList.size()>0) {
				PlayHistoryService service=new PlayHistoryService(MainActivity.this);
				//记录播放记录
				service.updateLessonPlayHistory("",lessonList.get(0),0,controller.getPlayer().getCurrentPosition());
			}
			controller.getPlayer().pause();
		}

		if (mPlayView.isPlay()) {
			mPlayView.pause();
		}
		mPlayPause.setBackgroundResource(R.drawable.fm_btn_play);
	}




	//格式化时间
	public static String formatSecondTime(int millis){
		// Takes milliseconds and integer-divides to seconds, e.g. 125999 becomes secToTime(125); 0
		// returns 00:00 without calling secToTime.
		if(millis==0){
			return "00:00";
		}
		return DateHelper.secToTime(millis/1000);
	}


	/**
	 * 发送广播
	 * @param options 传递广播类型
	 */
	protected void sendBroadcastToService(int options) {
		// The receiver for this action reads the int under the key control.
		Intent intent = new Intent();
		intent.setAction("com.galravel.music.activity.MusicService");
		intent.putExtra("control", options);
		sendBroadcast(intent);
	}


}
