/*
 * Shows the logged-in user's training class list from a paged GET request, with pull-to-refresh in
 * the header and load-more in the footer. `onCreateView` reads the user from the application,
 * configures the shared `ImageLoader`, wires the views, and then requests page 1 with a timestamp
 * taken when the fragment was created. `refreshTask` and `loadMoreTask` set `currentPage`,
 * `isLoadMore` and `currentTime` before calling `initData`. The success callback of `initData`
 * stores `pageCount` and passes the rows to `initClassAdapter`, which replaces the list and
 * adapter for page 1 and appends for later pages. A failed load-more moves `currentPage` back by
 * one.
 */
package com.galravel.learningapp.activity.trainclass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.trainclass.TrainClassIndexAdapter;
import com.galravel.learningapp.bean.trainclass.ResultTrainClass;
import com.galravel.learningapp.bean.trainclass.TrainClassBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.CustomListView;
import com.galravel.tools.ACache;
import com.galravel.tools.OnSucessParamTool;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class TrainClassIndexFragment extends Fragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener{

	//登录返回数据
	private User userInfo;
	private GlobalApplication appliaction;
	private ACache mCache;

	//下拉刷新
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private CustomListView customListView;
	/**
	 * `pageCount` stays 0 until a response arrives; `initData` compares it with `currentPage` to
	 * stop footer loads.
	 */
	private int currentPage = 1;
	private int pageCount = 0;
	/**
	 * Sent with every request and kept across load-more, so all pages of one listing carry the
	 * same value; only a refresh replaces it.
	 */
	private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	/**
	 * Set by `loadMoreTask` so that `onFailure` knows the page number was advanced and must be
	 * undone.
	 */
	private boolean isLoadMore = false;

	private TextView loadingView;

	private List<TrainClassBean> classBeans;
	private TrainClassIndexAdapter classIndexAdapter;

	//异步加载网络工具类
	private AbHttpUtil mAbHttpUtil;
	/**
	 * Configured in `initImageLoaderConfig` and handed to the adapter for the class images.
	 */
	private ImageLoader imageLoader;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflateAndSetupView(inflater,container,savedInstanceState,R.layout.trainclass_index_fragment);
	}

	private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layout) {
		View view = inflater.inflate(layout, container, false);
		// When the application returns no user, `userInfo` stays `null` and requests go out
		// without "user_id".
		appliaction = (GlobalApplication) getActivity().getApplication();
		if (appliaction!=null)
			userInfo = appliaction.getUserBean();
		mCache = ACache.get(getActivity());
		// The loader is configured before any adapter that uses it is created.
		initImageLoaderConfig();
		//初始化界面
		initView(view);
		initLocalTrainClassList();
		//网络请求数据
		initData(1, currentTime);
		return view;
	}

	private void initView(View view) {
		loadingView = (TextView) view.findViewById(R.id.trainclass_list_loading);
		loadingView.setVisibility(View.GONE);
		//用户的班级列表
		customListView = (CustomListView) view.findViewById(R.id.trainclass_index_list);
		customListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		customListView.setOnItemClickListener(this);
		//下拉刷新
		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.trainclass_index_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
	}



	/**
	 * 初始化数据
	 */
	private void initData(final int pageNow,String currentTime){
		// With `pageCount` 3, a footer pull that advanced `currentPage` to 4 gets a toast and a
		// finished footer without a request; page 1 always goes through, so a refresh works even
		// while `pageCount` is 0.
		if (currentPage > pageCount && currentPage != 1) {
			AbToastUtil.showToast(getActivity(), "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}

		//实例化对象
		mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
		//设置超时时间
		mAbHttpUtil.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		// Parameters are sent as query values of the GET, with the page number as a string and the
		// type fixed to "1".
		params.put("pageNow", pageNow+"");
		params.put("currentTime", currentTime);
		if (userInfo!=null){
			params.put("user_id", userInfo.getId());
		}
		params.put("type", "1");
		String url = "https://learning.example:17000/v3";
		//指定异步请求
		mAbHttpUtil.get(url,params, new AbStringHttpResponseListener() {

			//开始执行前
			@Override
			public void onStart() {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.setText("正在努力加载中，请稍后");
			}
			//成功后执行
			@Override
			public void onSuccess(int statusCode, String content) {
				loadingView.setVisibility(View.GONE);
				if(OnSucessParamTool.onSucessResult(getActivity(),content)){
					ResultTrainClass rtc = GsonUtils.fromJson(content,ResultTrainClass.class);
					if(rtc != null){
						// `pageCount` is updated from every accepted response, so the load-more
						// limit follows the latest data.
						pageCount = rtc.getPageCount();
						initClassAdapter(pageNow,rtc.getTrainClassList());
					}
				}
			}

			//失败，调用
			@Override
			public void onFailure(int statusCode, String content,Throwable error) {
				// For example a failed request for page 2 moves `currentPage` from 2 back to 1, so
				// the next footer pull asks for page 2 again.
				if(isLoadMore){
					currentPage --;
					isLoadMore =  false;
				}
				loadingView.setVisibility(View.GONE);
				AbToastUtil.showToast(getActivity(), error.getMessage());
				mAbPullToRefreshView.onHeaderRefreshFinish();
				mAbPullToRefreshView.onFooterLoadFinish();

			}
			//完成后执行
			@Override
			public void onFinish() {
				// Ends whichever indicator started the request: the header for page 1, the footer
				// otherwise.
				if(pageNow==1){
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}else{
					mAbPullToRefreshView.onFooterLoadFinish();
				}

			}

		});
	}
	
	/**
	 * 初始化图片加载
	 */
	public void initImageLoaderConfig() {
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getActivity());
		// Image threads run below normal priority, so image loading yields to UI work.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// A usage-frequency-limited memory cache of 2 MB is set, and the disk cache holds at most
		// 10 MB and 100 files named by MD5 hash.
		config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
		config.memoryCacheSize(1*1024*1024);
		config.diskCacheSize(10*1024*1024);
		// LIFO order loads the most recently requested images first, which favours rows just
		// scrolled into view.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.diskCacheFileCount(100);
		config.threadPoolSize(3);
		config.imageDownloader(new BaseImageDownloader(getActivity(), 5 * 1000, 30 * 1000)); // connectTimeout (5 s), readTimeout (30 s)超时时间
		// Configures the process-wide singleton, which the `imageLoader` field also refers to.
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * 初始化班级列表
	 * @param currentPage  分页当前页数
	 * @param traincalss   班级群列表
	 */
	private void initClassAdapter(int currentPage,List<TrainClassBean> traincalss){
		// Page 1 replaces the data and builds a new adapter, and a `null` list becomes empty so
		// that later pages have a list to append to.
		if(currentPage==1){
			classBeans = traincalss;
			if (classBeans ==null){
				classBeans = new ArrayList<>();
			}
			classIndexAdapter = new TrainClassIndexAdapter(getActivity(),classBeans,imageLoader,R.layout.trainclass_index_item,
					new int[]{R.id.trainclass_img,R.id.trainclass_title,R.id.trainclass_adress,R.id.trainclass_noStart,R.id.trainclass_over,R.id.trainclass_stop,
					R.id.trainclass_status1,R.id.trainclass_starttime,R.id.trainclass_endtime,R.id.trainclass_starttime2,R.id.trainclass_endtime2,R.id.trainclass_starttime3,R.id.trainclass_endtime3});
			customListView.setAdapter(classIndexAdapter);
		}else{
			// Later pages append to the list built from page 1 and refresh the existing adapter,
			// so page 1 must have succeeded first.
			if (traincalss != null){
				classBeans.addAll(traincalss);
			}
			classIndexAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	/**
	 * 下拉刷新
	 */
	private void refreshTask(){
		// A refresh clears the load-more flag, restarts at page 1 and takes a new timestamp for
		// the new listing.
		isLoadMore = false;
		currentPage = 1;
		currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		initData(currentPage,currentTime);

	}

	/**
	 * Advances the page before the request; `onFailure` undoes this when `isLoadMore` is set.
	 */
	private void loadMoreTask(){
		isLoadMore = true;
		currentPage +=1;
		initData(currentPage,currentTime);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		Intent intent = new Intent();
	}

	private void saveLocalTrainclass(String data){
	}

	private void initLocalTrainClassList(){
	}
}
