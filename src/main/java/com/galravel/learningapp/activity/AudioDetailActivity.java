/*
 * Shows one audio learning item, with an introduction tab and a lesson catalog tab. onCreate takes
 * learn_id from the intent, stacks the intro view (hidden) and the menu view in the inflated
 * container, and draws data from the local stores. onResume then fetches the item from the server;
 * a good reply replaces learn and list_lesson, redraws, and saves them locally with type 2.
 * setDetailData is the shared redraw step: it fills the header and intro from learn, and sets each
 * lesson's download and play status from the download table, play history and the music player's
 * static fields before handing the lessons to the menu view.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.LearnDetailBean;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.DownloadInsideDao;
import com.galravel.learningapp.dao.common.LearnService;
import com.galravel.learningapp.dao.common.LessonService;
import com.galravel.learningapp.dao.playHistory.PlayHistoryDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.table.DownloadTaskinfo;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.List;

// 音频界面详情
public class AudioDetailActivity extends Activity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener{

    private RadioGroup mTabButtonGroup;
	private DownloadInsideDao downloadDao;
	private ImageView btnClose;
	private AudioIntroductView introductView;
	private AudioMenuView menuView;

	private AbHttpUtil mAbHttpUtil;
	/**
	 * Key for the local queries, the detail request and the match against the music player's
	 * current item.
	 */
	private String learn_id = null;

	/**
	 * Filled first from the local store, then replaced by a successful server reply; setDetailData
	 * reads both fields.
	 */
	private Learn learn = null;
	private List<Lesson> list_lesson = null;
        /**
         * Stays null when the application holds no user bean.
         */
        private String user_id=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent; the intro and menu views are appended after the layout's own
		// content.
		LinearLayout container = (LinearLayout) inflater.inflate(R.layout.activity_radio_list, null);
		this.learn_id = getIntent().getStringExtra("learn_id");
		this.downloadDao = new DownloadInsideDao(this);
		introductView = new AudioIntroductView(this);
		// Hidden so the catalog shows first; onCheckedChanged swaps the two.
		introductView.setVisibility(View.GONE);
		menuView = new AudioMenuView(this);
		container.addView(introductView);
		container.addView(menuView);
		setContentView(container);
		// Only possible after setContentView, since these views live in the container.
		this.mTabButtonGroup = (RadioGroup) findViewById(R.id.radio_detail_btgroup);
		this.mTabButtonGroup.setOnCheckedChangeListener(this);
		this.btnClose = (ImageView) findViewById(R.id.audioDetail_close_btn);
		this.btnClose.setOnClickListener(this);
                User userObject = ((GlobalApplication) AudioDetailActivity.this.getApplication()).getUserBean();
		if(userObject != null) {
		    user_id = userObject.getId();
                }
		// Local data is drawn at once; the server copy follows in onResume, which also refetches
		// each time the screen returns.
		initLoaclData();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		android.content.res.Configuration configuration = new android.content.res.Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1;
		applyOverrideConfiguration(configuration);
	}
	

	
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	public void initLoaclData(){
		learn = new LearnService(this).queryById(learn_id);
		list_lesson = new LessonService(this).queryListByLearnid(learn_id);
		setDetailData();
	}
	public void initData(){

		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(20 * 1000);
		AbRequestParams params = new AbRequestParams();
		params.put("id",learn_id);
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_toLearnDetail",params,new AbStringHttpResponseListener(){
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				//https成功
				if(OnSucessParamTool.onSucessResult(AudioDetailActivity.this, content)) {

					LearnDetailBean learnDetailBean = GsonUtils.fromJson(content, LearnDetailBean.class);
					// A parse that yields null leaves the locally loaded data on screen and saves
					// nothing.
					if (learnDetailBean != null) {
						learn = learnDetailBean.getDetail();
						list_lesson = learnDetailBean.getLessonList();
						setDetailData();

						//保存页面信息
						LearnService learnService = new LearnService(AudioDetailActivity.this);
						if (learn != null) {
							// The type is set on the item before it and its lessons are saved to
							// the local store.
							learn.setType(2);
							learnService.saveLearnLesson(learn, list_lesson);
						}
					}
				}
			}

			@Override
			public void onFinish() {
			}
			
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// On failure only a toast is shown; whatever is on screen stays.
				AbToastUtil.showToast(AudioDetailActivity.this,error.getMessage());
			}
		});
	}

	public void setDetailData(){
		// With no learn the header and intro are left unchanged, but the lessons are still
		// processed.
		if(learn != null){
			((TextView) findViewById(R.id.audio_main_title)).setText(learn.getName_front());
			ImageView learnImg = (ImageView) findViewById(R.id.audio_main_img);
			FibrlinkImageLoaderUtils.getImageLoaderUtils(this).loadImageByAbImageLoader(learnImg, learn.getImg_sec());

			((TextView) introductView.findViewById(R.id.audio_intr_det_type)).setText("类别："+learn.getKnowledge_id());
			((TextView) introductView.findViewById(R.id.audio_intr_det_teacher)).setText("讲师：" + learn.getTeacher());
			((TextView) introductView.findViewById(R.id.audio_intr_det_rewards)).setText("奖学金：" + learn.getRewards());
			((TextView) introductView.findViewById(R.id.audio_intr_det_content)).setText("简介："+learn.getContent());


			menuView.initMenuLearn(learn,user_id);
		}
		// An empty or null lesson list leaves the menu adapter unset.
		if(list_lesson != null && list_lesson.size() > 0) {
			//设置课程下载状态
			updateDownState();
			//设置课程状态
			updatePlayState();
			menuView.initMenuAdapter(this,list_lesson);

		}
	}

	/**
	 * Each lesson first gets status 2, then is compared with every stored download task by lesson
	 * id: a task in state 6 gives 6, any other matching task gives 3. If several tasks match, the
	 * last one decides. The database is opened for reading and closed around the loop.
	 */
	private void updateDownState(){
		downloadDao.startReadableDatabase();
		List<DownloadTaskinfo> allDownloadList = downloadDao.queryList();
		for(Lesson detailLesson:list_lesson){
			//设为未下载
			detailLesson.setDown_status(2);
			//完善下载状态
			for (DownloadTaskinfo downloadTaskinfo : allDownloadList) {
				if(downloadTaskinfo.getLessonid().equals(detailLesson.getId())){
					//只设置加载成功的
					if(downloadTaskinfo.getDownloadState().intValue() == 6){
						detailLesson.setDown_status(6);
					}else{
						//不可播放的状态
						detailLesson.setDown_status(3);
					}
				}
			}
		}
		downloadDao.closeDatabase();
	}

	/**
	 * Each lesson gets 1 with no history row for this user, 2 if the first row's is_finish is 0,
	 * and 3 otherwise. Status 4 then overrides this when the music player's static learn_id and
	 * lesson_id match this item and lesson and MusicService.state is not 290. One query runs per
	 * lesson.
	 */
	private void updatePlayState(){
		PlayHistoryDao playHistoryDao = new PlayHistoryDao(this);
		playHistoryDao.startReadableDatabase();
		for(Lesson detailLesson:list_lesson){
			List<PlayHistoryTable> playHistoryTableList = playHistoryDao.rawQuery("select * from playHistoryTable where user_id=? and lesson_id=? ", new String[] {user_id, detailLesson.getId()}, PlayHistoryTable.class);
			if (playHistoryTableList != null && playHistoryTableList.size()>0){
				PlayHistoryTable tempTable = playHistoryTableList.get(0);
				if (tempTable.getIs_finish() == 0){
					detailLesson.setPlay_status(2);
				}else{
					detailLesson.setPlay_status(3);
				}
			}else{
				detailLesson.setPlay_status(1);
			}
			//备注：如果列表存在播放的音频，需要对播放音频更新为播放状态
			if (com.galravel.music.activity.MainActivity.learn_id != null && com.galravel.music.activity.MainActivity.lesson_id != null) {
				if (com.galravel.music.activity.MainActivity.learn_id.equals(learn_id) && com.galravel.music.activity.MainActivity.lesson_id.equals(detailLesson.getId())) {
					//判断是否在播放状态
					if (MusicService.state != 290) {
						detailLesson.setPlay_status(4);
					}
				}
			}
		}
		playHistoryDao.closeDatabase();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.raudio_tab_brif:
			this.menuView.setVisibility(View.GONE);
            this.introductView.setVisibility(View.VISIBLE);
			break;
		case R.id.raudio_tab_catalog:
			this.menuView.setVisibility(View.VISIBLE);
            this.introductView.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.audioDetail_close_btn:
			finish();
			break;
		
		default:
			break;
		}
	}

}
