/*
 * Shows a paged list of information items with pull-down refresh and pull-up loading, opening a
 * web view activity when an item is tapped. On start it shows the first page cached in ACache, if
 * there is one, then requests page 1 with the current time; each later page reuses that time.
 * Page-1 results replace the list and adapter, while later pages are appended to the same list the
 * adapter holds. currentPage, pageCount and currentTime are shared between the gesture callbacks
 * and the response listener, which keeps currentPage in step when a request fails. Page 1's raw
 * response is cached for the next launch.
 */
package com.galravel.learningapp.activity.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.ResourceH5WebViewActivity;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.learningapp.adapter.information.InformationIndexAdapter;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.learningapp.bean.information.ResultInformations;
import com.galravel.learningapp.global.Constant;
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

public class InformationIndexActivity extends Activity implements View.OnClickListener,AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener,AdapterView.OnItemClickListener
{
	private ImageLoader imageLoader;
	
	private ImageView searchView;
	
	private ImageView inforBack;
	
	private AbPullToRefreshView mAbPullToRefreshView = null;
	
	private CustomListView customListView;
	
	private AbHttpUtil mAbHttpUtil;
	
	/**
	 * Page last requested: reset to 1 by refresh, raised by load-more, lowered again when that
	 * request fails.
	 */
	private int currentPage=1;
	
	/**
	 * Total pages from the latest successful response; it stays 0 until one arrives, so an earlier
	 * pull-up finds page 2 > 0 and shows the no-more toast.
	 */
	private int pageCount=0;
	
	/**
	 * Sent as the time parameter on every page and renewed only by refresh, so later pages are
	 * fetched against page 1's timestamp.
	 */
	private String currentTime=AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	
	private ACache mCache;
	
	InformationIndexAdapter indexAdapter;
	
	/**
	 * The same list instance the adapter holds, so addAll followed by notifyDataSetChanged updates
	 * the view, and onItemClick indexes it by list position.
	 */
	private List<Information> informations;
	/**
     * 创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.information_index);
        //获取缓存实例
		mCache=ACache.get(this);
		// The order matters: imageLoader must exist before initAdapter passes it to the adapter,
		// and initView must find the list view before initAdapter sets the adapter on it.
		initConfig();
		initView();
		initAdapter(1, null);
		// A non-empty cached page replaces the empty adapter; a successful page-1 response from
		// initData replaces it again.
		initLocalData();
		initData(1, currentTime);
    }
    
    /**
     * 
     * @return void
     * 初始化配置
     */
    private void initConfig() 
    {
		imageLoader=ImageLoader.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, Constant.INFORMATION_IMAGE_CACHE_PATH);
	    ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
	    config.threadPriority(Thread.NORM_PRIORITY - 2);
	    config.denyCacheImageMultipleSizesInMemory();
	    config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
	    // The two memory limits are 2 MiB for the frequency-limited cache and 1 MiB for
	    // memoryCacheSize.
	    config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)); // You can pass your own memory cache implementation
	    config.memoryCacheSize(1 * 1024 * 1024);
	    config.diskCacheSize(10 * 1024 * 1024); // 10 MiB
	    // LIFO makes the most recently requested images load first, which suits a list being
	    // scrolled.
	    config.tasksProcessingOrder(QueueProcessingType.LIFO);
	    config.diskCacheFileCount(100); // 缓存的File数量
	    try {
	        // Disk cache in the app's own cache folder, limited to 10 MiB and 100 files; if
	        // creating it throws, the exception is only printed and no disk cache is set here.
	        config.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10 * 1024 * 1024, 100));
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    config.threadPoolSize(3);
	    // Image downloads use a 5 s connect timeout and a 30 s read timeout.
	    config.imageDownloader(new BaseImageDownloader(this,5*1000,30*1000));
	    // Initialize ImageLoader with configuration.
	    ImageLoader.getInstance().init(config.build());
	}

    /**
     * 
     * @return void
     * 初始化界面
     */
    private void initView()
    {
    	searchView=(ImageView)findViewById(R.id.search_information_index);
    	inforBack=(ImageView)findViewById(R.id.information_goback);
    	mAbPullToRefreshView=(AbPullToRefreshView)findViewById(R.id.information_index_refresh);
    	customListView=(CustomListView)findViewById(R.id.information_index_list);
    	
    	customListView.setOnItemClickListener(this);
    	
    	mAbPullToRefreshView.setOnHeaderRefreshListener(this);
    	mAbPullToRefreshView.setOnFooterLoadListener(this);
    	
    	//点击事件
    	inforBack.setOnClickListener(this);
    	searchView.setOnClickListener(this);
	}
    
    /**
     * 
     * @param pageNow
     * @param datas
     * @return void
     * 初始化适配器
     */
    private void initAdapter(int pageNow,List<Information> datas)
    {
    	// Page 1 replaces the list and builds a new adapter, turning null data into an empty list;
    	// any other page appends to the existing list and refreshes the existing adapter.
    	if(pageNow==1)
    	{
    		informations=datas;
    		if(informations==null)
    		{
    			informations=new ArrayList<>();
    		}
    		indexAdapter=new InformationIndexAdapter(this,informations,imageLoader,R.layout.information_index_item,new int[]{R.id.index_information_img,R.id.index_information_time,R.id.index_information_title});
    		customListView.setAdapter(indexAdapter);
    	}else
    	{
    		informations.addAll(datas);
    		indexAdapter.notifyDataSetChanged();
    	}
    }
    
    /**
     * 
     * @param serviceData
     * @return void
     * 将从服务器拿到的数据保存一份
     */
    private void saveInformation(String serviceData)
    {
    	if(mCache!=null)
    	{
    		// Blank text after trimming removes the cached entry instead of storing it, so a blank
    		// response does not leave an older page in place.
    		if(!StringHelper.toTrim(serviceData).equals(""))
    		{
    			mCache.put("informationMoreIndexKey", serviceData);
    		}else
    		{
    			mCache.remove("informationMoreIndexKey");
    		}
    	}
    }
    
    /**
     * 
     * @return void
     * 初始化本地数据
     */
    private void initLocalData()
    {
    	List<Information> localDatas=getInformationList();
    	// Only a non-empty cached list replaces the adapter; otherwise the empty list from
    	// onCreate stays.
    	if(localDatas!=null&&localDatas.size()>0)
    	{
    		initAdapter(1, localDatas);
    	}
    }
    
    /**
     * 
     * @return 本地缓存的资讯列表，没有时返回null
     */
    private List<Information> getInformationList()
    {
    	if(mCache!=null)
    	{
    		// Returns null when there is no cache, when the stored text is blank after trimming,
    		// or when parsing gives null.
    		String serviceData=mCache.getAsString("informationMoreIndexKey");
    		if(!StringHelper.toTrim(serviceData).equals(""))
    		{
    			ResultInformations informations=GsonUtils.fromJson(serviceData, ResultInformations.class);
    			if(informations!=null)
    			{
    				return informations.getInformationList();
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * 
     * @param pageNow
     * @param time
     * @return void
     * 初始化数据
     */
    private void initData(final int pageNow,String time)
    {
    	// Blocks requests past the last page. For example, with pageCount 3 a pull-up that raises
    	// currentPage to 4 only shows the toast and ends the footer animation. Page 1 is always
    	// let through, so refresh works even while pageCount is 0.
    	if(currentPage>pageCount&&currentPage!=1)
    	{
    		AbToastUtil.showToast(InformationIndexActivity.this, "没有更多了");
    		mAbPullToRefreshView.onFooterLoadFinish();
    		return ;
    	}
    	//实例化
    	mAbHttpUtil=AbHttpUtil.getInstance(InformationIndexActivity.this);
    	//设置参数
    	mAbHttpUtil.setTimeout(10000);
    	//创建参数
    	final AbRequestParams params=new AbRequestParams();
    	params.put("pageNow", ""+pageNow);
    	params.put("time", time);
    	//发送请求
    	mAbHttpUtil.get("https://api.example:17000/v3/information/information_getList", params, new AbStringHttpResponseListener()
        {
    		@Override
    		public void onSuccess(int statusCode, String content) 
    		{
    			// The response is parsed only after OnSucessParamTool accepts it; pageCount is
    			// then updated from every accepted response, not only page 1.
    			if(OnSucessParamTool.onSucessResult(InformationIndexActivity.this,content))
    			{
    				ResultInformations resultInformations=GsonUtils.fromJson(content, ResultInformations.class);
    				if(resultInformations!=null)
    				{
    					List<Information> informations=resultInformations.getInformationList();
    					pageCount=resultInformations.getPageCount();
    					// Only page 1 is saved over the cache, so the next launch shows the
    					// first page.
    					initAdapter(pageNow, informations);
    					//保存数据
    					if(pageNow==1)
    					{
    						saveInformation(content);
    					}
    				}
    			}
    			
    		}
    		
    		@Override
    		public void onFinish() 
    		{
    			// Ends only the animation for the gesture that started the request: header for
    			// page 1, footer for any other page.
    			if(pageNow==1)
    			{
    				mAbPullToRefreshView.onHeaderRefreshFinish();
    			}else
    			{
    				mAbPullToRefreshView.onFooterLoadFinish();
    			}
    		}
    		
    		@Override
    		public void onFailure(int statusCode, String content, Throwable error) 
    		{
    			AbToastUtil.showToast(InformationIndexActivity.this, error.getMessage());
    			// Rolls back only if currentPage still equals the failed page, so a refresh that
    			// has already reset it to 1 is left alone; for example, a failed load of page 3
    			// sets currentPage back to 2.
    			if(pageNow!=1&&currentPage==pageNow)
    			{
    				currentPage--;
    			}
    			// Both animations are ended because a failure can come from either gesture.
    			mAbPullToRefreshView.onHeaderRefreshFinish();
    			mAbPullToRefreshView.onFooterLoadFinish();
    		}
    		
    		@Override
    		public void onStart() 
    		{
    			
    		}
        });  
    	
    }
    

    /**
     * 按钮点击事件
     */
	@Override
	public void onClick(View view) 
	{
		Intent intent=new Intent();
		int id=view.getId();
		switch (id) 
		{
		case R.id.information_goback:
			finish();
			break;
		case R.id.search_information_index:
			intent.setClass(this, InformationSearchActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) 
	{
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) 
	{
		refreshTask();
	}
	
	/**
	 * 
	 * @return void
	 * 下拉刷新
	 */
	private void refreshTask() 
	{
		currentPage=1;
		currentTime=AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		initData(currentPage,currentTime);
	}
	
	/**
	 * 
	 * @return void
	 * 上拉加载
	 */
	private void loadMoreTask()
	{
		// currentPage is raised before the request and rolled back if the request fails, so the
		// next pull-up retries that page.
		initData(++currentPage,currentTime);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		Intent intent=new Intent();
		if(informations!=null&&informations.size()>0)
		{
			// The click position is used directly as the index into informations. Type 1 opens
			// BaikeWebViewActivity, type 2 opens ResourceH5WebViewActivity, and any other type
			// does nothing; both intents carry the item id and type 1.
			Information information=informations.get(position);
			if(information!=null)
			{
				if(information.getType()==1)
				{
					intent.setClass(this, BaikeWebViewActivity.class);
					intent.putExtra("resource_id", information.getId());
					intent.putExtra("type", 1);
					startActivity(intent);
				}else if(information.getType()==2)
				{
					intent.setClass(this,ResourceH5WebViewActivity.class);
					intent.putExtra("resource_id",information.getId());
					intent.putExtra("type",1);
					startActivity(intent);
				}
			}
		}
	}
	
	/**
     * 页面暂停时，控制ImageLoader
     */
    @Override
    protected void onPause() 
    {
    	super.onPause();
    	// Pauses image loading while the screen is not in front; onResume starts it again.
    	imageLoader.pause();
    }
    
    /**
     * 页面恢复时，控制ImageLoader
     */
    @Override
    protected void onResume()
    {
    	super.onResume();
    	imageLoader.resume();
    }
}
