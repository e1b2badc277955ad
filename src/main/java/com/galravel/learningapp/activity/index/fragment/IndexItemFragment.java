/*
 * Shows a paged grid of learning resources for the knowledge point passed in the fragment
 * arguments, under a header that lists second-level knowledge points. The root listing is fetched
 * here over HTTP: initData loads the first page and initMoreData loads later pages. A second-level
 * selection is handed to LearnHttpUtils together with newList, the refresh view and the handler.
 * Results reach the grid through the handler: message local rebinds the adapter and header, 2
 * starts a first-page load, and 3 reads a serialized RelateLearnBean from a bundle. pageNow,
 * pageCount, currentTime and currentKnowledgeId are shared between these loading paths, so a
 * refresh resets them before asking for a new first page.
 */
package com.galravel.learningapp.activity.index.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.SearchActivity;
import com.galravel.learningapp.activity.VideoClassifyActivity;
import com.galravel.learningapp.activity.index.utils.IndexItemKnowledgeClick;
import com.galravel.learningapp.activity.index.utils.LearnHttpUtils;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.adapter.LearnAdpter.LearnVideoAdapter;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.RelateLearnBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.GridViewWithHeaderAndFooter;
import com.galravel.learningapp.view.index.IndexALearnNewsLayout;
import com.galravel.tools.DateHelper;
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
 *
 * 学习列表碎片
 */
public class IndexItemFragment extends Fragment implements View.OnClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener,AdapterView.OnItemClickListener,AbPullToRefreshView.OnFooterLoadListener {
	/**
	 * knowledgeId stays the root id from the arguments, while currentKnowledgeId follows the
	 * selected header entry. When the two are equal (after trimming the current one), the root
	 * listing is shown and the root HTTP path is used.
	 */
	private String	currentKnowledgeId;//	当前知识点ID
	private String	knowledgeId;//			知识点ID
	private GlobalApplication application;

	private Context mContext;
	private ImageLoader imageLoader;/*用于图片的加载*/
	/*学习资源对象*/
	private List<Learn> newList=new ArrayList<Learn>(); //	最新上传的学习资源列表
	/**
	 * Rebuilt on each root response that carries knowledge points, with an "all" entry first. It
	 * keeps its previous contents when a response carries none.
	 */
	private List<Knowledge> knowledgeTwoList;//第二级知识点列表

	private LearnVideoAdapter newAdapter;/*适配器*/
	/**
	 * Sent unchanged as orderBy with every request, on both the root path and the second-level
	 * path.
	 */
	private static final String orderBy="1";
	private AbHttpUtil mAbHttpUtil;
	private TextView loadingView;

	private GridViewWithHeaderAndFooter lView;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * One-based page number. It is incremented before a footer load and reset to 1 by every
	 * first-page load.
	 */
	public int pageNow=1;
	/**
	 * Page total taken from the last parsed response; it stays 0 until one arrives. The footer
	 * checks compare pageNow against it.
	 */
	private int pageCount=0;
	/**
	 * Doubles as a message code and, in case 2, as the page number passed to initData.
	 */
	public static final int local = 1;
	private IndexALearnNewsLayout layoutByTop;
	/**
	 * Captured when a first page is requested and sent unchanged with the later pages of the same
	 * root listing.
	 */
	private String currentTime=DateHelper.getCurrentTime();
	/**
	 * Index of the header entry last clicked. It is passed back to the header whenever the
	 * knowledge list is redrawn.
	 */
	private int clickNum=0;
	/**
	 * Used only for second-level requests. It stays empty for a guest user.
	 */
	private String user_id="";

	//二级设定回调
	private IndexItemKnowledgeClick indexItemKnowledgeClick;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = this.getArguments();
		// Requires the fragment to be created with an arguments bundle containing "knowledgeId".
		// Both ids start equal, so the first load is the root listing.
		currentKnowledgeId = knowledgeId=bundle.getString("knowledgeId");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.activity_index_a_fragment_item);
	}
	/**
	 * 设置内容视图和自定义的查找
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @param layoutResId
	 * @return
	 */
	private View inflateAndSetupView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, int layoutResId) {
		View view = inflater.inflate(layoutResId, container, false);
		mContext = getActivity();

		initImageLoaderConfig();//图片缓存
		// Must run before initView, because initView hands indexItemKnowledgeClick to the header;
		// in the other order the header would receive null.
		initConfig();
		initView(view);
		this.initNewAdapter();
		if (application==null){
			application = (GlobalApplication) getActivity().getApplication();
		}
		// A load starts here only when no network is reported. Otherwise the first load is
		// triggered from setUserVisibleHint once the page becomes visible with an empty list.
		if (!NetUtils.isNetworkAvailable(getActivity())) {
			this.initTwoKnowledgeLearnList(currentKnowledgeId);
		}
		return view;
	}

	public void initImageLoaderConfig() {
		this.imageLoader = ImageLoader.getInstance();

		//获取本地缓存的目录
		File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(),
				Constant.SHARE_IMAGE_CACHE_PATH);
		// 初始化配置ImageLoader并设置其中的选项
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				getActivity());
		// Configures the shared ImageLoader: MD5-named LRU disk cache of 10 MB and at most 100
		// files in the app's own cache directory, three loader threads, newest request first, 5 s
		// connect and 30 s read timeouts.
		builder.threadPriority(3); //线程优先级
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator()); //用MD5生成缓存文件名
		builder.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
		builder.memoryCacheSize(1048576);
		//设置磁盘缓存 10 MB的文件存储到UIL数据缓存/文件 或您自己的缓存目录
		builder.diskCacheSize(10 * 1048576);
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.diskCacheFileCount(100);
		try {
			// If creating the LRU disk cache throws, the trace is printed and the configuration is
			// built without this explicit disk cache.
			builder.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10 * 1048576, 100));
		} catch (IOException e) {
			e.printStackTrace();
		}
		builder.threadPoolSize(3);
		builder.imageDownloader(new BaseImageDownloader(getActivity(), 5 * 1000, 30 * 1000));
		//进行ImageLoaderConfiguration配置
		ImageLoader.getInstance().init(builder.build());
	}
	/*初始化二级知识点点击回调*/
	private void initConfig(){
		indexItemKnowledgeClick=new IndexItemKnowledgeClick() {
			@Override
			public void OnItemKnowledgeClick(String knowledgeId, int itemNum) {
				// clickNum is stored first so that the redrawn header receives the clicked index.
				clickNum=itemNum;
				initTwoKnowledgeLearnList(knowledgeId);
			}
		};
	}
	/*根据二级知识点查询学习*/
	private void initTwoKnowledgeLearnList(String knowledgeId){
		currentKnowledgeId=knowledgeId;
		// The "all" entry carries the root id, so choosing it lands in this branch and reloads the
		// root listing from page one with a fresh timestamp.
		if (StringHelper.toTrim(currentKnowledgeId).equals(this.knowledgeId)) {
			pageNow=1;
			currentTime=DateHelper.getCurrentTime();
			initData(pageNow,currentTime);
		}else{
			User user=application.getUserBean();
			if (user!=null) {
				user_id=user.getId();
			}
			pageNow=1;
			// user_id is refreshed only when a user exists, so it keeps its last value otherwise.
			// Page 1 here tells the handler's case 3 to replace the list rather than append to it.
			LearnHttpUtils.getInstance(getActivity()).initTwoKnowledgeLearnList(pageNow, currentKnowledgeId,
					orderBy, user_id, newList, mAbPullToRefreshView, handler);
		}
	}
	/*初始化组件*/
	private void initView(View view) {
		lView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.videoList);
		layoutByTop = new IndexALearnNewsLayout(getActivity());
		layoutByTop.setIndexItemKnowledgeClick(indexItemKnowledgeClick);
		lView.addHeaderView(layoutByTop);
		// Image loading is paused while the grid is dragged or flung and resumed when scrolling
		// stops, so downloads do not compete with the scroll.
		lView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 停止滚动时显示图片
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						ImageLoader.getInstance().resume();
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 拖拉
						// 正常滚动
						ImageLoader.getInstance().pause();
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						ImageLoader.getInstance().pause();
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}
		});
		loadingView = (TextView) view.findViewById(R.id.list_loading);
		loadingView.setVisibility(View.GONE);

		mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.video_refresh);
		//设置监听器
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
	}
	/*设置知识点*/
	private void initKnowledgeList(List<Knowledge> knowledges){
		// When the trimmed root id is "1", the header never receives a knowledge list. Otherwise
		// an empty or null list is ignored, so the header keeps what it already shows.
		if (!StringHelper.toTrim(knowledgeId).equals("1")) {
			if (knowledges!=null && knowledges.size()>0) {
				layoutByTop.initClassification_listView(knowledges, clickNum);
			}
		}
	}
	/**
	 * 加载页面数据
	 */
	private void initData(int pageNo,String currentTime) {
		mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
		mAbHttpUtil.setTimeout(20000);

		AbRequestParams params = new AbRequestParams();
		params.put("orderBy",orderBy);
		// Always queries the root id, never currentKnowledgeId; second-level listings go through
		// LearnHttpUtils instead.
		params.put("kng_id",knowledgeId);
		params.put("pageNow",""+pageNo);
		params.put("currentTime",currentTime);
		User user=application.getUserBean();
		if (user!=null) {
			params.put("user_id",user.getId());
		}

		mAbHttpUtil.post("https://api.example:17000/v3/knowledgeType/knowledgeType_queryLearnListBykngId", params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.setText("正在努力加载中，请稍后");
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// The fragment may already be detached when the callback fires, so the toast is
				// shown only while an activity is attached.
				if (getActivity()!=null) {
					AbToastUtil.showToast(getActivity(), error.getMessage());
				}
				loadingView.setVisibility(View.GONE);
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
			@Override
			public void onFinish() {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				if (getActivity()!=null) {
					if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
						RelateLearnBean learnBean=GsonUtils.fromJson(content, RelateLearnBean.class);
						if (learnBean!=null) {
							List<Learn> newsList=learnBean.getLearnList();
							List<Knowledge> knowledgeList=learnBean.getKnowledgeList();
							pageCount=learnBean.getPageCount();
							// The header list is rebuilt only from a non-empty response, before
							// message local redraws the header from knowledgeTwoList.
							if (knowledgeList!=null && knowledgeList.size()>0) {
								addKnowledgeList(knowledgeList);
							}
							if (newsList!=null && newsList.size()>0) {
								loadingView.setVisibility(View.GONE);
								// The list is replaced by the response list; message local then points
								// the adapter at it.
								newList=newsList;
								handler.obtainMessage(local).sendToTarget();
							}else{
								// An empty first page keeps the previous grid contents and shows
								// the "no content" text instead.
								loadingView.setText("暂无相关内容");
								loadingView.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		});
	}
	/*添加知识点*/
	private void addKnowledgeList(List<Knowledge> knowledgeList){
		if (knowledgeTwoList==null) {
			knowledgeTwoList=new ArrayList<>();
		}
		knowledgeTwoList.clear();
		// The synthetic first entry uses the root id and the localized "all" label. Clicking it
		// therefore routes back to the root listing.
		Knowledge knowledge=new Knowledge();
		knowledge.setId(knowledgeId);
		knowledge.setName(getResources().getString(R.string.all));
		knowledgeTwoList.add(knowledge);
		knowledgeTwoList.addAll(knowledgeList);
	}
	/**
	 * 扩展最新的教学视频列表adapter
	 */
	private void initNewAdapter(){
		//判断是否为空
		if (newAdapter == null) {
			// Built around newList, and also told about it through setLearNewsList. Later
			// replacements of newList are pushed to the adapter through that setter.
			newAdapter = new LearnVideoAdapter(mContext, newList,R.layout.index_video_item,
					new String[]{"imageView", "name_front", "view_nums","rType"} ,imageLoader,
					new int[]{R.id.index_video_item_hotplay_Relative,R.id.index_video_item_hotplay_img,R.id.index_video_item_resourceType,
							R.id.index_video_item_hotplay_playcount,R.id.index_video_item_hotplay_title});
			newAdapter.setLearNewsList(newList);
			lView.setAdapter(newAdapter);
		} else {
			// Reached when the view is rebuilt while the adapter still exists; the adapter then
			// only gets the current list and a change notification.
			newAdapter.setLearNewsList(newList);
			newAdapter.notifyDataSetChanged();
		}
		lView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		lView.setFocusableInTouchMode(false);
		lView.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.videoClassify:/*视频分类 */
				startActivity(new Intent(getActivity(), VideoClassifyActivity.class));
				break;
			case R.id.search_video:/*搜索视频*/
				startActivity(new Intent(getActivity(), SearchActivity.class));
				break;
		}
	}
	/*gridView单击事件*/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// A guest user is passed an empty user id.
		User user=application.getUserBean();
		String userId="";
		if (user!=null) {
			userId=user.getId();
		}
		// The clicked position is used directly as an index into newList.
		Learn learn = newList.get(position);
		if (learn != null) {
			LearnIntentUtils.getInstance(getActivity()).toLearnIntent(learn, userId);
		}
	}
	//下拉刷新
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();
	}
	/**
	 * 刷新任务
	 */
	private void refreshTask() {
		// Resets paging and the timestamp before reloading whichever knowledge point is selected,
		// root or second-level.
		pageNow=1;
		currentTime=DateHelper.getCurrentTime();
		initTwoKnowledgeLearnList(currentKnowledgeId);
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// The page is advanced before the range check. Example: with pageCount 3 and pageNow 3,
		// the next pull makes pageNow 4, which exceeds 3, so "no more" is shown.
		pageNow++;
		if (StringHelper.toTrim(currentKnowledgeId).equals(knowledgeId)) {
			//从服务器中更多的视频
			initMoreData();
		}else{
			if (pageNow>pageCount && pageNow != 1) {
				AbToastUtil.showToast(getActivity(), "没有更多了");
				mAbPullToRefreshView.onFooterLoadFinish();
				return;
			}
			LearnHttpUtils.getInstance(getActivity()).initTwoKnowledgeLearnList(pageNow, currentKnowledgeId,
					orderBy, user_id, newList, mAbPullToRefreshView, handler);
		}
	}
	//获取更多的资源
	public void initMoreData() {
		// The same bound check as in onFooterLoad, repeated because this method is public and can
		// be called directly.
		if (pageNow>pageCount && pageNow != 1) {
			AbToastUtil.showToast(getActivity(), "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
		mAbHttpUtil.setTimeout(20000);

		AbRequestParams params = new AbRequestParams();
		params.put("orderBy",orderBy);
		// Reached from onFooterLoad only when currentKnowledgeId matches the root id, so this asks
		// for the root listing's next page with the original timestamp.
		params.put("kng_id",currentKnowledgeId);
		params.put("pageNow",""+pageNow);
		params.put("currentTime",currentTime);
		User user=application.getUserBean();
		if (user!=null) {
			params.put("user_id",user.getId());
		}
		// Records which page this request was for, so a late failure can tell whether a refresh
		// has since reset pageNow.
		final int requestedPage=pageNow;

		mAbHttpUtil.get("https://api.example:17000/v3/knowledgeType/knowledgeType_queryLearnListBykngId", params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// Rolls back only its own increment. Example: page 2 fails, so pageNow returns to
				// 1 and the next pull asks for 2 again; if a refresh already set pageNow to 1, it
				// is left untouched.
				if (pageNow==requestedPage) {
					pageNow--;
				}
				if (getActivity()!=null) {
					AbToastUtil.showToast(getActivity(), error.getMessage());
				}
				mAbPullToRefreshView.onFooterLoadFinish();
			}
			@Override
			public void onFinish() {
				mAbPullToRefreshView.onFooterLoadFinish();
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				if (getActivity()!=null) {
					if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
						RelateLearnBean learnBean=GsonUtils.fromJson(content, RelateLearnBean.class);
						if (learnBean!=null) {
							pageCount=learnBean.getPageCount();
							// A pageCount of 0 puts no bound on appending. Otherwise items are
							// added only while pageNow is within the reported page count.
							if (pageCount==0 || pageNow<=pageCount) {
								List<Learn> newsList=learnBean.getLearnList();
								if (newsList!=null && newsList.size()>0) {
									initNewMoreAdapter(newsList);
								}
							}else{
								AbToastUtil.showToast(getActivity(), "没有更多了");
								mAbPullToRefreshView.onFooterLoadFinish();
							}
						}
					}
				}
			}

		});

	}
	private void initNewMoreAdapter(List<Learn> newsList){
		if (newsList!=null && newsList.size()>0) {
			if (newAdapter==null) {
				// Without an adapter, the received page becomes the whole list. With one, the
				// items are appended to newList in place and the adapter is notified.
				newList=newsList;
				newAdapter = new LearnVideoAdapter(mContext, newList, R.layout.index_video_item,
						new String[]{"imageView", "name_front", "view_nums","rType"} ,imageLoader,
						new int[]{R.id.index_video_item_hotplay_Relative,R.id.index_video_item_hotplay_img,R.id.index_video_item_resourceType,
								R.id.index_video_item_hotplay_playcount,R.id.index_video_item_hotplay_title});
				newAdapter.setLearNewsList(newList);
				lView.setAdapter(newAdapter);
				lView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			}else{

				newList.addAll(newsList);
				newAdapter.setLearNewsList(newList);
				newAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			// An empty list triggers a fresh first-page load through message 2; a filled list is
			// only rebound through message local.
			if (newList==null || newList.size()==0) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Sleeps 2 ms on a worker thread and then posts message 2. initData
							// therefore runs on the handler's looper thread, not on the worker
							// thread.
							Thread.sleep(Long.parseLong("2"));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler.obtainMessage(2).sendToTarget();
					}
				}).start();
			}else{
				handler.obtainMessage(local).sendToTarget();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/*刷新加载数据*/
	private void reloadLearnVideoAdapter(){
		if (newAdapter == null) {
			newAdapter = new LearnVideoAdapter(mContext, newList,R.layout.index_video_item,
					new String[]{"imageView", "name_front", "view_nums","rType"} ,imageLoader,
					new int[]{R.id.index_video_item_hotplay_Relative,R.id.index_video_item_hotplay_img,R.id.index_video_item_resourceType,
							R.id.index_video_item_hotplay_playcount,R.id.index_video_item_hotplay_title});
			newAdapter.setLearNewsList(newList);
			lView.setAdapter(newAdapter);
			lView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
		} else {
			newAdapter.setLearNewsList(newList);
			newAdapter.notifyDataSetChanged();
		}
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Points the adapter at the current newList and redraws the header's knowledge
				// list using the stored clickNum.
				case local://数据初始化完成
					reloadLearnVideoAdapter();
					initKnowledgeList(knowledgeTwoList);
					break;
				case 2:
					pageNow=1;
					currentTime=DateHelper.getCurrentTime();
					// local equals 1, so this requests the root listing's first page with the
					// timestamp set on the line above.
					initData(local,currentTime);
					break;
				case 3:
					Bundle bundle=msg.getData();
					if (bundle!=null) {
						RelateLearnBean learnBean=(RelateLearnBean) bundle.getSerializable("learnBean");
						List<Learn> newsList=learnBean.getLearnList();
						pageCount=learnBean.getPageCount();
						if (newsList!=null && newsList.size()>0) {
							// On page 1, the contents are replaced inside the same list object
							// rather than by assigning a new list. An empty page 1 clears the grid
							// so entries from the previous selection do not remain, while an empty
							// later page changes nothing.
							if (pageNow==1) {
								if (newList!=null) {
									newList.clear();
									newList.addAll(newsList);
								}
								reloadLearnVideoAdapter();
							}else{
								initNewMoreAdapter(newsList);
							}
						}else{
							if (pageNow==1) {
								if (newList!=null) {
									newList.clear();
								}
								reloadLearnVideoAdapter();
							}
						}
					}
					break;
			}
		}
	};
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the adapter makes the next onCreateView build a new one and attach it to the
		// new grid. Otherwise initNewAdapter would only notify an adapter still tied to the
		// destroyed grid.
		newAdapter = null;
	}
}
