/*
 * Shows the video home screen: a header with a big-image carousel and a hot list, above a grid of
 * the newest items that supports pull-down refresh and pull-up paging. The first time the fragment
 * becomes visible, setUserVisibleHint loads either the SQLite cache (when offline) or the network
 * list. Network results fill the header and grid and are written back to the cache under data_type
 * "0", "1" and "2", the same keys initLocalData reads. The field newList is the grid adapter's
 * backing list. A refresh replaces its contents in place and paging appends to it. A grid tap
 * either opens the video from local play history or first asks the server for the last learn
 * position.
 */
package com.galravel.learningapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.LearnAdpter.LearnVideoAdapter;
import com.galravel.learningapp.bean.IndexLearnBean;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.LearnHistoryBean;
import com.galravel.learningapp.bean.commonBean.RelateLearnBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.dao.videoIndex.VideoIndexDao;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.videoIndex.VideoListTable;
import com.galravel.learningapp.view.GridViewWithHeaderAndFooter;
import com.galravel.learningapp.view.learnview.LearnVideoLayout;
import com.galravel.tools.IntentTools;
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
 * The pull view calls back into onHeaderRefresh and onFooterLoad, and the grid calls onItemClick
 * once initNewAdapter has registered this fragment.
 */
public class IndexVideoActivity extends Fragment implements
        View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
        AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener {
    /**
     * Reassigned from AbHttpUtil.getInstance with a 20 s timeout before every request.
     */
    private AbHttpUtil mAbHttpUtil;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    /**
     * Obtained and released within initLocalData only.
     */
    private AbSqliteStorage mAbSqliteStorage = null;
    private LearnVideoLayout layoutByTop;
    private GridViewWithHeaderAndFooter lView;
    private LearnVideoAdapter newAdapter;
    /**
     * Backing list of newAdapter. It stays null until the first non-empty list arrives, and after
     * that the same list object is cleared or appended to, never replaced.
     */
    private List<Learn> newList;
    /**
     * One-based page for footer loads. It is reset to 1 by refreshTask, incremented before each
     * footer request and decremented when that request fails.
     */
    public int pageNow = 1;
    /**
     * Total page count reported by the server; 0 means unknown, so no end-of-list check is made.
     */
    private int pageCount = 0;
    /**
     * Type marker put on Learn objects rebuilt from cached rows, so they can be told apart from
     * network items.
     */
    public static final int local = 1;
    private GlobalApplication application;
    private ImageLoader imageLoader;
    private VideoIndexDao videoIndexDao;
    /**
     * Guards the initial load. It is set to true after the first visible call and never reset
     * here, so later visibility changes do not reload.
     */
    private boolean isLoading=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates R.layout.index_video through the shared setup path.
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.index_video);
    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the view.
     * The image loader is configured before initView so the grid's scroll listener has a loader to
     * pause and resume. The application is cached for the user lookups made by the request and
     * click methods.
     */
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState, int layoutId) {
        View view = inflater.inflate(layoutId, container, false);
        initImageLoaderConfig();
        initView(view);
        if (application == null) {
            application = (GlobalApplication) getActivity().getApplication();
        }
        return view;
    }

    /**
     * 图片缓存处理
     */
    public void initImageLoaderConfig() {
        imageLoader = ImageLoader.getInstance();
        // Disk cache directory owned by the app, under the path in
        // Constant.SHARE_IMAGE_CACHE_PATH.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(), Constant.SHARE_IMAGE_CACHE_PATH);  //保存SD卡缓存路径

        ImageLoaderConfiguration.Builder ImageConfig =
                new ImageLoaderConfiguration.Builder(getActivity());
        // NORM_PRIORITY - 2 equals 3, below the UI thread's normal priority of 5, so decoding does
        // not compete with scrolling.
        ImageConfig.threadPriority(Thread.NORM_PRIORITY - 2);
        ImageConfig.denyCacheImageMultipleSizesInMemory();
        ImageConfig.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // Memory cache capped at 2 MB (2,097,152 bytes); the least frequently used bitmaps are
        // evicted first.
        ImageConfig.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)); //内存缓存图片大小
        ImageConfig.memoryCacheSize(1024 * 1024);                    //内存缓存大小
        ImageConfig.diskCacheSize(10 * 1024 * 1024);                  //sd卡容量
        // LIFO loads the most recently requested images first, which are the ones on screen after
        // a scroll.
        ImageConfig.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageConfig.diskCacheFileCount(100);                         //缓存文件数量
        try {
            // LRU disk cache capped at 10 MB (10,485,760 bytes) and 100 files, with no reserve
            // directory, naming files by MD5 of the URL.
            ImageConfig.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(),
                    10 * 1024 * 1024, 100));     //自定义缓存路径
        } catch (IOException e) {
            // The builder then uses its default disk cache with the size and count limits above.
        }
        ImageConfig.threadPoolSize(3);
        // 5 s connect timeout and 30 s read timeout for image downloads.
        ImageConfig.imageDownloader(new BaseImageDownloader(getActivity(), 5 * 1000, 30 * 1000));
        ImageLoader.getInstance().init(ImageConfig.build());         //全局初始化此配置
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called by a pager possibly before onCreateView has run, hence the null checks on the
        // header below.
        super.setUserVisibleHint(isVisibleToUser);

        //如果控制了viewpage   在不可显示情况下释放滚动
        if (layoutByTop != null && layoutByTop.getImages_ga() != null) {
            if (!isVisibleToUser) {
                layoutByTop.getImages_ga().stopAutoScroll();
            } else {
                layoutByTop.getImages_ga().startAutoScroll();
            }
        }

        //如果对用户可见
        if (isVisibleToUser) {
            if (!isLoading) {
                    // Offline, the cached rows are shown; online, the network list is fetched, and
                    // that fetch also refreshes the cache.
                    if (!NetUtils.isNetworkAvailable(getActivity())) {
                        initLocalData();
                    } else {
                        initData();
                    }
                // Set as soon as the load is dispatched, not when it completes, so a quick second
                // visible call does not start another load.
                isLoading = true;
            }
        }
    }


    private void initView(View v) {
        // The carousel layout is added as a grid header here, before initNewAdapter sets any
        // adapter.
        lView = (GridViewWithHeaderAndFooter) v.findViewById(R.id.videoList);
        layoutByTop = new LearnVideoLayout(getActivity());
        lView.addHeaderView(layoutByTop);
        lView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading is paused while fling or touch scrolling and resumed at idle, so
                // images for rows flying past are not started.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        imageLoader.pause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        imageLoader.resume();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        imageLoader.pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // This fragment handles both pull-down refresh and pull-up load for the same view.
        mAbPullToRefreshView = (AbPullToRefreshView) v.findViewById(R.id.video_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
    }

    private void initLocalData(){
        // Reads the three cached sections by data_type: "0" for the carousel, "1" for the hot list
        // and "2" for the grid. A section with no rows leaves its view untouched.
        mAbSqliteStorage = AbSqliteStorage.getInstance(getActivity());
        videoIndexDao=new VideoIndexDao(getActivity());
        videoIndexDao.startReadableDatabase();
        List<VideoListTable> bigImgLocal=videoIndexDao
                .rawQuery("select * from videoListTable where data_type = '0' ",null, VideoListTable.class);
        List<VideoListTable> hotLocal=videoIndexDao
                .rawQuery("select * from videoListTable where data_type = '1'  ",null, VideoListTable.class);
        List<VideoListTable> newLocal=videoIndexDao
                .rawQuery("select * from videoListTable  where data_type = '2' ",null, VideoListTable.class);
        List<Learn> bigImgList=indexLearnList(bigImgLocal);
        List<Learn> hotList=indexLearnList(hotLocal);
        // This local shadows the field; initNewAdapter is what stores it into the field.
        List<Learn> newList=indexLearnList(newLocal);
        if (bigImgList != null && bigImgList.size()>0){
            layoutByTop.initBigImgAdapter(bigImgList);
        }
        if (hotList != null && hotList.size()>0){
            layoutByTop.initHotAdapter(hotList);
        }
        if (newList != null && newList.size()>0){
            initNewAdapter(newList);
        }
        // Closes the DAO's database before releasing the storage singleton, ending the offline
        // read.
        videoIndexDao.closeDatabase();
        if (mAbSqliteStorage != null)mAbSqliteStorage.release();
    }

    /**
     * Rebuilds Learn objects from cache rows. Null or empty input yields an empty list rather than
     * null, so callers decide by size. Resource name, URL, sort number and position are copied
     * only for rows whose learn_type is "1", and saveIndexLocalData always writes that value.
     */
    private List<Learn> indexLearnList(List<VideoListTable> listTables){
        List<Learn> list=new ArrayList<Learn>();
        if (listTables != null && listTables.size()>0){
            Learn learn=null;
            for (VideoListTable v:listTables){
                learn=new Learn();
                learn.setId(v.getLearn_id());
                learn.setName_front(v.getName());
                // The play count is stored as text and parsed back here, for example "120" becomes
                // 120.
                learn.setView_nums(NumberHelper.stringToInt(v.getLearn_playcount()));
                learn.setImg(v.getLearn_imgpath());
                learn.setType(IndexVideoActivity.local);
                if (v.getLearn_type().equals("1")){
                    learn.setRes_name_(v.getRes_name());
                    learn.setRes_url_(v.getRes_url());
                    learn.setSortnum_(v.getSortnum());
                    learn.setPosition_(v.getPosition());
                }
                list.add(learn);
            }
        }
        return list;
    }

    /**
     * 缓存首页列表
     * */
    public void saveIndexLocalData(List<Learn> list,String flag){
        if (list != null && list.size() > 0 && !StringHelper.toTrim(flag).equals("")){
            // Created lazily because the online path never runs initLocalData, which is the other
            // place the DAO is made.
            if (videoIndexDao == null) videoIndexDao=new VideoIndexDao(getActivity());
            videoIndexDao.startReadableDatabase();
            videoIndexDao.delete("data_type = ?",new String[]{flag});
            VideoListTable learnVC=null;
            for (Learn s:list){
                learnVC=new VideoListTable();
                learnVC.setCreate_time(s.getPub_time());
                learnVC.setData_type(flag);
                learnVC.setLearn_id(s.getId());
                learnVC.setLearn_imgpath(s.getImg());
                // The view count is written as text, so 120 is stored as "120".
                learnVC.setLearn_playcount(s.getView_nums()+"");
                learnVC.setName(s.getName_front());
                learnVC.setLearn_type("1");
                videoIndexDao.insert(learnVC);
            }
            videoIndexDao.closeDatabase();
        }
    }

    /**
     * 加载网络数据
     */
    private void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("type", "1");
        User bean=application.getUserBean();
        params.put("user_id", bean!=null?bean.getId():"");
        mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_queryListByType", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // Parsing happens only when OnSucessParamTool accepts the raw response.
                        if (OnSucessParamTool.onSucessResult(getActivity(),content)) {
                            IndexLearnBean myl = GsonUtils.fromJson(content, IndexLearnBean.class);
                            if (myl != null) {
                                List<Learn> bigList=myl.getBigImgList();
                                if (bigList != null && bigList.size() > 0)
                                {
                                    layoutByTop.initBigImgAdapter(bigList);
                                    saveIndexLocalData(bigList,"0");
                                }
                                List<Learn> hotList=myl.getHotList();
                                if (hotList != null && hotList.size() > 0)
                                {
                                    layoutByTop.initHotAdapter(hotList);
                                    saveIndexLocalData(hotList,"1");
                                }
                                List<Learn> newList=myl.getNewList();
                                if (newList != null && newList.size() > 0)
                                {
                                    initNewAdapter(newList);
                                    saveIndexLocalData(newList,"2");
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        AbToastUtil.showToast(getActivity(), error.getMessage());
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                    }

                });
    }

    /**
     * The first non-empty list becomes the backing list and gets a new adapter. Later calls clear
     * and refill that same list and notify, so the adapter keeps its reference. The item click
     * listener is registered here, so taps do nothing until a list has been shown.
     */
    private void initNewAdapter(List<Learn> list) {
        if (list != null && list.size() > 0) {
            if (newList == null) {
                newList = list;
                newAdapter = new LearnVideoAdapter(getActivity(),
                        newList, R.layout.index_video_item,
                        new String[]{"imageView", "name_front", "view_nums", "rType"}, imageLoader,
                        new int[]{
                                R.id.index_video_item_hotplay_Relative,
                                R.id.index_video_item_hotplay_img,
                                R.id.index_video_item_resourceType,
                                R.id.index_video_item_hotplay_playcount,
                                R.id.index_video_item_hotplay_title
                        });
                lView.setAdapter(newAdapter);
                // Uses a selector drawable without a press background for grid items.
                lView.setSelector(this.getResources().getDrawable(R.drawable.gridview_nobg_selector));
            } else {
                newList.clear();
                newList.addAll(list);
                newAdapter.notifyDataSetChanged();
            }
            lView.setFocusableInTouchMode(false);
            lView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the classify screen or the search screen for the two view ids handled here.
        switch (v.getId()) {
            case R.id.videoClassify:
                startActivity(new Intent(getActivity(), VideoClassifyActivity.class));
                break;
            case R.id.search_video:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty user id stands for a guest and decides which path redictToVideo can take.
        User bean=application.getUserBean();
        String userId=bean!=null?bean.getId():"";
        if (parent == lView) {
            // The position is used directly as an index into the backing list.
            Learn learn = newList.get(position);
            if (learn != null) {
                redictToVideo(learn,userId);
            }
        }
    }

    /**
     * When a local play record exists for this user, learn id and resource id, the video opens at
     * once. Otherwise a logged-in user's last position is fetched from the server first, and a
     * guest with no record gets no action.
     */
    private void redictToVideo(Learn learn,String userId){
        PlayHistoryService service = new PlayHistoryService(getActivity());
        if (service.getPlayBean(userId, learn.getId(), learn.getRes_id_()) != null){
            Intent intent=IntentTools.getVideoIntentValue(getActivity(),learn,userId);
            startActivity(intent);
        }else {
            if (learn == null || StringHelper.toTrim(userId).equals("")) return;
            mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
            mAbHttpUtil.setTimeout(20000);
            AbRequestParams params = new AbRequestParams();
            params.put("learn_id",learn.getId());
            params.put("user_id",userId);
            mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getLearnPostion",params,
                    new AbStringHttpResponseListener() {
                        @Override
                        public void onSuccess(int statusCode, String content) {
                            if (OnSucessParamTool.onSucessResult(getActivity(),content)){
                                LearnHistoryBean historyBean=GsonUtils.fromJson(content, LearnHistoryBean.class);
                                if (historyBean != null){
                                    Learn learn1=historyBean.getLearn();
                                    if (learn1 != null){
                                        // Copies the server's resource id, URL, name and sort
                                        // number onto the tapped item so the video intent resumes
                                        // the right resource.
                                        learn.setRes_id_(learn1.getRes_id_());
                                        learn.setRes_url_(learn1.getRes_url_());
                                        learn.setRes_name_(learn1.getRes_name_());
                                        if (learn1.getPosition_() != null){
                                            learn.setPosition_(learn1.getPosition_());
                                        }else{
                                            // A missing position becomes 0, so playback starts
                                            // from the beginning.
                                            learn.setPosition_((long) 0);
                                        }
                                        learn.setSortnum_(learn1.getSortnum_());
                                    }
                                    // Opens the video even when the response has no learn, using
                                    // the item's own fields.
                                    Intent intent = IntentTools.getVideoIntentValue(getActivity(),learn,userId);
                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String content,
                                              Throwable error) {
                            AbToastUtil.showToast(getActivity(), error.getMessage());
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                        }

                    });
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshTask();
    }

    //下拉刷新
    private void refreshTask() {
        // Resets paging so that the next footer load asks for page 2.
        pageNow = 1;
        initData();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Incremented before the request; onFailure rolls it back.
        pageNow++;
        initMoreData();
    }

    /**
     * 加载更多
     */
    public void initMoreData() {
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("page", pageNow + "");
        params.put("local", 1 + "");
        User bean=application.getUserBean();
        params.put("user_id",bean!=null?bean.getId():"");
        mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getLastLearnList", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(getActivity(),content)){
                            RelateLearnBean relateNewsBean = GsonUtils.fromJson(content,
                                    RelateLearnBean.class);
                            if (relateNewsBean != null) {
                                pageCount = relateNewsBean.getPageCount();
                                if (pageCount != 0 && pageNow > pageCount) {
                                    AbToastUtil.showToast(getActivity(), "没有更多了");
                                    mAbPullToRefreshView.onFooterLoadFinish();
                                    return;
                                }
                                List<Learn> list = relateNewsBean.getLearnList();
                                if (list != null && list.size() > 0) {
                                    initNewMoreAdapter(list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        mAbPullToRefreshView.onFooterLoadFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        AbToastUtil.showToast(getActivity(), error.getMessage());
                        // Rolls back the increment, so after a failed page 3 the next pull retries
                        // page 3.
                        pageNow--;
                        mAbPullToRefreshView.onFooterLoadFinish();
                    }

                });
    }

    /**
     * Same setup as initNewAdapter when no list exists yet, but later calls append to the backing
     * list instead of replacing it.
     */
    private void initNewMoreAdapter(List<Learn> list) {
        if (list != null && list.size() > 0) {
            if (newList == null) {
                newList = list;
                newAdapter = new LearnVideoAdapter(getActivity(),
                        newList, R.layout.index_video_item,
                        new String[]{"imageView", "name_front", "view_nums", "rType"},imageLoader,
                        new int[]{
                                R.id.index_video_item_hotplay_Relative,
                                R.id.index_video_item_hotplay_img,
                                R.id.index_video_item_resourceType,
                                R.id.index_video_item_hotplay_playcount,
                                R.id.index_video_item_hotplay_title
                        });
                lView.setAdapter(newAdapter);
                lView.setSelector(this.getResources().getDrawable(R.drawable.gridview_nobg_selector));
            } else {
                newList.addAll(list);
                newAdapter.notifyDataSetChanged();
            }
        }
    }

}
