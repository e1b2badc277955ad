/*
 * Wraps one MediaPlayer that streams the first lesson of MainActivity.lessonList and drives
 * MainActivity's static views from player callbacks. playMusic resets the player and prepares it
 * asynchronously; onPrepared starts playback, seeks to the saved offset, sets the seek bar range
 * and duration label and starts a one-second handler loop that copies the position to the seek bar
 * while state is 291. Completion records history, reports the finish and closes the activity; an
 * error releases the player and also closes it. A phone receiver registered in the constructor
 * pauses playback for outgoing or ringing calls and resumes it when the call state returns to
 * idle. The owning activity must call stop and unregister the receiver.
 */
package com.galravel.music.activity.studymaterial;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.ab.http.AbHttpUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.resource.ResourceUtils;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.tools.StringHelper;

public class MusicPlayController{
	private AbHttpUtil mAbHttpUtil;
	private GlobalApplication application;
	//播放状态
	public static int state = 290;
	public static boolean isConn=true;
	private static Handler handler = new Handler();
	private boolean is_prepare=false;
	private boolean is_release=true;
	private Context mContext;
	private Activity activity;
	private String user_id;
	//播放器
	private MediaPlayer mediaPlayer;
	private PhoneStatReceiver phonereceiver;
	/**
	 * Cleared by an outgoing call pause; while false the receiver ignores call state broadcasts,
	 * so only a ringing pause is undone on idle. onPrepared sets it back to true.
	 */
	private boolean playStatus=true;
	// 播放完毕
	private boolean IsFinish = false;

	public MusicPlayController(Context context) {
		this.mContext=context;
		// The context must be an Activity, or this cast throws.
		activity=(Activity) mContext;
		IsFinish = false;
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);//网络流媒体的缓冲监听
		mediaPlayer.setOnErrorListener(errorListener);//报错监听
		// 初始化话电话广播接受者
		phonereceiver = new PhoneStatReceiver();
		// 电话过滤器的隐式意图
		IntentFilter filter=new IntentFilter();
		filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
		filter.addAction("android.intent.action.PHONE_STATE");
		// Registered on the activity's context; MainActivity.onDestroy unregisters it.
		mContext.registerReceiver(phonereceiver, filter);

		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		// 设置超时时间为20秒
		mAbHttpUtil.setTimeout(20 * 1000);
		application = (GlobalApplication)activity.getApplication();
		//检查用户状态
		User user = application.getUserBean();
		// Without a user, user_id stays null and is still passed to playFinish on completion.
		if(user!=null){
			user_id=user.getId();
		}

	}

	/**
	 * 播放音频
	 * @param postion
	 */
	public void playMusic(final int postion) {
		try {
			if (mediaPlayer==null) {
				mediaPlayer=new MediaPlayer();
			}
			// A lesson_id that trims to empty means nothing to play: state becomes 290 and
			// is_prepare stays false, so play/pause clicks are ignored.
			if(StringHelper.toTrim(MainActivity.lesson_id).equals("")){
				state = 290;
				is_prepare=false;
				return;
			}
			if(MainActivity.lessonList.get(0)==null){
				state = 290;
				is_prepare=false;
				return;
			}
			// The stream path is a fixed server prefix plus the lesson's enter URL; index 0 is
			// used whatever position is passed in.
			String path= "http://resource.example:19833"+MainActivity.lessonList.get(0).getEnter_url();
			is_prepare=false;
			// reset returns the player to the idle state so setDataSource is allowed on a reused
			// player; the seek bar stays disabled until onPrepared sets its range.
			mediaPlayer.reset();
			MainActivity.skbMusic.setEnabled(false);
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new mOnPreparedListener());
		} catch (Exception e) {
			e.printStackTrace();
			state = 290;
			is_prepare=false;
		}
	}

	/**
	 * 定时更新SeekBar
	 */
	private Runnable runnable =new Runnable(){
		@Override
		public void run() {
			// Reschedules itself every second whatever the state, so only removeCallbacks in stop
			// or onError ends the loop.
			if(state==291){
				MainActivity.skbMusic.setProgress(mediaPlayer.getCurrentPosition());
			}
			handler.postDelayed(this, 1000);
		}
	};

	/**
	 * 缓冲监听
	 */
	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener=new MediaPlayer.OnBufferingUpdateListener(){
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
		}  
	};

	/**
	 * 播放完成
	 */
	private MediaPlayer.OnCompletionListener completionListener=new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Writes history with 1 and position 0, reports the finish for user_id and the lesson
			// id, then closes the activity.
			MainActivity.mPlayView.pause();
			if (mediaPlayer!=null){
				if (MainActivity.lessonList!=null && MainActivity.lessonList.size() > 0){
					PlayHistoryService service=new PlayHistoryService(mContext);
					service.updateLessonPlayHistory("",MainActivity.lessonList.get(0),1,0L);
					//记录播放完成记录
					ResourceUtils.getInstance(mContext).playFinish(user_id,"",MainActivity.lessonList.get(0).getId());
				}
			}
			IsFinish = true;
			activity.finish();
		}  
	};

	/**
	 * 报错监听
	 */
  	private MediaPlayer.OnErrorListener errorListener=new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// completion listener; the nulled player makes stop a no-op and getPlayer build a new
			// one.
			handler.removeCallbacks(runnable);
			if(mediaPlayer!=null){
				mediaPlayer.release();
				mediaPlayer=null;
			}
			is_prepare=false;
			state = 290;
			MainActivity.mPlayView.pause();
			activity.finish();
			return true;
		}
	};

	/**
	 * 准备播放
	 */
	private class mOnPreparedListener implements MediaPlayer.OnPreparedListener{
		@Override
		public void onPrepared(MediaPlayer mp) {
			// Starts, then seeks to the resume offset, e.g. 45000 resumes at 45 s; clearing
			// play_position makes a later prepare start at 0.
			mediaPlayer.start();
			int time = (int) MainActivity.play_position;
			mediaPlayer.seekTo(time);
			MainActivity.play_position = 0;
			handler.postDelayed(runnable, 1000);
			is_prepare=true;
			state = 291;
			playStatus=true;
			//时长
			long totalTime= mediaPlayer.getDuration();
			MainActivity.tv_player_playering_duration.setText(MainActivity.formatSecondTime((int) totalTime));
			MainActivity.skbMusic.setMax((int) totalTime);
			MainActivity.skbMusic.setEnabled(true);
			if (!MainActivity.mPlayView.isPlay()) {
				MainActivity.mPlayView.play();
			}
			MainActivity.mPlayPause.setBackgroundResource(R.drawable.fm_btn_pause);
		}
	}

	//停止
	public void stop(){
		// Removing the callbacks stops the seek bar loop before the player is released and nulled.
		if (mediaPlayer!=null) {
			mediaPlayer.stop();//修改音频为停止状态
			handler.removeCallbacks(runnable);
			mediaPlayer.release();
			is_release=false;
			mediaPlayer.release();
			mediaPlayer=null;
			is_release=true;
		}
	}

	/**
	 * Never returns null; after stop or an error it returns a new idle MediaPlayer without the
	 * listeners set in the constructor.
	 */
	public MediaPlayer getPlayer() {
		if (mediaPlayer==null) {
			mediaPlayer=new MediaPlayer();
		}
		return mediaPlayer;
	}

	public boolean isIs_release() {
		return is_release;
	}

	public void setIs_release(boolean is_release) {
		this.is_release = is_release;
	}

	public boolean isIs_prepare() {
		return is_prepare;
	}

	public void setIs_prepare(boolean is_prepare) {
		this.is_prepare = is_prepare;
	}

	public PhoneStatReceiver getPhonereceiver() {
		return phonereceiver;
	}

	public void setPhonereceiver(PhoneStatReceiver phonereceiver) {
		this.phonereceiver = phonereceiver;
	}

	public boolean isIsFinish() {
		return IsFinish;
	}

	public void setIsFinish(boolean isFinish) {
		IsFinish = isFinish;
	}

	/**
	 * 实现电话监听
	 */
	public class PhoneStatReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			//--去电
			String phone=intent.getAction();
			// An outgoing call pauses only from 291, moves to 292 and clears playStatus, so later
			// call state broadcasts are ignored.
			if (phone.equals("android.intent.action.NEW_OUTGOING_CALL")) {
				if (state==291) {
					mediaPlayer.pause();
					state=292;
					playStatus=false;

					MainActivity.mPlayView.pause();
					if(MainActivity.mPlayPause!=null) {
						MainActivity.mPlayPause.setBackgroundResource(R.drawable.fm_btn_play);
					}
				}
			}else {
				if (playStatus) {
					//--接听来电
					TelephonyManager tManager=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					// Ringing pauses from 291 to 292 and keeps playStatus true, so a return to
					// idle restarts playback from 292; off-hook leaves everything unchanged.
					switch (tManager.getCallState()) {
						//空闲
						case TelephonyManager.CALL_STATE_IDLE:
							if (state==292) {
								mediaPlayer.start();
								state=291;
								playStatus=true;
								
								MainActivity.mPlayView.play();

							}
							break;
						//摘机
						case TelephonyManager.CALL_STATE_OFFHOOK:

							break;
						//响铃
						case TelephonyManager.CALL_STATE_RINGING:
							if (state==291) {
								mediaPlayer.pause();
								state=292;

								MainActivity.mPlayView.pause();
							}
							break;
						default:
							break;
					}
				}
			}
		}
	}
}
