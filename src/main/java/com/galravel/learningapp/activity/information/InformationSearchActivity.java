/*
 * Runs a paged keyword search over information entries and opens a tapped result in a web view
 * screen. A search button click stores the typed text in title, resets currentPage to 1 and calls
 * initResultPage, which hides the keyboard and hands off to initSearchResult. Each footer pull
 * raises currentPage and calls initSearchResult again with the same title. The response listener
 * updates pageCount and passes the rows to initInforAdapter, which builds a new adapter for page 1
 * and appends rows for later pages. Image loading for the rows is configured once in onCreate and
 * is paused and resumed with the activity.
 */
package com.galravel.learningapp.activity.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.galravel.learningapp.activity.ResourceH5WebViewActivity;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.learningapp.adapter.information.InformationSearchAdapter;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.learningapp.bean.information.ResultInformations;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.OnSucessParamTool;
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

public class InformationSearchActivity extends Activity implements
		AdapterView.OnItemClickListener,View.OnClickListener,AbPullToRefreshView.OnFooterLoadListener{
	private EditText searchTextView;
	private ListView resultListView;
	private InformationSearchAdapter informationSearchAdapter;
	private AbHttpUtil mAbHttpUtil;//http工具类

	private ImageView searchImg,searchClaear;

	private TextView searchCancel;

	private TextView resultTextView;

	private ImageLoader imageLoader ;// ImageLoader
	private List<Information> informations;
	private GlobalApplication application;
	/**
	 * Text of the current query, kept so that footer loads fetch later pages for the same text
	 * even if the field has changed since.
	 */
	private String title = "";
	/**
	 * The 1-based page last requested. It is raised before each footer request and lowered again
	 * when that request fails.
	 */
	private int currentPage = 1;	
	/**
	 * Total pages from the last non-empty response. It stays 0 until then, so the paging guard
	 * lets only page 1 through before the first results arrive.
	 */
	private int pageCount = 0; //页数
	/**
	 * 底部刷新插件
	 */
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private LinearLayout layoutResultSearch;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.information_search_index);
        initConfig();
		initView();
		application = (GlobalApplication) getApplication();
     }

	//初始化控件
	private void initView(){
		//底部刷新
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.search_baike_refresh);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		// Only the footer load-more gesture is used; pull-down refresh is turned off.
		mAbPullToRefreshView.setPullRefreshEnable(false);
		layoutResultSearch = (LinearLayout) findViewById(R.id.search_result_liner);
		resultListView = (ListView) findViewById(R.id.search_result_lists);
		resultListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		resultListView.setOnItemClickListener(this);
		searchClaear = (ImageView)findViewById(R.id.search_clear);
		searchImg =(ImageView)findViewById(R.id.search_img_btn);
		searchCancel =(TextView)findViewById(R.id.search_cancel);
		searchCancel.setOnClickListener(this);
		searchClaear.setOnClickListener(this);
		searchImg.setOnClickListener(this);
		resultTextView = (TextView) findViewById(R.id.search_no_resultdata);
		resultTextView.setVisibility(View.GONE);
		searchTextView = (EditText) findViewById(R.id.search_index_edit);
		searchTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchTextView.setCursorVisible(true);

			}
		});
		searchTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0,boolean hasFocus) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if(hasFocus){
					searchTextView.setCursorVisible(true);
					imm.showSoftInput(searchTextView, 0);
				}else{
					searchTextView.setCursorVisible(false);
					imm.hideSoftInputFromWindow(searchImg.getWindowToken(), 0);
				}
			}
		});
		searchTextView.addTextChangedListener(new TextWatcher() {

			// True while the field was last seen empty. The button swap below therefore runs only
			// when the text switches between empty and non-empty, not on every keystroke.
			private boolean isnull = true;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the field, including through the clear button, brings back the cancel
				// button and hides the result area. Typing the first character shows the search
				// and clear buttons instead.
				if(StringUtils.isEmpty(s)){
					if(!isnull){
						searchCancel.setVisibility(View.VISIBLE);
						searchImg.setVisibility(View.GONE);
						searchClaear.setVisibility(View.GONE);
						layoutResultSearch.setVisibility(View.GONE);
						isnull = true;
					}
				}else{
					if(isnull){
						searchCancel.setVisibility(View.GONE);
						searchImg.setVisibility(View.VISIBLE);
						searchClaear.setVisibility(View.VISIBLE);
						isnull = false;
					}

				}
			}
		});
	}

	private void initResultPage(String title){
		searchTextView.clearFocus();
		searchTextView.setCursorVisible(false);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchImg.getWindowToken(), 0);
		initSearchResult(title, currentPage);
	}

	/**
	 * 搜索结果页面
	 * @param title
	 * @param pageNow
	 */
	private void initSearchResult(String title,final int pageNow){
		// Stops paging once a footer pull goes past the known count. With pageCount 3, the pull
		// that asks for page 4 gives 4 > 3, so it only shows the toast and ends the footer load.
		// Page 1 is always requested.
		if(currentPage > pageCount && currentPage != 1){
			AbToastUtil.showToast(this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		if(mAbHttpUtil == null){
			mAbHttpUtil = AbHttpUtil.getInstance(this);
		}
		AbRequestParams params = new AbRequestParams();
		params.put("pageNow", ""+pageNow);
		// Ten items per page, with pageNow 1-based.
		params.put("pageSize", "10");
		params.put("title", ""+title);
		User user = application.getUserBean();
		// The user id is sent only when a user is signed in.
		if(user != null){
			params.put("user_id", user.getId() + "");
		}
		String urlString = "https://app.learning.example:17000/v3/information/information_getList";
		mAbHttpUtil.get(urlString,params, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				resultTextView.setVisibility(View.GONE);
				// Rows are parsed only when OnSucessParamTool.onSucessResult accepts the content.
				// Otherwise the status text stays hidden and the list is left unchanged.
				if(OnSucessParamTool.onSucessResult(InformationSearchActivity.this, content)){
					ResultInformations informations = GsonUtils.fromJson(content, ResultInformations.class);
					if(informations != null){
						List<Information> informationList = informations.getInformationList();
						// pageCount changes only on a non-empty page. An empty or unparsable
						// response shows the no-content text and hides the list, even for a later
						// page.
						if(informationList != null && informationList.size() >0){
							resultListView.setVisibility(View.VISIBLE);
							resultTextView.setVisibility(View.GONE);
							pageCount = informations.getPageCount();
							List<String> key = informations.getKeyWordList();
							initInforAdapter(pageNow, informationList,key);
						}else{
							resultTextView.setText("暂无相关内容");
							resultListView.setVisibility(View.GONE);
							resultTextView.setVisibility(View.VISIBLE);
						}

					}else{
						resultTextView.setText("暂无相关内容");
						resultListView.setVisibility(View.GONE);
						resultTextView.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onStart() {
				// The loading text stays up while the request runs; success hides it or replaces
				// it with the no-content text.
				resultTextView.setVisibility(View.VISIBLE);
				resultTextView.setText("正在努力加载中，请稍后");

			}

			@Override
			public void onFinish() {
				// Ends the footer loading state so that another footer pull can start.
				mAbPullToRefreshView.onFooterLoadFinish();
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				resultTextView.setVisibility(View.GONE);
				// A failed later page is asked for again on the next footer pull.
				if(pageNow > 1 && currentPage == pageNow){
					currentPage--;
				}
				AbToastUtil.showToast(InformationSearchActivity.this, error.getMessage());
			}
		});

	}
	/**
	 * 初始化图片缓存
	 */
	private void initConfig(){
		imageLoader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, Constant.INFORMATION_IMAGE_CACHE_PATH);
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		builder.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
		builder.memoryCacheSize(1*1024*1024); //1M
		builder.diskCacheSize(10*1024*1024);
		// LIFO lets the most recently queued images, such as those for rows just scrolled into
		// view, load first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.diskCacheFileCount(100);
		try {
			// The disk cache is capped at 10 MB and 100 files, named by an MD5 of the image URI.
			// If it cannot be created, the stack trace is printed and the configuration is built
			// without it.
			builder.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10*1024*1024, 100));
		} catch (IOException e) {
			e.printStackTrace();
		}
		builder.threadPoolSize(3);
		// Connect and read timeouts are given in milliseconds: 5 s and 30 s.
		builder.imageDownloader(new BaseImageDownloader(InformationSearchActivity.this, 5*1000, 30*1000));
		ImageLoader.getInstance().init(builder.build());
	}

	/**
	 * 初始化列表适配器，第一页新建，其余页追加
	 */

	private void initInforAdapter(int pageNow ,List<Information> informations, List<String> key){
		// Page 1 replaces the data and the adapter, so a new search does not show the previous
		// search's rows. Later pages are appended through the existing adapter, which must already
		// have been created by an earlier page-1 response.
		if(pageNow ==1 ){
			this.informations = informations;
			if(this.informations == null){
				this.informations = new ArrayList<Information>();
			}
			informationSearchAdapter = new InformationSearchAdapter(this, this.informations, imageLoader,
					R.layout.information_search_item,
					new int[]{R.id.infoList_img,R.id.infoList_title,
					R.id.infoList_remark,R.id.resourceType});
			resultListView.setAdapter(informationSearchAdapter);
			resultListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			resultListView.setOnItemClickListener(this);
		}else{
			informationSearchAdapter.addAll(informations);
			informationSearchAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_img_btn:
			layoutResultSearch.setVisibility(View.VISIBLE);
			// The text is captured once here, and footer loads reuse it.
			title = searchTextView.getText().toString();
			currentPage = 1;
			initResultPage(title);
			break;
		case R.id.search_cancel:
			finish();
			break;
			case R.id.search_clear:
				// Setting empty text fires the text watcher, which swaps the buttons and hides the
				// results.
				searchTextView.setText("");
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(InformationSearchActivity.this, BaikeWebViewActivity.class);
		if(informations != null && informations.size() >0){
			// The tapped row is looked up by position in informations. Type 1 opens
			// BaikeWebViewActivity and type 2 opens ResourceH5WebViewActivity, each with the entry
			// id and a type extra of 1; any other type starts nothing.
			Information infor = informations.get(position);
			if(infor != null){
				if(infor.getType() == 1){
					intent.setClass(this, BaikeWebViewActivity.class);
					intent.putExtra("resource_id", infor.getId());
					intent.putExtra("type", 1);
					startActivity(intent);
				}else if(infor.getType() == 2){
					intent.setClass(this, ResourceH5WebViewActivity.class);
					intent.putExtra("resource_id", infor.getId());
					intent.putExtra("type", 1);
					startActivity(intent);
				}
			}
		}

	}

	/**
	 * 加载更多
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();

	}
	/**
	 * 加载下一页
	 */
	private void loadMoreTask() {
		// The counter is raised before the request, and both initSearchResult's guard and
		// onFailure's rollback read this value.
		++currentPage;
		initSearchResult(title, currentPage);

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Image loading is held while the activity is not in the foreground; onResume restarts it.
		imageLoader.pause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.resume();
	}



}
