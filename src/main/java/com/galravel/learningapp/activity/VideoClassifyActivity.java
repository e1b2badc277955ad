/*
 * Shows a grid of learning videos that can be filtered by knowledge tag and sorted newest or
 * hottest, with pull-down refresh and pull-up paging. Every load goes through initData, which
 * sends the page number, a snapshot time, the tag id and the sort order to one endpoint. A
 * successful response builds the tag row once and then replaces or extends the video list. Tag
 * clicks, sort clicks and header pulls call refreshTask to restart at page 1. Footer pulls call
 * loadMoreTask, which asks for the next page with the same snapshot time.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.ClassifyAdapter;
import com.galravel.learningapp.adapter.LearnAdpter.KnowledgeAdapter;
import com.galravel.learningapp.adapter.LearnAdpter.LearnBestAdapter;
import com.galravel.learningapp.bean.LearnKnowledgeBean;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.IntentTools;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频 分类activity
 */
public class VideoClassifyActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	//加载本地模式
	public static final int  local = 1;
	private GridView cGridView;// 标签按钮 GridView
	private GridView rGridView;// 最新最热GridView
	private GridView gView;// 视频GridView
	private ClassifyAdapter rannkAdapter;// 排名
	private KnowledgeAdapter knowledgeAdapter;// 标签按钮Adapter
	private LearnBestAdapter learnAdapter;// 分类视频Adapter
	private List<String> rankList;// 排名Data
	private List<Knowledge> knowledgesList;// 知识点Data
	private List<Learn> learnList;// 视频
	/**
	 * Child index of the highlighted tag cell; changeSelector uses it to find the cell to
	 * un-highlight.
	 */
	private int cPosition = 0;// 标签点击焦点位置
	private int rPosition = 0;// 排序点击焦点位置

	private AbHttpUtil mAbHttpUtil = null;

	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * Starts as "001", the same id initKnowledgeAdapter gives the leading "全部" tag, so the first
	 * load fetches every tag.
	 */
	private String knowledgeid = "001";
	private TextView loadingTextView;
	private int currentPage = 1;
	/**
	 * Taken from each successful response; initData compares the requested page with it to decide
	 * when paging has run out.
	 */
	private int pageCount = 0;//总页数

	/**
	 * Reset only by refreshTask, so every later page of one listing is queried against the same
	 * moment.
	 */
	private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	private int orderBy = 1;//0最 热 1最新
	private ImageView gbView;//返回
	private ImageView searchImageView;//搜索
	private GlobalApplication application;
	/**
	 * True only until the tag adapter exists; refreshTask sets it again from that check before
	 * each reload.
	 */
	private boolean classifyFlag = true;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Runs here so the fixed font scale is applied before the activity first uses its
		// resources.
		overrideFontScale(newBase);
	}

	// 固定字体缩放，不跟随系统设置
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		// Works on a copy so the base context's configuration is left unchanged.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		float fontScale = 1;// 0.85 小, 1 标准大小, 1.15 大，1.3超大 ，可自己定义范围
		configuration.fontScale = fontScale;
		applyOverrideConfiguration(configuration);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be removed before setContentView, or the window feature request
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.video_classify);// 加载布局
		// Built before initView because the sort grid's adapter is created from this list there.
		rankList = initSortData();// 获取排名数据
		initView();
		initData(currentPage,knowledgeid , orderBy,currentTime); // 要最新标签也在此读取
	}

	/**
	 * 初始化控件
	 */
	@SuppressWarnings("deprecation")
	public void initView() {
		loadingTextView = (TextView) findViewById(R.id.video_classify_loading);
		// The tag grid gets no adapter here; it is filled from the first server response.
		loadingTextView.setVisibility(View.GONE);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.video_classify_refresh);
		//设置监听器
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		rGridView = (GridView) findViewById(R.id.video_classify_rank);
		rannkAdapter = new ClassifyAdapter(this, R.layout.classify_select, rankList);
		rGridView.setAdapter(rannkAdapter);
		rGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		rGridView.setOnItemClickListener(this);
		cGridView = (GridView) findViewById(R.id.video_classify_select);
		gView = (GridView) findViewById(R.id.classify_video);
		gbView = (ImageView) findViewById(R.id.goback);
		gbView.setOnClickListener(this);
		searchImageView = (ImageView) findViewById(R.id.search_video_classify);
		searchImageView.setOnClickListener(this);
	}

	/**
	 * 获取网络数据
	 */
	private void initData(int currentPage, String knowledgeid, int orderBy,String currentDate) {
		
		// Uses the field, which loadMoreTask has already raised. With pageCount 3, a fourth footer
		// pull asks for page 4, fails this check and only shows the toast. Page 1 always passes.
		if (this.currentPage > pageCount && this.currentPage != 1) {
			AbToastUtil.showToast(this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		// 20000 ms, applied to both connecting and waiting for a response.
		mAbHttpUtil.setTimeout(20000);// 设置连接超时和 响应超时
		AbRequestParams params = new AbRequestParams();
		params.put("pageNow", currentPage + "");
		params.put("currentTime", currentDate);
		params.put("knowledgeid", knowledgeid);
		params.put("orderBy", orderBy + "");
		params.put("type", "1");
		//增加加载本地视频模式 标识
		if (application == null) {
			application = (GlobalApplication) getApplication();
		}
		//加载本地标识始终为1
		params.put("local", "1");
		//加载本地新增参数，传入用户， 查询用户浏览过的视频
		User user = application.getUserBean();
		// Sends an empty string when nobody is logged in.
		params.put("user_id",user!=null?user.getId():"");
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getLearnListByKngid", params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				loadingTextView.setVisibility(View.VISIBLE);
				loadingTextView.setText("正在努力加载中，请稍后");
			}

			@Override

			public void onSuccess(int statusCode, String content) {
				
				//获取数据成功，判断是否 显示 gridview
				if (OnSucessParamTool.onSucessResult(VideoClassifyActivity.this, content)) {
					loadingTextView.setVisibility(View.GONE);
					
					if (OnSucessParamTool.onSucessResult(VideoClassifyActivity.this, content)) {
						LearnKnowledgeBean bean = GsonUtils.fromJson(content,LearnKnowledgeBean.class);
						List<Knowledge> list = bean.getKnowledgeList();
						List<Learn> list2 = bean.getLearnList();
						pageCount = bean.getPageCount();
						// classifyFlag is cleared by a refreshTask once the tag row is built, so
						// the tag row is built only from the first successful response. Later reloads keep the existing tags and
						// selection.
						if (classifyFlag) {
							initKnowledgeAdapter(list);
						}
						if (list2 != null && list2.size() > 0) {
							loadingTextView.setVisibility(View.GONE);
						} else {
							loadingTextView.setText("暂无相关内容");
							loadingTextView.setVisibility(View.VISIBLE);
						}
						
						// Runs even when list2 is empty, so an empty page 1 still clears the grid.
						initLearnAdapter(currentPage, list2);
					}
				}

			}

			@Override
			public void onFinish() {
				// The parameter, not the field, decides which pull indicator to stop, so each
				// request stops the one that started it.
				if (currentPage == 1) {
					mAbPullToRefreshView.onHeaderRefreshFinish();
				} else {
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override

			public void onFailure(int statusCode, String content, Throwable error) {

				AbToastUtil.showToast(VideoClassifyActivity.this, error.getMessage());
				// Rolls the page counter back only if no newer request has moved it, so the same
				// page is requested again on the next footer pull.
				if (currentPage != 1 && VideoClassifyActivity.this.currentPage == currentPage) {
					VideoClassifyActivity.this.currentPage--;
				}
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		});
	}

	private void initKnowledgeAdapter(List<Knowledge> list) {
		knowledgesList = new ArrayList<Knowledge>();
		Knowledge k = new Knowledge();
		k.setId("001");
		k.setName("全部");
		// Puts the "全部" entry at position 0 ahead of the server's tags, matching the initial
		// cPosition of 0.
		knowledgesList.add(k);
		knowledgesList.addAll(list);
		knowledgeAdapter = new KnowledgeAdapter(this, R.layout.classify_select, knowledgesList);
		cGridView.setAdapter(knowledgeAdapter);
		cGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		cGridView.setOnItemClickListener(this);
	}

	private void initLearnAdapter(int currentPage, List<Learn> list2) {
		// Page 1 replaces the list and builds a new adapter. Later pages append to that list and
		// only notify the adapter, so page 1 must have loaded first.
		if (currentPage == 1) {
			learnList = list2;
			if (learnList == null) {
				learnList = new ArrayList<Learn>();
			}
			// 数据绑定
			learnAdapter = new LearnBestAdapter(this, learnList, R.layout.video_hotplay_list, new String[] { "imageView", "name_front", "view_nums", "rType" }, new int[] { R.id.hotplay_img, R.id.hotplay_title, R.id.hotplay_playcount,R.id.resourceType});
			gView.setAdapter(learnAdapter);
			gView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			gView.setOnItemClickListener(this);
		} else {
			if (list2 != null) {
				learnList.addAll(list2);
			}
			learnAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 最新最热Data
	 * 
	 * @return
	 */
	public List<String> initSortData() {
		List<String> list = new ArrayList<String>();
		list.add("最新");
		list.add("最热");
		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.search_video_classify:
			startActivity(new Intent(this,SearchActivity.class));
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
		// 标签点击事件
		if (parent == cGridView) {
			// A click on the last cell while the adapter shows its more control toggles the expand
			// state instead of choosing a tag.
			if (knowledgeAdapter.isIsShowMore() && positon == knowledgeAdapter.getCount() - 1) {
				boolean isMore = knowledgeAdapter.isIsMore();
				if (!isMore) {
					// When the flag goes from false to true and the selection sits at index
					// showSize - 1 or beyond, the selection is moved back to showSize - 2. Its tag
					// is then loaded.
					if (cPosition >= Constant.showSize - 1) {
						cPosition = Constant.showSize - 2;
						knowledgeid = knowledgeAdapter.getItem(cPosition).getId();
						refreshTask();
					}
					isMore = true;
				} else {
					isMore = false;
				}
				// A new adapter is built so the grid redraws with the toggled state and the
				// current selection. The early return skips the shared refresh below.
				knowledgeAdapter = new KnowledgeAdapter(this, R.layout.classify_select, knowledgesList);
				knowledgeAdapter.setIsMore(isMore);
				knowledgeAdapter.setmPosition(cPosition);
				cGridView.setAdapter(knowledgeAdapter);
				return;
			}

			// The old cell is read before cPosition changes, so changeSelector can clear its
			// highlight.
			TextView tv1 = (TextView) parent.getChildAt(cPosition).findViewById(R.id.video_classify_name);
			cPosition = positon;
			knowledgeid = knowledgeAdapter.getItem(positon).getId();
			changeSelector(tv1, parent, cPosition);
		}
		// 最新最热点击事件
		else if (parent == rGridView) {
			TextView tv2 = (TextView) parent.getChildAt(rPosition).findViewById(R.id.video_classify_name);
			rPosition = positon;
			changeSelector(tv2, parent, rPosition);
			// The sort order comes from the clicked cell's text, not from its position.
			TextView tv3 = (TextView) parent.getChildAt(positon).findViewById(R.id.video_classify_name);
			if (tv3.getText().toString().equals("最新")) {
				orderBy = 1;
			} else if (tv3.getText().toString().equals("最热")) {
				orderBy = 0;
			}
			
		} else if (parent == gView) {
			//视频列表
			User user = application.getUserBean();
			String user_id = user!=null?user.getId():"";
			Learn learn =learnList.get(positon);
			if (learn!=null) {
				startActivity(IntentTools.getVideoIntentValue(this, learn, user_id));
			}
		
		}
		
		
		// Each click that reaches here, including a tap on a video, reloads page 1 with the
		// current tag and order.
		refreshTask();

	}

	/**
	 * Item切换
	 */
	private void changeSelector(TextView lTextView, AdapterView<?> parent, int position) {
		// Clears the old cell first, then highlights the cell at position, so a click on the
		// already selected cell leaves it highlighted.
		lTextView.setBackgroundResource(0);
		lTextView.setTextColor(getResources().getInteger(R.color.black));
		TextView tView = (TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name);
		tView.setBackgroundResource(R.drawable.top_rb_background);
		tView.setTextColor(getResources().getInteger(R.color.white));
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView arg0) {
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView arg0) {
		refreshTask();
	}
	/**
	 * 
	* @Description: 下拉刷新
	 */
	private void refreshTask() {
		// Tags are rebuilt only while no tag adapter exists, so only a failed first load leads to
		// a retry that builds them.
		classifyFlag = (knowledgeAdapter == null);
		currentPage = 1;
		currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		initData(currentPage,knowledgeid , orderBy,currentTime);
		
	}
	
	private void loadMoreTask(){
		// Pre-increment: the field advances before initData checks it against pageCount. onFailure
		// undoes the step if the request fails.
		initData(++currentPage,knowledgeid , orderBy,currentTime);
	}
}
