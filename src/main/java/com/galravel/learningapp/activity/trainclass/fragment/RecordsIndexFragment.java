/*
 * Shows a paged list of lesson records for the logged-in user and opens a tapped record in the
 * screen for its type. Pages come from a GET request carrying the user id, page number and type
 * "3". Page 1 binds a new adapter, and later pages append to the same list. Pulling down resets to
 * page 1, while pulling up raises currentPage before the request. A tap sends a second GET with
 * the resource id, and only when its pay state allows does it route to the video, audio or
 * document screen. Saved play history supplies the resume position.
 */
package com.galravel.learningapp.activity.trainclass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.DocH5WebViewActivity;
import com.galravel.learningapp.activity.DocImageActivity;
import com.galravel.learningapp.activity.DocWebViewActivity;
import com.galravel.learningapp.activity.index.bean.HavePayBean;
import com.galravel.learningapp.adapter.doc.DocCataAdapter;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.MusicListBean;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.doc.DocParamBean;
import com.galravel.learningapp.bean.trainclass.ResultLesson;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.http.ResourceCountHttp;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.music.activity.MainActivity;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.IntentTools;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * @ClassName: RecordsIndexFragment 
 * @Description: 培训课程fragment
 */
public class RecordsIndexFragment extends Fragment implements AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	
	//列表
	private ListView recordList;
	
	/**
	 * The one-item list built from the last tapped record; goAudioActivity reads it, so it must be
	 * set before that path runs.
	 */
	List<Lesson> list;
	private AbHttpUtil mAbHttpUtil;

	/**
	 * Stays null when the application has no user bean; the requests still send it under
	 * "user_id".
	 */
	private String user_id;
	/**
	 * Taken from each successful page response; it starts at 0, so before the first reply only
	 * page 1 can be requested.
	 */
	private int pageCount;//总页数
	private int currentPage = 1;//当前页
	
	private TextView loadingTextView;
	private GlobalApplication application;
	//刷新加载
	private AbPullToRefreshView mAbPullToRefreshView = null; 
	private List<Lesson> playLearnList;
	private DocCataAdapter docCataAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The layout must contain the list, the refresh view and the loading text that initView
		// looks up.
		return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.trainclass_index_fragment);
	}
	private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int resLayout) {
		View view = inflater.inflate(resLayout, container, false);
		
		// 程序全局变量
		application = (GlobalApplication) getActivity().getApplication();
		
		// Read before initData so the first request already carries the user id.
		User userBean = application.getUserBean();//获取登录信息
		if(userBean != null){
			this.user_id = userBean.getId();
		}
		// Views are bound before the first load because the request callbacks use loadingTextView
		// and mAbPullToRefreshView.
		initView(view);
		initData(currentPage);
		
		return view;
	}
	private void initView(View view) {
		//列表
		recordList = (ListView) view.findViewById(R.id.trainclass_index_list);
		// Taps go to onItemClick, which indexes playLearnList by the same position.
		recordList.setOnItemClickListener(this);
		
		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.trainclass_index_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this); 
		
		loadingTextView = (TextView) view.findViewById(R.id.trainclass_list_loading);
		// Kept hidden until a request's onStart shows it.
		loadingTextView.setVisibility(View.GONE);
	} 

	//加载数据
	private void initData(final int pageNow){
		// The page number was already raised by loadMoreTask, so this checks the requested page.
		// With pageCount 3, a fourth pull-up makes currentPage 4, and 4 > 3 shows "no more" and
		// ends the footer without a request. Page 1 always passes, even while pageCount is still
		// 0.
		if(currentPage>pageCount && currentPage!=1){
			AbToastUtil.showToast(getActivity(), "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		// The HTTP helper is fetched once and reused by later page loads.
		if(mAbHttpUtil == null){
			mAbHttpUtil  = AbHttpUtil.getInstance(getActivity());
		}
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("user_id", user_id);
		params.put("pageNow", pageNow+"");
		params.put("type", "3");
		mAbHttpUtil.get("https://app.learning.example:17000/v3", params, new AbStringHttpResponseListener(){
			@Override
			public void onSuccess(int statusCode, String content) {
				loadingTextView.setVisibility(View.GONE);
				// The body is parsed only when OnSucessParamTool accepts it; otherwise the list is
				// left as it was.
				if(OnSucessParamTool.onSucessResult(getActivity(), content)){
					ResultLesson result = GsonUtils.fromJson(content, ResultLesson.class);
					if(result != null){
						// pageCount is refreshed on every page so the guard at the top of initData
						// follows the server's latest total.
						pageCount = result.getPageCount();
						initAdapter(pageNow, result.getLessonList());
					}
				}
			}
			@Override
			public void onStart() {
				loadingTextView.setVisibility(View.VISIBLE);
				loadingTextView.setText("正在努力加载中，请稍后");
			}
			@Override
			public void onFinish() {
				// Only the indicator that started this load is ended: header for page 1, footer
				// for later pages.
				if(pageNow == 1){
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}else{
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				AbToastUtil.showToast(getActivity(), error.getMessage());
				// Both indicators are ended because a failure here does not track which gesture
				// started it.
				mAbPullToRefreshView.onHeaderRefreshFinish();
				mAbPullToRefreshView.onFooterLoadFinish();
				loadingTextView.setVisibility(View.GONE);
				// A failed later page is stepped back so the next pull-up asks for it again.
				if(pageNow > 1 && pageNow == currentPage){
					currentPage--;
				}
			}
		});
	}
	
	/**
	 * 
	 *@Title: onHeaderRefresh 
	 *@Description: （下拉刷新）
	 *@param view
	 *@see com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener#onHeaderRefresh(com.ab.view.pullview.AbPullToRefreshView)
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Resetting to 1 makes initAdapter replace the list instead of appending to it.
		currentPage = 1 ;
		initData(currentPage);
	}
	
	/**
	 * 
	 *@Title: onFooterLoad 
	 *@Description: （上拉加载更多）
	 *@param view
	 *@see com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener#onFooterLoad(com.ab.view.pullview.AbPullToRefreshView)
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}
	private void loadMoreTask() {
		// The counter is raised before the call, so initData receives and checks the new page
		// number.
		initData(++currentPage);
	}
	
	//点击查看详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//获取点击的那一条
		Lesson learn = playLearnList.get(position);
		// The record opens on its own: a course of this one lesson, the lesson at sort number 1.
		list = Collections.singletonList(learn);
		Learn learnBean = new Learn();
		learnBean.setId(learn.getId());
		learnBean.setType(learn.getType());
		learnBean.setName_front(learn.getName());
		PlayLearnHistoryTable learnHistoryTable = new PlayLearnHistoryTable();
		learnHistoryTable.setLesson_id(learn.getId());
		learnHistoryTable.setLearn_name_(learn.getName());
		learnHistoryTable.setSortnum(1);
		// The logged-in user id is passed as intent_from, and index 0 points at the single lesson
		// in list. The lesson's play record is looked up now, before the pay check returns.
		IsFreeToLearnIntent(learnBean, user_id, new PlayHistoryService(getActivity()).getPlayLeesonBean(learn.getId()), learnHistoryTable, list, 0);
	}
	
	public void IsFreeToLearnIntent(final Learn learnBean, final String intent_from, final PlayHistoryTable playHistoryTable, final PlayLearnHistoryTable learnHistoryTable,final List<Lesson> list, final int position) {
		// The helper instance is fetched again here, so this method can run even if no page load
		// has set it.
		mAbHttpUtil  = AbHttpUtil.getInstance(getActivity());
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("resource_id", learnBean.getId());
		mAbHttpUtil.get("https://app.learning.example:17000/v3", params, new AbStringHttpResponseListener(){
			@Override
			public void onSuccess(int statusCode, String content) {
				// Only a free or paid resource (pay state "1") opens.
				if(OnSucessParamTool.onSucessResult(getActivity(), content)){
					HavePayBean payBean = GsonUtils.fromJson(content, HavePayBean.class);
					// A null bean or any other trimmed pay state opens nothing and shows no
					// message.
					if(payBean != null && StringHelper.toTrim(payBean.getPay_statu()).equals("1")){
						toLearnIntent(learnBean, intent_from, playHistoryTable, learnHistoryTable, list, position);
					}
				}
			}
			@Override
			public void onStart() {}
			@Override
			public void onFinish() {}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				AbToastUtil.showToast(getActivity(), error.getMessage());
			}
		});
	}
	private void toLearnIntent(Learn learnBean, String intent_from, PlayHistoryTable playHistoryTable, PlayLearnHistoryTable learnHistoryTable, List<Lesson> list, int position) {
		// Types 1, 2 and 3 pick video, audio and document screens; any other type does nothing.
		if (learnBean.getType().intValue() == 1) {
			//判断视频课程
			Intent intent = IntentTools.getRecordVideoIntent(getActivity(), learnBean, playHistoryTable, list, intent_from);
			startActivity(intent);
		} else if (learnBean.getType().intValue() == 2) {
			//判断音频课程
			if(MusicService.is_release){
				goAudioActivity(learnHistoryTable);
			}else{
				AbToastUtil.showToast(getActivity(), "播放器准备中，请稍后播放");
			}
		}  else if (learnBean.getType().intValue() == 3) {
			goDocImageActivity(learnHistoryTable,list,position);
		}
	}
	
	
	private void ToLearnNoPayActivity(Learn learnBean, String intent_from) {
		Intent intent=new Intent();
		intent.putExtra("learn_id", learnBean.getId());
		startActivity(intent);
	}
	/**
	 *@Description:订单详情
	 *@param order_id
	 */
	private void toOrderInfo(String order_id){
		//订单详情
		Intent intent = new Intent();
		intent.putExtra("order_id", order_id);
		startActivity(intent);
	}
	
	/**
	 * 
	 *@Description:跳调到文件点击详情界面
	 *@param learn_HistoryDB
	 *@param list
	 *@param position
	 */
	private void goDocImageActivity(PlayLearnHistoryTable learn_HistoryDB, List<Lesson> list, int position) {
		//根据获取到的课程id，获取对应的播放记录
		PlayHistoryService playHistoryService  = new PlayHistoryService(getActivity());
		// The document screen opens only when this lesson already has a saved play record; without
		// one the method starts nothing.
		PlayHistoryTable playLeesonBean = playHistoryService.getPlayLeesonBean(learn_HistoryDB.getLesson_id());
		long sortNum = 0;
		Lesson lesson = null;
		if(playLeesonBean != null){
			sortNum = playLeesonBean.getPosition(); 
			//遍历当前课程列表，获取对应的课程doc类型
			if(list != null && list.size() > 0){
				for(Lesson lesso:list){
					// The lesson is matched by trimmed id against the record's lesson id, so it
					// must be in the list passed in.
					if(StringHelper.toTrim(lesso.getId()).equals(playLeesonBean.getLesson_id())){
						lesson = lesso;
						break;
					}
				}
			}
		}
		if(playLeesonBean != null && lesson != null){
			if(lesson.getDoc_type_detail().equals("html5")){
				//当播放类型等于html5,则跳转到h5的activity
				Intent intent = new Intent();
				DocParamBean docParamBean = new DocParamBean();
				//传播播放实体数据
				docParamBean.setLesson_id(lesson.getId());
				docParamBean.setLesson_name(lesson.getName());
				docParamBean.setDoc_type_detail(lesson.getDoc_type_detail());
				// The sort shown is position plus one; from onItemClick the position is 0, giving
				// 1.
				docParamBean.setLesson_sort(position+1);
				docParamBean.setPlay_url(lesson.getEnter_url());
				intent.putExtra("doc_param", docParamBean);
				intent.setClass(getActivity(), DocH5WebViewActivity.class);
				// After the screen starts, ResourceCountHttp reports a visit with the user id and
				// lesson id.
				this.getContext().startActivity(intent);
				//点击访问资源即为访问
				new ResourceCountHttp(this.getContext()).clickResource("1", user_id,lesson.getId());
			}else if(lesson.getDoc_type_detail().equals("html")){
				//当播放类型等于Html,则跳转到html的activity
				Intent intent = new Intent();
				DocParamBean docParamBean = new DocParamBean();
				//传播播放实体数据
				docParamBean.setLesson_id(lesson.getId());
				docParamBean.setLesson_name(lesson.getName());
				docParamBean.setDoc_type_detail(lesson.getDoc_type_detail());
				docParamBean.setLesson_sort(position+1);
				docParamBean.setPlay_url(lesson.getEnter_url());
				intent.putExtra("doc_param", docParamBean);
				intent.setClass(getActivity(), DocWebViewActivity.class);
				// Same parameters as the html5 branch, but opened in DocWebViewActivity, and the
				// visit is reported the same way.
				this.getContext().startActivity(intent);
				//点击访问资源即为访问
				new ResourceCountHttp(this.getContext()).clickResource("1", user_id,lesson.getId());
			}else{
				DocParamBean docParamBean = new DocParamBean();
				//传播播放实体数据
				if(lesson.getDown_status() == 6){
					docParamBean.setPlay_url(StringHelper.toTrim(lesson.getEnter_url()));
					docParamBean.setDownstatus(lesson.getDown_status());
				}else{
					docParamBean.setPlay_url("http://media.learning.example:19833"+StringHelper.toTrim(lesson.getEnter_url()));
				}
				docParamBean.setLearn_id(learn_HistoryDB.getLearn_id());
				docParamBean.setLesson_id(learn_HistoryDB.getLesson_id());
				docParamBean.setLesson_name(lesson.getName());
				// The sort here comes from the history table, which onItemClick set to 1, not from
				// position.
				docParamBean.setLesson_sort(learn_HistoryDB.getSortnum());//排序
				docParamBean.setPic_count(NumberHelper.getNull(lesson.getLesson_count()));//图片总数
				// The saved position is kept only if it does not exceed the picture count. With a
				// count of 20, a saved 7 gives 7, while a saved 25 gives 0 and starts from the
				// first picture.
				docParamBean.setPic_num(NumberHelper.getNull(lesson.getLesson_count())>=sortNum?sortNum:0);//图片序号
				// The whole list is handed over, so the image screen gets the same lessons used
				// for the match above.
				docParamBean.setList(list);
				Bundle bundle = new Bundle();
				bundle.putSerializable("doc_param", docParamBean);
				//继续播放跳转，则跳转到 docImageActivity
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.putExtra("menu_view", "true");
				intent.setClass(getActivity(), DocImageActivity.class);
				startActivity(intent);
			}
		}
	}
	
	private void goAudioActivity(PlayLearnHistoryTable learn_HistoryDB){
		// sortnum is 1-based, so a sortnum of 1 from onItemClick gives index 0, the only item in
		// the field list.
		int position = learn_HistoryDB.getSortnum()-1;
		PlayHistoryService playHistoryService  = new PlayHistoryService(getActivity());
		// This reads the field list, not a parameter, so it depends on onItemClick having stored
		// the tapped lesson there first.
		PlayHistoryTable playLeesonBean = playHistoryService.getPlayLeesonBean(StringHelper.toTrim(list.get(position).getId()));
		long sortNum = 0;
		if(playLeesonBean != null){
			sortNum = playLeesonBean.getPosition(); 
		}
		MusicListBean listBean = new MusicListBean();
		listBean.setList(list);
		listBean.setCurrent(position);
		listBean.setLearn_id(learn_HistoryDB.getLearn_id());
		listBean.setImgUrl(learn_HistoryDB.getLearn_img_sec_());
		listBean.setLearn_name(learn_HistoryDB.getLearn_name_());
		// The saved play position, or 0 without a record, is passed so playback can resume there.
		listBean.setPosition(sortNum);
		Bundle bundle = new Bundle();
		bundle.putSerializable("music", listBean);
		//跳转到新的mainActivity
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.putExtra("menu_view", "true");
		// menu_view "true" and the "music" bundle are the extras this launch passes to
		// MainActivity.
		intent.setClass(getActivity(), MainActivity.class);
		startActivity(intent);
	}

	private void initAdapter(final int pageNow, List<Lesson> list) {
		// Page 1 replaces the records and binds a new adapter; later pages append to them.
		if(pageNow == 1){
			// A null page 1 becomes an empty list, so later pages still have a list to append to.
			playLearnList = list == null ? new ArrayList<Lesson>() : list;
			docCataAdapter = new DocCataAdapter(getActivity(), playLearnList, R.layout.doc_menu_item,
					new int[] { R.id.doc_menu_imatype, R.id.doc_menu_comment, R.id.doc_menu_downType });
			recordList.setAdapter(docCataAdapter);
		}else{
			if (list != null){
				// Later pages add into the list that page 1 gave the adapter, so their rows follow
				// the existing ones after the notify.
				playLearnList.addAll(list);
			}
			docCataAdapter.notifyDataSetChanged();
		}
	}
}
