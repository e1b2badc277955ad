/*
 * Shows a grid of encyclopedia entries that can be filtered by category and sorted by newest or
 * most popular, with pull-down refresh and pull-up paging. onCreate builds the views and the image
 * loader, then sends two GET requests: one fills the category grid, and the other fetches page 1
 * of entries. Grid clicks and pull gestures change knowledgeid, orderBy or currentPage, then go
 * through refreshTask or loadMoreTask back into initData. initData's response either replaces the
 * entry list (page 1) or appends to it, and sets pageCount, which bounds later page loads.
 */
package com.galravel.learningapp.activity.baike;

import android.app.Activity;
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
import com.galravel.learningapp.adapter.baike.BaikeTypeAdpter;
import com.galravel.learningapp.adapter.baike.BaikeclassifyAdapter;
import com.galravel.learningapp.bean.baike.BaikeBean;
import com.galravel.learningapp.bean.baike.BaikeType;
import com.galravel.learningapp.bean.baike.ResultBaikeBean;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.GsonUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百科的分类界面
 */
public class BaiKeClassifyActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener{
	/**
	 * Shared loader set up in initImageLoaderConfig, handed to the entry adapter, and paused and
	 * resumed with the activity lifecycle.
	 */
	private ImageLoader imageLoader;
	private ImageView backView,searchImageView;
	private GridView rGridView,cGridView,baikegridView;
	private TextView loadingTextView;//加载及没有内容提示
	private List<String> rankList;//排序方式
	/**
	 * 1 when "最新" is selected, 0 otherwise; sent as the orderBy query parameter.
	 */
	private int orderBy;
	private List<BaikeType> baikeTypeList;//分类集合
	/**
	 * Replaced on page 1 and appended on later pages; the adapter holds this same list, so
	 * onItemClick can index it by grid position.
	 */
	List<BaikeBean> baikeList;//知识百科集合
	private BaikeTypeAdpter knowledgeAdapter;
	private ClassifyAdapter rannkAdapter;
	private BaikeclassifyAdapter baikeclassifyAdapter;
	/**
	 * Index of the highlighted cell in the rank and category grids, used to clear the old
	 * highlight on the next click.
	 */
	private int rPosition = 0;
	private int cPosition = 0;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * "0" matches the "全部" entry that initBaiKeTypeAdapter puts first.
	 */
	private String knowledgeid="0";//当前知识类型id
	private int currentPage = 1;//当前页码默认为1
	/**
	 * Stays 0 until the first list response arrives; initData compares currentPage against it.
	 */
	private int pageCount = 0;//总页码数
	/**
	 * Renewed only by refreshTask, so every page of one list is requested with the same time
	 * value.
	 */
	private String currentTime;//时间戳
	private AbHttpUtil mAbHttpUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView for the no-title feature to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baike_classify);
		orderBy = 1;
		currentTime=AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		// rankList must exist before initView, which builds the rank adapter from it. initView
		// must run before initData, whose callbacks use the loading text and the pull view.
		rankList = initRankList();
		initView();
		initImageLoaderConfig();
		initBaiKeTypeList();
		initData(currentPage,knowledgeid,orderBy,currentTime);
	}
	//初始化控件
	private void initView(){
		loadingTextView = (TextView) findViewById(R.id.baike_classify_loading);
		loadingTextView.setVisibility(View.GONE);
	    mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.baike_classify_refresh);
	    mAbPullToRefreshView.setOnHeaderRefreshListener(this);
	    mAbPullToRefreshView.setOnFooterLoadListener(this);
		rGridView = (GridView) findViewById(R.id.baike_classify_rank);
		rannkAdapter = new ClassifyAdapter(BaiKeClassifyActivity.this,R.layout.classify_select,rankList);
		rGridView.setAdapter(rannkAdapter);
		// The selected cell is highlighted by hand in onItemClick, not by the grid's selector.
		rGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		rGridView.setOnItemClickListener(this);
		cGridView = (GridView) findViewById(R.id.baike_classify_select);
		baikegridView = (GridView) findViewById(R.id.classify_baike);
		baikegridView.setOnItemClickListener(this);	
		backView = (ImageView) findViewById(R.id.baike_goback);
		backView.setOnClickListener(this);
		searchImageView = (ImageView) findViewById(R.id.search_baike_classify);
		searchImageView.setOnClickListener(this);
	}
	
	//排序方式
		public List<String> initRankList() {
			// Order fixes the grid positions: 0 is "最新" and 1 is "最热". onItemClick picks orderBy
			// by comparing the cell text with "最新".
			List<String> rankList = new ArrayList<String>();
			rankList.add("最新");
			rankList.add("最热");
			return rankList;
		}
	//获取类型数据
	private void initBaiKeTypeList(){
		// Reuses the helper instance once it has been obtained.
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(BaiKeClassifyActivity.this);
		}
		mAbHttpUtil.setTimeout(20 * 1000);
		//请求参数
		AbRequestParams params = new AbRequestParams();
		// No parameters are sent; the body is read as a JSON array of objects with id and name.
		mAbHttpUtil.get("https://app.baike-service.example:17000/v3/baike/baike_getTypeList", params,
				new AbStringHttpResponseListener() {
					@Override
					public void onStart() {
					}

					//此方法用于定义，获取的数据方式
					@Override
					public void onSuccess(int statusCode, String content) {
						// 判断是否成功获取数据
						if (OnSucessParamTool.onSucessResult(
								BaiKeClassifyActivity.this, content)) {
							try {
								JSONArray jArray = new JSONArray(content);
								List<BaikeType> list = new ArrayList<BaikeType>();
								for (int i = 0; i < jArray.length(); i++) {
									JSONObject temp = jArray.getJSONObject(i);
									BaikeType baikeType =new BaikeType();
									// optString gives an empty string for a missing key instead of
									// throwing.
									baikeType.setId(temp.optString("id"));
									baikeType.setName(temp.optString("name"));
									list.add(baikeType);
								}
								// An empty array leaves the category grid with no adapter and no
								// click listener.
								if (list.size()>0) {
									initBaiKeTypeAdapter(list);
								}
							} catch (JSONException e) {
								// A malformed body is only logged, and the category grid stays
								// empty.
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(BaiKeClassifyActivity.this,
								error.getMessage());
					}

					@Override
					public void onFinish() {
					}
				});
	}
	
	/**
	 * 获取数据
	 * @param page
	 * @param typeid
	 * @param orderBy
	 * @param time
	 */
	private void initData(final int page,String typeid,int orderBy,String time) {
		// Tests the field rather than the page argument; callers always pass currentPage. Example:
		// with pageCount 3, loadMoreTask raises currentPage to 4, so the code shows "没有更多了" and
		// stops the footer spinner. Page 1 always passes, so the first load runs while pageCount
		// is still 0.
		if (currentPage>pageCount && currentPage!=1) {//当前页面大于总页数，并不为1第一页时提示没有更多了
			AbToastUtil.showToast(BaiKeClassifyActivity.this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}

		// Uses a 10 s timeout here, against 20 s for the type list.
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(10 * 1000);
		// 请求参数
		AbRequestParams params = new AbRequestParams();
		// All query values are sent as strings.
		params.put("pageNow", page+"");
		params.put("time", time);
		params.put("typeid", typeid);
		params.put("orderBy", orderBy+"");
		
		mAbHttpUtil.get("https://app.baike-service.example:17000/v3/baike/baike_getList",
				params, new AbStringHttpResponseListener() {
					@Override
					public void onStart() {
						loadingTextView.setVisibility(View.VISIBLE);
						loadingTextView.setText("正在努力加载中，请稍后");
					}

					// 此方法用于定义，获取的数据方式
					@Override
					public void onSuccess(int statusCode, String content) {
						// 判断是否成功获取数据
						if (OnSucessParamTool.onSucessResult(BaiKeClassifyActivity.this, content)) {
							loadingTextView.setVisibility(View.GONE);
							ResultBaikeBean resultBaikeBean = GsonUtils.fromJson(content, ResultBaikeBean.class);
							if (resultBaikeBean != null) {
								List<BaikeBean> baikeList = resultBaikeBean.getBaikeList();
								// Updated from every successful response, page 1 included.
								pageCount = resultBaikeBean.getPageCount();
								if (baikeList != null && baikeList.size()>0) {
									loadingTextView.setVisibility(View.GONE);
								}else {
									// A null or empty list shows "暂无相关词条". The list is still
									// passed on, so on page 1 the grid is reset to empty.
									loadingTextView.setText("暂无相关词条");
									loadingTextView.setVisibility(View.VISIBLE);
								}
								// Page decides whether the result replaces the list or is appended
								// to it.
								initBaikeAdapter(page, baikeList);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, String content, Throwable error) {
						AbToastUtil.showToast(BaiKeClassifyActivity.this, error.getMessage());
						loadingTextView.setVisibility(View.GONE);
						// Undoes loadMoreTask's increment so the next pull-up asks for the same
						// page again.
						if (page != 1) {
							currentPage--;
						}
						mAbPullToRefreshView.onHeaderRefreshFinish();
					}

					@Override
					public void onFinish() {
						// Stops the spinner that matches the request: the header for page 1, the
						// footer otherwise.
						if (page == 1) {
							mAbPullToRefreshView.onHeaderRefreshFinish();
						} else {
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					}
				});
	}
	
	/**
	 * 百科类型适配器
	 * @param baikeTypeList
	 */
	private void initBaiKeTypeAdapter(List<BaikeType> baikeTypeList) {
		// Built fresh each time so "全部" with id "0" is always at position 0, followed by the
		// server's categories.
		this.baikeTypeList = new ArrayList<BaikeType>();
		BaikeType baikeType = new BaikeType();
		baikeType.setId("0");
		baikeType.setName("全部");
		this.baikeTypeList.add(baikeType);
		this.baikeTypeList.addAll(baikeTypeList);
		knowledgeAdapter = new BaikeTypeAdpter(BaiKeClassifyActivity.this,R.layout.classify_select,this.baikeTypeList);
		cGridView.setAdapter(knowledgeAdapter);
		cGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		// Category clicks are handled only after the type list has loaded.
		cGridView.setOnItemClickListener(this);
	}
	
	/**
	 * 百科列表适配器
	 * @param page
	 * @param baikeList
	 */
	private void initBaikeAdapter(int page,List<BaikeBean> baikeList) {
		// Page 1 replaces both the list and the adapter. A null result becomes an empty list, so
		// later appends and clicks have a list to work on.
		if (page==1) {
			this.baikeList= baikeList;
			if (this.baikeList==null) {
				this.baikeList = new ArrayList<BaikeBean>();
			}
			baikeclassifyAdapter = new BaikeclassifyAdapter(BaiKeClassifyActivity.this,
					this.baikeList, imageLoader, R.layout.baike_classify_item,
					new int[] { R.id.baike_img, R.id.baike_title, R.id.baike_remark });
			baikegridView.setAdapter(baikeclassifyAdapter);
			baikegridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		} else {
			// Later pages add to the list the adapter already holds, then notify it to redraw.
			this.baikeList.addAll(baikeList);
			baikeclassifyAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An entry click opens BaikeWebViewActivity with the entry id and type 2.
		if (parent==baikegridView) {
			Intent intent = new Intent();
			intent.setClass(BaiKeClassifyActivity.this, BaikeWebViewActivity.class);
			if (baikeList!=null && baikeList.size()>0) {
				BaikeBean bean = baikeList.get(position);
				if (bean!=null) {
					intent.putExtra("resource_id", bean.getId());
					intent.putExtra("type", 2);
					startActivity(intent);
				}
			}
		}else {
			TextView tView = null;// 初始化文本控件
			if (parent == cGridView) {
				// When the adapter reports isIsShowMore, its last cell acts as a toggle that flips
				// the adapter's isMore flag.
				if (knowledgeAdapter.isIsShowMore()
						&& position == (knowledgeAdapter.getCount() - 1)) {
					boolean isMore;
					if (knowledgeAdapter.isIsMore()) {
						isMore = false;
					} else {
						isMore = true;
						// When the flag turns true, a selection at or beyond showSize - 1 moves to
						// showSize - 2 and the list reloads for that category. Example: if
						// showSize were 8, a cPosition of 9 becomes 6 and knowledgeid takes item
						// 6's id.
						if (cPosition >= (Constant.showSize - 1)) {
							cPosition = Constant.showSize-2;
							knowledgeid = knowledgeAdapter.getItem(cPosition).getId();
							refreshTask();//刷新
						}
					}
					// A new adapter carries the flag and the selected position. The return skips
					// the highlight and refresh code below.
					knowledgeAdapter = new BaikeTypeAdpter(BaiKeClassifyActivity.this,R.layout.classify_select,baikeTypeList);
					knowledgeAdapter.setIsMore(isMore);
					knowledgeAdapter.setmPosition(cPosition);
					cGridView.setAdapter(knowledgeAdapter);
					return;
				}
				// The old cell is read before cPosition changes, so its highlight can be cleared.
				tView = (TextView) parent.getChildAt(cPosition).findViewById(
						R.id.video_classify_name);
				cPosition = position;
				knowledgeid = knowledgeAdapter.getItem(position).getId();
			}else if (parent == rGridView) {
				tView = (TextView) parent.getChildAt(rPosition).findViewById(
						R.id.video_classify_name);
				rPosition = position;
				// The sort order comes from the clicked cell's text: "最新" gives 1, anything else
				// 0.
				String temp = ((TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name)).getText().toString();
				if (temp.equals("最新")) {
					orderBy = 1;
				}else {
					orderBy = 0;
				}
			}
			// Clears the previous cell's highlight, marks the clicked cell, then reloads page 1
			// with the new filter.
			tView.setBackgroundResource(0);
			tView.setTextColor(getResources().getInteger(R.color.black));
			TextView textView = (TextView) parent.getChildAt(position)
					.findViewById(R.id.video_classify_name);
			textView.setBackgroundResource(R.drawable.top_rb_background);
			textView.setTextColor(getResources().getInteger(R.color.white));
			refreshTask();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Used only by the search case.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.baike_goback:// 返回按钮
			finish();
			break;
		case R.id.search_baike_classify:// 搜索按钮
			intent.setClass(BaiKeClassifyActivity.this, BaiKeSearchActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Pull-up asks for the next page, and pull-down reloads page 1 with a new timestamp.
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}

	/**
	 * 初始化图片加载
	 */
	public void initImageLoaderConfig() {
		// Configures the global loader singleton each time the activity is created.
		imageLoader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(BaiKeClassifyActivity.this,
				Constant.BAIKE_IMAGE_CACHE_PATH);// 获取到缓存的目录地址
		// 创建配置ImageLoader
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				BaiKeClassifyActivity.this);
		builder.threadPriority(Thread.NORM_PRIORITY - 2);// 设置线程的优先级
		builder.denyCacheImageMultipleSizesInMemory();// 防止缓存多套尺寸在内存中
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());// 缓存文件名称
		// The size is in bytes: 2*1024*1024 = 2,097,152.
		builder.memoryCache(new UsingFreqLimitedMemoryCache(2*1024*1024)); // 内存缓存
		builder.memoryCacheSize(1*1024*1024);
		builder.diskCacheSize(10*1024*1024);
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);// 设置图片下载和显示的工作队列排序
		builder.diskCacheFileCount(100); // 缓存的文件数量
		try {
			// Disk cache in cacheDir, limited to 10 MB and 100 files with MD5 names. An
			// IOException here is only logged.
			builder.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10*1024*1024, 100));// 自定义缓存路径
		} catch (IOException e) {
			e.printStackTrace();
		}
		builder.threadPoolSize(3); // 线程池内加载的数量
		// Connect timeout 5 s, read timeout 30 s.
		builder.imageDownloader(new BaseImageDownloader(BaiKeClassifyActivity.this, 5 * 1000, 30 * 1000)); // connectTimeout (5 s), readTimeout
		ImageLoaderConfiguration config = builder.build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * 进行刷新
	 */
	private void refreshTask() {
		// A refresh goes back to page 1 and takes a new timestamp, so paging restarts from the
		// current time.
		this.currentPage = 1;
		currentTime=AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		this.initData(currentPage,knowledgeid,orderBy,currentTime);
	}
	
	/**
	 * 进行加载更多
	 */
	private void loadMoreTask() {
		// The page is raised before the request; onFailure lowers it again if the load fails.
		this.currentPage += 1;
		this.initData(currentPage,knowledgeid,orderBy,currentTime);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Image loading pauses while the activity is in the background and resumes in onResume.
		imageLoader.pause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.resume();
	}
	
}
