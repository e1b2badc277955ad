/*
 * Lists audio learning items for one category and one ordering, with pull-to-refresh and paged
 * loading. onCreate builds the two-entry order grid, wires the views and requests page 1. Each
 * request sends page, timestamp, category id, order and type 2. The reply builds the category grid
 * while none exists, and replaces (page 1) or extends (later pages) the item grid. Tapping an
 * order or category cell changes orderBy or knowledgeid and restarts at page 1 through
 * refreshTask. A footer pull moves to the next page through loadMoreTask, and tapping an item
 * opens AudioDetailActivity with its id.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.galravel.learningapp.adapter.KnowledgeAdapter;
import com.galravel.learningapp.adapter.LearnAdpter.LearnAudioAdapter;
import com.galravel.learningapp.bean.LearnKnowledgeBean;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

public class AudioClassifyActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener,AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener{
	public static final int local =2;
	private GridView rGridView, cGridView;
	private GridView gView;
	private List<String> rankList;
	private ClassifyAdapter rannkAdapter;
	private KnowledgeAdapter knowledgeAdapter;
	private LearnAudioAdapter learnAdapter;
	/**
	 * Index of the highlighted cell in the order grid and in the category grid; onItemClick uses
	 * the old index to un-highlight that cell, and 0 matches the first entry of each grid.
	 */
	private int rPosition = 0,cPosition = 0;
	private ImageView gbView;
	private ImageView searchImageView;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * Same id that initKnowledgeAdapter gives the prepended first category entry, so the first
	 * request matches the cell shown as selected.
	 */
	private String knowledgeid = "001";
	private int currentPage = 1;
	/**
	 * Set from every successful reply; it stays 0 until one arrives, and the page guard in
	 * initData depends on that.
	 */
	private int pageCount = 0;
	/**
	 * refreshTask renews this and loadMoreTask keeps it, so every page of one listing is requested
	 * with the same timestamp.
	 */
	private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	/**
	 * 1 when the first order entry is chosen, 0 for the other (set in onItemClick).
	 */
	private int orderBy = 1;
	private AbHttpUtil mAbHttpUtil;
	/**
	 * knowledgesList backs the category grid and is reused when the grid is toggled;
	 * knowledgesLists is filled with the same entries alongside it.
	 */
	private List<Knowledge> knowledgesList, knowledgesLists;
	private boolean flag = true;
	private List<Learn> learnList;
	private TextView loadingTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.audio_classify);
		// Must run before initView, because the order grid's adapter is built there from rankList.
		rankList = initRankList();
		initView();
		initData(currentPage,knowledgeid,orderBy,currentTime);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Forces font scale 1 so the layouts ignore the system text size; it is done here because
		// applyOverrideConfiguration has to run before the activity first uses its resources.
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		// Works on a copy so the base context's own configuration is not changed.
		android.content.res.Configuration configuration = new android.content.res.Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1;
		applyOverrideConfiguration(configuration);
	}
	
	
	public void initView(){
		loadingTextView = (TextView) findViewById(R.id.audio_classify_loading);
		loadingTextView.setVisibility(View.GONE);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.audio_classify_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		rGridView = (GridView) findViewById(R.id.audio_classify_rank);
		rannkAdapter = new ClassifyAdapter(this, R.layout.classify_select, rankList);
		rGridView.setAdapter(rannkAdapter);
		rGridView.setSelector(getResources().getDrawable(
				R.drawable.gridview_nobg_selector));
		rGridView.setOnItemClickListener(this);
		
		// The category grid gets no adapter here; initKnowledgeAdapter sets one when a reply
		// arrives.
		cGridView = (GridView) findViewById(R.id.audio_classify_select);
		cGridView.setSelector(getResources().getDrawable(
				R.drawable.gridview_nobg_selector));
		cGridView.setOnItemClickListener(this);
		
		gView = (GridView) findViewById(R.id.classify_audio);
		gView.setOnItemClickListener(this);

		gbView = (ImageView) findViewById(R.id.goback);
		gbView.setOnClickListener(this);
		searchImageView = (ImageView)findViewById(R.id.search_audio_classify);
		searchImageView.setOnClickListener(this);
	}
	private void initData(final int pageNow, final String knowledgeid, final int orderBy, 
			final String currentTime) {
		// Blocks paging past the last page; page 1 always passes. Example: pageCount 3 and a
		// footer pull making currentPage 4 gives the toast, ends the footer spinner and sends
		// nothing. currentPage stays raised until a refresh resets it to 1.
		if(currentPage>pageCount && currentPage!=1){
			AbToastUtil.showToast(this,"没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(10 * 1000);
		AbRequestParams params = new AbRequestParams();
		params.put("pageNow",pageNow + "");
		params.put("currentTime", currentTime);
		params.put("knowledgeid",knowledgeid);
		params.put("orderBy",orderBy + "");
		params.put("type",2+"");
		mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getLearnListByKngid",params,new AbStringHttpResponseListener(){
			@Override
			public void onStart() {
				loadingTextView.setVisibility(View.VISIBLE);
				loadingTextView.setText("正在努力加载中，请稍后");
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// Only when OnSucessParamTool accepts the content is it parsed; otherwise the
				// loading label is left as onStart set it.
				if(OnSucessParamTool.onSucessResult(AudioClassifyActivity.this, content)){
					loadingTextView.setVisibility(View.GONE);
					//分类和状态数据获取
					LearnKnowledgeBean learnKnowledgeBean = GsonUtils.fromJson(content,LearnKnowledgeBean.class);
					// These locals shadow the fields of the same name; the fields are set only
					// through initKnowledgeAdapter and initLearnAdapter.
					List<Knowledge> knowledgesList = learnKnowledgeBean.getKnowledgeList();
					List<Learn> learnList = learnKnowledgeBean.getLearnList();
					pageCount = learnKnowledgeBean.getPageCount();
					// flag stays true until a refreshTask runs after the category grid is built, so
					// the grid is built from the first successful reply only. Later replies, even
					// for another knowledgeid, leave it as is.
					if(flag){
						//分类数据
						initKnowledgeAdapter(knowledgesList);
					}

					//学习数据
					if(learnList!=null && learnList.size()>0){
						loadingTextView.setVisibility(View.GONE);
					}else{
						loadingTextView.setText("暂无相关内容");
						loadingTextView.setVisibility(View.VISIBLE);
					}
					initLearnAdapter(pageNow, learnList);
				}
			}

			@Override
			public void onFinish() {
				// Page 1 comes from a header refresh and later pages from a footer pull, so the
				// matching spinner is stopped.
				if(pageNow==1){
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}else{
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}
			@Override
			public void onFailure(int statusCode, String content,
								  Throwable error) {

				AbToastUtil.showToast(AudioClassifyActivity.this,error.getMessage());
				// Undoes the page step of a failed footer load if no newer request has changed
				// currentPage since. Example: page 3 fails, currentPage drops back to 2, and the
				// next pull asks for page 3 again.
				if(pageNow!=1 && currentPage==pageNow){
					currentPage--;
				}
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		});
	}

	/**
	 * Rebuilds the category list as a fixed first entry (id 001) followed by the reply's
	 * categories, in new list objects, and installs a new adapter over knowledgesList.
	 */
	private void initKnowledgeAdapter(List<Knowledge> knowledgesList2) {
		Knowledge knowledge = new Knowledge();
		knowledge.setId("001");
		knowledge.setName("全部");
		knowledgesList = new ArrayList<Knowledge>();
		knowledgesLists = new ArrayList<Knowledge>();
		knowledgesList.add(knowledge);
		knowledgesList.addAll(knowledgesList2);
		knowledgesLists.addAll(knowledgesList);
		knowledgeAdapter = new KnowledgeAdapter(
				this, R.layout.classify_select, knowledgesList);
		cGridView.setAdapter(knowledgeAdapter);
		cGridView.setSelector(getResources().getDrawable(
				R.drawable.gridview_nobg_selector));
		cGridView.setOnItemClickListener(this);
	}
	private void initLearnAdapter(int pageNow, List<Learn> learnList) {
		// Page 1 swaps in a new adapter over the reply's list; a null list becomes an empty one so
		// later appends and item clicks have a list to use.
		if(pageNow == 1){
			this.learnList = learnList;
			if (this.learnList == null){
				this.learnList = new ArrayList<Learn>();
			}
			int[] to = new int[]{R.id.imgId,R.id.firstTitle,R.id.count,R.id.resourceType};
			learnAdapter = new LearnAudioAdapter(this,this.learnList,R.layout.audio_hot_recommend_list, to);
			gView.setAdapter(learnAdapter);
			gView.setSelector(getResources().getDrawable(
					R.drawable.gridview_nobg_selector));
		}else{
			// Appends into the same list the adapter holds, so notifyDataSetChanged is enough to
			// show the new rows.
			if(learnList!=null){
				this.learnList.addAll(learnList);
			}
			learnAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * onItemClick compares a tapped cell's text with the first entry to choose orderBy.
	 */
	public List<String> initRankList() {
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
		case R.id.search_audio_classify:
			Intent intentToSearch = new Intent(this,SearchActivity.class);
			startActivity(intentToSearch);
			break;

		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(parent==gView){
			Intent intentToAudioDetail = new Intent();
			// learnList is the list the item adapter displays, so the tapped position indexes the
			// same item.
			intentToAudioDetail.putExtra("learn_id",learnList.get(position).getId());
			intentToAudioDetail.setClass(this, AudioDetailActivity.class);

			startActivity(intentToAudioDetail);
		}else {
			TextView textViewLeave;
			if (parent == cGridView) {
				// The last cell is the expand/collapse control while the adapter reports
				// show-more, not a category.
				if (knowledgeAdapter.isIsShowMore()
						&& position == (knowledgeAdapter.getCount() - 1)) {
					//显示或收缩
					boolean isMore = false;
					// When isIsMore is false the new adapter gets isMore true, and a selection at
					// index showSize-1 or beyond is moved to showSize-2 and reloaded. Example with
					// showSize 8: cPosition 9 becomes 6, and that category's id is fetched.
					if (knowledgeAdapter.isIsMore() == false) {
						if (cPosition >= Constant.showSize - 1) {
							cPosition =  Constant.showSize - 2;
							knowledgeid = knowledgeAdapter.getItem(cPosition).getId();
							refreshTask();
						}
						isMore = true;
					}
					// A fresh adapter over the same knowledgesList carries the new isMore and the
					// kept selection; the return skips the highlight swap and refresh below.
					knowledgeAdapter = new KnowledgeAdapter(AudioClassifyActivity.this,
							R.layout.classify_select, knowledgesList);
					knowledgeAdapter.setIsMore(isMore);
					knowledgeAdapter.setmPosition(cPosition);
					cGridView.setAdapter(knowledgeAdapter);
					return;
				}
				// The previously highlighted cell is found from the old index before cPosition is
				// updated.
				textViewLeave = (TextView) parent.getChildAt(cPosition)
						.findViewById(R.id.video_classify_name);
				cPosition = position;
				knowledgeid = knowledgeAdapter.getItem(position).getId();
			} else if (parent == rGridView) {
				textViewLeave = (TextView) parent.getChildAt(rPosition).findViewById(
						R.id.video_classify_name);
				rPosition = position;
				String keyID = ((TextView) parent.getChildAt(position).findViewById(
						R.id.video_classify_name)).getText().toString();
				if (keyID.equals("最新")) {
					orderBy = 1;
				} else {
					orderBy = 0;
				}
			}else{
				textViewLeave = null;
			}

			// The old cell is reset to no background and black text, and the tapped cell gets the
			// highlight background and white text.
			textViewLeave.setBackground(null);
			textViewLeave.setTextColor(getResources().getInteger(R.color.black));

			TextView textViewCur = (TextView) parent.getChildAt(position).findViewById(
					R.id.video_classify_name);
			textViewCur.setBackground(getResources().getDrawable(R.drawable.top_rb_background));
			textViewCur.setTextColor(getResources().getInteger(R.color.white));

			// Any category or order change restarts the listing at page 1.
			refreshTask();
		}
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}
 
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}
	
	/**
	 * A refresh restarts at page 1 with a new timestamp. Once the category grid is built it clears
	 * flag so the category grid keeps its entries and selection.
	 */
	private void refreshTask(){
		// If every reply so far failed, knowledgeAdapter is still null, so this refresh lets the
		// next reply try building the category grid again.
		this.flag = (knowledgeAdapter == null);
		//刷新
		this.currentPage = 1;
		this.currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		initData(currentPage,knowledgeid,orderBy,currentTime);
	}
	private void loadMoreTask(){
		// Raised before the request; onFailure lowers it again if this page fails.
		this.currentPage++;
		initData(currentPage,knowledgeid,orderBy,currentTime);
	}
	
	
}
