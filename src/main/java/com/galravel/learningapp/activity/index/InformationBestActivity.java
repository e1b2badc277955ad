/*
 * Shows a paged list of information items under a search header, with pull-down refresh and
 * pull-up load-more. onCreate configures the image loader, builds the views and an empty adapter,
 * fills the list from the cached first page, then requests page one from the server. Refresh
 * resets currentPage to 1 with a new timestamp, while load-more increments currentPage and reuses
 * the last timestamp. Both go through initData, whose callbacks replace the list for page one or
 * append for later pages. currentPage, pageCount, currentTime and informations are shared by these
 * paths, and only page-one responses are cached for offline use.
 */
package com.galravel.learningapp.activity.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.ResourceH5WebViewActivity;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.learningapp.activity.index.adaper.InformationAdapter;
import com.galravel.learningapp.activity.index.view.InformationSearchView;
import com.galravel.learningapp.activity.information.InformationSearchActivity;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.learningapp.bean.information.ResultInformations;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.CustomListView;
import com.galravel.tools.ACache;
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

/**
  * @功能描述：资讯   
  *
  */
public class InformationBestActivity extends Activity implements View.OnClickListener,AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener,AdapterView.OnItemClickListener{

	private LinearLayout searchView; //搜索按钮
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ImageView inforBack; //返回按钮
	InformationAdapter indexAdapter; //适配器
	private CustomListView customListView; //列表
	private List<Information> informations; //资讯列表
	private AbHttpUtil mAbHttpUtil ; //网络请求工具类
	/**
	 * Next page to request; loadMoreTask increments it before the request and onFailure can roll
	 * it back.
	 */
	private int currentPage = 1 ;
	/**
	 * Stays 0 until the first successful response; initData compares currentPage against it to
	 * stop loading past the last page.
	 */
	private int pageCount = 0; //总页数
	/**
	 * Sent with every page request; load-more keeps it unchanged so later pages use the same time
	 * as page one, and only refreshTask replaces it.
	 */
	private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	private ACache mCache ; //缓存
	private ImageLoader imageLoader; //图片异步加载类
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_index_a_information_index);
		// Must be set before initLocalData, which reads the cached first page through it.
		mCache = ACache.get(this); //初始化缓存
		initConfig(); //初始化配置
		initView(); //初始化视图 
		// Creates an empty list and adapter so the list view has an adapter even when nothing is
		// cached; initLocalData may then replace it.
		initAdapter(1,null); //初始化适配器
		initLocalData(); //初始化本地数据
		initData(1,currentTime); //初始化网络数据
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Applied here so the forced font scale is in place before any layout is inflated.
		overrideFontScale(base);
	}
	
	/**
	 * 使应用的字体大小不随系统的字体大小变
	 * @param context
	 */
	private void overrideFontScale(Context context) {
	    if(context == null)
	    {
	        return;
	    }
	    // Works on a copy of the current configuration with fontScale forced to 1.0, so text sizes
	    // ignore the system font setting.
	    Configuration configuration = new Configuration(context.getResources().getConfiguration());
	    configuration.fontScale = (float) 1.0;
	    applyOverrideConfiguration(configuration);
	}
	
	private void initConfig(){
		imageLoader = ImageLoader.getInstance();
	    File cacheDir = StorageUtils.getOwnCacheDirectory(this, Constant.IMAGELOADER_IMAGE_CACHE_PATH);   
	    ImageLoaderConfiguration.Builder config=new ImageLoaderConfiguration.Builder(this);   
	    
	    config.threadPriority(Thread.NORM_PRIORITY - 2);   
	    config.denyCacheImageMultipleSizesInMemory(); 
	    config.diskCacheFileNameGenerator(new Md5FileNameGenerator()); //将保存的时候的URI名称用MD5加密  
	    config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)); // You can pass your own memory cache   implementation/你可以通过自己的内存缓存实现  
	    config.memoryCacheSize(1024*1024);
        
	    config.diskCacheSize(10*1024*1024); //缓存到sd卡上的大小   
	    config.tasksProcessingOrder(QueueProcessingType.LIFO);  
	    config.diskCacheFileCount(100); //缓存的文件数量   
	    // If this IOException is thrown it is only printed, and the configuration is built without
	    // this custom disk cache.
	    try {
	        config.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10*1024*1024, 100)); //自定义缓存路径    
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    config.threadPoolSize(3);
	    // 5 second connect timeout and 30 second read timeout for image downloads.
	    config.imageDownloader( new BaseImageDownloader(this,5 * 1000, 30 * 1000)); 
	    //开始构建  
	    ImageLoader.getInstance().init(config.build());  
	} 
	
	/**
	 * 功能描述：初始化标题和列表
	 */
	private void initView(){
		InformationSearchView searchview = new InformationSearchView(this);
		int mPhoneWith = getResources().getDisplayMetrics().widthPixels; 
		// Width is the screen width minus 40 pixels and height is 29dp in pixels; the margins add
		// 10dp on each side and 8dp on top.
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(mPhoneWith-40, GlobalUtils.dipToPixel(this, 29));
		layoutparams.leftMargin = GlobalUtils.dipToPixel(this, 10);
		layoutparams.rightMargin = GlobalUtils.dipToPixel(this, 10);
		layoutparams.topMargin = GlobalUtils.dipToPixel(this, 8);
		searchView = (LinearLayout)searchview.findViewById(R.id.search_favour);
		searchView.setLayoutParams(layoutparams);
		TextView searchTextView = (TextView)searchview.findViewById(R.id.search_textView);
		searchTextView.setText("搜索资讯");
		inforBack = (ImageView)findViewById(R.id.goback);
		TextView mianTitile = (TextView)findViewById(R.id.top_center_txt);
		mianTitile.setText(getResources().getString(R.string.zhiqiao_information));
		TextView rightBtn = (TextView)findViewById(R.id.next);
		rightBtn.setVisibility(View.GONE);
		
		mAbPullToRefreshView = (AbPullToRefreshView)findViewById(R.id.information_index_refresh);
		customListView = (CustomListView)findViewById(R.id.information_index_list);
		// The search view becomes list position 0, so every item position is one higher than its
		// index in informations.
		customListView.addHeaderView(searchview);
		customListView.setHeaderDividersEnabled(true);
		customListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		customListView.setOnItemClickListener(this);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		
		
		inforBack.setOnClickListener(this);
		searchView.setOnClickListener(this);
	}
	
	/**
	 * 功能描述：初始化信息并且为分页
	 * @param type 判断是否有数据了，1代表还没有，进行初始化，>1代表有了，增量数据
	 * @param informations
	 */
	private void initAdapter(int type,List<Information> informations){
		// Type 1 replaces the list and builds a new adapter; any other type appends to the list
		// handed to the adapter and asks it to redraw.
		if(type == 1){
			this.informations = informations; 
			if(this.informations == null){
				this.informations = new ArrayList<Information>();
			}
			indexAdapter = new InformationAdapter(this,this.informations,R.layout.activity_index_a_information_item,
					new int[]{R.id.activity_information_a_item_only_title_linear,R.id.activity_information_a_item_only_title_title,
					R.id.activity_information_a_item_only_title_time,R.id.activity_information_a_item_bigimg_title_image,R.id.activity_information_a_item_moreimg_title_gridview
					,R.id.activity_information_a_item_oneimg_title_linear,R.id.activity_information_a_item_oneimg_title_title,
					R.id.activity_information_a_item_oneimg_title_time,R.id.activity_information_a_item_oneimg_title_image});
			customListView.setAdapter(indexAdapter);
		}else{
			if(informations != null){
				this.informations.addAll(informations);
			}
			indexAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 功能描述：保存资讯首页第一页面的数据 为了离线可以使用
	 * @param results
	 */
	private void saveInformation(String results){
		if(mCache != null ){
			// An empty or whitespace-only response removes the cache entry instead of storing it.
			if(!StringHelper.toTrim(results).equals("")){
				mCache.put("informationMoreIndexKey", results); //保存这次的结果。
			}else{
				mCache.remove("informationMoreIndexKey"); //没有结果，则移除缓存。
			}
		}
	}
	
	/**
	 * 功能描述：查询本地数据
	 */
	private void initLocalData(){
		List<Information> informations = getInformationList();
		// Only a non-empty cached list replaces the empty adapter made in onCreate.
		if(informations != null && informations.size() > 0){
			initAdapter(1,informations);
		}
	}
	
	/**
	 * 功能描述：查询本地数据
	 * @return
	 */
	private List<Information> getInformationList(){
		if(mCache != null ){
			String results = mCache.getAsString("informationMoreIndexKey");
			if(!StringHelper.toTrim(results).equals("")){
				ResultInformations resultInformations = GsonUtils.fromJson(results, ResultInformations.class);
				// A cached string that parses to null makes this return null, so the caller keeps
				// its current list.
				if(resultInformations != null){
					return resultInformations.getInformationList();
				}
			}
		}
		return null;
	}
	
	/**
	 * 功能描述：第一次初始化数据
	 * @param type  判断是否有数据了，1代表还没有，进行初始化，>1代表有了，增量数据
	 * @param currentTime 请求时间
	 */
	private void initData(final int type,final String currentTime){
		// Stops load-more beyond the last page; with pageCount 3, a pull that raises currentPage
		// to 4 shows a toast, ends the footer and sends nothing. The currentPage != 1 check lets a
		// refresh run even while pageCount is still 0.
		if(currentPage > pageCount && currentPage != 1 ){
			AbToastUtil.showToast(this, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return ;
		}
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		// type doubles as the page number, because both callers pass currentPage.
		params.put("pageNow",""+type);
		params.put("time",currentTime);
		mAbHttpUtil.get("https://app.learning.example:17000/v3/information/information_getList",params, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String results) { //表示获取数据成功
				// Parsing happens only when this check accepts the response.
				if(OnSucessParamTool.onSucessResult(InformationBestActivity.this,results)){ //正确获取数据
					ResultInformations resultInformations = GsonUtils.fromJson(results, ResultInformations.class);
					if(resultInformations != null){
						List<Information> informations = resultInformations.getInformationList();
						// Every successful response updates pageCount, which feeds the guard at
						// the top of this method.
						pageCount = resultInformations.getPageCount();
						initAdapter(type,informations);
						// Only page one is saved, so the cache always holds the first page for the
						// next start.
						if(type == 1){
							saveInformation(results);
						}
					}
				}
			}

			@Override
			public void onFinish() { //表示获取数据完毕
				// Ends the indicator that matches the kind of request: the header for page one,
				// the footer for later pages.
				if(type == 1){
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}else{
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) { //表示获取数据不成功
				AbToastUtil.showToast(InformationBestActivity.this,error.getMessage());
				// Rolls back a failed load-more; if page 3 fails while currentPage is still 3, it
				// becomes 2 so the next pull asks for page 3 again. When a refresh has already
				// reset currentPage, the values differ and nothing changes.
				if(type != 1 && currentPage == type){
					currentPage = type - 1;
				}
				// Both indicators are ended because a failure may come from either kind of
				// request.
				mAbPullToRefreshView.onHeaderRefreshFinish();
				mAbPullToRefreshView.onFooterLoadFinish();
			}

			@Override
			public void onStart() { //表示即将获取数据
				
			}
			
		});
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Only the back arrow and the search bar register this listener; the back arrow closes the
		// screen and the search bar opens the search screen.
		switch (v.getId()) {
			case R.id.goback:
				finish();
				break;
			case R.id.search_favour:
				intent.setClass(this, InformationSearchActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) { //上拉加载
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) { //下拉刷新
		refreshTask();
	}
	
	/**
	 * 功能描述：刷新任务
	 */
	private void refreshTask(){
		// Refresh starts again from page one with a new timestamp, and page one replaces the whole
		// list.
		currentPage = 1;
		currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		initData(currentPage,currentTime);
	}
	
	/**
	 * 功能描述：加载更多任务
	 */
	private void loadMoreTask(){
		// Incremented before the request; initData then either sends it, stops at the page limit,
		// or onFailure rolls it back.
		currentPage++;
		initData(currentPage,currentTime);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// 第0项是搜索头部，不对应资讯
		if(informations != null &&informations.size()>0 && position >= 1 && position - 1 < informations.size()){
			Information information = informations.get(position-1);
			if(information != null){
				// Type 1 opens BaikeWebViewActivity and type 2 opens the H5 page, both with the
				// item id and a fixed type extra of 1; other types are ignored.
				if(information.getType() == 1){
					intent.setClass(this, BaikeWebViewActivity.class);
					intent.putExtra("resource_id", information.getId());
					intent.putExtra("type", 1);
					startActivity(intent);
				}else if(information.getType()==2){ //h5页面
					intent.setClass(this, ResourceH5WebViewActivity.class);
					intent.putExtra("resource_id", information.getId());
					intent.putExtra("type", 1);
					startActivity(intent);
				}
			}
		}
	}
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Pauses image loading while the screen is hidden; onResume restarts it, and initConfig
    	// sets imageLoader before the first onResume.
    	imageLoader.pause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	imageLoader.resume();
    }
  
}
