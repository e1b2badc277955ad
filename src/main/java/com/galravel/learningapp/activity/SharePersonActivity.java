/*
 * Shows one user's profile page: name, avatar, signature, cover image and a paged list of that
 * user's shares, all fetched with HTTP GET requests. onCreate reads the "userId" extra and loads
 * the logged-in viewer from local storage. It then wires the views and an empty adapter, requests
 * page 1 of shares, and enables the cover menu only on the viewer's own profile. onResume fills
 * the header: from local storage through loadUserInfo for one's own profile, or from the server
 * through initUserInfo otherwise. The paging counters pageNow and pageCount are shared: initData
 * restarts from page 1, and each footer pull bumps pageNow before loadMoreData appends rows or
 * rolls the bump back on failure.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.share.ShareCoverActivity;
import com.galravel.learningapp.adapter.share.SharePersonAdapter;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.SharePageBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.dao.share.service.ShareService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.learningapp.view.share.ShareDelPopupwindow;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SharePersonActivity extends Activity implements View.OnClickListener{

	/**
	 * Cast once in onCreate; its user bean decides whether a viewer is logged in at all.
	 */
	private GlobalApplication appliaction;
	private ImageView shareCoverView;
	TextView shareUserName;
	CircleImageView shareUserImg;
	private TextView personSignature;
	private ListViewForScrollView shareListView;
	private ImageView  personClose;
	
	private TextView loadingTextView;
	private SharePersonAdapter personAdapter;
	/**
	 * The same list object is handed to the adapter; initData replaces it with page 1's rows and
	 * loadMoreData appends later pages to it.
	 */
	private List<ShareBean> shareList;
	private ShareService shareService;
	
	private DisplayImageOptions topOptions;// DisplayImageOptions是用于设置图片显示的类
	private ImageLoader imageLoader;
	
	private ShareDelPopupwindow shareDelPopupwindow;
	/**
	 * One-based page number; the footer listener increments it before loadMoreData runs, and every
	 * parsed response overwrites it with the server's value.
	 */
	private int pageNow=1;
	/**
	 * Total pages reported by the server; it stays 0 until a page response has been parsed, and
	 * loadMoreData treats that 0 as a failed first load.
	 */
	private int pageCount=0;
    /**
     * The logged-in viewer as stored locally; null when the application holds no user bean.
     */
    private User userInfo;
    private AbPullToRefreshView refreshView;
    /* 请求网络 */
    private AbHttpUtil httpUtil;
    //用户数据
    private UserService userService;
    
    //分享用户id
 	private String shareUserId;
 	//分享用户数据
 	private User shareUserInfo;
    
	public static String perTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must precede setContentView, or the platform throws once content
		// exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.person_index);
		
		// Must run before initAdapter, because the adapter is constructed with the imageLoader
		// field set here.
		initImageLoaderConfig();
		//获取分享用户id
		shareUserId=this.getIntent().getStringExtra("userId");
		//实例化用户数据
		shareUserInfo=new User();
		// Seeded with only the id so the field is non-null before initUserInfo's response replaces
		// it.
		shareUserInfo.setId(shareUserId);
		shareService=new ShareService(SharePersonActivity.this);
		userService=new UserService(SharePersonActivity.this);
		appliaction=(GlobalApplication) this.getApplication();
		if(appliaction.getUserBean()!=null){
			// The local copy is looked up only when a bean exists; otherwise userInfo stays null
			// and the page behaves as a stranger's profile.
			userInfo=userService.getUser(appliaction.getUserBean().getId());
		}
		// Order matters: initAdapter needs shareListView from initView, initData touches
		// loadingTextView and personAdapter, and isChangeCover needs both shareCoverView and
		// userInfo.
		initView();
		initAdapter();
		initData();
		isChangeCover();
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);  
		// Runs after super so the base context exists; overriding here pins text size before any
		// view inflates resources.
		overrideFontScale(newBase);
	}
	private void overrideFontScale(Context context) {  
		    if (context == null) {  
		        return;  
		    }  
		    // 固定字体缩放比例,不随系统设置变化
		    float noChangeFontScale = 1;   
		    // Copies the current configuration so only fontScale differs and the context's own
		    // configuration object is not mutated.
		    Configuration configuration = new Configuration(context.getResources().getConfiguration());
		    configuration.fontScale = noChangeFontScale; 
		    applyOverrideConfiguration(configuration);
	} 
	
	private void isChangeCover(){
		// Disabled when nobody is logged in or the profile belongs to someone else, so only the
		// owner can open the change-cover popup.
		if(userInfo==null||!shareUserId.equals(userInfo.getId())){
			shareCoverView.setEnabled(false);
		}else{
			shareCoverView.setEnabled(true);
		}
	}
	/**
	 * 初始化图片加载器,为头像做的
	 */
	public void initImageLoaderConfig() {
		// The singleton is shared process-wide, so the configuration built below affects every
		// screen using ImageLoader.
		imageLoader = ImageLoader.getInstance();
		// 获取缓存目录
		File cacheDir = StorageUtils.getOwnCacheDirectory(this,
				Constant.SHARE_IMAGE_CACHE_PATH);
		// 创建配置ImageLoader(所有的选项都是可选的,只使用那些你真的想定制)，这个可以设定在APPLACATION里面，设置为全局的配置参数
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this);
		builder.threadPriority(Thread.NORM_PRIORITY - 2);

		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// LRULimitedMemoryCache(内存中最多为多少的bitmap。) 2M
		builder.memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024));
		builder.memoryCacheSize(1024 * 1024);
		builder.diskCacheSize(10 * 1024 * 1024);  //10 Mb磁盘缓存
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);// 设置图片的加载顺序
		builder.diskCacheFileCount(100); // 缓存的文件数量
		try {
			// If this custom disk cache cannot be created, the exception is only printed and the
			// configuration is built without it.
			builder.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10*1024*1024, 100));// 自定义缓存路径
		} catch (IOException e) {
			e.printStackTrace();
		}
		builder.threadPoolSize(3);
		// 5 seconds to connect and 30 seconds to read, in milliseconds.
		builder.imageDownloader(new BaseImageDownloader(this, 5*1000, 30 * 1000));   //requests will timeout after 30s
		// Universal Image Loader ignores init when the singleton is already initialized, so
		// re-entering this activity keeps the first configuration.
		ImageLoader.getInstance().init(builder.build());// 全局初始化此配置
		// 设置查看大图的option
		topOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.avater_default) //加载中的图片
				.showImageForEmptyUri(R.drawable.avater_default) //uri为空时的加载图片
				.showImageOnFail(R.drawable.avater_default) //加载错误时的图片
				.resetViewBeforeLoading(false) //加载图片前不清除imageview原有内容
				.delayBeforeLoading(1000) //加载的延迟
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT) //设置图片的缩放类型
				.build();
	}
	
	/**
	 * Fetches the shared user's profile by shareUserId; on success it replaces shareUserInfo with
	 * the parsed JSON and fills name, avatar, signature and cover. onResume calls it only for
	 * profiles that are not the viewer's.
	 */
	private void initUserInfo(){
		  if (httpUtil == null) {
				httpUtil = AbHttpUtil.getInstance(this);
			}
			/* 设置请求的相关参数 */
			httpUtil.setTimeout(20 * 1000); // 设置连接超时和 获取数据超时
			AbRequestParams params = new AbRequestParams();
			
			params.put("userId", shareUserId);
			String url="https://server.example:17000/v3/user/user_queryUserInfoById";
			/* 通过get方式请求并获取服务端JSON数据 */
			httpUtil.get(url, params,
					new AbStringHttpResponseListener() {
						@Override
						public void onFailure(int statusCode, String content,
								Throwable error) {
							refreshView.onFooterLoadFinish();
							AbToastUtil.showToast(SharePersonActivity.this, error.getMessage());
						}

						@Override
						public void onSuccess(int statusCode, String content) {
							// The body is parsed as a User only when
							// OnSucessParamTool.onSucessResult returns true; otherwise the header
							// keeps its layout defaults.
							if(OnSucessParamTool.onSucessResult(SharePersonActivity.this, content)){
								shareUserInfo = GsonUtils.fromJson(
										content, User.class);
								if (shareUserInfo!=null) {
									shareUserName.setText(shareUserInfo.getName());
									// The avatar is requested only for a non-blank picture after
									// trimming, using topOptions so loading and failure show the
									// default avatar.
									if (!(StringHelper.toTrim(shareUserInfo.getPicture()).equals(""))) {
										FibrlinkImageLoaderUtils.getImageLoaderUtils(
												SharePersonActivity.this).loaderImageByImageLoader(
												shareUserInfo.getPicture(), shareUserImg, topOptions);
									}
									personSignature.setText(ShareTools.decodeUnicode(shareUserInfo.getSign()));
									// Called only after parsing, because the cover choice depends
									// on the fetched user's cover field.
									loadShareCover();
								} 
							}
						
						}
						@Override
						public void onStart() {
							
						}

						@Override
						public void onFinish() {
							refreshView.onFooterLoadFinish();
						}
			});
	}

	public void initView(){
		shareCoverView=(ImageView) findViewById(R.id.share_cover_img);
		shareCoverView.setOnClickListener(this);
		shareUserName=(TextView) findViewById(R.id.share_person_username);
		shareUserImg=(CircleImageView) findViewById(R.id.share_person_userimg);
		personSignature=(TextView) findViewById(R.id.share_person_signature);
		shareListView=(ListViewForScrollView) findViewById(R.id.share_per_list);
		personClose=(ImageView) findViewById(R.id.share_person_goback);
		personClose.setOnClickListener(this);
		refreshView=(AbPullToRefreshView) findViewById(R.id.share_per_loadmore);
		// Pull-down refresh is off; the footer "load more" gesture is the only paging trigger.
		refreshView.setPullRefreshEnable(false);
		refreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
			@Override
			public void onFooterLoad(AbPullToRefreshView view) {
				// Increments before the request, so loadMoreData compares the page it is about to
				// fetch against pageCount and must undo this on failure.
				pageNow++;
				loadMoreData();
			}
		});
		loadingTextView=(TextView) findViewById(R.id.share_person_index_loading);
		loadingTextView.setVisibility(View.GONE);
	}
	
	public void initAdapter(){
		shareList=new ArrayList<ShareBean>();
		// The id array lists the item layout's child views for the adapter; the adapter receives
		// this same shareList and imageLoader.
		personAdapter=new SharePersonAdapter(SharePersonActivity.this, 
				R.layout.share_per_list_item, 
				new int[]{R.id.share_per_liner_content_btn, R.id.share_per_time_relative, R.id.share_per_time_line_day,
						R.id.share_per_time_line_month, R.id.share_per_content_list, R.id.share_per_time_line_bg,
						R.id.share_per_grid_img, R.id.share_per_single_img, R.id.share_per_ex_link_img,
						R.id.share_per_ex_link_content, R.id.share_per_imgs_layout, R.id.share_per_single_img_layout,
						R.id.share_per_ex_link_layout, R.id.share_per_list_time_layout}, 
				shareList, imageLoader);
		shareListView.setAdapter(personAdapter);
	}
	/**
	 * 上拉加载更多
	 */
	public void loadMoreData(){
		//判断如果要加载的页码小于等于总页数,就去加载数据
		if(pageCount>=pageNow){
			if (httpUtil == null) {
				httpUtil = AbHttpUtil.getInstance(this);
			}
			httpUtil.setTimeout(20 * 1000); // 设置连接超时和 获取数据超时
			AbRequestParams params = new AbRequestParams();
			// Uses the time recorded by ShareService, falling back to the current time when it is
			// blank, so the request always carries a time.
			String initTime=shareService.getCurShareTime();
			if(StringHelper.toTrim(initTime).equals("")){
				initTime=DateHelper.getCurrentTime();
			}
			
			params.put("time", initTime);
			params.put("pageNow", pageNow+"");
			// The viewer id is sent only when logged in; shareUserId is always sent.
			if(userInfo!=null){
				params.put("userId", userInfo.getId());
			}
			params.put("shareUserId", shareUserId);
			String url="https://server.example:17000/v3/share/share_queryShareList";
			/* 通过get方式请求并获取服务端JSON数据 */
			httpUtil.get(url, params,
					new AbStringHttpResponseListener() {
						@Override
						public void onFailure(int statusCode, String content,
								Throwable error) {
							refreshView.onFooterLoadFinish();
							// Rolls back the footer's increment so the next pull requests the same
							// page again.
							pageNow--;
							AbToastUtil.showToast(SharePersonActivity.this, error.getMessage());
						}

						@Override
						public void onSuccess(int statusCode, String content) {
							SharePageBean pageBean=GsonUtils.fromJson(content, SharePageBean.class);
							if(pageBean!=null){
								// Server values replace the local counters, so a server-adjusted
								// page number wins over the local guess.
								pageNow=pageBean.getPageNow();
								pageCount=pageBean.getPageCount();
								if(pageBean.getRows()!=null&&pageBean.getRows().size()>0){
									// Guards against the list being null before rows are appended.
									if(shareList==null){
										shareList=new ArrayList<ShareBean>();
									}
									shareList.addAll(pageBean.getRows());
									personAdapter.setShareBeanList(shareList);
									personAdapter.notifyDataSetChanged();
								}
							}
							// onFinish also calls onFooterLoadFinish, so the footer is reset in
							// both places after a success.
							refreshView.onFooterLoadFinish();
						}
						@Override
						public void onStart() {
							
						}

						@Override
						public void onFinish() {
							refreshView.onFooterLoadFinish();
						}
			});
		}else if(pageCount==0){
			refreshView.onFooterLoadFinish();
			initData();
			AbToastUtil.showToast(this, "加载数据失败");
		}else{
			refreshView.onFooterLoadFinish();
			AbToastUtil.showToast(this, "没有更多了");
		}
	}
	
	//每次加载的数据并不是全部
	public void initData(){
		if (httpUtil == null) {
			httpUtil = AbHttpUtil.getInstance(this);
		}
		httpUtil.setTimeout(20 * 1000); // 设置连接超时和 获取数据超时
		AbRequestParams params = new AbRequestParams();
		
		params.put("time", DateHelper.getCurrentTime());
		params.put("pageNow", "1");
		if(userInfo!=null){
			params.put("userId", userInfo.getId());
		}
		params.put("shareUserId", shareUserId);
		String url="https://server.example:17000/v3/share/share_queryShareList";
		/* 通过get方式请求并获取服务端JSON数据 */
		httpUtil.get(url, params,
				new AbStringHttpResponseListener() {
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						loadingTextView.setVisibility(View.GONE);
						AbToastUtil.showToast(SharePersonActivity.this, error.getMessage());
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						loadingTextView.setVisibility(View.GONE);
						SharePageBean pageBean=GsonUtils.fromJson(content, SharePageBean.class);
						if(pageBean!=null){
							//设置为全局变量
							pageNow=pageBean.getPageNow();
							pageCount=pageBean.getPageCount();
							// The list is replaced only when the response has rows; an empty page
							// leaves the previous list and adapter contents untouched.
							if(pageBean.getRows()!=null&&pageBean.getRows().size()>0){
								shareList=pageBean.getRows();
								personAdapter.setShareBeanList(shareList);
								personAdapter.notifyDataSetChanged();
						    }
							// Checks the field rather than the response, so rows kept from an
							// earlier load suppress the empty-content message.
							if(shareList!=null&&shareList.size()>0){
								loadingTextView.setVisibility(View.GONE);
							}else{
								loadingTextView.setText("暂无相关内容");
								loadingTextView.setVisibility(View.VISIBLE);
							}
						}
					}
					@Override
					public void onStart() {
						// Shows the loading message while the request runs; both completion
						// callbacks hide or reuse it.
						loadingTextView.setVisibility(View.VISIBLE);
						loadingTextView.setText("正在努力加载中，请稍后");
					}

					@Override
					public void onFinish() {
						
					}

		});
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.share_cover_img:
			 // Reuses the delete-confirmation popup layout, anchored to the bottom of the list,
			 // and relabels it below for changing the cover.
			 shareDelPopupwindow = ShareDelPopupwindow.getShareDelPopupwindow(shareListView, SharePersonActivity.this, R.layout.delete_share_reply_judge);
			 shareDelPopupwindow.showAtLocation(shareListView, Gravity.BOTTOM, 0, 0);
			 View contentView=shareDelPopupwindow.getContentView();
			 LinearLayout liner=(LinearLayout) contentView.findViewById(R.id.share_reply_del_liner_btn);
			 TextView typeTextView=(TextView) contentView.findViewById(R.id.share_del_type_text);
			 typeTextView.setText(R.string.change_share_cover);
			 liner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the cover picker and closes the popup; onResume re-reads the local
					// user on return so a new cover appears.
					Intent intent=new Intent(SharePersonActivity.this,ShareCoverActivity.class);
					startActivity(intent);
					shareDelPopupwindow.dismiss();
				}
			});
			 //消失事件
			 RelativeLayout delCancelBtn=(RelativeLayout) contentView.findViewById(R.id.share_reply_del_popupwindows_cancel);
			 delCancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					shareDelPopupwindow.dismiss();
				}
			 });
			 //避免颤抖导致的消失事件
			 RelativeLayout relativeLayout=(RelativeLayout) contentView.findViewById(R.id.share_reply_del_relative_content);
			 // Consumes touches on the popup's content area so taps there never reach the dismiss
			 // listener set on the whole content view.
			 relativeLayout.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			 });
			 // Any touch outside the consumed area dismisses the popup; returning false lets the
			 // event continue to other handlers.
			 contentView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					shareDelPopupwindow.dismiss();
					return false;
				}
			 });
			break;
		case R.id.share_person_goback:
			finish();
			break;
		}
	}
	
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	@Override
    protected void onPause() {
        // Stops image loading while the page is not visible; onResume resumes it.
        imageLoader.pause();
        super.onPause();
    }
	@Override
    protected void onResume() {
        imageLoader.resume();
        // Same ownership test as isChangeCover: another user's profile is fetched from the server,
        // while one's own is re-read locally.
        if (userInfo == null || !shareUserId.equals(userInfo.getId())) {
			initUserInfo();
		}else{
			loadUserInfo();
		}
        super.onResume();
    }
	
	/**
	 * Fills the header for the viewer's own profile from UserService, so edits saved locally show
	 * on every resume without a network call.
	 */
	private void loadUserInfo() {
		if(userInfo != null) {
			// 从本地重新读取当前用户信息
			userInfo = userService.getUser(userInfo.getId());
			shareUserName.setText(userInfo.getName());
			if (!(StringHelper.toTrim(userInfo.getPicture()).equals(""))) {

				FibrlinkImageLoaderUtils.getImageLoaderUtils(
						SharePersonActivity.this).loaderImageByImageLoader(
						userInfo.getPicture(), shareUserImg, null);
			}
			personSignature.setText(ShareTools.decodeUnicode(userInfo.getSign()));
			// A cover value that yields a nonzero number picks a built-in drawable; otherwise the
			// string itself is loaded as an image URI. Example: "3" gives
			// Constant.shareCoverMap.get(3).
			int coverId = NumberHelper.stringToInt(userInfo.getShare_cover_img(), 0);
			if (coverId != 0) {
				shareCoverView
						.setImageResource(Constant.shareCoverMap.get(coverId));
			} else {
				FibrlinkImageLoaderUtils.getImageLoaderUtils(
						SharePersonActivity.this).loaderImageByImageLoader(
						userInfo.getShare_cover_img(), shareCoverView, null);
			}
		}
		
	}
	
	/**
	 * Applies the same cover rule as loadUserInfo, but to the user fetched by initUserInfo.
	 */
	private void loadShareCover() {
		int coverId=NumberHelper.stringToInt(shareUserInfo.getShare_cover_img(), 0);
		if(coverId!=0){
			shareCoverView.setImageResource(Constant.shareCoverMap.get(coverId));
		}else{
			FibrlinkImageLoaderUtils.getImageLoaderUtils(SharePersonActivity.this).loaderImageByImageLoader(shareUserInfo.getShare_cover_img(), shareCoverView, null);
		}
	}

}
