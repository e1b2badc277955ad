/*
 * Shows a paged list of items fetched over HTTP in a grid with a header view, with pull-down
 * refresh and pull-up loading of more pages. onCreate configures the shared image loader, wires
 * the views and requests page 1 stamped with the current time. A header refresh resets the page to
 * 1 and takes a new timestamp, while a footer load increments the page. initData sends the
 * request, and on success it parses the JSON, records the page total and passes the list to
 * initBaikeAdapter, which either rebuilds the adapter for page 1 or appends to the existing list.
 * Only page 1 responses are stored in ACache under "baikeIndexList".
 */
package com.galravel.learningapp.activity.baike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.adapter.baike.BaikeIndexAdapter;
import com.galravel.learningapp.bean.baike.BaikeBean;
import com.galravel.learningapp.bean.baike.ResultBaikeBean;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.GridViewWithHeaderAndFooter;
import com.galravel.learningapp.view.baike.BaikeIndexLogoView;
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
 * The activity registers itself as the click, header-refresh, footer-load and grid item listener,
 * so initView passes `this` to each view.
 */
public class BaiKeIndexActivity extends Activity implements View.OnClickListener,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener,
        AdapterView.OnItemClickListener {
    private ImageView searchView;
    private ImageView baikeBack;
    private TextView classifyView;
    private AbHttpUtil mAbHttpUtil;
    private RelativeLayout topLayout;
    private View topLineLayout;
    private CustomDialog dialog;
    private Context mContext;
    /**
     * Backing list of the adapter: page 1 replaces it and later pages append to it. The adapter
     * keeps the same list, so addAll followed by notifyDataSetChanged is enough to show appended
     * rows.
     */
    private List<BaikeBean> baikeBeans;
    private BaikeIndexAdapter baikeIndexAdapter;
    private GridViewWithHeaderAndFooter headerAndFooter;
    private ImageLoader imageLoader;
    // 下拉刷新控件
    private AbPullToRefreshView mAbPullToRefreshView = null;
    /**
     * Page number of the most recent request. It starts at 1, is reset by refreshTask and is
     * incremented by loadMoreTask.
     */
    private int currentPage = 1;
    /**
     * Total pages reported by the last successful response, and 0 until one arrives. For example,
     * if pageCount is 3, pages 2 and 3 load, and a request for page 4 is stopped by the guard in
     * initData.
     */
    private int pageCount = 0;
    /**
     * Timestamp sent with every request. Only refreshTask renews it, so load-more requests carry
     * the same time as the page 1 they extend.
     */
    private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    private ACache mCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zhiqiao_baike_index);
        mCache = ACache.get(this);
        mContext = this;
        // Sets the imageLoader field before any adapter is built, because initBaikeAdapter passes
        // it into the adapter and onPause/onResume call it.
        initImageLoaderConfig();
        initView();
        // The first load uses page 1, so its result builds a fresh adapter and is cached.
        initData(1, currentTime);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
        BaikeIndexLogoView headerView = new BaikeIndexLogoView(this);
        topLayout = (RelativeLayout) findViewById(R.id.baike_top);
        topLineLayout = findViewById(R.id.baike_index_top_line);
        searchView = (ImageView) findViewById(R.id.baike_search_img_btn);
        baikeBack = (ImageView) findViewById(R.id.baike_index_goback);
        classifyView = (TextView) findViewById(R.id.baike_circle_txt_view);
        headerAndFooter = (GridViewWithHeaderAndFooter) findViewById(R.id.baike_index_gridList);
        headerAndFooter.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        headerAndFooter.setOnItemClickListener(this);
        // The header takes grid position 0, which the scroll listener below relies on.
        headerAndFooter.addHeaderView(headerView);
        headerAndFooter.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 当滑动到第一条数据的时候，topLayout的颜色就是一个透明/或者和slider一样的颜色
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
        // 获取下拉刷新控件
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.baike_index_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        baikeBack.setOnClickListener(this);
        classifyView.setOnClickListener(this);
        searchView.setOnClickListener(this);
    }

    /**
     * 百科列表进行适配
     *
     * @param pageCount 页号，1表示重新适配列表，其他表示追加内容
     * @param result    百科列表
     */
    private void initBaikeAdapter(int pageCount, List<BaikeBean> result) {
        // The page 1 path always builds a new adapter. Other pages depend on baikeBeans and
        // baikeIndexAdapter created by an earlier page 1 call. A null page 1 result becomes an
        // empty list, so the grid clears instead of keeping old rows.
        if (pageCount == 1) {
            baikeBeans = result;
            if (baikeBeans == null) {
                baikeBeans = new ArrayList<>();
            }
            baikeIndexAdapter = new BaikeIndexAdapter(this, baikeBeans, imageLoader, R.layout.baike_classify_item, new int[]{R.id.baike_img, R.id.baike_title, R.id.baike_remark});
            headerAndFooter.setAdapter(baikeIndexAdapter);
        } else {
            if (result != null) {
                // A null result on a later page appends nothing, but the adapter is still
                // notified.
                baikeBeans.addAll(result);
            }
            baikeIndexAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化图片缓存处理 建议在Application中初始化
     */
    public void initImageLoaderConfig() {
        imageLoader = ImageLoader.getInstance();
        File cacheDir2 = StorageUtils.getOwnCacheDirectory(this,
                Constant.BAIKE_IMAGE_CACHE_PATH);// 获取到缓存的目录地址
        // 创建配置ImageLoader(可以在Application创建)
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                this);
        config.threadPriority(Thread.NORM_PRIORITY - 2);// 设置线程的优先级
        // 设置用户不要在缓存中的图片的多个缓存大小(The default)
        config.denyCacheImageMultipleSizesInMemory();
        // 硬盘缓存的文件名使用MD5生成
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 內存缓存的使用量是最高的使用程度
        config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)); // You
        // can
        // pass
        // your
        // own
        // memory
        // cache
        // implementation/
        config.memoryCacheSize(1 * 1024 * 1024);
        // 硬盘缓存的大小
        config.diskCacheSize(10 * 1024 * 1024);
        // 图片加载任务按后进先出的顺序处理
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.diskCacheFileCount(100); // 硬盘缓存的文件数量
        // LruDiskCache keeps files in cacheDir2 within 10 MB and 100 files.
        try {
            // The constructor can throw IOException. In that case the stack trace is printed and
            // configuration continues without this directory-specific disk cache.
            config.diskCache(new LruDiskCache(cacheDir2, null, new Md5FileNameGenerator(), 10*1024*1024, 100));// 自定义缓存的目录
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 加载图片最大线程数
        config.threadPoolSize(3);
        // 下载图片时连接超时5秒，读取超时30秒
        config.imageDownloader(new BaseImageDownloader(this, 5 * 1000,
                30 * 1000));

        // 启动ImageLoader
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * 初始化数据
     *
     * @param type 页号，1表示重新适配列表，其他表示追加内容
     * @param time
     */
    private void initData(final int type, String time) {
        // 这里的逻辑:
        // 若接受数据的当前页号比记录的页总数大,并且当前页号不能为1,表示没有更多
        if (currentPage > pageCount
                && currentPage != 1) {
            // The guard tests currentPage, not type, and exempts page 1 so a refresh always runs
            // even while pageCount is 0. For example, with pageCount 2 and currentPage 3 it shows
            // the toast, ends the footer animation and sends no request.
            AbToastUtil.showToast(this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        // 请求Http
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // 超时时间设置高一点
        mAbHttpUtil.setTimeout(20000);

        AbRequestParams params = new AbRequestParams();
        // The page number travels as the pageNow string parameter, next to the timestamp that
        // fixes the list snapshot.
        params.put("pageNow", type + "");
        params.put("time", time);
        params.put("orderBy", "1");
        mAbHttpUtil.get("https://app.learning-api.example:17000/v3/baike/baike_getList", params,
                new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {
                        // The dialog shown here is dismissed in both onFinish and onFailure.
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The response is parsed only after OnSucessParamTool accepts the content.
                        // If it rejects the content, neither the list nor pageCount changes.
                        if (OnSucessParamTool.onSucessResult(
                                BaiKeIndexActivity.this, content)) {
                            ResultBaikeBean resultBaikeBean = GsonUtils.fromJson(
                                    content, ResultBaikeBean.class);
                            if (resultBaikeBean != null) {
                                List<BaikeBean> baikeBeanList = resultBaikeBean
                                        .getBaikeList();
                                // pageCount is stored before the list is adapted, so the next
                                // load-more guard sees the newest total.
                                pageCount = resultBaikeBean
                                        .getPageCount();
                                // 请求完数据后进行数据适配
                                initBaikeAdapter(type,
                                        baikeBeanList);
                                // 缓存数据
                                if (type == 1) {
                                    // Only the raw page 1 JSON is cached, so the cache always
                                    // holds the first page in the format that getBaikeCache parses
                                    // back.
                                    saveBaikeCache(content);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // type decides which pull indicator to stop: the header for page 1, the
                        // footer for later pages.
                        if (type == 1) {
                            // 下拉刷新完成
                            mAbPullToRefreshView.onHeaderRefreshFinish();
                        } else {
                            // 上拉刷新完成
                            mAbPullToRefreshView.onFooterLoadFinish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AbToastUtil.showToast(BaiKeIndexActivity.this,
                                error.getMessage());
                        // A failed load-more undoes the increment from loadMoreTask, so a retry
                        // asks for the same page. For example, if page 3 fails, currentPage drops
                        // to 2 and the next footer pull requests 3 again.
                        if (type != 1) {
                            currentPage--;
                        }
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                    }
                });
    }

    /**
     * 保存百科首页缓存
     *
     * @param result
     */
    private void saveBaikeCache(String result) {
        if (mCache != null) {
            // Content that is blank after trimming removes the cache entry instead of storing an
            // empty value.
            if (!StringHelper.toTrim(result).equals("")) {
                mCache.put("baikeIndexList", result);// 创建百科首页缓存
            } else {
                mCache.remove("baikeIndexList");// 删除百科首页缓存
            }
        }
    }

    /**
     * 初始化本地数据
     */
    private void initLocalData() {
        // Rebuilds the grid from the cached first page through the page 1 path of
        // initBaikeAdapter. An empty or missing cache leaves the grid untouched.
        List<BaikeBean> baikeBeanList = getBaikeCache();
        if (baikeBeanList != null && baikeBeanList.size() > 0) {
            initBaikeAdapter(1, baikeBeanList);
        }
    }

    /**
     * 获取Baike首页缓存数据
     *
     * @return 结果
     */
    private List<BaikeBean> getBaikeCache() {
        if (mCache != null) {
            String result = mCache.getAsString("baikeIndexList");
            // Only non-blank cached text is parsed. A blank entry, an unparsable value or a
            // missing cache returns null.
            if (!StringHelper.toTrim(result).equals("")) {
                ResultBaikeBean resultBaike = GsonUtils.fromJson(result, ResultBaikeBean.class);
                if (resultBaike != null) {
                    List<BaikeBean> baikeBeanList = resultBaike.getBaikeList();
                    return baikeBeanList;
                } else {
                    return null;
                }
            }
        }
        return null;
    }


    @Override
    public void onClick(View view) {
        // One Intent serves every branch. Only the search and classify branches give it a target,
        // and the back button just finishes the activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.baike_search_img_btn:
                intent.setClass(BaiKeIndexActivity.this,
                        BaiKeSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.baike_index_goback:
                finish();
                break;
            case R.id.baike_circle_txt_view:
                intent.setClass(BaiKeIndexActivity.this,
                        BaiKeClassifyActivity.class);
                startActivity(intent);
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
     * 下拉刷新请求回调
     */
    private void refreshTask() {
        // 将当前页号置为1
        currentPage = 1;
        // 重置刷新时间
        currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        // Requests page 1 with the fresh timestamp, so the list is replaced and the cache is
        // rewritten on success.
        initData(currentPage, currentTime);
    }

    /**
     * 上拉加载更多请求回调
     */
    private void loadMoreTask() {
        // 页号自增一,请求数据
        currentPage++;
        // The page is incremented before the request, so the guard in initData judges the page
        // about to be fetched, and onFailure rolls it back.
        initData(currentPage, currentTime);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.setClass(BaiKeIndexActivity.this, BaikeWebViewActivity.class);
        // position indexes baikeBeans directly. The size check keeps an empty list from being
        // read, and a null entry opens nothing.
        if (baikeBeans != null && baikeBeans.size() > 0) {
            BaikeBean baikeBean = baikeBeans.get(position);
            if (baikeBean != null) {
                intent.putExtra("resource_id", baikeBean.getId());
                intent.putExtra("type", 2);//baikeDetail
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses image loading while the activity is not in front. onResume restarts it.
        imageLoader.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageLoader.resume();
    }
}
