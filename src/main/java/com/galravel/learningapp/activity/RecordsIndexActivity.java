/*
 * Shows the signed-in user's play history as a paged, pull-to-refresh list whose rows can be
 * opened or deleted. onCreate reads the user id and loads page 1 through initData, which queries
 * PlayHistoryService by offset and passes the rows to initAdapter. Header pulls reload page 1 and
 * footer pulls advance currentPage. Edit mode, toggled by record_edit, lets the adapter's check
 * map drive local and remote deletion, and deletedCount keeps later page offsets aligned. A row
 * tap finds the lessons for its learn id locally or from the server, then opens the video, audio
 * or document screen by learn type.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.download.service.DownloadStatusService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.RecordListEditAdapter;
import com.galravel.learningapp.bean.LearnDetailBean;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.MusicListBean;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.doc.DocParamBean;
import com.galravel.learningapp.bean.play.UserPlayHistoryBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.LearnService;
import com.galravel.learningapp.dao.common.LessonService;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.http.ResourceCountHttp;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.IntentTools;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordsIndexActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	private ImageView goback;
	private TextView record_edit;
	private ListView recordList;
	private RecordListEditAdapter rcAdapter;
	private RelativeLayout btn_layout;
	private TextView all_record;
	private TextView del_record;
	private GlobalApplication application;


	/**
	 * Lessons of the tapped learn entry, set by onItemClick from the local query or the server
	 * reply; goAudioActivity reads this field, so it only works after one of those assignments.
	 */
	List<Lesson> list;
	/**
	 * Stays null when the application holds no user bean, and is passed unchanged to every query
	 * and request.
	 */
	private String user_id;
	/**
	 * True while edit mode is on; mirrored into the adapter through setBoolean.
	 */
	boolean ischeck = false;
	boolean check = false;


	private List<PlayLearnHistoryTable> playLearnList;
	/**
	 * 1-based number of the last requested page.
	 */
	private int currentPage = 1;
	private AbHttpUtil mAbHttpUtil;
	private UserPlayHistoryBean userPlayHistoryBean;
	/**
	 * Total page count reported by the last query; initData's guard compares currentPage with it.
	 */
	private int pageCount;
	/**
	 * Rows removed through del_record since page 1 was last loaded; reset on header refresh.
	 */
	private int deletedCount = 0;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.record_index);
		application=(GlobalApplication)getApplication();
		User userBean=application.getUserBean();
		if (userBean != null) {
			user_id = userBean.getId();
		}
		initView();
		initData(currentPage);
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Done here because applyOverrideConfiguration has to run before the activity's resources
		// are first used.
		overrideFontScale(newBase);
	}
	// Keep text size independent of the system font scale
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1;
		applyOverrideConfiguration(configuration);
	}
	private void initView() {
		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(this);
		record_edit = (TextView) findViewById(R.id.record_edit);
		record_edit.setOnClickListener(this);
		recordList = (ListView) findViewById(R.id.play_record_list);
		recordList.setOnItemClickListener(this);
		btn_layout = (RelativeLayout) findViewById(R.id.btn_relayout);
		all_record = (TextView) findViewById(R.id.all_record);
		all_record.setOnClickListener(this);
		del_record = (TextView) findViewById(R.id.del_record);
		del_record.setOnClickListener(this);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.playrecord_list_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
	}
	private void initData(int pageNum) {
		// The guard reads the field currentPage, not pageNum, and page 1 always passes. Example:
		// pageCount 2 and currentPage 3 show a toast, close the footer and skip the query.
		if(currentPage>pageCount&&currentPage!=1){
			AbToastUtil.showToast(RecordsIndexActivity.this, "\u6ca1\u6709\u66f4\u591a\u4e86");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		PlayHistoryService playService=new PlayHistoryService(RecordsIndexActivity.this);
		try {
			// Offset is (pageNum-1)*10 less the rows deleted since page 1 was loaded.
			int offset = pageNum == 1 ? 0 : (pageNum-1)*10 - deletedCount;
			this.userPlayHistoryBean=playService.getPlayLearnListByUserId(user_id, offset);
			this.pageCount=userPlayHistoryBean.getPage_count();
			List<PlayLearnHistoryTable> list =this.userPlayHistoryBean.getPlayHistoryList();
			// A null or empty page leaves the current list and adapter untouched.
			if(list!=null&&list.size()>0)
			{
				initAdapter(pageNum, list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closes whichever indicator started this load.
		if (pageNum == 1) {
			mAbPullToRefreshView.onHeaderRefreshFinish();
		} else {
			mAbPullToRefreshView.onFooterLoadFinish();
		}
	}
	private void initAdapter(int pageNum,List<PlayLearnHistoryTable>playHistoryList) {
		// Page 1 replaces the list and builds a new adapter, dropping old rows and check state.
		if(pageNum==1){
			playLearnList=playHistoryList;
			if(playLearnList==null){
				playLearnList=new ArrayList<PlayLearnHistoryTable>();
			}
			rcAdapter = new RecordListEditAdapter(this, R.layout.record_list_item, playLearnList,
					new int[] { R.id.hotplay_img, R.id.hotplay_title, R.id.resourceType, R.id.favour_date,
							R.id.hotplay_playcount, R.id.favour_check },del_record);
			recordList.setAdapter(rcAdapter);
			// Rows built after a refresh follow the current edit mode.
			rcAdapter.setBoolean(ischeck);
			recordList.setFocusableInTouchMode(false);
		}else{
			// Later pages are appended to playLearnList and the adapter is notified.
			this.playLearnList.addAll(playHistoryList);
			rcAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.goback:
				finish();
				break;
			case R.id.all_record:
				// The confirm dialog is shown only when there are rows.
				if (playLearnList != null && playLearnList.size() > 0) {
					CustomDialog.Builder builder = new CustomDialog.Builder(RecordsIndexActivity.this);
					builder.setTitle("\u786e\u5b9a\u8981\u6e05\u7a7a\u5417\uff1f");
					builder.setPositiveButton(getResources().getString(R.string.dconfirm),
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									arg0.dismiss();
									// On confirm, edit mode is closed first. Then every row for
									// the user is deleted locally and on the server, with "all" as
									// the ids, and the adapter is emptied.
									ischeck = false;
									btn_layout.setVisibility(View.GONE);
									rcAdapter.setBoolean(ischeck);
									record_edit
											.setText(getResources().getString(R.string.edit));
									PlayHistoryService historyService=new PlayHistoryService(RecordsIndexActivity.this);
									historyService.delPlayLearnAllListByLearnId(user_id);
									delRemoteHistory("all", user_id);
									rcAdapter.clear();
									rcAdapter.notifyDataSetChanged();
								}
							});
					builder.setNegativeButton(getResources().getString(R.string.dcancel),
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									arg0.dismiss();
								}
							});
					builder.create().show();
				}
				break;
			case R.id.del_record:
				if (playLearnList != null && playLearnList.size() > 0) {
					// The check map is keyed by row position; its values are joined into the id
					// list below.
					Map<Integer, String> map = rcAdapter.getCheckMap();
					// allCount is read before any removal, so the loop visits every original
					// position.
					int allCount = rcAdapter.getCount();
					String learnid = "";
					for(int i=0;i<allCount;i++) {
						// adapter index shifts left by the number of rows already removed
						int count = i - (allCount-rcAdapter.getCount());
						if (map.get(i) != null) {
							// Builds a comma-separated id list such as "a,b" with no leading
							// comma.
							if(learnid.length()>0) {
								learnid = learnid + "," + map.get(i);
							}else {
								learnid = learnid + map.get(i);
							}
							rcAdapter.getCheckMap().remove(i);
							rcAdapter.remove(count);
							// Each removal is counted so later page offsets account for the
							// shifted rows.
							deletedCount++;
						}
					}
					// After deleting, edit mode closes and the selection is cleared, the same as
					// cancel.
					ischeck = false;
					btn_layout.setVisibility(View.GONE);
					rcAdapter.setBoolean(ischeck);
					record_edit.setText(getResources().getString(R.string.edit));
					rcAdapter.notifyDataSetChanged();
					del_record.setText("\u5220\u9664");
					rcAdapter.getSelected().clear();
					PlayHistoryService historyService=new PlayHistoryService(RecordsIndexActivity.this);
					// The same comma-separated ids go to the local store and then to the server.
					historyService.delPlayLearnListByLearnId(learnid,user_id);
					delRemoteHistory(learnid,user_id);
				}
				break;
			case R.id.record_edit:
				// The adapter is touched only when rows exist, because rcAdapter is created only
				// after a non-empty load.
				if (ischeck) {
					ischeck = false;
					btn_layout.setVisibility(View.GONE);
					record_edit.setText(getResources().getString(R.string.edit));
					if (playLearnList != null && playLearnList.size() > 0) {
						rcAdapter.setBoolean(ischeck);
						rcAdapter.notifyDataSetChanged();
					}
				} else {
					ischeck = true;
					btn_layout.setVisibility(View.VISIBLE);
					record_edit.setText(getResources().getString(R.string.cancel));
					if (playLearnList != null && playLearnList.size() > 0) {
						rcAdapter.setBoolean(ischeck);
						rcAdapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
		}


	}
	/**
	 * Sends the ids ("all" for clear-all) and the user id to the server with a 20 s timeout. The
	 * HTTP helper is created lazily and shared with onItemClick.
	 */
	private void delRemoteHistory(String ids,String userid){
		if(mAbHttpUtil==null){
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("learnIds", ids);
		params.put("user_id", userid);
		String getHtService= "https://app.learning.example:17000/v3/user/user_deletePlayLearnHistory";
		mAbHttpUtil.get(getHtService, params,new AbStringHttpResponseListener(){
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int i, String content) {
				// The reply is handed to OnSucessParamTool and its result is ignored; the list was
				// already updated locally.
				OnSucessParamTool.onSucessResult(RecordsIndexActivity.this, content);

			}

			@Override
			public void onFailure(int i, String content, Throwable throwable) {
				// Failure only shows a toast; the local deletion is not undone.
				AbToastUtil.showToast(RecordsIndexActivity.this, throwable.getMessage());
			}

			@Override
			public void onFinish() {
			}
		});

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View viewItem, int position, long arg3) {
		// Uses the click position directly as an index into playLearnList.
		final PlayLearnHistoryTable pbean=playLearnList.get(position);
		 final int type=pbean.getLearn_type_();
			LessonService lesService = new LessonService(RecordsIndexActivity.this);
			// A non-empty local lesson list opens the entry directly; an empty one fetches the
			// detail from the server.
			list = lesService.queryListByLearnid(pbean.getLearn_id());
			if (list != null && list.size() > 0) {
				DownloadStatusService downloadStatusService=new DownloadStatusService(RecordsIndexActivity.this);
				// The lessons pass through updateDownState before their down_status is read below.
				downloadStatusService.updateDownState(list);
				// video
				if (type == 1 || type == 0) {
					// sortnum is 1-based: sortnum 3 selects index 2.
					Lesson lesson = list.get(pbean.getSortnum() - 1);
					// Without a network, playback goes on only if the lesson's down_status is 6;
					// otherwise a toast is shown.
					if (!NetUtils.isNetworkAvailable(RecordsIndexActivity.this) && (lesson == null
							|| NumberHelper.getNull(lesson.getDown_status()) != 6)) {
						AbToastUtil.showToast(RecordsIndexActivity.this,"\u6ca1\u6709\u7f51\u7edc\uff0c\u4e14\u6ca1\u6709\u4e0b\u8f7d\uff0c\u65e0\u6cd5\u89c2\u770b");
					} else {
						Learn learn = new Learn();
						learn.setId(pbean.getLearn_id());
						learn.setRes_id_(pbean.getLesson_id());
						PlayHistoryService playService=new PlayHistoryService(RecordsIndexActivity.this);
						PlayHistoryTable playBean=playService.getPlayBean(user_id,pbean.getLearn_id(),pbean.getLesson_id());
						// Without a saved play record, nothing is opened.
						if(playBean!=null){
							Intent intent= IntentTools.getRecordVideoIntent(RecordsIndexActivity.this,learn,playBean,list,user_id);
							startActivity(intent);
						}
					}
				}
				// audio
				if (type == 2) {
					// Audio opens only when MusicService.is_release is true; otherwise a toast is
					// shown.
					if(MusicService.is_release) {
						goAudioActivity(pbean);
					}else{
						AbToastUtil.showToast(RecordsIndexActivity.this,"\u64ad\u653e\u5668\u51c6\u5907\u4e2d\uff0c\u8bf7\u7a0d\u540e\u64ad\u653e");
					}
				}
				// document
				if (type == 3) {
					goDocImageActivity(pbean,list,position);
				}
			} else {
				// No local lessons: the learn detail is requested from the server.
				AbRequestParams reqParams = new AbRequestParams();
				if(mAbHttpUtil==null) {
					mAbHttpUtil = AbHttpUtil.getInstance(RecordsIndexActivity.this);
				}
				mAbHttpUtil.setTimeout(20000);
				String getDateUrl = "https://app.learning.example:17000/v3/knowledge/knowledge_toLearnDetail";
				reqParams.put("id", pbean.getLearn_id());

				mAbHttpUtil.get(getDateUrl, reqParams, new AbStringHttpResponseListener() {
					@Override
					public void onSuccess(int statusCode, String content) {
						// Continues only when OnSucessParamTool accepts the reply.
						if (OnSucessParamTool.onSucessResult(RecordsIndexActivity.this, content))
						{
							com.galravel.learningapp.bean.LearnDetailBean learnDetailBean= GsonUtils.fromJson(content,LearnDetailBean.class);
							if(learnDetailBean!=null){
								Learn detail= learnDetailBean.getDetail();
								if (detail!=null){
									// Assigns the field list, which goAudioActivity reads.
									list = learnDetailBean.getLessonList();
									if(list!=null&&list.size()>0){
										LearnService learnService=new LearnService(RecordsIndexActivity.this);
										// Detail and lessons are stored through LearnService
										// before the lesson opens.
										learnService.saveLearnLesson(detail,list);
										if(type==1||type==0){
											Learn learn = new Learn();
											learn.setId(pbean.getLearn_id());
											learn.setRes_id_(pbean.getLesson_id());
											learn.setName_front(detail.getName_front());
											// Opened with no play record,
											// so playback has no saved position to resume.
											Intent recordVideoIntent= IntentTools.getRecordVideoIntent(RecordsIndexActivity.this,learn,null,list,user_id);
											startActivity(recordVideoIntent);
										}
										if(type==2){
											goAudioActivity(pbean);
										}
										if(type==3){
											goDocImageActivity(pbean,list,position);
										}
									}else{
										// A missing lesson list or missing detail both end in the
										// same toast.
										AbToastUtil.showToast(RecordsIndexActivity.this, "\u8d44\u6e90\u5df2\u88ab\u5220\u9664");
									}
								}else{
									AbToastUtil.showToast(RecordsIndexActivity.this, "\u8d44\u6e90\u5df2\u88ab\u5220\u9664");
								}
							}

							}

					}

					@Override
					public void onFailure(int statusCode, String content, Throwable error) {
						AbToastUtil.showToast(RecordsIndexActivity.this, error.getMessage());
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onFinish() {

					}
				});

			}

	}
	/**
	 * Opens the document viewer for the lesson recorded in the given history entry.
	 * @param pbean
	 */
	private void goDocImageActivity(PlayLearnHistoryTable pbean,List<Lesson> list, final int position){
		PlayHistoryService playService=new PlayHistoryService(RecordsIndexActivity.this);
		// The play record is found by lesson id; its position becomes the starting page number.
		PlayHistoryTable plb=playService.getPlayLeesonBean(pbean.getLesson_id());
		long picNum=0;
		Lesson lesson=null;
		if(plb!=null){
			picNum=plb.getPosition();
			if(list!=null&&list.size()>0){
				for (Lesson les : list) {
					// Matches the trimmed lesson id against the play record's lesson id.
					if (StringHelper.toTrim(les.getId()).equals(plb.getLesson_id())) {
						lesson = les;
						break;
					}
				}
			}
		}
		// Nothing opens unless both the play record and a matching lesson exist.
		if(plb!=null&&lesson!=null) {
			if(!lesson.getDoc_type_detail().equals("html")) {
				DocParamBean doc_param = new DocParamBean();
				// With down_status 6, enter_url is used as is and the status is passed along;
				// otherwise it gets the fixed media host as a prefix.
				if (NumberHelper.getNull(lesson.getDown_status()) == 6) {
					doc_param.setPlay_url(StringHelper.toTrim(lesson.getEnter_url()));
					doc_param.setDownstatus(lesson.getDown_status());
				} else {
					doc_param.setPlay_url("http://media.learning.example:19833" + StringHelper.toTrim(lesson.getEnter_url()));
				}
				doc_param.setLearn_id(pbean.getLearn_id());
				doc_param.setLesson_id(pbean.getLesson_id());
				doc_param.setLesson_name(lesson.getName());
				doc_param.setLesson_sort(pbean.getSortnum());
				doc_param.setPic_count(NumberHelper.getNull(lesson.getLesson_count()));
				doc_param.setPic_num(picNum);
				doc_param.setList(list);
				Bundle bundle = new Bundle();
				bundle.putSerializable("doc_param", doc_param);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.putExtra("menu_view", "true");
				intent.setClass(RecordsIndexActivity.this, DocImageActivity.class);
				startActivity(intent);
			}else{
				// HTML documents open in DocWebViewActivity with the raw enter URL and doc type,
				// and the click is reported through ResourceCountHttp.
				Intent intent=new Intent();
				DocParamBean doc_param=new DocParamBean();
				doc_param.setLearn_id(pbean.getLearn_id());
				doc_param.setLesson_id(pbean.getLesson_id());
				doc_param.setLesson_name(lesson.getName());
				doc_param.setPlay_url(lesson.getEnter_url());
				doc_param.setDoc_type_detail(lesson.getDoc_type_detail());
				intent.putExtra("doc_param",doc_param);
				intent.putExtra("menu_view", "true");
				intent.setClass(RecordsIndexActivity.this, DocWebViewActivity.class);
				startActivity(intent);
				new ResourceCountHttp(this).clickResource("1", user_id, lesson.getId());
			}
		}

	}
	/**
	 * Opens the audio player at the lesson recorded in the given history entry.
	 * @param pbean
	 */
	private void goAudioActivity(final PlayLearnHistoryTable pbean){
		int sortNum=pbean.getSortnum();
		// Reads the field list, which onItemClick sets before calling here; sortnum is 1-based.
		Lesson lesson=list.get(sortNum-1);
		PlayHistoryService playService=new PlayHistoryService(RecordsIndexActivity.this);
		// The saved record's position for this lesson becomes the start position, or 0 if there is
		// none.
		PlayHistoryTable plb=playService.getPlayLeesonBean(StringHelper.toTrim(lesson.getId()));
		long picNum=0;
		if(plb!=null){
			picNum=plb.getPosition();
		}
		MusicListBean music = new MusicListBean();
		music.setList(list);
		music.setCurrent(sortNum-1);
		music.setLearn_id(pbean.getLearn_id());
		music.setImgUrl(pbean.getLearn_img_sec_());
		music.setLearn_name(pbean.getLearn_name_());
		music.setPosition(picNum);
		Bundle bundle = new Bundle();
		bundle.putSerializable("music", music);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.putExtra("menu_view", "true");
		intent.setClass(RecordsIndexActivity.this, com.galravel.music.activity.MainActivity.class);
		startActivity(intent);

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Paging and deletedCount restart together, since offsets are measured from page 1 again.
		currentPage=1;
		deletedCount=0;
		initData(1);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}
	private void loadMoreTask() {
		// The page number is raised before loading, and initData's guard checks it against
		// pageCount.
		currentPage += 1;
		initData(currentPage);
	}
}
