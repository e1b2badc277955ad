/*
 * A Fragment that builds an audio home page: a header layout holding a big-image pager and a hot
 * list, above a grid of newest items with pull-to-refresh at the top and load-more at the bottom.
 * The first time it becomes visible, it either fetches the page from the network (initData) or,
 * with no network, rebuilds it from the local voiceListTable (initLocalData). Each network slice
 * is written back to that table under data_type "0", "1" or "2" by saveIndexLocalData, so the
 * offline path can read it later. Pulling down resets pageNow and reruns initData; pulling up
 * increments pageNow and appends a page via initMoreData. The shared image loader is configured in
 * onCreateView and paused while the grid scrolls.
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
import com.ab.task.AbTask;
import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.LearnAdpter.LearnNewsAudioAdapter;
import com.galravel.learningapp.bean.IndexLearnBean;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.RelateLearnBean;
import com.galravel.learningapp.dao.voiceIndex.VoiceIndexDao;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.voice.VoiceIndexTable;
import com.galravel.learningapp.view.AutoScrollViewPager;
import com.galravel.learningapp.view.GridViewWithHeaderAndFooter;
import com.galravel.learningapp.view.learnview.LearnAudioLayout;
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
 * Acts as its own listener for header refresh, footer load and grid item clicks; the callbacks are
 * wired in initView and initNewAdapter.
 */
public class IndexAudioActivity extends Fragment implements AbPullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener {

    private AbPullToRefreshView mAbPullToRefreshView = null;

    // 最新列表
    private GridViewWithHeaderAndFooter newView;

    private ImageLoader imageLoader;


    private AbHttpUtil mAbHttpUtil;

    private LearnAudioLayout audioLayout;

    /**
     * Backing list of the newest-items adapter; it is adopted by reference on first fill and then
     * changed in place, so the adapter and onItemClick always see the same list.
     */
    private List<Learn> newList;

    // 数据库工具
    private AbSqliteStorage mAbSqliteStorage = null;

    // 数据库临时音频操作
    private VoiceIndexDao voiceIndexDao;

    /**
     * 最新列表适配器
     */
    private LearnNewsAudioAdapter newAdapter;

    /**
     * Last page count reported by the server; 0 means the server does not paginate, and then no
     * end-of-list check is made.
     */
    private int pageCount = 0; // 总共页数

    /**
     * The first page comes from initData, so footer loads request page 2 onward; the value is
     * reset to 1 on pull-to-refresh.
     */
    public int pageNow = 1; // 当前页数

    /**
     * Sent unchanged as the "local" request parameter of every load-more call.
     */
    public static final int local = 2;

    // 页面是否已经加载
    private boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.index_audio);
    }

    /**
     * The image loader must be configured before initView, because the scroll listener and the
     * adapters use the imageLoader field it assigns.
     */
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int resID) {
        View mainView = inflater.inflate(resID, container, false);
        initImageLoaderConfig();
        initView(mainView);
        return mainView;
    }

    /**
     * 初始化imageLoader 配置
     */
    public void initImageLoaderConfig() {

        // UIL keeps a single process-wide instance; the field is a shortcut to it for pausing,
        // resuming and passing to adapters.
        imageLoader = ImageLoader.getInstance();

        File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(), Constant.SHARE_IMAGE_CACHE_PATH);

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getActivity());
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps one decoded size per image URL in memory, trading sharpness on resize for lower
        // memory use.
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // Memory cache of 2 MB that evicts the least frequently used bitmaps first.
        builder.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
        builder.memoryCacheSize(1 * 1024 * 1024);
        builder.diskCacheSize(10 * 1024 * 1024); //sd的最大容量
        // LIFO makes the most recently requested images, usually the ones now on screen, load
        // before older queued ones.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.diskCacheFileCount(100);
        try {
            // LruDiskCache under the app's own cache directory, limited to 10 MB and 100 files,
            // with MD5-hashed file names; its constructor can throw IOException, which the catch
            // below absorbs.
            builder.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10 * 1024 * 1024, 100)); // 自定义缓存路径
        } catch (IOException e) {
            // The builder then uses its default disk cache with the size and count limits above.
        }
        builder.threadPoolSize(3);
        // Connect timeout of 5 seconds and read timeout of 30 seconds for each image download.
        builder.imageDownloader(new BaseImageDownloader(getActivity(), 5000, 30000));

        // If the singleton was already initialized elsewhere, UIL keeps that earlier configuration
        // and does not apply this one.
        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * 初始化视图
     *
     * @param mainView
     */
    private void initView(View mainView) {
        // The audio header layout is added as a grid header, so the big-image pager and the hot
        // list scroll together with the newest items.
        audioLayout = new LearnAudioLayout(getActivity());
        newView = (GridViewWithHeaderAndFooter) mainView.findViewById(R.id.audioList);
        newView.addHeaderView(audioLayout);
        newView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Downloads pause during touch scrolling and flinging and resume only when the
                // grid comes to rest, so image decoding does not compete with scrolling.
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
        // Both refresh directions report back to this fragment: header pulls reach onHeaderRefresh
        // and footer pulls reach onFooterLoad.
        mAbPullToRefreshView = (AbPullToRefreshView) mainView.findViewById(R.id.audio_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
    }

    /**
     * 本地数据库加载数据
     */
    private void initLocalData() {
        mAbSqliteStorage = AbSqliteStorage.getInstance(getActivity());
        voiceIndexDao = new VoiceIndexDao(getActivity());
        voiceIndexDao.startReadableDatabase();
        // The three queries read the slices that saveIndexLocalData writes: "0" for big images,
        // "1" for hot items and "2" for newest items.
        List<VoiceIndexTable> viList0 = voiceIndexDao.rawQuery("select * from voiceListTable where data_type = '0' ", null, VoiceIndexTable.class);
        List<VoiceIndexTable> viList1 = voiceIndexDao.rawQuery("select * from voiceListTable  where data_type = '1' ", null, VoiceIndexTable.class);
        List<VoiceIndexTable> viList2 = voiceIndexDao.rawQuery("select * from voiceListTable  where data_type = '2' ", null, VoiceIndexTable.class);

        // indexLearnList returns an empty list, never null, when a slice has no rows, so each
        // check below just skips an empty slice.
        List<Learn> learnList0 = indexLearnList(viList0);
        List<Learn> learnList1 = indexLearnList(viList1);
        List<Learn> learnList2 = indexLearnList(viList2);

        if (learnList0 != null && learnList0.size() > 0) {
            audioLayout.initBigImgAdapter(learnList0);
        }
        if (viList1 != null && viList1.size() > 0) {
            audioLayout.initHotAdapter(learnList1);
        }
        if (learnList2 != null && learnList2.size() > 0) {
            initNewAdapter(learnList2);
        }
        // The database is closed only after all three slices are read and handed to their
        // adapters.
        voiceIndexDao.closeDatabase();
        if (mAbSqliteStorage != null) {
            mAbSqliteStorage.release();
        }
    }

    /**
     * 首页数据数据库读取
     *
     * @param viList
     * @return
     */
    private List<Learn> indexLearnList(List<VoiceIndexTable> viList) {
        // Rebuilds minimal Learn items from cached rows: the one stored image path fills both img
        // and img_sec, so each consumer finds its image whichever field it reads.
        List<Learn> learnList = new ArrayList<Learn>();
        if (viList != null && viList.size() > 0) {
            for (VoiceIndexTable vi : viList) {
                Learn lTemp = new Learn();
                lTemp.setId(vi.getLearn_id());
                lTemp.setName_front(vi.getName());
                // The play count was stored as text, so it is parsed back to an int here.
                lTemp.setView_nums(NumberHelper.stringToInt(vi.getLearn_playcount()));
                lTemp.setImg(vi.getLearn_imgpath());
                lTemp.setImg_sec(vi.getLearn_imgpath());
                // 音频类型
                lTemp.setType(3);
                learnList.add(lTemp);
            }
        }
        return learnList;
    }

    /**
     * 首页数据保存到数据库
     *
     * @param indexList
     */
    public void saveIndexLocalData(List<Learn> indexList, String dataType) {
        // A null or empty list, or a blank data type, returns before the table is opened, so an
        // empty network slice never wipes the cached one.
        if (indexList == null || indexList.size() <= 0 || StringHelper.toTrim(dataType).equals("")) {
            return;
        }
        // The DAO may still be null if initLocalData never ran, that is, when the first load came
        // straight from the network.
        if (voiceIndexDao == null) {
            voiceIndexDao = new VoiceIndexDao(getActivity());
        }
        voiceIndexDao.startReadableDatabase();
        // All old rows of this data type are deleted first, so each save replaces that slice
        // instead of adding duplicates.
        voiceIndexDao.delete("data_type = ?", new String[]{dataType});
        for (Learn lTemp : indexList) {
            VoiceIndexTable vi = new VoiceIndexTable();
            vi.setCreate_time(lTemp.getPub_time());
            vi.setData_type(dataType);
            vi.setLearn_id(StringHelper.toTrim(lTemp.getId()));
            // The big-image slice "0" stores the primary image; the hot "1" and newest "2" slices
            // store the secondary image.
            if (dataType.equals("0")) {
                vi.setLearn_imgpath(StringHelper.toTrim(lTemp.getImg()));
            } else if (dataType.equals("1")) {
                vi.setLearn_imgpath(StringHelper.toTrim(lTemp.getImg_sec()));
            } else if (dataType.equals("2")) {
                vi.setLearn_imgpath(StringHelper.toTrim(lTemp.getImg_sec()));
            }
            // The view count is stored as text, for example 125 becomes "125", and indexLearnList
            // parses it back.
            vi.setLearn_playcount(StringHelper.toTrim(lTemp.getView_nums() + ""));
            vi.setName(StringHelper.toTrim(lTemp.getName_front()));
            vi.setLearn_type("2");
            voiceIndexDao.insert(vi);
        }
        voiceIndexDao.closeDatabase();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Fetches the whole first screen in one call with type "2"; pull-to-refresh reuses this
        // method.
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("type", "2");

        mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_queryListByType", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed only when OnSucessParamTool accepts the response; otherwise
                // nothing on screen or in the table changes.
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    IndexLearnBean indexBean = GsonUtils.fromJson(content, IndexLearnBean.class);
                    // 初始化首页大图图片
                    List<Learn> learnList0 = indexBean.getBigImgList();
                    // Each slice is shown and cached only if present and non-empty, so a missing
                    // slice leaves both the screen and its cached rows as they were.
                    if (learnList0 != null && learnList0.size() > 0) {
                        audioLayout.initBigImgAdapter(learnList0);
                        // 保存到数据库中
                        saveIndexLocalData(learnList0, "0");
                    }
                    // 设置热播推荐中的数据
                    List<Learn> learnList1 = indexBean.getHotList();
                    if (learnList1 != null && learnList1.size() > 0) {
                        audioLayout.initHotAdapter(learnList1);
                        // 保存到数据库中
                        saveIndexLocalData(learnList1, "1");
                    }

                    // 初始化最新列表中的数据
                    List<Learn> learnList2 = indexBean.getNewList();
                    if (learnList2 != null && learnList2.size() > 0) {
                        // initNewAdapter copies the entries into newList, so newList holds the
                        // same items as learnList2 when it is saved below.
                        initNewAdapter(learnList2);
                        // 保存到数据库中
                        saveIndexLocalData(newList, "2");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Ends the header spinner on any outcome; onFailure also ends it after showing the
                // error text.
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(getActivity(), error.getMessage());
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
        });
    }

    /**
     * 最新列表的数据
     *
     * @param newLearnList
     */
    private void initNewAdapter(List<Learn> newLearnList) {
        // The first call adopts the given list and creates the adapter; later calls replace the
        // contents in place, so a refresh drops any pages appended by load-more.
        if (newLearnList != null && newLearnList.size() > 0) {
            if (newList == null) {
                newList = newLearnList;
                newAdapter = new LearnNewsAudioAdapter(getActivity(), newList, R.layout.audio_hot_recommend_list, imageLoader, new int[]{R.id.imgId, R.id.firstTitle, R.id.count, R.id.resourceType, R.id.index_audio_item_hotplay_Relative});
                newView.setAdapter(newAdapter);
                // 设置GridView选择器
                newView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            } else {
                newList.clear();
                newList.addAll(newLearnList);
                newAdapter.notifyDataSetChanged();
            }
            // The click listener is set only once the grid has data, so empty grids never reach
            // onItemClick.
            newView.setFocusableInTouchMode(false);
            newView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Only clicks in the newest grid open details; the clicked item's id is passed as
        // "learn_id" to AudioDetailActivity.
        if (parent == newView) {
            intent = new Intent();
            intent.putExtra("learn_id", newList.get(position).getId());
            intent.setClass(getActivity(), AudioDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 下拉刷新
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshTask();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The header pager scrolls on its own only while this page is visible to the user and
        // stops when it is hidden.
        if (audioLayout != null && audioLayout.getImages_ga() != null) {
            if (!isVisibleToUser) {
                audioLayout.getImages_ga().stopAutoScroll();
            } else {
                audioLayout.getImages_ga().startAutoScroll();
            }
        }
        // On the first visible moment, connectivity decides the source: offline reads the cached
        // table, online fetches from the server.
        if (isVisibleToUser && !isLoading) {
            if (!NetUtils.isNetworkAvailable(getActivity())) {
                // 初始化获取本地数据
                initLocalData();
            } else {
                // 初始化获取网络数据
                initData();
            }
            isLoading = true;
        }
    }

    public void refreshTask() {
        // Pull-to-refresh runs through an AbTask whose update callback resets paging to the first
        // page and reissues the first-screen request.
        AbTask mAbTask = AbTask.newInstance();
        AbTaskItem item = new AbTaskItem();
        item.setListener(new AbTaskListener() {
            @Override
            public void update() {
                pageNow = 1;
                initData();
            }

            @Override
            public void get() {
            }
        });
        mAbTask.execute(item);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The page number is advanced before the request; onFailure steps it back so the same page
        // is asked for again on the next pull.
        pageNow++;
        initMoreData();
    }

    /**
     * 拉到底部加载数据
     */
    public void initMoreData() {
        // Requests one page of the newest list; for example, after the first screen, a pull asks
        // for page 2 and appends its items to the grid.
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("page", "" + pageNow);
        params.put("local", local + "");

        mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getLastLearnList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    RelateLearnBean relateLearnBean = GsonUtils.fromJson(content, RelateLearnBean.class);
                    if (relateLearnBean != null) {
                        pageCount = relateLearnBean.getPageCount();
                        if (pageCount != 0) { // 为0时不分页
                            // Example with pageCount 2: pulling from page 2 asks for page 3, and
                            // since 3 > 2 the toast is shown and nothing is appended.
                            if (pageNow > pageCount) {
                                AbToastUtil.showToast(getActivity(), "没有更多了");
                                mAbPullToRefreshView.onFooterLoadFinish();
                                return;    //此次调用onSuccess方法不处理
                            }
                        }
                        List<Learn> learnList = relateLearnBean.getLearnList();
                        if (learnList != null && learnList.size() > 0) {
                            initNewMoreAdapter(learnList);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                mAbPullToRefreshView.onFooterLoadFinish();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(getActivity(), error.getMessage());
                // The decrement stops at 1, so a failed pull never drops the page number below the
                // first page.
                if (pageNow > 1) {
                    pageNow--;
                }
                mAbPullToRefreshView.onFooterLoadFinish();
            }
        });
    }

    /**
     * 最新列表底部加载更多
     *
     * @param newLearnList
     */
    private void initNewMoreAdapter(List<Learn> newLearnList) {
        // Unlike initNewAdapter, this appends to newList, so earlier pages stay in the grid and
        // new items follow them.
        if (newLearnList != null && newLearnList.size() > 0) {
            if (newList == null) {
                newList = newLearnList;
                newAdapter = new LearnNewsAudioAdapter(getActivity(), newList, R.layout.audio_hot_recommend_list, imageLoader, new int[]{R.id.imgId, R.id.firstTitle, R.id.count, R.id.resourceType, R.id.index_audio_item_hotplay_Relative});
                newView.setAdapter(newAdapter);
                // 设置GridView选择器
                newView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            } else {
                newList.addAll(newLearnList);
                newAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 首页头部图片的点击跳转
     */
    public class MyOnpageItemClickListener implements AutoScrollViewPager.OnPageItemClickListener {
        @Override
        public void onPageItemClickListener(TopImageItem item) {
            // Items with an empty id are ignored, so tapping them does nothing.
            if (item != null && !item.getId().equals("")) {
                String id = item.getId();
                Intent intent = new Intent();
                intent.putExtra("learn_id", id);
                intent.setClass(getActivity(), AudioDetailActivity.class);
                startActivity(intent);
            }
        }
    }
}
