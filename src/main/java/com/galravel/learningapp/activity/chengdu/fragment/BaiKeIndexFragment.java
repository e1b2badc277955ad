/*
 * Shows a paged grid of entries fetched over HTTP, with pull-down refresh, pull-up load-more and a
 * header view above the items. onCreateView configures the shared image loader, wires views and
 * listeners, then requests page 1. Each response sets pageCount and goes through initBaikeAdapter,
 * which rebuilds the adapter for page 1 and appends for later pages. currentPage, pageCount and
 * currentTime are shared by refreshTask, loadMoreTask and initData. Page 1 responses are also
 * written to ACache under "baikeIndexList", and getBaikeCache parses them back from there.
 */
package com.galravel.learningapp.activity.chengdu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.baike.BaiKeClassifyActivity;
import com.galravel.learningapp.activity.baike.BaiKeSearchActivity;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.adapter.baike.BaikeIndexAdapter;
import com.galravel.learningapp.bean.baike.BaikeBean;
import com.galravel.learningapp.bean.baike.ResultBaikeBean;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.GridViewWithHeaderAndFooter;
import com.galravel.learningapp.view.baike.BaikeIndexLogo1View;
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
 * 百科首页
 */

public class BaiKeIndexFragment extends Fragment implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener, AdapterView.OnItemClickListener {
    /**
     * Reassigned from AbHttpUtil.getInstance at the start of every request in initData; it is null
     * until the first request.
     */
    private AbHttpUtil mAbHttpUtil = null;
    private ImageView searchView;
    private ImageView baikeBack;
    private TextView classifyView;
    private Context mContext;
    /**
     * Backing list for the adapter. It is replaced on page 1, appended to on later pages, and read
     * by onItemClick to pick the clicked entry.
     */
    private List<BaikeBean> baikeBeans;
    private RelativeLayout topLayout;
    private View topLineLayout;
    //刷新工具包
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private GridViewWithHeaderAndFooter headerAndFooter;
    private BaikeIndexAdapter baikeIndexAdapter;
    private ImageLoader imageLoader;
    /**
     * 1-based number of the page last requested. loadMoreTask increments it before requesting, and
     * onFailure undoes that increment.
     */
    private int currentPage = 1;
    /**
     * Starts at 0 and is updated only from a successful response. Before any response, initData's
     * last-page guard lets page 1 through only because of its currentPage != 1 clause.
     */
    private int pageCount = 0;//总页数
    private ACache mCache;//缓存工具类
    /**
     * Set when the fragment is created and again on each refresh. Load-more reuses it, so every
     * page after a refresh is requested with the same "time" value.
     */
    private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    private CustomDialog dialog;

    public static BaiKeIndexFragment newInstance(String param1, String param2) {
        BaiKeIndexFragment fragment = new BaiKeIndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragment_bai_ke_index);
    }

    /**
     * The order matters. mContext must be set before initView builds the dialog with it, and
     * imageLoader and the views must exist before initData, whose callbacks use the dialog, the
     * grid and the refresh view.
     */
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState, int layoutId) {
        View view = inflater.inflate(layoutId, container, false);
        mCache = ACache.get(getActivity());
        mContext = getActivity();
        initImageLoaderConfig();
        initView(view);
        initData(1, currentTime);
        return view;
    }

    private void initView(View view) {
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
        BaikeIndexLogo1View headerView = new BaikeIndexLogo1View(getActivity());
        topLayout = view.findViewById(R.id.baike_top);
        topLayout.setVisibility(View.GONE);
        topLineLayout = view.findViewById(R.id.baike_index_top_line);
        searchView = view.findViewById(R.id.baike_search_img_btn);
        baikeBack = view.findViewById(R.id.baike_index_goback);
        classifyView = view.findViewById(R.id.baike_circle_txt_view);
        headerAndFooter = view.findViewById(R.id.baike_index_gridList);
        headerAndFooter.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        headerAndFooter.setOnItemClickListener(this);
        // The header is added first, so it takes position 0 in the grid, which the scroll listener
        // below relies on.
        headerAndFooter.addHeaderView(headerView);
        headerAndFooter.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the first visible position is 0, the search button and divider stay
                // hidden. Once the grid scrolls past it they appear and the top bar switches
                // background colour.
                if (firstVisibleItem > 0) {
                    searchView.setVisibility(View.VISIBLE);
                    topLineLayout.setVisibility(View.VISIBLE);
                    topLayout.setBackgroundResource(R.color.light_grey_bg);
                } else {
                    searchView.setVisibility(View.GONE);
                    topLineLayout.setVisibility(View.GONE);
                    topLayout.setBackgroundResource(R.color.gray_bg);
                }
            }
        });
        //下拉刷新
        mAbPullToRefreshView = view.findViewById(R.id.baike_index_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

        baikeBack.setOnClickListener(this);
        classifyView.setOnClickListener(this);
        searchView.setOnClickListener(this);
    }

    //根据获取到的数据来初始化adapter
    private void initBaikeAdapter(int currentPage, List<BaikeBean> beanList) {
        // Page 1 replaces the list and creates a fresh adapter, which resets the grid. A null
        // page-1 list becomes an empty list, so later appends and onItemClick never meet null.
        if (currentPage == 1) {
            baikeBeans = beanList;
            if (baikeBeans == null) {
                baikeBeans = new ArrayList<BaikeBean>();//创建一个空的ArrayList避免出现空指针异常
            }
            baikeIndexAdapter = new BaikeIndexAdapter(getActivity(), baikeBeans, imageLoader, R.layout.baike_classify_item, new int[]{
                    R.id.baike_img, R.id.baike_title, R.id.baike_remark});
            headerAndFooter.setAdapter(baikeIndexAdapter);
        } else {
            // Later pages append to the list handed to the adapter on page 1 and then notify it.
            // This relies on an earlier page-1 call having set baikeBeans and baikeIndexAdapter; a
            // null page only re-notifies.
            if (beanList != null) {
                baikeBeans.addAll(beanList);
            }
            baikeIndexAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on every onCreateView. ImageLoader.getInstance() returns one process-wide instance
     * whose init applies a configuration only when none is set yet, so later calls leave the first
     * configuration in place.
     */
    public void initImageLoaderConfig() {
        //获取ImageLoader的实例，配置参数并初始化
        imageLoader = ImageLoader.getInstance();
        //设置外部缓存的路径
        File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(), Constant.BAIKE_IMAGE_CACHE_PATH);
        //使用ImageLoaderConfiguration.Builder()来创建配置
        //改类中有很多方法可以配置,对缓存路径,线程池等进行设置
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getActivity());
        //线程优先级
        config.threadPriority(3);
        //同一个Uri不在内存中缓存多种尺寸的图片
        config.denyCacheImageMultipleSizesInMemory();
        //将保存的时候的URI名称用MD5 加密
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        //按使用频率淘汰的内存缓存,上限2MB
        config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
        //内存缓存的最大值
        config.memoryCacheSize(1024 * 1024);
        //磁盘缓存的最大值
        config.diskCacheSize(10 * 1024 * 1024);
        //任务处理顺序.LIFO表示后进先出
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        //缓存文件的最大个数
        config.diskCacheFileCount(100);
        //本地缓存路径
        try {
            // This LruDiskCache in cacheDir is capped at 10 MB and 100 files. Its constructor can
            // throw IOException; in that case the trace is printed and the build continues without
            // this disk-cache setting.
            config.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10*1024*1024, 100));
        } catch (IOException e) {
            e.printStackTrace();
        }
        //同时列的线程数量
        config.threadPoolSize(3);
        // timeout 5s, read timeout 30s
        config.imageDownloader(new BaseImageDownloader(getActivity(), 5 * 1000, 30 * 1000));
        //配置
        ImageLoader.getInstance().init(config.build());
    }

    private void initData(final int page, String currentTime) {
        //如果已经是最后一页了
        if (currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(getActivity(), "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        //设置超时时间，
        mAbHttpUtil.setTimeout(20000);
        final AbRequestParams mParams = new AbRequestParams();
        mParams.put("pageNow", "" + page);
        mParams.put("time", currentTime);
        mParams.put("orderBy", "1");
        mAbHttpUtil.get("https://app.example:17000/v3/baike/baike_getList", mParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool decides whether the body counts as a success. If it does not,
                // nothing is parsed, and onFinish still closes the dialog and stops the spinner.
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    ResultBaikeBean resultBaikeBean = GsonUtils.fromJson(content, ResultBaikeBean.class);
                    if (resultBaikeBean != null) {
                        List<BaikeBean> baikeBeanList = resultBaikeBean.getBaikeList();
                        // Overwritten on every successful page, so the last-page guard uses the
                        // total from the most recent response.
                        pageCount = resultBaikeBean.getPageCount();
                        //这个方法用于初始化adapter，主要使用用于判断是刷新还是加载
                        initBaikeAdapter(page, baikeBeanList);
                        //将数据缓存到本地
                        if (page == 1) {
                            // Only page 1 is cached, as the raw response body, so the cache
                            // mirrors the first screen rather than everything loaded.
                            saveBaikeCache(content);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (getActivity() != null) {
                    AbToastUtil.showToast(getActivity(), error.getMessage());
                }
                // Reverses loadMoreTask's increment so the next load-more asks for the same page
                // again. For example, a failed request for page 3 leaves currentPage at 2.
                if (page != 1) {
                    currentPage--;
                }
                // Stops the header spinner even when a later page failed; onFinish stops whichever
                // spinner matches the page.
                mAbPullToRefreshView.onHeaderRefreshFinish();

            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // onFinish runs after success or failure and picks the spinner from the page
                // number. Page 1 came from startup or a refresh, and any other page came from
                // load-more.
                if (page == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }
        });
    }

    //获取到数据后缓存到本地,加快加载速度
    private void saveBaikeCache(String json) {
        if (mCache != null) {
            // A blank body removes the cached entry instead of storing an empty string.
            if (StringHelper.toTrim(json).equals("")) {
                mCache.remove("baikeIndexList");
                return;
            }
            mCache.put("baikeIndexList", json);
        }
    }

    //尝试从本地获取数据刷新页面
    private void initLocalData() {
        // Shows cached entries as page 1 only when the cache yields a non-empty list; otherwise
        // the grid is left unchanged.
        List<BaikeBean> beanList = getBaikeCache();
        if (beanList != null && beanList.size() > 0) {
            initBaikeAdapter(1, beanList);
        }
    }

    private List<BaikeBean> getBaikeCache() {
        if (mCache != null) {
            String beanListStr = mCache.getAsString("baikeIndexList");
            // Missing or blank cache text returns null without parsing, and a null parse result
            // also ends in null.
            if (!StringHelper.toTrim(beanListStr).equals("")) {
                ResultBaikeBean resultBaikeBean = GsonUtils.fromJson(beanListStr, ResultBaikeBean.class);
                if (resultBaikeBean != null) {
                    return resultBaikeBean.getBaikeList();
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.baike_index_goback:
                break;
            case R.id.baike_circle_txt_view:
                // The classify and search clicks each open their activity with a plain Intent that
                // carries no extras.
                intent.setClass(getActivity(), BaiKeClassifyActivity.class);
                startActivity(intent);
                break;
            case R.id.baike_search_img_btn:
                intent.setClass(getActivity(), BaiKeSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreTask();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshTask();
    }

    /**
     * 刷新任务
     */
    private void refreshTask() {
        // Resetting to 1 and taking a fresh timestamp sends the response down initBaikeAdapter's
        // replace path and bypasses the last-page guard.
        currentPage = 1;
        currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        initData(currentPage, currentTime);
    }

    /**
     * 加载更多任务
     */
    private void loadMoreTask() {
        // Increments before requesting, so initData's guard compares the new value with pageCount.
        currentPage++;
        initData(currentPage, currentTime);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), BaikeWebViewActivity.class);
        // position is used directly as an index into baikeBeans. The extras are the entry's id
        // under "resource_id" and the fixed type 2.
        if (baikeBeans != null && baikeBeans.size() > 0) {
            BaikeBean baikeBean = baikeBeans.get(position);
            if (baikeBean != null) {
                intent.putExtra("resource_id", baikeBean.getId());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses image loading while the fragment is not in the foreground; onResume restarts it.
        imageLoader.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.resume();
    }
}
