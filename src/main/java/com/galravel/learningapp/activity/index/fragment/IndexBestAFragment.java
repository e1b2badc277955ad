/*
 * Drives the selected-learning tab: a grid whose header layout shows carousel, station,
 * information, hot and boutique sections, above a paged grid of liked items. When the view is
 * created, each section is first filled from local caches and then from one server request. Every
 * section of that response is drawn and written back to local storage. Pulling down resets
 * currentPage to 1 and repeats that request. Pulling up increments currentPage and fetches the
 * next page of related items, keyed by the title of the last played course. Both responses set
 * pageCount, which bounds paging. allDataList is the one list the grid adapter reads; it is
 * changed in place, then the adapter is notified.
 */
package com.galravel.learningapp.activity.index.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.adaper.LearnAllDataAdapter;
import com.galravel.learningapp.activity.index.bean.IndexABestBean;
import com.galravel.learningapp.activity.index.utils.ImageLoaderUtil;
import com.galravel.learningapp.activity.index.utils.LearnBestDataUtils;
import com.galravel.learningapp.activity.index.utils.LearnDataUtils;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.RelateLearnBean;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.dao.indexBest.service.IndexBestService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.learningapp.view.GridViewWithHeaderAndFooter;
import com.galravel.learningapp.view.index.LearnBestALayout;
import com.galravel.tools.ACache;
import com.galravel.tools.OnSucessParamTool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选之学习
 */
public class IndexBestAFragment extends Fragment implements
		AbPullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener,AbPullToRefreshView.OnFooterLoadListener{
	public static final int local = 0;
    /**
     * The host activity, captured in onCreateView; adapter construction and the selector drawable
     * lookup read it.
     */
    private Context mContext;
    private ACache mCache;

    /**
     * Source of the current user; it may return null, in which case requests go out without user
     * fields.
     */
    private GlobalApplication application;

    private GridViewWithHeaderAndFooter gridViewWithHeaderAndFooter;
    private AbHttpUtil mAbHttpUtil;

    private AbPullToRefreshView mAbPullToRefreshView = null;

    /**
     * One-based page index: reset to 1 by pull-down and handler message 2, raised by pull-up, and
     * lowered again when a pull-up request fails.
     */
    private int currentPage = 1;//用于标记当前页
    /**
     * Stays 0 until a response arrives; both the main request and the paging request overwrite it.
     */
    private int pageCount = 0;

    private LearnAllDataAdapter allDataAdapter;
    /**
     * Never reassigned, because the adapter holds this same instance; contents change through
     * clear and addAll followed by notifyDataSetChanged.
     */
    private List<Learn> allDataList = new ArrayList<>();//全部数据列表
    private IndexBestService indexBestService;

    private LearnBestALayout learnBestLayout;

    /**
     * Stays null when there is no user or no play history, and is then sent as a null like_id when
     * paging.
     */
    private String like_Learn_name;//记录最近一次播放的课程

    /**
     * Local caches are read before the network request, so cached sections appear at once and the
     * server response later replaces them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_best1,container, false);

        mContext = getActivity();

        //1.初始化图片加载工具
        ImageLoaderUtil.initImageLoaderConfig(getActivity(), Constant.IMAGELOADER_IMAGE_CACHE_PATH,15,30,50,100,3,5,30);

        // Shared disk cache; the information list from each successful response is saved into it.
        mCache = ACache.get(getActivity());

        indexBestService = new IndexBestService(getActivity());

        // Kept across view re-creation; it is only looked up the first time.
        if(application ==null){
            application = (GlobalApplication) getActivity().getApplication();
        }

        //2、初始化组建
        initView(view);

        //3.初始化本地信息
        initLocalInfo();

        //4.初始化本地热门播放
        initLocalHotPlay();

        //5.初始化本地精选数据
        initBoutiqueLearnData();

        initLocalData();

        //6.初始化推送数据
        initData();

        return view;
    }

    /**
     * 1.初始化Http请求
     */
    private void initData(){
        // Posts the user, post and last played title to the server, then redraws and caches every
        // header section from the reply. Both success and failure end the pull-down indicator.
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        //设置http连接请求超时为20秒
        mAbHttpUtil.setTimeout(20000);

        //1.初始化参数
        AbRequestParams params = new AbRequestParams();

        // With no user, the request is sent with no user_id, post_id or title.
        User user = application.getUserBean();

        if(user !=null){
            String userId = user.getId();
            String post = user.getPost();
            params.put("user_id",userId);
            params.put("post_id",post);
            //1.1获取最近一次浏览记录看
            PlayHistoryService playHistoryService = new PlayHistoryService(getActivity());
            // The newest history record supplies the title sent here and remembered for later
            // pages.
            PlayLearnHistoryTable table = playHistoryService.getPlayLearnHistoryByUser(userId);
            if(table !=null){
                String title = table.getLearn_name_();
                like_Learn_name = title;
                params.put("title",title);
            }
        }

        //3.获取推送数据
        mAbHttpUtil.post("https://app.learning.example:17000/v3/knowledge/knowledge_toIndexBest",params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String result) {
                // Stops when the fragment is detached or OnSucessParamTool rejects the result; in
                // that case no section and no cache is touched.
                if(getActivity() ==null ||!OnSucessParamTool.onSucessResult(getActivity(),result)){
                    return;
                }

                IndexABestBean bestA = GsonUtils.fromJson(result,IndexABestBean.class);
                if(bestA !=null){
                    List<Learn> recommBigList = bestA.getRecommBigIndex();
                    // An empty or null list clears the top recommendation by passing null; a null
                    // first element does the same.
                    if(recommBigList !=null && recommBigList.size() >0){
                        Learn learn = recommBigList.get(0);
                        if(learn !=null){
                            learnBestLayout.initRecomentTopData(learn);
                        }else{
                            learnBestLayout.initRecomentTopData(null);
                        }
                        //6.2将最新一条数据缓存到本地
                        LearnDataUtils.getInstance(getActivity()).saveRecomentTopData(learn);
                    }else{
                        learnBestLayout.initRecomentTopData(null);
                    }

                    // An empty carousel hides the whole header layout, not only the carousel.
                    List<Learn> bigImgList = bestA.getBigImgList();
                    if(bigImgList !=null && bigImgList.size() >0){
                        learnBestLayout.setVisibility(View.VISIBLE);
                        learnBestLayout.initBigImgAdapter(bigImgList);
                    }else{
                        learnBestLayout.setVisibility(View.GONE);
                    }
                    //4.1.5缓存轮播数据至本地
                    indexBestService.saveIndexLocalData(bigImgList,"0");

                    //5、站点列表信息
                    List<Learn> stationList = bestA.getStationList();
                    if(stationList !=null && stationList.size() >0){
                        learnBestLayout.initStationAdapter(stationList);
                    }else{
                        learnBestLayout.initStationAdapter(null);
                    }
                    //5.1.1缓存站点列表至本地
                    indexBestService.saveIndexLocalData(stationList,"2");

                    //6.1猜你喜欢数据
                    List<Learn> likeList = bestA.getLikeList();
                    // Unlike the other sections, likes are cached only when non-empty; an empty
                    // reply leaves the grid items and the cache as they were and just hides the
                    // like header.
                    if(likeList !=null && likeList.size() >0){
                        learnBestLayout.setLikeLayout(true);
                        initAllDataListAdapter(likeList);
                        //6.2保存到本地
                        indexBestService.saveIndexLocalData(likeList,"3");
                    }else{
                        learnBestLayout.setLikeLayout(false);
                    }

                    //7.1商务圈数据
                    List<Information> infoList = bestA.getInfoList();
                    if(infoList !=null && infoList.size() >0){
                        learnBestLayout.initInformationAdapter(infoList);
                    } else {
                        learnBestLayout.initInformationAdapter(null);
                    }
                    //7.2保存至本地
                    LearnBestDataUtils.getInstance().saveInfoLocal(infoList,mCache);

                    //8、初始热门数据
                    List<Learn> hotList = bestA.getHotList();
                    // No else branch: an empty hot list keeps whatever the local cache put on
                    // screen, although the empty value is still saved below.
                    if(hotList !=null && hotList.size() >0){
                        learnBestLayout.initHotAdapter(hotList);
                    }
                    //8.1保存热门播放数据到本地
                    LearnDataUtils.getInstance(getActivity()).saveHotListLocal(hotList);

                    //9、初始精品数据
                    List<Learn> boutiqueLearnList = bestA.getRecommList();
                    if(boutiqueLearnList !=null && boutiqueLearnList.size() >0){
                        if(boutiqueLearnList !=null){
                            learnBestLayout.initBoutiqueLearnAdapter(boutiqueLearnList);
                        }
                    }else{
                        learnBestLayout.initBoutiqueLearnAdapter(null);
                    }
                    LearnDataUtils.getInstance(getActivity()).saveBoutiqueLearnData(boutiqueLearnList);

                    //10、所有数据的列表
                    pageCount = bestA.getPage_count();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                if(getActivity() !=null){
                    AbToastUtil.showToast(getActivity(),error.getMessage());
                }
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
        });
    }

    /**
     * 初始化本地信息
     */
    private void initLocalInfo() {
        // Replaces the information section only when the cached list is non-empty; the three local
        // loaders below follow the same rule.
        List<Information> infoList = LearnDataUtils.getInstance(getActivity()).initLocalInfo();
        if(infoList !=null && infoList.size() >0){
            learnBestLayout.initInformationAdapter(infoList);
        }
    }

    /**
     * 初始化本地热门播放数据
     */
    private void initLocalHotPlay() {
        List<Learn> hotList = LearnDataUtils.getInstance(getActivity()).initLocalHotPlay();
        if(hotList !=null && hotList.size() >0){
            learnBestLayout.initHotAdapter(hotList);
        }
    }

    /**
     * 初始化精品数据
     */
    private void initBoutiqueLearnData() {
        List<Learn> boutiqueLearnList = LearnDataUtils.getInstance(getActivity()).initBoutiqueLearnData();
        if(boutiqueLearnList !=null && boutiqueLearnList.size() >0){
            learnBestLayout.initBoutiqueLearnAdapter(boutiqueLearnList);
        }
    }

    /**
     * Builds the header with the user known at this moment and attaches it before any adapter is
     * set on the grid.
     */
    private void initView(View view) {
        User user = application.getUserBean();
        learnBestLayout = new LearnBestALayout(getActivity(),user);
        gridViewWithHeaderAndFooter = (GridViewWithHeaderAndFooter) view.findViewById(R.id.index_bestList);
        gridViewWithHeaderAndFooter.addHeaderView(learnBestLayout);
        gridViewWithHeaderAndFooter.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Image loading pauses while the finger drags or the list flings, and resumes once
            // scrolling stops.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        break;
                    //当滑动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoader.getInstance().pause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.best_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
    }

    /**
     * Restarts the carousel's auto scroll on resume; onPause stops it, so it does not run in the
     * background.
     */
    @Override
    public void onResume() {
        super.onResume();
        //6、重新开启图片轮播
        if(learnBestLayout !=null && learnBestLayout.getImages_ga() !=null ){
            learnBestLayout.getImages_ga().startAutoScroll();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if(learnBestLayout !=null && learnBestLayout.getImages_ga() !=null ){
            learnBestLayout.getImages_ga().stopAutoScroll();
        }
    }

    /**
     * Returns early when called before the header exists. When the tab becomes visible, a
     * non-empty list sends message 1 to bind or refresh the adapter; an empty list sends message 2
     * to reload from the server.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(learnBestLayout ==null){
            return;
        }
        if(learnBestLayout.getImages_ga() !=null){
            if (!isVisibleToUser) {
                learnBestLayout.getImages_ga().stopAutoScroll();
            }else{
                learnBestLayout.getImages_ga().startAutoScroll();
            }
        }
        if(isVisibleToUser){
            if(allDataList !=null && allDataList.size() >0){
                Message.obtain(handler,1).sendToTarget();
            }else{
                Message.obtain(handler,2).sendToTarget();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Pull-down starts again at page 1 and repeats the whole main request.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        //刷新数据
        this.currentPage = 1;
        refreshTask();
    }

    /**
     * The page is raised before the request; onFailure lowers it again so the same page can be
     * retried.
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        //加载更多数据
        this.currentPage++;
        initMoreData();
    }

    /**
     * 2.1.1刷新数据
     */
    private void refreshTask() {
        // Only delegates to initData, so a refresh and the first load send the same request.
        initData();
    }

    /**
     * 2.1.2加载更多数据
     */
    public void initMoreData() {

        // Example: pageCount 3 and currentPage 4 stops with a toast. Before any reply pageCount is
        // 0, so page 2 also stops. Page 1 always passes.
        if(currentPage > pageCount && currentPage !=1){
            AbToastUtil.showToast(getActivity(),"没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

        //1.初始化Http
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        //设置http连接请求超时为20秒
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        // The page number goes out as a decimal string.
        params.put("pageNow",""+currentPage);

        params.put("like_id",like_Learn_name);

        User user = application.getUserBean();
        // With no user, an empty string is sent as user_id.
        String userId = "";
        if(user !=null){
            userId = user.getId();
        }
        params.put("user_id",userId);

        mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_likeLearn",params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if(getActivity() ==null ||!OnSucessParamTool.onSucessResult(getActivity(),content)){
                    return;
                }
                RelateLearnBean bean = GsonUtils.fromJson(content,RelateLearnBean.class);
                if(bean !=null){
                    // A reply of 0 skips the bound check below; for example, pageCount 5 with
                    // currentPage 6 stops here.
                    pageCount = bean.getPageCount();
                    if(pageCount !=0 && currentPage > pageCount){
                        AbToastUtil.showToast(getActivity(),"没有更多了");
                        mAbPullToRefreshView.onFooterLoadFinish();
                        return;
                    }
                    List<Learn> learnList = bean.getLearnList();
                    // An empty page leaves the grid unchanged.
                    if(learnList !=null && learnList.size() >0){
                        //10、初始化全部数据
                        initAllDataListAdapter(learnList);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Never drops below 1, so a retry asks for the same page that just failed.
                if(currentPage >1){
                    currentPage--;
                }
                if(getActivity() !=null){
                    AbToastUtil.showToast(getActivity(),error.getMessage());
                }
                mAbPullToRefreshView.onFooterLoadFinish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                mAbPullToRefreshView.onFooterLoadFinish();
            }
        });
    }


    /**
     * Message 1 binds the grid adapter on first use and only notifies it afterwards. Message 2
     * resets paging and reruns the main request. Other codes are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int what =msg.what;
            switch (what){
                case 1:
                    if(allDataAdapter ==null){
                        allDataAdapter = new LearnAllDataAdapter(mContext,allDataList,R.layout.video_hotplay_list,
                                new String[]{"imageView","name_front","view_nums","rType"},new int[]{R.id.index_best_allplay_relative, R.id.hotplay_img, R.id.resourceType, R.id.hotplay_playcount, R.id.hotplay_title});
                        gridViewWithHeaderAndFooter.setAdapter(allDataAdapter);
                        gridViewWithHeaderAndFooter.setSelector(mContext.getResources().getDrawable(R.drawable.gridview_nobg_selector));
                        gridViewWithHeaderAndFooter.setFocusableInTouchMode(false);
                        gridViewWithHeaderAndFooter.setOnItemClickListener(IndexBestAFragment.this);
                    }else{
                        allDataAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    currentPage = 1;
                    initData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 8.2初始化全部数据
     * @param learnList 新加载的数据
     */
    private void initAllDataListAdapter(List<Learn> learnList) {
        // Merges a page into allDataList. When no adapter exists yet, the list is filled and the
        // adapter is built. Otherwise page 1 replaces the contents and later pages append.
        // Example: 10 items shown and 8 arrive; page 1 leaves 8 items, page 3 leaves 18. If the
        // list is still empty afterwards, message 2 reloads from the server.
        if(allDataAdapter ==null ){

            // The list can already hold items while no adapter exists, for example after
            // onDestroyView cleared the adapter; a non-empty page then replaces them.
            if(allDataList.size() >0 ){

                if(learnList !=null && learnList.size() >0){
                    allDataList.clear();
                    allDataList.addAll(learnList);
                }else if(currentPage ==1){
                    allDataList.clear();
                }

            }else{
                if(currentPage ==1){
                    allDataList.clear();
                }
                allDataList.addAll(learnList);
            }
            // The adapter is given allDataList itself, which is why later updates only mutate that
            // list and then notify.
            allDataAdapter = new LearnAllDataAdapter(mContext,allDataList,R.layout.video_hotplay_list,
                    new String[]{"imageView","name_front","view_nums","rType"},new int[]{R.id.index_best_allplay_relative, R.id.hotplay_img, R.id.resourceType, R.id.hotplay_playcount, R.id.hotplay_title});
            gridViewWithHeaderAndFooter.setAdapter(allDataAdapter);
            gridViewWithHeaderAndFooter.setSelector(mContext.getResources().getDrawable(R.drawable.gridview_nobg_selector));
            gridViewWithHeaderAndFooter.setFocusableInTouchMode(false);
            gridViewWithHeaderAndFooter.setOnItemClickListener(this);
        }else{
            if(allDataList ==null || allDataList.size() <=0){
                if(learnList == null){
                    return;
                }
                allDataList.addAll(learnList);
            }
            if(allDataList.size() >0){
                if(learnList !=null && learnList.size() >0){
                    if(currentPage ==1){
                        allDataList.clear();
                    }
                    allDataList.addAll(learnList);
                }
                allDataAdapter.notifyDataSetChanged();
            }else{
                Message.obtain(handler,2).sendToTarget();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user =application.getUserBean();
        String userId ="";
        if(user !=null){
            userId = user.getId();
        }
        //10.1全部学习列表数据
        Learn learn = allDataList.get(position);
        if(learn !=null){
            LearnIntentUtils.getInstance(getActivity()).toLearnIntent(learn,userId);
        }
    }

    /**
     * 5.初始化本地数据
     */
    public void initLocalData() {
        // Public, so it creates the service itself if none exists yet. Only non-empty cached lists
        // replace the header sections and grid.
        if(indexBestService == null){
            indexBestService = new IndexBestService(getActivity());
        }
        //1、轮播数据
        List<Learn> bigImgList = indexBestService.initBigImgList();
        //2、中间推荐位置数据信息
        indexBestService.initRemmentList();
        //3、站点列表信息
        List<Learn> stationList = indexBestService.initStationList();
        //4、猜你喜欢信息
        List<Learn> likeList = indexBestService.initLiketList();

        if(bigImgList !=null && bigImgList.size() >0){
            learnBestLayout.initBigImgAdapter(bigImgList);
        }
        if(stationList !=null && stationList.size() >0){
            learnBestLayout.initStationAdapter(stationList);
        }
        if(likeList !=null && likeList.size() >0){
            learnBestLayout.setLikeLayout(true);
            initAllDataListAdapter(likeList);
        }else{
            learnBestLayout.setLikeLayout(false);
        }
    }

    /**
     * Dropping the adapter makes the next view creation build a new one and set it on the new
     * grid; allDataList and the paging fields survive.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(allDataAdapter !=null){
            allDataAdapter =null;
        }
    }
}
