/*
 * Searches encyclopedia entries over HTTP and shows them in a paged list. Each non-empty edit of
 * the search box fetches keyword suggestions. Picking a suggestion or pressing the search image
 * resets the filters, loads the category list and requests page 1. Clicks on the category grid and
 * the sort grid re-run the search, and pulling up the footer requests the next page. The handlers
 * share title, currentPage, pageCount, knowledgeid, orderBy and the two selected-cell indexes.
 * initSearchResult uses mAbHttpUtil without creating it, so it relies on an earlier keyword or
 * category request having set it.
 */
package com.galravel.learningapp.activity.baike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;
import com.galravel.learningapp.adapter.ClassifyAdapter;
import com.galravel.learningapp.adapter.baike.BaikeSearchAdapter;
import com.galravel.learningapp.adapter.baike.BaikeTypeAdpter;
import com.galravel.learningapp.adapter.search.SearchInputAdapter;
import com.galravel.learningapp.bean.baike.BaikeBean;
import com.galravel.learningapp.bean.baike.BaikeSearchBean;
import com.galravel.learningapp.bean.baike.BaikeType;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick, onItemClick and onFooterLoad handle every registered view; each tells its source
 * apart by view id or by comparing the AdapterView against the stored lists and grids.
 */
public class BaiKeSearchActivity extends Activity implements AbPullToRefreshView.OnFooterLoadListener, AdapterView.OnItemClickListener, View.OnClickListener{
	private LinearLayout layoutInput;
	private LinearLayout layoutResultSearch;
	private ListView inputListView;
	private ListView resultListView;
	private GridView sortGridView;
	private GridView classifyGridView;
	private EditText searchTextView;//搜索框
	private ImageView searchImg;//搜索图片
	private ImageView searchClaear;//清除框按钮
	private TextView searchCancel;//取消
	private TextView resultTextView;//没有结果时的显示语
	private SearchInputAdapter searchInputAdapter;
	private List<String> inputList;
	private ClassifyAdapter rankAdapter;//排序适配器
	private List<String> sortList;//排序列表
	private BaikeTypeAdpter knowledgeAdapter;//知识领域分类适配器
	private List<BaikeType> knowledgesList;//专业领域分类列表
	/**
	 * Index of the highlighted category cell. onItemClick reads the child at this index before
	 * overwriting it, so the old cell can be un-highlighted.
	 */
	private int cPosition = 0;
	/**
	 * Index of the highlighted sort cell, used the same way as cPosition.
	 */
	private int rPosition =0;
	/**
	 * "0" matches the synthetic first category added in initKnowledgeAdapter, so the default
	 * filter and the first grid cell agree.
	 */
	private String knowledgeid="0";//知识领域id
	private GlobalApplication application;
	/**
	 * Rows shown in the result list. Page 1 replaces this list, and later pages go through the
	 * adapter. Result clicks read it by position.
	 */
	private List<BaikeBean> baikeBeans;
	private BaikeSearchAdapter baikeSearchAdapter;
	private TextView goBaiduTextView;
	
	/**搜索请求**/
	private String title ="";//搜索文字
	/**
	 * 1-based page number. Any item click resets it to 1, and loadMoreTask raises it.
	 */
	private int currentPage =1;//页码
	/**
	 * Taken from the last response that had rows. A response without rows leaves the previous
	 * value.
	 */
	private int pageCount =0;//最大页码数
	/**
	 * 0, 1 and 2 correspond to the three sort labels in initSortData; see the mapping in
	 * onItemClick.
	 */
	private int orderBy =0;
	private AbHttpUtil mAbHttpUtil;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * Replaced by every parsed search response, whether or not it had rows.
	 */
	private String baiduBaikeUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baike_search_index);
		// The views must exist first, because initAdapter attaches adapters to them and the text
		// watcher refers to them.
		initView();
		initImageLoaderConfig();
		// Built before initAdapter so the sort grid starts with the three labels rather than an
		// empty list.
		sortList =initSortData();
		initAdapter();
	    // initSearchResult reads the logged-in user from this field.
	    application = (GlobalApplication) getApplication();

	}
	
	/**
	 * 初始化排序数据
	 * @return
	 */
	public List<String> initSortData(){
		// The label strings matter: onItemClick compares the tapped cell's text against them to
		// choose orderBy.
		List<String> sorts = new ArrayList<String>();;
		sorts.add("相关度");
		sorts.add("最新");
		sorts.add("最热");
		return sorts;
	}
	
	/**
	 * 找到组件
	 */
	private void initView(){
		mAbPullToRefreshView = (AbPullToRefreshView)findViewById(R.id.search_baike_refresh);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		// Only the footer (load more) is used; pull-down refresh stays off.
		mAbPullToRefreshView.setPullRefreshEnable(false);
		layoutInput = (LinearLayout)findViewById(R.id.search_input_liner);
		layoutResultSearch = (LinearLayout)findViewById(R.id.search_result_liner);
		inputListView =(ListView)findViewById(R.id.search_input_list);
		inputListView.setOnItemClickListener(this);
		resultListView = (ListView)findViewById(R.id.search_result_lists);
		resultListView.setSelector(getResources().getDrawable( R.drawable.gridview_nobg_selector));
		resultListView.setOnItemClickListener(this);
		sortGridView = (GridView)findViewById(R.id.search_baike_rank);
		sortGridView.setSelector(getResources().getDrawable( R.drawable.gridview_nobg_selector));
		sortGridView.setOnItemClickListener(this);
		classifyGridView = (GridView)findViewById(R.id.search_baike_grid);
		classifyGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		classifyGridView.setOnItemClickListener(this);
		searchClaear = (ImageView)findViewById(R.id.search_clear);
		searchImg = (ImageView)findViewById(R.id.search_img_btn);
		searchCancel = (TextView)findViewById(R.id.search_cancel);
		searchCancel.setOnClickListener(this);
		searchClaear.setOnClickListener(this);
		searchImg.setOnClickListener(this);
		resultTextView = (TextView)findViewById(R.id.search_no_resultdata);
		resultTextView.setVisibility(View.GONE);
		goBaiduTextView = (TextView)findViewById(R.id.baike_go_baidu);
		goBaiduTextView.setVisibility(View.GONE);
		goBaiduTextView.setOnClickListener(this);
		searchTextView = (EditText)findViewById(R.id.search_index_edit);
		searchTextView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Brings the cursor back after focus loss or initResultPage has hidden it.
				searchTextView.setCursorVisible(true);
			}
			
		});
		//焦点变化时显示或隐藏光标和软键盘
		searchTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				if(hasFocus){
					searchTextView.setCursorVisible(true);					
					imm.showSoftInput(searchTextView, 0);
				}else{
					searchTextView.setCursorVisible(false);
					// The window token of searchImg is used; it lies in the same window as the
					// edit box.
					imm.hideSoftInputFromWindow(searchImg.getWindowToken(), 0);
				}
				
			}

		});

		searchTextView.addTextChangedListener(
			new TextWatcher() {
				
				// Remembers whether the text was empty, so the visibility changes run only on an
				// empty/non-empty transition. Typing "a" then "ab" switches the layout once, at
				// "a".
				private boolean isnull =true;
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The suggestion data itself arrives later, through intKeyWordListyAdpter.
					searchInputAdapter.notifyDataSetChanged();
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Clearing the text shows Cancel, hides the search and clear buttons, and
					// hides both the suggestion and the result panels.
					if(StringUtils.isEmpty(s)){
						if(!isnull){
							searchCancel.setVisibility(View.VISIBLE);
							searchImg.setVisibility(View.GONE);
							searchClaear.setVisibility(View.GONE);
							layoutInput.setVisibility(View.GONE);
							layoutResultSearch.setVisibility(View.GONE);
							isnull = true;
						}
					}else{
						// Sends one request per non-empty edit. Replies for outdated text are
						// discarded in onSuccess.
						initKeyWordData(s.toString());
						if(isnull){
							searchCancel.setVisibility(View.GONE);
							searchImg.setVisibility(View.VISIBLE);
						    searchClaear.setVisibility(View.VISIBLE);
							layoutInput.setVisibility(View.VISIBLE);
							isnull = false;
						}
					}
				}

		});
	}
	
	/**
	 * 初始化适配器
	 */
	public void initAdapter(){
		// After this, inputList is never null, so intKeyWordListyAdpter refills this same list in
		// place for the adapter to see.
		if(inputList==null){
			inputList = new ArrayList<String>();
		}
		searchInputAdapter =new SearchInputAdapter(this,R.layout.search_input_item, inputList);
		inputListView.setAdapter(searchInputAdapter);
		
		if(sortList==null){
			sortList = new ArrayList<String>();
		}
		rankAdapter = new ClassifyAdapter(this,R.layout.classify_select, sortList);
		sortGridView.setAdapter(rankAdapter);
	}
	
	/**
	 * 初始化关键词数据
	 */
   private void initKeyWordData(final String keyword){
	   /*************访问网络*************/
		if(mAbHttpUtil ==null)
			mAbHttpUtil =AbHttpUtil.getInstance(this);
		// 20-second timeout on the shared HTTP instance, which the category and result requests
		// also use.
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params =new AbRequestParams();
		params.put("title", ""+keyword);
		mAbHttpUtil.get("https://app.learning.example:17000/v3/baike/baike_getKeyWord",  params,new AbStringHttpResponseListener() {
			@Override
			public void onStart() {

			}
			@Override
			public void onSuccess(int statusCode, String content) {
				// Drops replies that no longer match the box. Typing "a" then "ab" quickly: the
				// reply for "a" arrives while the text is "ab" and is ignored.
				if(!keyword.equals(searchTextView.getText().toString())){
					return;
				}
				try {
					List<String> list= new ArrayList<String>();
					JSONArray jsons = new JSONArray(content);
					if(jsons.length()>0){
						for(int i=0;i<jsons.length();i++){
							// toString is used, so elements that are not strings appear as their
							// JSON text.
							list.add(jsons.get(i).toString());
						}
					}
					// An empty array also reaches here and clears the suggestions.
					intKeyWordListyAdpter(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				AbToastUtil.showToast(BaiKeSearchActivity.this, error.getMessage());
			}

			@Override
			public void onFinish() {

              
			}
			
		});
  }
   
   /**
    * Usually takes the else branch and copies the reply into the existing list, because
    * initAdapter has already created it.
    */
   private void intKeyWordListyAdpter (List<String> content){
	   if(inputList==null){
		   inputList =content;
		   searchInputAdapter =new SearchInputAdapter(this,R.layout.search_input_item, inputList);
		   inputListView.setAdapter(searchInputAdapter);  
	   }else{
		   inputList.clear();
		   inputList.addAll(content);
		   searchInputAdapter.notifyDataSetChanged();
	   }
	   // Keeps the suggestion list from taking focus away from the edit box in touch mode.
	   inputListView.setFocusableInTouchMode(false);
	   inputListView.setOnItemClickListener(this);
   }
	/************************Lishner *********************************/
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// The footer spinner is stopped by initSearchResult in every path: the guard branch or the
		// request's onFinish.
		loadMoreTask();
	}
	
	/**
	 * 加载更多的任务
	 */
	private void loadMoreTask (){
		// The page number is raised before the request and is rolled back only if the request
		// fails. If the request is refused as past the last page, each further pull keeps raising it.
		currentPage=currentPage+1;
		// Passes the raised page, which initSearchResult checks against pageCount before sending a
		// request.
		initSearchResult(title,currentPage,knowledgeid, orderBy);//获得搜索的数据并填充列表
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A fresh search: page 1, default sort and category, then the category list and first-page
		// requests.
		case R.id.search_img_btn:
			layoutResultSearch.setVisibility(View.VISIBLE);
			layoutInput.setVisibility(View.GONE);
			title = searchTextView.getText().toString();
			currentPage =1;
			initPosition();
			initResultPage(title);
			break;
		case R.id.search_clear:
			searchTextView.setText("");
			break;
		case R.id.search_cancel:
			finish();
			break;
		case R.id.baike_go_baidu:
			// Opens the web page only when the last search response supplied a non-blank URL.
			// getIntent is reused, so this screen's own launch extras go along.
			if(!StringHelper.toTrim(baiduBaikeUrl).equals("")){
				Intent intent =getIntent();
				intent.setClass(BaiKeSearchActivity.this,PublicWeb1ViewActivity.class);
				intent.putExtra("xml_url", baiduBaikeUrl);
				startActivity(intent);				
			}
		   break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every item click restarts paging, so a new category, sort or keyword fills the list
		// again from the top.
		currentPage=1;
		if(parent == inputListView){
			   TextView tView =(TextView)view.findViewById(R.id.search_input_title);
			   searchTextView.setText(tView.getText());
			   searchTextView.forceLayout();//关键字重新布局，不过Focus
			   layoutResultSearch.setVisibility(View.VISIBLE);
			   layoutInput.setVisibility(View.GONE);
			   title = tView.getText().toString();
			   // Cuts the title at the first NUL character when one follows at least one
			   // character: "abc\0x" becomes "abc". A NUL at index 0 leaves the title unchanged.
			   int indexFlag =title.indexOf("\0");
			   if(indexFlag>0){
					 title = title.substring(0, title.indexOf("\0"));
			   }
			   initPosition();
			   initResultPage(title);
		}else if(classifyGridView== parent){//点击分类
			/**更多分类操作*/
			if(knowledgeAdapter.isIsShowMore() && position ==knowledgeAdapter.getCount()-1){
				if(knowledgeAdapter.isIsMore()){
					knowledgeAdapter = new BaikeTypeAdpter(this,R.layout.classify_select, knowledgesList);
					knowledgeAdapter.setIsMore(false);
					knowledgeAdapter.setmPosition(cPosition);
					classifyGridView.setAdapter(knowledgeAdapter);
				}else{
					//更多
					if(cPosition < Constant.showSize-1){
						knowledgeAdapter = new BaikeTypeAdpter(this,R.layout.classify_select, knowledgesList);
						knowledgeAdapter.setIsMore(true);
						knowledgeAdapter.setmPosition(cPosition);
						classifyGridView.setAdapter(knowledgeAdapter);
					}else{
						 cPosition =Constant.showSize-2;
						 knowledgeid= knowledgeAdapter.getItem(cPosition).getId();
						 initSearchResult(title,currentPage,knowledgeid, orderBy);
						 knowledgeAdapter = new BaikeTypeAdpter(this,R.layout.classify_select, knowledgesList);
						 knowledgeAdapter.setIsMore(true);
						 knowledgeAdapter.setmPosition(cPosition);
						 classifyGridView.setAdapter(knowledgeAdapter);
					}
				}
			}else{
		        // Fetched before cPosition changes, so it is the previously highlighted cell.
		        TextView textCholer =(TextView) parent.getChildAt(cPosition).findViewById(R.id.video_classify_name);
				cPosition =position;
				knowledgeid= knowledgeAdapter.getItem(position).getId();
				changeSelector(textCholer,parent,position);
				initSearchResult(title,currentPage,knowledgeid, orderBy);
			}
		}else if(sortGridView == parent){
			TextView textView = (TextView)parent.getChildAt(rPosition).findViewById(R.id.video_classify_name);
			rPosition =position;
		    String name =changeSelector(textView,parent,position);
		    // Maps the tapped label to orderBy. A label matching none of the three keeps the
		    // previous order.
		    if(StringHelper.toTrim(name).equals("相关度")){
		    	orderBy =0;
		    }else if(StringHelper.toTrim(name).equals("最新")){
		    	orderBy =1;
		    }else if(StringHelper.toTrim(name).equals("最热")){
		    	orderBy =2;
		    }
			initSearchResult(title,currentPage,knowledgeid, orderBy);
		}else if(parent ==  resultListView){
			  Intent intent =new Intent();
			  intent.setClass(BaiKeSearchActivity.this,BaikeWebViewActivity.class);
			  // Opens the detail screen with the row's id and type 2. Nothing happens when there
			  // are no rows or the row is null.
			  if(baikeBeans != null &&baikeBeans.size()>0){
				 BaikeBean baikeBean =baikeBeans.get(position);
				 if(baikeBean !=null){
					 intent.putExtra("resource_id", baikeBean.getId());
					 intent.putExtra("type", 2);
					 startActivity(intent);
				 }
			  }
		}
	}
	
	/**
	 * 初始化按钮选择
	 */
	private void initPosition (){
		// Restores the default filters: relevance sort, all categories and the first cell in each
		// grid. The sort adapter is recreated to drop the old highlight, and the category grid is
		// rebuilt when initKnowLedgeList's reply arrives.
		orderBy =0;
		knowledgeid ="0";
		rPosition =0;
		rankAdapter = new ClassifyAdapter(this,R.layout.classify_select, sortList);
		sortGridView.setAdapter(rankAdapter);
		cPosition =0;
	}
	
	/**
	 * 初始化一些结果界面
	 * @param title
	 */
	private void initResultPage(String title) {
		// Hides the cursor and the keyboard before the results appear.
		searchTextView.clearFocus();
		searchTextView.setCursorVisible(false);
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchImg.getWindowToken(), 0);
	    // Called before initSearchResult because it creates mAbHttpUtil if needed. Both requests
	    // then run concurrently.
	    initKnowLedgeList();
	    initSearchResult(title,currentPage,knowledgeid, orderBy);
	}
	
	/**
	 * 初始化专业领取列表
	 */
	private void  initKnowLedgeList (){
		// Only the assignment is governed by the if; setTimeout runs on every call despite the
		// indentation.
		if(mAbHttpUtil ==null)
			 mAbHttpUtil = AbHttpUtil.getInstance(this);
			 mAbHttpUtil.setTimeout(20000);
		AbRequestParams params =new AbRequestParams();
		mAbHttpUtil.get("https://app.learning.example:17000/v3/baike/baike_getTypeList", params ,new AbStringHttpResponseListener() {
			
			@Override
			public void onStart() {
				
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				// optString yields an empty string for a missing id or name instead of throwing.
				List<BaikeType>list = new ArrayList<BaikeType>();
				try {
					JSONArray jsons =new JSONArray(content);
					if(jsons.length()>0){
						for(int i=0;i<jsons.length();i++){
							JSONObject json = jsons.getJSONObject(i);
							BaikeType type = new BaikeType();
							type.setId(json.optString("id"));
							type.setName(json.optString("name"));
							list.add(type);
						}
					}
					// An empty array still rebuilds the grid, leaving only the "all" entry.
					initKnowledgeAdapter(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
					
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
			    AbToastUtil.showToast(BaiKeSearchActivity.this, error.getMessage());
			}
			
			@Override
			public void onFinish() {
			
				
			}
		});
	}
	
	/**
	 * 按照条件搜索百科
	 * @param title  搜索标题
	 * @param pageNow 页码
	 * @param typeId  专业领域id
	 * @param orderBy 排序
	 */
	private void initSearchResult(String title,final int pageNow, String typeId,final int  orderBy) {
		// Refuses pages past the known count, except page 1. With pageCount 3 and currentPage 4, a
		// toast shows, the footer stops and no request is sent. Page 1 is always requested, even
		// while pageCount is still 0.
		if(currentPage > pageCount && currentPage !=1){
			AbToastUtil.showToast(BaiKeSearchActivity.this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
		}else{
			/*************访问网络*************/
			AbRequestParams params =new AbRequestParams();
			params.put("pageNow", ""+pageNow);
			params.put("typeid", typeId);
			params.put("orderBy", ""+orderBy);
			params.put("title", ""+title);
			// user_id is sent only when a user object is present.
			User user = application.getUserBean();
			if(user !=null){
				params.put("user_id", ""+user.getId());
			}
			mAbHttpUtil.get("https://app.learning.example:17000/v3/baike/baike_getSearList",  params,new AbStringHttpResponseListener() {
				@Override
				public void onStart() {
					// The no-result text view doubles as the loading message while the request
					// runs.
					resultTextView.setVisibility(View.VISIBLE);
					resultTextView.setText("正在努力加载中，请稍后");
				}
				@Override
				public void onSuccess(int statusCode, String content) {
				    resultTextView.setVisibility(View.GONE);
				    // When this check fails, nothing further changes here, apart from the loading
				    // text already being hidden.
				    if(OnSucessParamTool.onSucessResult(BaiKeSearchActivity.this, content)){
				    	BaikeSearchBean baikeSearchBean = GsonUtils.fromJson(content, BaikeSearchBean.class);
				    	if(baikeSearchBean != null){
				    		List<BaikeBean>baikeBeans =baikeSearchBean.getBaikeList();
						    List<String>keyWords =baikeSearchBean.getKeyWordList();
						    if(baikeBeans !=null && baikeBeans.size()>0){
						    	resultListView.setVisibility(View.VISIBLE);
						    	resultTextView.setVisibility(View.GONE);
						    	goBaiduTextView.setVisibility(View.GONE);
						    	// The page count updates only for a non-empty page, so an empty
						    	// page keeps the previous limit.
						    	pageCount =baikeSearchBean.getPageCount();
						    	List<String> keyWordList =baikeSearchBean.getKeyWordList();
						    	// pageNow decides whether the rows replace the list (page 1) or
						    	// are appended.
						    	initBaikeAdapter(pageNow, baikeBeans,keyWordList);
						    }else{
						    	resultTextView.setText("暂无相关内容");
						    	resultListView.setVisibility(View.GONE);
								resultTextView.setVisibility(View.VISIBLE);
								// An empty result offers the external link, drawn underlined.
								goBaiduTextView.setVisibility(View.VISIBLE);
								goBaiduTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						    }
						    baiduBaikeUrl =baikeSearchBean.getGoBaiduUrl();
				    	}else{
				    		resultListView.setVisibility(View.GONE);
							resultTextView.setVisibility(View.VISIBLE);
							goBaiduTextView.setVisibility(View.GONE);
				    	}
				    }
				}
				@Override
				public void onFinish() {
					// Runs after success or failure, ending the footer spinner in both cases.
					mAbPullToRefreshView.onFooterLoadFinish();
				}
				@Override
				public void onFailure(int arg0, String arg1, Throwable arg2) {
					// Rolls back only if this reply belongs to the page still current. If page 3
					// fails while currentPage is 3, currentPage becomes 2 and the next pull
					// retries page 3. If a new search has meanwhile reset it to 1, it is left
					// alone.
					if(pageNow > 1 && pageNow == currentPage){
						currentPage = pageNow - 1;
					}
					AbToastUtil.showToast(BaiKeSearchActivity.this, arg2.getMessage());
				}
			});
		}
	}
	
	
	/*********************ImageLoader********************/
	private ImageLoader imageLoader;
	
	
	/**
	 *初始化ImageLoader 
	 */
	public void initImageLoaderConfig(){
		// The singleton is configured from this activity's onCreate. The loader is later handed to
		// the result adapter and paused or resumed with the activity.
		imageLoader = ImageLoader.getInstance();//初始化加载图片资源
		File cacheDir = StorageUtils.getOwnCacheDirectory(BaiKeSearchActivity.this, Constant.BAIKE_IMAGE_CACHE_PATH);//缓存文件夹路径
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
		builder.threadPriority(Thread.NORM_PRIORITY-2);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		builder.memoryCache(new UsingFreqLimitedMemoryCache(2*1024*1024));//2Mb
		builder.memoryCacheSize(1024*1024);
		builder.diskCacheSize(10*1024*1024);
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.diskCacheFileCount(100);
		try {
			// Disk LRU cache of 10 MB or 100 files, with names hashed by MD5. If it cannot be
			// created, the exception is only logged and building continues without this cache.
			builder.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10*1024*1024, 100));
		} catch (IOException e) {
			e.printStackTrace();
		}
		builder.threadPoolSize(3);
		// 5-second connect timeout and 30-second read timeout for image downloads.
		builder.imageDownloader(new BaseImageDownloader(this,5*1000,30*1000));
		ImageLoaderConfiguration configuration = builder.build();
		//Initialize ImageLoader with configuration
		ImageLoader.getInstance().init(configuration);
	}
	
	/**
	 * 初始化百科数据适配器
	 */
	private void initBaikeAdapter (int pageNow,List<BaikeBean>baikeBeans,List<String> keyWords){
		// Page 1 replaces both the list and the adapter, and a null list becomes empty. Other
		// pages append to the adapter created for page 1.
		if(pageNow==1){
			this.baikeBeans = baikeBeans;
			if(baikeBeans ==null){
				this.baikeBeans =new ArrayList<BaikeBean>();
			}
			baikeSearchAdapter = new BaikeSearchAdapter(BaiKeSearchActivity.this, imageLoader, this.baikeBeans,keyWords, 
					R.layout.baike_classify_item, new int[]{R.id.baike_img,R.id.baike_title,R.id.baike_remark,R.id.resourceType});
			resultListView.setAdapter(baikeSearchAdapter);
			resultListView.setSelector(getResources().getDrawable( R.drawable.gridview_nobg_selector));
			resultListView.setOnItemClickListener(this);
		}else{
			baikeSearchAdapter.addAll(baikeBeans);
			baikeSearchAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 初始化领域适配器
	 */
	private void initKnowledgeAdapter(List<BaikeType> types){
			// An "all" entry with id "0" is prepended, so index 0 matches the default knowledgeid
			// and cPosition after initPosition.
			knowledgesList  = new ArrayList<BaikeType>();
			BaikeType type = new BaikeType();
			type.setId("0");
			type.setName("全部");
			knowledgesList.add(type);
			knowledgesList.addAll(types);
			knowledgeAdapter = new BaikeTypeAdpter(BaiKeSearchActivity.this,R.layout.classify_select,knowledgesList);
			classifyGridView.setAdapter(knowledgeAdapter);
			classifyGridView.setSelector(getResources().getDrawable( R.drawable.gridview_nobg_selector));
			classifyGridView.setOnItemClickListener(this);
	}
	
	/**
	 * 更换选择器
	 */
	private String changeSelector(TextView textView ,AdapterView<?> parent ,int position){
		// Clears the old cell's highlight, marks the tapped cell, and returns its label for the
		// sort mapping in onItemClick.
		textView.setBackgroundResource(0);
		textView.setTextColor(getResources().getInteger(R.color.black));
		TextView choiceTextView  =(TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name);
		choiceTextView.setBackgroundResource(R.drawable.top_rb_background);
		choiceTextView.setTextColor(getResources().getInteger(R.color.white));
		return choiceTextView.getText().toString();
	}
	
	
	/**
	 * 监听ImageLoader 加载网络图片暂停的问题
	 */
	
	@Override
	protected void onPause() {
		super.onPause();
		// Image loading is paused while the screen is paused and resumed in onResume.
		imageLoader.pause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.resume();
	}

}
