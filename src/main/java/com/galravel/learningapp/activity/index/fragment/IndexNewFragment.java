/*
 * Shows the newest learning items as a two-column grid, paged from the server by POST and held in
 * newList, which the adapter displays. On view creation it first shows the page-1 response cached
 * in ACache, then requests page 1 with a timestamp taken at that moment. Pull-to-refresh resets
 * pageNow to 1 with a new timestamp. Load-more increments pageNow and reuses the timestamp, and
 * initData stops once pageNow exceeds the pageCount from the server or the cache. Accepted,
 * non-empty page-1 responses replace the cache, and tapping an item opens it through
 * LearnIntentUtils with the current user's id, or an empty id when nobody is logged in.
 */
package com.galravel.learningapp.activity.index.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.SearchActivity;
import com.galravel.learningapp.activity.VideoClassifyActivity;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.adapter.LearnAdpter.LearnVideoNewAdapter;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.RelateLearnBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.ACache;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IndexNewFragment extends Fragment implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, AdapterView.OnItemClickListener {
         
    private AbHttpUtil mAbHttpUtil;
    private TextView loadingView;
    /**
     * Items shown by the grid. Page 1 replaces the reference, later pages are appended, and item
     * clicks index into this list.
     */
    private List<Learn> newList = new ArrayList<Learn>();
    /**
     * Page last requested; both the refresh and the load-more callbacks change it.
     */
    public int pageNow = 1;
    private ACache mCache;
    private RecyclerView lView;
    private LearnVideoNewAdapter newAdapter1;
    private Context mContext;
    private GlobalApplication application;
    private ImageLoader imageLoader;    
    /**
     * Total pages from the last accepted response or from the cache. It stays zero until one of
     * them sets it, which makes initData refuse any request for page 2 or beyond.
     */
    private int pageCount = 0;
    /**
     * Sent as the time parameter. It is kept across load-more, so every page after a refresh is
     * requested with the same value, and it is replaced only when page 1 is reloaded.
     */
    private String currentTime = DateHelper.getCurrentTime();
    private GridLayoutManager linearLayoutManager;
    private SmartRefreshLayout mSmartRefresh;

 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.activity_index_a_fragment_new);
    }

    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResId) {
        final View view = inflater.inflate(layoutResId, container, false);
		mContext = getActivity();
        // The cache must exist before initLocalData reads from it.
        if (mCache == null) {
            mCache = ACache.get(getActivity());
        }
        // Configures the shared ImageLoader singleton before the grid is built.
        initImageLoaderConfig();
        initView(view);
        // Must be set before initData, which reads the user from it.
        if(application==null){
            application=(GlobalApplication) getActivity().getApplication();
        }
        // Cached items are shown before the network request, so the grid has content while page 1
        // loads.
        initLocalData();
        currentTime = DateHelper.getCurrentTime();
        initData(1, currentTime);
        return view;
    }

    /**
     * Builds and installs a new configuration on the global ImageLoader each time this view is
     * created. It sets a disk cache under SHARE_IMAGE_CACHE_PATH limited to 10 MB and 100
     * MD5-named files, three lowered-priority download threads, last-in-first-out task order, and
     * a 5 s connect and 30 s read timeout.
     */
    public void initImageLoaderConfig() {
        imageLoader = ImageLoader.getInstance();
        // 获取到缓存的目录地址
        File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(),  Constant.SHARE_IMAGE_CACHE_PATH);
        // 创建配置ImageLoader(可以不写，下面有默认的配置)
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getActivity());
        // 设置线程的优先级
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
        config.memoryCacheSize(1 * 1024 * 1024);
        config.diskCacheSize(10 * 1024 * 1024);
        // 设置任务处理顺序
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // 设置硬盘缓存中的文件个数
        config.diskCacheFileCount(100);
        // 设置硬盘缓存目录
        try {
            // An IOException here is only printed; the rest of the configuration is still applied.
            config.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10 * 1024 * 1024, 100));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 设置下载线程数量
        config.threadPoolSize(3);
        // 设置图片下载器及连接、读取超时
        config.imageDownloader(new BaseImageDownloader(getActivity(), 5 * 1000,
                30 * 1000));
        ImageLoader.getInstance().init(config.build());
    }

   
    private void initView(View view) {
    	
        lView = view.findViewById(R.id.videoList);
        mSmartRefresh = view.findViewById(R.id.smartRefresh);

        //设置列表布局类型
        linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The adapter starts with the newList object; initNewAdapter later hands it each replaced
        // or extended list.
        newAdapter1 = new LearnVideoNewAdapter(R.layout.index_video_new_item,getActivity(), newList);
        lView.setLayoutManager(linearLayoutManager);
        lView.setAdapter(newAdapter1);
        newAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The user may be null when nobody is logged in, and an empty id is then passed
                // on.
                User userBean = application.getUserBean();
                String userId = "";
                if (userBean != null) {
                    userId = userBean.getId();
                }
                Learn learn = newList.get(position);
                if(learn!=null) {
                    LearnIntentUtils.getInstance(getActivity()).toLearnIntent(learn, userId);
                }
            }
        });
        loadingView = view.findViewById(R.id.list_loading);
        // Hidden until a request starts; onStart shows it with a loading message.
        loadingView.setVisibility(View.GONE);
        //设置是否可以下拉刷新
        mSmartRefresh.setEnableRefresh(true);
        //开启上拉加载
        mSmartRefresh.setEnableLoadMore(true);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with a new timestamp, so the result replaces the list
                // in initNewAdapter.
                pageNow = 1;
                currentTime = DateHelper.getCurrentTime();
                initData(pageNow, currentTime);
            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request. onFailure lowers it again if the
                // request fails and no other request has changed it meanwhile.
                pageNow ++;
                initData(pageNow, currentTime);
            }
        });
    }

    private void initLocalData() {
    	// initIndexNewList may also set pageCount from the cached response.
    	List<Learn>  indexNewList = initIndexNewList();
        initNewAdapter(indexNewList);
    }
    private void initData(int pageNow, String currentTime) {
        // Page 1 is always requested. A later page is refused once it exceeds pageCount: with
        // pageCount 3, a load-more to page 4 shows the no-more toast and ends the load-more
        // animation without sending a request.
        if(pageNow>pageCount&&pageNow!=1){
            AbToastUtil.showToast(getActivity(), "没有更多了");
            mSmartRefresh.finishLoadMore();
            return ;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        //设置超时时间
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();  
        // The page number is sent as a string.
        params.put("pageNow", pageNow+"");
        params.put("time", currentTime);
        User userBean = application.getUserBean();
        if (userBean != null) {
            params.put("user_id", userBean.getId());
        }
        mAbHttpUtil.post("https://app.learning.example:17000/v3/knowledge/knowledge_getLearnAllList", params,  new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
			   // Inside this listener, pageNow is the page passed to initData, not the field.
			   if(OnSucessParamTool.onSucessResult(getActivity(), content)){
			    	RelateLearnBean relateLearnBean = GsonUtils.fromJson(content,RelateLearnBean.class);
			    	if(relateLearnBean!=null) {
                        List<Learn> learnList = relateLearnBean.getLearnList();
                        // pageCount is updated on every accepted response, even one with an empty
                        // list.
                        pageCount = relateLearnBean.getPageCount();
                        if (learnList != null && learnList.size() > 0) {
                            loadingView.setVisibility(View.GONE);
                            // The raw response of a non-empty page 1 is cached, so the cache
                            // holds the first page.
                            initNewAdapter(learnList);
                            if (pageNow == 1) {
                                saveIndexNewListLocal(content);
                            }
                        }else{
                            // An empty page shows the no-content message and leaves the list
                            // unchanged, on later pages as well as page 1.
                            loadingView.setText("暂无相关内容");
                        	loadingView.setVisibility(View.VISIBLE);
                        } 
                    }
				}
			}
			
			@Override
			public void onStart() {
				loadingView.setVisibility(View.VISIBLE);			
				loadingView.setText("正在努力加载中，请稍后");
			}
			@Override
			public void onFinish() {
                // Both animations are ended after each completed request, whatever its outcome.
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
			}
			
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				if (getActivity() != null) {
					AbToastUtil.showToast(getActivity(),error.getMessage());
				}
				// Rolls back a failed load-more. If page 3 fails while the field still reads 3,
				// the field returns to 2, so the next load-more asks for page 3 again. Page 1, and
				// pages superseded by a refresh, are left alone.
				if (pageNow > 1 && IndexNewFragment.this.pageNow == pageNow) {
					IndexNewFragment.this.pageNow = pageNow - 1;
				}
				loadingView.setVisibility(View.GONE);
				mSmartRefresh.finishRefresh();
			}
			
		});
	}

    private void initNewAdapter(List<Learn> newList) {
    	// When the pageNow field is 1, the incoming list becomes newList itself, and later appends
    	// go into that list object. Otherwise items are appended, so 20 shown plus 10 from page 2
    	// gives 30. The initial cached load runs with pageNow at 1 and therefore replaces the
    	// list.
    	if (this.newList == null) {
    		this.newList = new ArrayList<Learn>();
		}
        if(pageNow==1){
            this.newList.clear();
            this.newList = newList;
        }else{
            this.newList.addAll(newList);
        }
        newAdapter1.setNewData(this.newList);
    }

	@Override
	public void onClick(View v) {
		// Opens the search or video classification screen for those view ids; other ids are
		// ignored.
		int viewid = v.getId();
		switch (viewid) {
		case R.id.search_video:
			startActivity(new Intent(getActivity(),SearchActivity.class));
			break;
		case R.id.videoClassify:
			Intent intent=new Intent(getActivity(), VideoClassifyActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same behaviour as the grid adapter's click listener, but for AdapterView item clicks.
        User userBean = application.getUserBean();
        String userId = "";
        if (userBean != null) {
            userId = userBean.getId();
        }
        Learn learn = newList.get(position);
        if(learn!=null) {
            LearnIntentUtils.getInstance(getActivity()).toLearnIntent(learn, userId);
        }
		
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Same reset as the SmartRefreshLayout refresh listener: page 1 with a new timestamp.
		refreshTask();
	}
	 private void refreshTask() {
		pageNow = 1;
	 	currentTime = DateHelper.getCurrentTime();
		initData(pageNow, currentTime);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Same as the load-more listener: the next page, requested with the existing timestamp.
		pageNow = pageNow + 1;
		initData(pageNow, currentTime);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

    /**
     * Reads the response cached under IndexNewList, sets pageCount from it and returns its item
     * list. It returns null when there is no cache, when the stored string is blank, or when
     * parsing gives null.
     */
    public List<Learn> initIndexNewList () {
        if (mCache != null) {
            String indexNewList = mCache.getAsString("IndexNewList");
            if(!StringHelper.toTrim(indexNewList).equals("")){
            	RelateLearnBean relateLearnBean = GsonUtils.fromJson(indexNewList, RelateLearnBean.class);
                if(relateLearnBean!=null) {
                    pageCount = relateLearnBean.getPageCount();
                    return relateLearnBean.getLearnList();
                }
            }
        }
        return null;
    }

   public void saveIndexNewListLocal(String saveIndexNewListJson) {
        // A blank response removes the cached entry instead of storing it. Nothing happens when
        // the cache was never created.
        if (mCache != null){
            if (!StringHelper.toTrim(saveIndexNewListJson).equals("")) {
                mCache.put("IndexNewList",saveIndexNewListJson); 
            }else {
            	mCache.remove("IndexNewList");
            }
        }
    }
}
