/*
 * Shows a paged, pull-to-refresh list of training classes fetched over HTTP. Before the network
 * answers, it fills the list from the last page-one response kept in ACache. onCreate configures
 * the shared ImageLoader, binds the views, loads the cached list and then requests page one. A
 * header pull restarts at page one with a fresh timestamp, and a footer pull requests the next
 * page. Each response listener updates pageCount and passes the parsed classes to
 * initClassAdapter, which replaces the rows on page one and appends them otherwise; tapping a row
 * opens the class screen with that row's fields as extras.
 */
package com.galravel.learningapp.activity.trainclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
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
 * 培训班列表
 */


public class TrainClassIndexActivity extends Activity implements
        AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener,View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ImageView baikeBack;

    private ACache mCache;
    private CustomListView customListView;

    /**
     * Rows shown by the adapter. Page one swaps in a new list, and later pages append to this same
     * instance, so the adapter sees every row added.
     */
    private List<TrainClassBean> classBeans;

    private TrainClassIndexAdapter classIndexAdapter;
    private AbPullToRefreshView mAbPullToRefreshView = null;

    /**
     * Page being requested. loadMoreTask raises it before the request, and onFailure lowers it
     * back when a load-more fails.
     */
    private int currentPage = 1;
    /**
     * Total pages reported by the last successful response. It stays 0 until then, and initData
     * only lets currentPage 1 through while it is 0.
     */
    private int pageCount = 0;
    /**
     * Timestamp sent with every page. It is set only at creation and on refresh, so load-more
     * requests reuse the one from the last refresh.
     */
    private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    /**
     * Marks the request in flight as a load-more, so onFailure knows whether to undo the page
     * increment.
     */
    private boolean isLoadMore = false;

    private AbHttpUtil mAbHttpUtil;      //ab http工具
    private GlobalApplication appliaction;  //全局变量
    private TextView loadingView;

    private User userInfo;

    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trainclass_index);

        appliaction = (GlobalApplication)this.getApplication();
        if(null != appliaction){
            userInfo = appliaction.getUserBean();
        }

        // Must be set before initLocalTrainClassList reads the cache.
        mCache = ACache.get(this);

        //imageloader 配置
        initImageLoaderConfig();

        // Order matters here. The image loader is configured first because initClassAdapter hands
        // imageLoader to the adapter, and initView must run before the cached list loads because
        // that step sets the adapter on customListView.
        initView();
        initLocalTrainClassList();
        initData(currentPage,currentTime);
    }

    private void initView(){

        baikeBack = (ImageView) findViewById(R.id.trainclass_goback);

        loadingView = (TextView) findViewById(R.id.trainclass_list_loading);
        loadingView.setVisibility(View.GONE);
        customListView = (CustomListView) findViewById(R.id.trainclass_index_list);
        customListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        customListView.setOnItemClickListener(this);

        //下拉刷新
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.trainclass_index_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        baikeBack.setOnClickListener(this);

    }


    private void initData(final int pageNow,String currentTime){
        // Stops a load-more past the last page. For example, with pageCount 3, a footer pull that
        // raised currentPage to 4 shows a toast and ends the footer spinner without sending a
        // request. Page one is always requested, even while pageCount is still 0.
        if(currentPage > pageCount && currentPage != 1){
            AbToastUtil.showToast(TrainClassIndexActivity.this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Request timeout is 10000 ms.
        mAbHttpUtil.setTimeout(10000);

        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow + "");
        params.put("currentTime",currentTime);
        if(userInfo != null){
            // user_id is sent only when the application holds a user bean.
            params.put("user_id",userInfo.getId());
        }

        mAbHttpUtil.get("https://app.training.example:17000/v3/scTrainApiV3/trainclass/trainclassList", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setText("正在努力加载中，请稍后");
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                loadingView.setVisibility(View.GONE);
                if(OnSucessParamTool.onSucessResult(TrainClassIndexActivity.this,content)){
                    ResultTrainClass rtc = GsonUtils.fromJson(content,ResultTrainClass.class);
                    if(rtc != null){
                        List<TrainClassBean> classBeans = rtc.getTrainClassList();
                        if(classBeans != null && classBeans.size() > 0){
                            loadingView.setVisibility(View.GONE);
                        }else if(pageNow == 1){
                            // An empty first page shows the empty-list text. An empty later page
                            // leaves the list unchanged.
                            loadingView.setText("暂无相关培训班");
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        // Updating pageCount here is what lets the next load-more check in
                        // initData decide whether more pages exist.
                        pageCount = rtc.getPageCount();
                        // This is called even for an empty or null list. On page one it clears the
                        // rows; on later pages it appends nothing.
                        initClassAdapter(pageNow,classBeans);
                    }

                    //保存数据
                    if(pageNow == 1){
                        // Only page-one responses that passed the result check are cached,
                        // replacing the previous copy. onCreate reads this copy on the next
                        // launch.
                        saveLocalTrainclass(content);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Ends whichever spinner started this request: page one comes from onCreate or a
                // header pull, and later pages come from footer pulls.
                if (pageNow == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Undoes loadMoreTask's increment so the next footer pull asks for the same page
                // again. For example, a failed page 3 puts currentPage back to 2.
                if(isLoadMore){
                    currentPage -= 1;
                    isLoadMore = false;
                }
                loadingView.setVisibility(View.GONE);
                AbToastUtil.showToast(TrainClassIndexActivity.this,
                        error.getMessage());
                // Both spinners are ended because a failure can follow either kind of pull.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
            }
        });
    }


    //保存培训班相关信息
    private void saveLocalTrainclass(String trainClassList){
        if(mCache != null){
            // A blank response removes the cached copy instead of storing an empty string.
            if(!StringHelper.toTrim(trainClassList).equals("")){
                mCache.put("trainclassList",trainClassList);
            }else{
                mCache.remove("trainclassList");
            }
        }
    }

    //获取缓存里的培训班数据
    private void initLocalTrainClassList(){
        if(mCache != null){
            String jsonResult = mCache.getAsString("trainclassList");
            // If the cache is missing or blank, no adapter is set until the network response
            // arrives.
            if(!StringHelper.toTrim(jsonResult).equals("")){
                ResultTrainClass rtc = GsonUtils.fromJson(jsonResult,ResultTrainClass.class);
                if(rtc != null){
                    List<TrainClassBean> classBeans = rtc.getTrainClassList();
                    if(classBeans != null && classBeans.size() > 0){
                        // Cached data always stands for page one, so a fresh adapter is built
                        // here. The network page-one response later replaces it.
                        initClassAdapter(1,classBeans);
                    }
                }
            }
        }
    }


    //imaegLoader的优化
    public void initImageLoaderConfig(){

        imageLoader =  ImageLoader.getInstance();
        File catchfile =  StorageUtils.getOwnCacheDirectory(this,
                Constant.TRAICLASS_IMAGE_CACHE_PATH);
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        // Loader threads run at NORM_PRIORITY minus 2, which is 3.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // Uses a memory cache of 2 MB that evicts the least frequently used images.
        builder.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
        builder.memoryCacheSize(1 * 1024 * 1024);
        builder.diskCacheSize(10 * 1024 * 1024);
        // LIFO loads the most recently requested images first.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.diskCacheFileCount(100);
        try {
            // Sets up a disk cache of 10 MB and at most 100 files in the app's own cache
            // directory, with file names from the MD5 of the image URI. If creating it throws
            // IOException, the trace is printed and the builder keeps its other settings.
            builder.diskCache(new LruDiskCache(catchfile, null, new Md5FileNameGenerator(), 10 * 1024 * 1024, 100));//自定义缓存路径
        } catch (IOException e) {
            e.printStackTrace();
        }
        builder.threadPoolSize(3);
        //连接时长
        builder.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000));
        // Initialises the process-wide ImageLoader singleton with this configuration. This is the
        // same instance already stored in imageLoader.
        ImageLoader.getInstance().init(builder.build());
    }


    /**
     * pageNow 1 replaces both the rows and the adapter. Any other page appends to the existing
     * list and relies on the classIndexAdapter created by an earlier page-one call.
     */
    private void initClassAdapter(int pageNow,List<TrainClassBean> classBeans){
        if(pageNow == 1){
            this.classBeans = classBeans;
            // A null list becomes an empty one so that later appends and onItemClick can use it.
            if (this.classBeans == null) this.classBeans = new ArrayList<>();
            // The id array lists the item-layout views the adapter fills for each row.
            classIndexAdapter = new TrainClassIndexAdapter(this,this.classBeans,imageLoader,
                    R.layout.trainclass_index_item,new int[]{R.id.trainclass_img,R.id.trainclass_title,
                    R.id.trainclass_adress,R.id.trainclass_noStart,R.id.trainclass_over,R.id.trainclass_stop,
                    R.id.trainclass_status1,R.id.trainclass_starttime,R.id.trainclass_endtime,R.id.trainclass_starttime2,
                    R.id.trainclass_endtime2,R.id.trainclass_starttime3,R.id.trainclass_endtime3});
            customListView.setAdapter(classIndexAdapter);
        }else{
            // Here classBeans is the parameter, which shadows the field. A null page appends
            // nothing.
            if(classBeans != null) this.classBeans.addAll(classBeans);
            classIndexAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.trainclass_goback: //返回
                finish();
                break;
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        //刷新数据
        refreshTask();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        //加载更多
        loadMoreTask();
    }

    private void refreshTask(){
        currentPage = 1;
        isLoadMore = false;
        // A fresh timestamp is taken only on refresh, so the load-more pages that follow send this
        // value.
        currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        initData(currentPage,currentTime);
    }

    private void loadMoreTask(){
        isLoadMore = true;
        // Incremented before the request. initData's page check reads this value, and onFailure
        // may reverse it.
        currentPage++;
        initData(currentPage,currentTime);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(TrainClassIndexActivity.this,TrainClassTypeActivity.class);
        // position indexes the field list, which is the same list the adapter displays.
        if(classBeans != null && classBeans.size() > 0){
            TrainClassBean trainClassBean = classBeans.get(position);
            if(trainClassBean != null){
                String status = StringHelper.toTrim(trainClassBean.getTrain_status());
                //状态为4的培训班不进入详情
                if(!status.equals("4")){
                    // Passes the row's id and its trimmed display fields as extras under
                    // trainclass_* keys.
                    intent.putExtra("trainclass_id",trainClassBean.getId());
                    intent.putExtra("trainclass_img",StringHelper.toTrim(trainClassBean.getImg_path()));
                    intent.putExtra("trainclass_name",StringHelper.toTrim(trainClassBean.getName()));
                    intent.putExtra("trainclass_starttime",StringHelper.toTrim(trainClassBean.getStarttime()));
                    intent.putExtra("trainclass_endtime",StringHelper.toTrim(trainClassBean.getEndtime()));
                    intent.putExtra("trainclass_status",StringHelper.toTrim(trainClassBean.getTrain_status()));
                    intent.putExtra("trainclass_addr",StringHelper.toTrim(trainClassBean.getAddress()));
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses image loading while the screen is not in front. onResume resumes it.
        imageLoader.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageLoader.resume();
    }
}
