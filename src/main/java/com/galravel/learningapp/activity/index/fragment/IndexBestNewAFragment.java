/*
 * Builds a learning home screen out of a banner carousel, a grid of quick entries, a featured top
 * item, and the recommended, station, hot, "like" and information lists. When the view is created,
 * each section is first filled from data stored on the device. A single index request then
 * replaces that data section by section through the init*Adapter methods and writes it back to
 * storage. Pull-to-refresh runs that request again with currentPage reset to 1, while load-more
 * raises currentPage and appends further pages of the like list through initMoreData and
 * initAllDataListAdapter. A main-thread Handler either rebinds the like grid or reloads everything
 * when the fragment becomes visible. Click listeners send items and entries to other activities.
 */
package com.galravel.learningapp.activity.index.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.RecordsIndexActivity;
import com.galravel.learningapp.activity.ResetPasswordActivity;
import com.galravel.learningapp.activity.ResourceH5WebViewActivity;
import com.galravel.learningapp.activity.WebViewNotitleActivity;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.learningapp.activity.index.GoodPersonBean;
import com.galravel.learningapp.activity.index.InformationBestActivity;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;
import com.galravel.learningapp.activity.index.adaper.HomeAllAdapter;
import com.galravel.learningapp.activity.index.adaper.ImagerRecyclingAdapter;
import com.galravel.learningapp.activity.index.adaper.InformationNewBestAdapter;
import com.galravel.learningapp.activity.index.adaper.LearnAllDataNewAdapter;
import com.galravel.learningapp.activity.index.adaper.LearnBestNewAdapter;
import com.galravel.learningapp.activity.index.bean.IndexABestBean;
import com.galravel.learningapp.activity.index.station.StationAInterestActivity;
import com.galravel.learningapp.activity.index.utils.ImageLoaderUtil;
import com.galravel.learningapp.activity.index.utils.LearnBestDataUtils;
import com.galravel.learningapp.activity.index.utils.LearnDataUtils;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassArchivesActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassLivingListActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassSweepActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainIndexActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainRoomQrActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMangerActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassOverActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainStatisticsActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainStatisticsDataActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.EatQrActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignGrenQrcodeActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignSelectTypeActivity;
import com.galravel.learningapp.activity.trainclass.sign.bean.GrenBean;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsAdminActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsNoActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementbenchmarkingActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementdevelopmentActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsExamineActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsGrowthActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsoveralldataActivity;
import com.galravel.learningapp.adapter.information.InformationBestAdapter;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.RelateLearnBean;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.bean.usesr.UserBean;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.dao.indexBest.service.IndexBestService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.learningapp.view.AutoScrollViewPager;
import com.galravel.tools.ACache;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.security.AESCryptos;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides Fragment, the class implements the AbPullToRefreshView header and footer listeners,
 * which reset or advance currentPage the same way the SmartRefreshLayout listeners do. It also
 * implements AdapterView.OnItemClickListener, whose method here does nothing.
 */
public class IndexBestNewAFragment extends Fragment implements AbPullToRefreshView.OnHeaderRefreshListener,
        AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener {
    /**
     * Fetched again before every request and given that request's timeout: 10000 for the version
     * and QR calls, 20000 for the index and like-page calls.
     */
    private AbHttpUtil mAbHttpUtil;
    private Context mContext;
    private GridLayoutManager gridLayoutManagerall;


    /**
     * currentPage counts from 1 and is set back to 1 by every refresh path. pageCount is the page
     * total from the most recent like-page response, and initMoreData compares currentPage against
     * it before it makes a request.
     */
    private int currentPage = 1;
    private int pageCount = 0;
    /**
     * Backing list of the like grid. The same instance is handed to allDataAdapter, so later code
     * clears and refills it in place and then notifies the adapter; it never swaps in a new list.
     */
    private List<Learn> allDataList = new ArrayList<Learn>();
    private LearnAllDataNewAdapter allDataAdapter;
    private RecyclerView likeGridView;
    private LinearLayout likeLayout;
    private RecyclerView recommendGridView;
    private LearnBestNewAdapter recommAdapter;
    private ImageView recomentTopBigImg, recomentTopResourceType;
    private TextView recomentTopTitle;
    private LinearLayout recomentTopLayout;
    public static final int local = 0;


    /**
     * Image URLs for the banner, built in initBigImgAdapter in the same order as the Learn list,
     * so a banner position indexes straight into that list.
     */
    private List<String> listbanner;
    private Banner mBanner;
    private AutoScrollViewPager images_ga;
    private LinearLayout pointLinear;
    private HomeAllAdapter homeAllAdapter;
    private RecyclerView best_information_gridview;
    private GridLayoutManager likeGridLayoutManager;
    private int positon = 0;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * Handler() binds to the looper of the thread that creates the fragment, so messages are
     * handled on that thread. Message 1 rebinds the like grid to allDataList. Message 2 resets
     * paging and reloads the whole index. Both setUserVisibleHint and initAllDataListAdapter post
     * these messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // onDestroyView nulls allDataAdapter, so the first rebind after the view is
                    // recreated builds a new adapter and attaches it together with the existing
                    // grid layout manager.
                    if (allDataAdapter == null) {
                        allDataAdapter = new LearnAllDataNewAdapter(R.layout.video_hotplay_new_list, allDataList, getActivity());
                        likeGridView.setLayoutManager(likeGridLayoutManager);
                        likeGridView.setAdapter(allDataAdapter);
                        allDataAdapter.setNewData(allDataList);
                    } else {
                        allDataAdapter.setNewData(allDataList);
                    }
                    break;

                // Starting over from page 1 means the like section of the index response replaces
                // allDataList instead of appending to it.
                case 2:
                    currentPage = 1;
                    initData();
                    break;
            }
        }
    };

    private RecyclerView subjectListView;
    private LinearLayoutManager subjectLinearLayoutManager;

    private RecyclerView hotGridView;
    private LinearLayout hotlayout;
    /**
     * hotList, recommList, stationList and informations all start as null. On their first
     * non-empty update each one takes the caller's list by reference, and later updates clear that
     * same instance and refill it. This keeps the adapters and the position-based click handlers
     * reading one list.
     */
    private List<Learn> hotList;
    private GridLayoutManager hotgridLayoutManager;
    private LearnBestNewAdapter hotAdapter;

    private LinearLayout recomentLayout;
    private List<Learn> recommList;
    private GridLayoutManager recommendGridLayoutManager;


    private RecyclerView intrestGridView;
    private GridLayoutManager intrestGridLayoutManager;
    private LearnBestNewAdapter stationAdapter;
    private LinearLayout stationLayout;
    private List<Learn> stationList;

    private RecyclerView informationListView;
    private LinearLayout informationLayout;
    private LinearLayoutManager linearLayoutManager;
    private InformationBestAdapter informationBestAdapter;
    private InformationNewBestAdapter informationBestAdapter1;
    private List<Information> informations;


    private ImagerRecyclingAdapter bigImgAdapter;
    private List<Learn> bigImgList;

    /**
     * Stores the index sections on the device under the keys "0" to "3": banner, recommend,
     * station and like. initLocalData reads them back through its initBigImgList, initRemmentList,
     * initStationList and initLiketList calls.
     */
    private IndexBestService indexBestService;

    /**
     * ACache handed to LearnBestDataUtils.saveInfoLocal so that the information list from each
     * index response is kept on the device.
     */
    private ACache mCache;
    private GlobalApplication application;
    /**
     * The permission explanation dialog from showTopDialog. It is kept in a field so that onResume
     * can dismiss it once the fragment comes back to the foreground.
     */
    private Dialog topdialog;
    private User userinfo;
    private int use_dxct_;

    private DisplayImageOptions options;
    private Learn recomentTopLearn;
    /**
     * Name of the last played item found in this user's play history. It is sent as "title" in the
     * index request and as "like_id" in the like-page request, and stays null when there is no
     * user or no history.
     */
    private String like_Learn_name;
    private String role_code_ = "";
    private int sta_limits_ = 0;
    private int use_bgct_ = 0;
    private User userBean = new User();
    /**
     * Labels of the quick-entry grid, in display order. The click handler finds the action by
     * comparing label text, so a label changed here must also be changed in the matching equals
     * test.
     */
    private String[] alls = {"培训班", "扫码报名", "培训评估", "考勤签到", "学员管理"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup lives in inflateAndSetupView so that it runs on every view creation, with the
        // view detached from the container until the fragment attaches it.
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.index_best_new);
    }


    /**
     * The order matters. application must be set before initView, because initView reads the user
     * from it, and initView must run before the local loaders, because they write into the views,
     * adapters and listbanner it creates. Stored data is shown first and the network result
     * replaces it afterwards.
     */
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int id) {
        View view = inflater.inflate(id, container, false);
        // The image loader is configured with the cache path from Constant before any banner or
        // card image is requested.
        ImageLoaderUtil.initImageLoaderConfig(getActivity(), Constant.IMAGELOADER_IMAGE_CACHE_PATH, 15, 30, 50, 100, 3, 5, 30);
        mCache = ACache.get(getActivity());
        indexBestService = new IndexBestService(getActivity());
        if (application == null) {
            application = (GlobalApplication) getActivity().getApplication();
        }
        initImgConfig();
        initView(view);
        initLocalInfo();
        initLocalHotPlay();
        initLocalRecomentTopData();
        initLocalData();
        allDataList.clear();
        initData();
        return view;
    }

    /**
     * Shared display options for the banner and the top card. They show the loading_video
     * placeholder while loading, for an empty URI and on failure, and wait 500 before loading.
     * They cache in memory and on disk and decode with RGB_565, which takes 2 bytes per pixel
     * against 4 for ARGB_8888. IN_SAMPLE_INT reduces the decoded size by a whole-number factor.
     */
    private void initImgConfig() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_video)
                .showImageForEmptyUri(R.drawable.loading_video)
                .showImageOnFail(R.drawable.loading_video)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /**
     * Asks the server for the current version of the talent pages, then opens PublicWeb1ViewActivity on
     * the talent site. A "name" extra of 1 marks a version newer than the one stored under
     * "youxiuversion". For example, with 3 stored and 4 received, name is 1 and 4 is stored, so
     * the next open with 4 received sends name 0. Failures do nothing.
     */
    public void inityxrc() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);

        AbRequestParams params = new AbRequestParams();
        mAbHttpUtil
                .get("https://learning.example:19220/cache/static/updateversion/talentcacheversion.json", params, new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The response is parsed only when OnSucessParamTool accepts it, and the
                        // page opens only when the parsed entity reports success and carries a
                        // version.
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            GoodPersonBean entity = GsonUtils.fromJson(content, GoodPersonBean.class);
                            if (entity.isSuccess() && entity.getData() != null && entity.getData().getVersion() != null) {
                                Integer version = AbSharedUtil.getInt(mContext, "youxiuversion");
                                Intent intent = new Intent(mContext, PublicWeb1ViewActivity.class);
                                // a newer version than the stored one tells the page to refresh its cache
                                if (version != null && entity.getData().getVersion() > version) {
                                    intent.putExtra("name", 1);
                                } else {
                                    intent.putExtra("name", 0);
                                }
                                intent.putExtra("title", "优秀人才");
                                intent.putExtra("xml_url", "https://learning.example:19220/sc_talent_mobile/");
                                // The received version is stored after the comparison, so the next
                                // call compares against this response rather than the older value.
                                AbSharedUtil.putInt(mContext, "youxiuversion", entity.getData().getVersion());
                                mContext.startActivity(intent);

                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {

                    }
                });
    }

    /**
     * Posts the index request with user_id, post_id and the title of the last played item, or an
     * empty title when there is no history. With no user in the application, none of these
     * parameters are sent. The response updates each section, and both onFinish and onFailure stop
     * the refresh animation.
     */
    private void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        User userBean = application.getUserBean();
        if (userBean != null) {
            String userid = userBean.getId();
            String post_id = userBean.getPost();
            params.put("user_id", userid);
            params.put("post_id", post_id);
            PlayHistoryService playLearnHistoryService = new PlayHistoryService(getActivity());
            // Looks up this user's play history so the server can shape the like section around
            // the last item played.
            PlayLearnHistoryTable playLearntable = playLearnHistoryService.getPlayLearnHistoryByUser(userid);
            if (playLearntable != null) {
                like_Learn_name = playLearntable.getLearn_name_();
                params.put("title", like_Learn_name);
            } else {
                params.put("title", "");
            }
        }
        mAbHttpUtil.post("https://learning.example:17000/v3/knowledge/knowledge_toIndexBest", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The response can arrive after the fragment has been detached, and everything
                // below needs the activity, so the result is dropped in that case.
                if (getActivity() == null) {
                    return;
                }
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    IndexABestBean entity = GsonUtils.fromJson(content, IndexABestBean.class);
                    if (entity != null) {
                        List<Learn> bigImgList = entity.getBigImgList();
                        // Each section handles an empty result in its own way. The banner and the
                        // hot list keep what they already show. The recommend, station and
                        // information sections are hidden by being passed null. The like section
                        // is hidden. The cache for the banner and recommend sections is written
                        // either way.
                        if (bigImgList != null && bigImgList.size() > 0) {
                            initBigImgAdapter(bigImgList);
                        }
                        // Key "0" holds the banner list. It is saved even when it is empty or
                        // null, so initLocalData's non-empty check decides on the next start
                        // whether the banner is filled from storage.
                        indexBestService.saveIndexLocalData(bigImgList, "0");
                        List<Learn> recommList = entity.getRecommList();
                        if (recommList != null && recommList.size() > 0) {
                            initRecommendAdapter(recommList);
                        } else initRecommendAdapter(null);
                        indexBestService.saveIndexLocalData(recommList, "1");
                        List<Learn> stationList = entity.getStationList();
                        if (stationList != null && stationList.size() > 0) {
                            initStationAdapter(stationList);
                        } else initStationAdapter(null);
                        indexBestService.saveIndexLocalData(stationList, "2");
                        // The like list is cached under "3" only when it is non-empty, so an empty
                        // response leaves the previously stored like list in place for the next
                        // start.
                        List<Learn> likeList = entity.getLikeList();
                        if (likeList != null && likeList.size() > 0) {
                            setLikeLayout(true);
                            // This goes through the paging logic. Every refresh path sets
                            // currentPage to 1 first, so the index result replaces allDataList
                            // instead of appending to it.
                            initAllDataListAdapter(likeList);
                            indexBestService.saveIndexLocalData(likeList, "3");
                        } else setLikeLayout(false);
                        List<Information> infoList = entity.getInfoList();
                        if (infoList != null && infoList.size() > 0) {
                            initInformationAdapter(infoList);
                        } else initInformationAdapter(null);
                        LearnBestDataUtils.getInstance().saveInfoLocal(infoList, mCache);
                        List<Learn> hotList = entity.getHotList();
                        if (hotList != null && hotList.size() > 0) {
                            initHotAdapter(hotList);
                        }
                        LearnDataUtils.getInstance(getActivity()).saveHotListLocal(hotList);
                        // Only the first element of recommBigIndex becomes the featured top card
                        // and is stored. A missing or empty list hides the card.
                        List<Learn> topImgList = entity.getRecommBigIndex();
                        if (topImgList != null && topImgList.size() > 0) {
                            Learn recomentLearn = topImgList.get(0);
                            if (recomentLearn != null) {
                                initRecomentTopData(recomentLearn);
                            } else {
                                initRecomentTopData(null);
                            }
                            LearnDataUtils.getInstance(getActivity()).saveRecomentTopData(recomentLearn);
                        } else {
                            initRecomentTopData(null);
                        }
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // onFinish stops the pull-to-refresh animation whether or not the response was
                // accepted.
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure the library's error message is shown as a toast and the refresh
                // indicator is closed.
                if (getActivity() != null) {
                    AbToastUtil.showToast(getActivity(), error.getMessage());
                }
                mSmartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Fills the information list from the copy LearnDataUtils keeps on the device. Nothing is
     * shown if that copy is missing or empty.
     */
    private void initLocalInfo() {
        LearnDataUtils dataUtil = LearnDataUtils.getInstance(getActivity());
        List<Information> informations1 = dataUtil.initLocalInfo();
        if (informations1 != null && informations1.size() > 0) {
            initInformationAdapter(informations1);
        }
    }

    /**
     * Looks up every view, creates each section's layout manager and adapter, and registers the
     * click, refresh and load-more listeners. The section lists are still null here, so every
     * adapter begins empty and gets its rows later through setNewData.
     */
    private void initView(View view) {
        mContext = getActivity();
        listbanner = new ArrayList<>();
        userinfo = application.getUserBean();


        mSmartRefresh = view.findViewById(R.id.smartRefresh);
        mBanner = (Banner) view.findViewById(R.id.banner);
        LinearLayout llMange = view.findViewById(R.id.ll_manage);
        List<String> list = new ArrayList<>();
        // The labels are copied into an ArrayList so that the last entry can be removed for other
        // accounts and the click handler can read the labels by position.
        for (int i = 0; i < alls.length; i++) {
            list.add(alls[i]);
        }
        TextView txtManger = view.findViewById(R.id.tv_manage);
        // Every clickable view gets its own ViewOnclickListener instance, and all of them dispatch
        // on the view id. Calling setOnClickListener again later replaces the earlier listener
        // without changing what a click does.
        txtManger.setOnClickListener(new ViewOnclickListener());
        TextView station_interest_textView = (TextView) view.findViewById(R.id.station_interest_text);
        station_interest_textView.setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_qnyc).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_class).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_archives).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_record).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_yeji).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_score).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_manage).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_scoreshop).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_rencai).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_rencai1).setOnClickListener(new ViewOnclickListener());
        best_information_gridview = (RecyclerView) view.findViewById(R.id.recycler_all);
        gridLayoutManagerall = new GridLayoutManager(mContext, 4);
        homeAllAdapter = new HomeAllAdapter(R.layout.home_layout_all, list, getActivity());

        TextView txtYeji = view.findViewById(R.id.tv_yeji);
        TextView txtSpaceYeji = view.findViewById(R.id.tv_spaceyj);
        TextView txtSpaceJf = view.findViewById(R.id.tv_spacejf);
        TextView txtScore = view.findViewById(R.id.tv_score);
        TextView txtSpaceScore = view.findViewById(R.id.tv_spacejf);
        TextView txtSpaceGl = view.findViewById(R.id.tv_spacegl);
        TextView txtManager = view.findViewById(R.id.tv_manage);
        LinearLayout llManager = view.findViewById(R.id.ll_manage);
        txtSpaceYeji.setOnClickListener(new ViewOnclickListener());
        txtSpaceGl.setOnClickListener(new ViewOnclickListener());
        txtSpaceJf.setOnClickListener(new ViewOnclickListener());
        // Ties the banner's looping to this fragment's lifecycle and gives it a row of circle
        // indicators. initBigImgAdapter sets the indicator again whenever it installs a new
        // adapter.
        mBanner.addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity()));


        // This local variable shadows the application field, but it reads the same Application
        // object, so userBean comes from the same source as userinfo.
        GlobalApplication application = (GlobalApplication) getActivity().getApplication();
        userBean = application.getUserBean();
        // only one account sees the management row and the last quick entry
        if (userBean != null && !TextUtils.isEmpty(userBean.getCell())) {
            // The stored cell number is encrypted, so it is decrypted with AESCryptos before the
            // comparison. When it is empty, neither branch runs: the management row keeps its
            // layout visibility and the grid keeps all five entries.
            String s = AESCryptos.aesDecrypt(userBean.getCell(), AESCryptos.SEND_KEY);
            if (s.equals("13800000000")) {
                llManager.setVisibility(View.VISIBLE);
            } else {
                llManager.setVisibility(View.GONE);
                // Drops the last label, "学员管理", so that other accounts see four entries. The click
                // handler reads this same list, so grid positions still line up with the labels.
                list.remove(list.size() - 1);
            }
        }

        best_information_gridview.setLayoutManager(gridLayoutManagerall);
        best_information_gridview.setAdapter(homeAllAdapter);
        homeAllAdapter.setNewData(list);

        // The action is chosen by the text of the label at the tapped position, read from the same
        // list given to homeAllAdapter. Some labels tested below are not in alls and only match if
        // they are added to the list.
        homeAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The young-talent permissions come from JSON stored in shared preferences. With
                // one permission, type 2 opens its URL in a web view, and type 1 picks a screen by
                // its permission code, where the pairs 4/5, 6/7 and 9/10 share one screen and
                // differ only in the "type" extra "1" or "2". With more than one permission the
                // admin screen opens, and with none, or no stored data, the no-access screen
                // opens.
                if (list.get(position).equals("青年英才")) {

                    UserReturn ur = GsonUtils.fromJson(AbSharedUtil.getString(mContext.getApplicationContext(), "youngTalentPermission"), UserReturn.class);
                    List<UserBean> youngTalentPermission = new ArrayList<>();
                    Intent intent = new Intent();
                    if (ur != null) {
                        if (ur.getData() != null) {
                            if (ur.getData().getYoungTalentPermission_() != null) {
                                youngTalentPermission.clear();
                                youngTalentPermission.addAll(ur.getData().getYoungTalentPermission_());
                                if (youngTalentPermission.size() == 1) {
                                    intent.putExtra("title", youngTalentPermission.get(0).getName());
                                    if (youngTalentPermission.get(0).getType() == 2) {
                                        intent.setClass(mContext, WebViewNotitleActivity.class);
                                        intent.putExtra("xml_url", youngTalentPermission.get(0).getUrl());
                                    } else if (youngTalentPermission.get(0).getType() == 1) {
                                        if (youngTalentPermission.get(0).getPermission().equals("1")) {
                                            intent.setClass(mContext, YoungTalentsActivity.class);
                                        } else if (youngTalentPermission.get(0).getPermission().equals("2")) {
                                            intent.setClass(mContext, AchievementsExamineActivity.class);
                                        } else if (youngTalentPermission.get(0).getPermission().equals("4")) {
                                            intent.setClass(mContext, AchievementsGrowthActivity.class);
                                            intent.putExtra("type", "1");
                                        } else if (youngTalentPermission.get(0).getPermission().equals("5")) {
                                            intent.setClass(mContext, AchievementsGrowthActivity.class);
                                            intent.putExtra("type", "2");
                                        } else if (youngTalentPermission.get(0).getPermission().equals("6")) {
                                            intent.setClass(mContext, AchievementdevelopmentActivity.class);
                                            intent.putExtra("type", "1");
                                        } else if (youngTalentPermission.get(0).getPermission().equals("7")) {
                                            intent.setClass(mContext, AchievementdevelopmentActivity.class);
                                            intent.putExtra("type", "2");
                                        } else if (youngTalentPermission.get(0).getPermission().equals("8")) {
                                            intent.setClass(mContext, AchievementbenchmarkingActivity.class);
                                        } else if (youngTalentPermission.get(0).getPermission().equals("9")) {
                                            intent.setClass(mContext, AchievementsoveralldataActivity.class);
                                            intent.putExtra("type", "1");
                                        } else if (youngTalentPermission.get(0).getPermission().equals("10")) {
                                            intent.setClass(mContext, AchievementsoveralldataActivity.class);
                                            intent.putExtra("type", "2");
                                        }
                                    }
                                } else if (youngTalentPermission.size() > 1) {
                                    intent.setClass(mContext, YoungTalentsAdminActivity.class);
                                } else {
                                    intent.setClass(mContext, YoungTalentsNoActivity.class);
                                }
                            } else {
                                intent.setClass(mContext, YoungTalentsNoActivity.class);
                            }
                        } else {
                            intent.setClass(mContext, YoungTalentsNoActivity.class);
                        }
                    } else {
                        intent.setClass(mContext, YoungTalentsNoActivity.class);
                    }
                    if (intent.getComponent() != null) {
                        mContext.startActivity(intent);
                    }
                } else if (list.get(position).equals("优秀人才")) {
                    // "优秀人才" runs the version check, which then opens the talent web page.
                    inityxrc();
                    //培训班
                } else if (list.get(position).equals("培训班")) {
                    Intent intent = new Intent(mContext, TrainIndexActivity.class);
                    intent.putExtra("name", 1);
                    mContext.startActivity(intent);
                    //直播
                } else if (list.get(position).equals("智桥直播")) {
                    Intent intent = new Intent(mContext, TrainClassLivingListActivity.class);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
//                    学员管理
                } else if (list.get(position).equals("学员管理")) {
                    Intent intent = new Intent(mContext, ResetPasswordActivity.class);
                    mContext.startActivity(intent);
//                    住宿码
                } else if (list.get(position).equals("住宿码")) {
                    // The accommodation code and the meal code share inQr, and the argument 1 or 2
                    // selects the room QR screen or the meal QR screen.
                    inQr(1);
//                    就餐码
                } else if (list.get(position).equals("就餐码")) {
                    inQr(2);
//                    个人码
                } else if (list.get(position).equals("个人码")) {
                    Intent intent = new Intent(mContext, SignGrenQrcodeActivity.class);
                    mContext.startActivity(intent);
//                    扫码报名
                } else if (list.get(position).equals("扫码报名")) {
                    // A result other than PERMISSION_GRANTED for any of camera, read
                    // storage or write storage shows the explanation dialog and requests all three
                    // under request code 100. Only when all three are already granted does the tap
                    // open the scanner.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        showTopDialog();
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                    } else {
                        Intent intent = new Intent(mContext, SignGrenQrcodeActivity.class);
                        // setClass replaces the component given in the constructor, so the screen
                        // that opens is TrainClassSweepActivity, with name "0".
                        intent.setClass(mContext, TrainClassSweepActivity.class);
                        intent.putExtra("name", "0");
                        startActivity(intent);
                    }
                    //培训评估
                } else if (list.get(position).equals("培训评估")) {
                    Intent intent = new Intent(mContext, TrainClassActivity.class);
                    mContext.startActivity(intent);
//                    考勤签到
                } else if (list.get(position).equals("考勤签到")) {
                    Intent intent = new Intent(mContext, SignSelectTypeActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        // The recommend and station sections stay hidden until their init methods receive a
        // non-empty list.
        recomentLayout = (LinearLayout) view.findViewById(R.id.index_recomment_id);
        recomentLayout.setVisibility(View.GONE);
        stationLayout = (LinearLayout) view.findViewById(R.id.index_station_id);
        stationLayout.setVisibility(View.GONE);

        informationLayout = (LinearLayout) view.findViewById(R.id.index_information_id);
        informationListView = (RecyclerView) view.findViewById(R.id.best_information_gridview);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        informationBestAdapter1 = new InformationNewBestAdapter(R.layout.activity_index_a_best_information_item, informations);
        informationListView.setLayoutManager(linearLayoutManager);
        informationListView.setAdapter(informationBestAdapter1);
        informationBestAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes this.informations, the same list given to the
                // adapter through setNewData. Type 1 opens the encyclopedia page and type 2 the H5
                // resource page, both with resource_id and type 1. Any other type opens nothing.
                Intent intent = new Intent();
                intent.setClass(mContext, BaikeWebViewActivity.class);
                if (informations != null && informations.size() > 0) {
                    Information informationBean = informations.get(position);
                    if (informationBean != null) {
                        if (informationBean.getType() == 1) {
                            intent.setClass(mContext, BaikeWebViewActivity.class);
                            intent.putExtra("resource_id", informationBean.getId());
                            intent.putExtra("type", 1);
                            mContext.startActivity(intent);
                        } else if (informationBean.getType() == 2) {
                            intent.setClass(mContext, ResourceH5WebViewActivity.class);
                            intent.putExtra("resource_id", informationBean.getId());
                            intent.putExtra("type", 1);
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });


        recommendGridView = (RecyclerView) view.findViewById(R.id.manage_recommend);
        recommendGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recommAdapter = new LearnBestNewAdapter(R.layout.video_hotplay_new_list, recommList, mContext);
        recommendGridView.setLayoutManager(recommendGridLayoutManager);
        recommendGridView.setAdapter(recommAdapter);
        recommAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty user id is passed on when no user is signed in, so LearnIntentUtils
                // still receives a non-null string.
                String userId = "";
                if (userinfo != null) {
                    userId = userinfo.getId();

                }
                // recommList is the instance the adapter displays, so the position maps to the
                // tapped row.
                Learn recommendLearn = recommList.get(position);
                if (recommendLearn != null) {
                    LearnIntentUtils intentUtils = LearnIntentUtils.getInstance(mContext);
                    intentUtils.toLearnIntent(recommendLearn, userId);
                }
            }
        });
        intrestGridView = (RecyclerView) view.findViewById(R.id.index_intrest);
        intrestGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        stationAdapter = new LearnBestNewAdapter(R.layout.video_hotplay_new_list, stationList, mContext);
        intrestGridView.setLayoutManager(intrestGridLayoutManager);
        intrestGridView.setAdapter(stationAdapter);
        stationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userId = "";
                if (userinfo != null) {
                    userId = userinfo.getId();

                }
                Learn stationLearn = stationList.get(position);
                if (stationLearn != null) {
                    LearnIntentUtils intentUtils = LearnIntentUtils.getInstance(mContext);
                    intentUtils.toLearnIntent(stationLearn, userId);
                }
            }
        });

        likeGridView = (RecyclerView) view.findViewById(R.id.activity_index_a_best_like);
        likeGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // allDataAdapter is bound to allDataList here. Unlike the other grids, its click handler
        // reads the user from the application on each tap instead of using the userinfo field
        // captured at setup.
        allDataAdapter = new LearnAllDataNewAdapter(R.layout.video_hotplay_new_list, allDataList, getActivity());
        likeGridView.setLayoutManager(likeGridLayoutManager);
        likeGridView.setAdapter(allDataAdapter);
        allDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userId = "";
                User userBean = application.getUserBean();
                if (userBean != null) {
                    userId = userBean.getId();
                }
                Learn learn = allDataList.get(position);
                if (learn != null) {
                    LearnIntentUtils intentUtils = LearnIntentUtils.getInstance(getActivity());
                    intentUtils.toLearnIntent(learn, userId);
                }
            }
        });
        pointLinear = (LinearLayout) view.findViewById(R.id.gallery_point_linear);
        images_ga = (AutoScrollViewPager) view.findViewById(R.id.image_wall_gallery);

        // These ids were already registered above. Registering them again replaces the listener
        // objects with equivalent ones.
        station_interest_textView.setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_class).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_archives).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_record).setOnClickListener(new ViewOnclickListener());
        view.findViewById(R.id.tv_scoreshop).setOnClickListener(new ViewOnclickListener());
        TextView information_more_textview = (TextView) view.findViewById(R.id.information_interest_text);
        information_more_textview.setOnClickListener(new ViewOnclickListener());

        // The hot section starts hidden and is shown by initHotAdapter when it receives rows.
        hotlayout = (LinearLayout) view.findViewById(R.id.activity_index_a_best_hot_linear);
        hotlayout.setVisibility(View.GONE);
        hotGridView = (RecyclerView) view.findViewById(R.id.activity_index_a_best_hotplay);
        hotgridLayoutManager = new GridLayoutManager(getActivity(), 2);
        hotAdapter = new LearnBestNewAdapter(R.layout.video_hotplay_new_list, hotList, mContext);
        hotGridView.setLayoutManager(hotgridLayoutManager);
        hotGridView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userId = "";
                if (userinfo != null) {
                    userId = userinfo.getId();

                }
                Learn hotLearn = hotList.get(position);
                if (hotLearn != null) {
                    LearnIntentUtils intentUtils = LearnIntentUtils.getInstance(mContext);
                    intentUtils.toLearnIntent(hotLearn, userId);
                }
            }
        });

        recomentTopLayout = (LinearLayout) view.findViewById(R.id.activity_index_a_best_recommend_bigimg_top_linearlayout);
        // A tap on the top card goes through ViewOnclickListener, which opens whatever
        // recomentTopLearn last held.
        recomentTopLayout.setOnClickListener(new ViewOnclickListener());
        recomentTopResourceType = (ImageView) view.findViewById(R.id.activity_index_a_best_recommend_bigimg_resourceType);
        recomentTopBigImg = (ImageView) view.findViewById(R.id.activity_index_a_best_recommend_bigimg_img);
        recomentTopTitle = (TextView) view.findViewById(R.id.activity_index_a_best_recommend_bigimg_title);


        likeLayout = (LinearLayout) view.findViewById(R.id.index_like_list);

        // Pull-to-refresh resets currentPage to 1 and reruns the whole index request. Load-more
        // raises currentPage by one and asks initMoreData for that page of the like list.
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage = currentPage + 1;
                initMoreData();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // When the fragment resumes after the system permission prompt, the explanation dialog is
        // still showing, so it is dismissed here.
        if (topdialog != null && topdialog.isShowing()) {
            topdialog.dismiss();
        }

    }

    /**
     * When the fragment becomes visible, the like grid is rebound if it already has rows, and
     * otherwise the index is reloaded from page 1. Both actions are posted, so they run after this
     * call returns.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (allDataList != null && allDataList.size() > 0) {
                Message msg = Message.obtain(handler, 1);
                msg.sendToTarget();
            } else {
                Message msg = Message.obtain(handler, 2);
                msg.sendToTarget();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Pull-to-refresh from AbPullToRefreshView follows the same path as the SmartRefreshLayout
        // refresh: page 1 and a full index reload through refreshTask.
        currentPage = 1;
        refreshTask();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The AbPullToRefreshView footer load advances the page the same way the
        // SmartRefreshLayout load-more does.
        currentPage = currentPage + 1;


        initMoreData();
    }

    private void refreshTask() {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the handler's message 1 build a new one for the next view
        // instead of reusing an adapter bound to views that are gone.
        allDataAdapter = null;
    }

    public void initMoreData() {
        // This stops before any request once the page counter has passed the known page total. For
        // example, with pageCount 3, a load-more that raises currentPage to 4 shows "没有更多了" and
        // closes the load-more indicator.
        if (pageCount != 0 && currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(getActivity(), "没有更多了");
            mSmartRefresh.finishLoadMore();
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        // The server receives the page number as a string, together with the last played item's
        // name as like_id and the user id, which is empty when there is no user.
        params.put("pageNow", "" + currentPage);
        params.put("like_id", like_Learn_name);
        String userid = "";
        User userBean = application.getUserBean();
        if (userBean != null) {
            userid = userBean.getId();
        }
        params.put("user_id", userid);
        mAbHttpUtil.get("https://learning.example:17000/v3/knowledge/knowledge_likeLearn", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (getActivity() == null) {
                    return;
                }
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    RelateLearnBean entity = GsonUtils.fromJson(content, RelateLearnBean.class);
                    if (entity != null) {
                        // pageCount is refreshed from every accepted response. A value of 0 skips
                        // the range check, so the returned items are applied.
                        pageCount = entity.getPageCount();
                        if (pageCount != 0) {
                            if (currentPage > pageCount) {
                                AbToastUtil.showToast(getActivity(), "没有更多了");
                                mSmartRefresh.finishLoadMore();
                                return;
                            }
                        }
                        List<Learn> learnList = entity.getLearnList();
                        if (learnList != null && learnList.size() > 0) {
                            // currentPage is above 1 on this path, so initAllDataListAdapter
                            // appends these items to the rows already shown.
                            initAllDataListAdapter(learnList);
                        }
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                if (getActivity() != null) {
                    AbToastUtil.showToast(getActivity(), error.getMessage());
                }
                mSmartRefresh.finishLoadMore();
            }
        });
    }

    private void initAllDataListAdapter(List<Learn> learnList) {
        // On page 1 the old rows are removed first, so a refresh replaces the list. Later pages
        // keep the old rows, and the new ones are appended.
        if (currentPage == 1) {
            allDataList.clear();
        }
        if (allDataAdapter == null) {
            if (allDataList.size() > 0) {
                if (learnList != null && learnList.size() > 0) {
                    allDataList.clear();
                    allDataList.addAll(learnList);
                } else {
                    if (currentPage == 1) {
                        allDataList.clear();
                    }
                }
            } else {
                if (currentPage == 1) {
                    allDataList.clear();
                }
                allDataList.addAll(learnList);
            }

        } else {
            // Traced for a bound adapter. Page 1, 10 old rows, 8 new: the list is cleared, the 8
            // are added, then cleared and added again, giving 8, and the adapter is notified. Page
            // 2, 8 rows, 8 new: the list grows to 16. Page 1 with an empty new list leaves zero
            // rows, so message 2 reloads the index.
            if (allDataList == null || allDataList.size() <= 0) {
                if (learnList == null) {
                    return;
                }
                allDataList.addAll(learnList);
            }
            if (allDataList.size() > 0) {
                if (learnList != null && learnList.size() > 0) {
                    if (currentPage == 1) {
                        allDataList.clear();
                    }
                    allDataList.addAll(learnList);
                }
                allDataAdapter.notifyDataSetChanged();
            } else {
                // With nothing to show, the index is reloaded from page 1 instead of leaving an
                // empty grid bound.
                Message msg = Message.obtain(handler, 2);
                msg.sendToTarget();
            }
        }

    }


    /**
     * Shows the four sections stored by indexBestService. Each is applied only when its stored
     * list is non-empty, and the like section is hidden when no like list was stored. The hot
     * list, the top card and the information list are loaded by their own local loaders.
     */
    public void initLocalData() {
        if (indexBestService == null) {
            indexBestService = new IndexBestService(getActivity());

        }
        List<Learn> bigImgList = indexBestService.initBigImgList();

        List<Learn> recommList = indexBestService.initRemmentList();

        List<Learn> stationList = indexBestService.initStationList();

        List<Learn> likeList = indexBestService.initLiketList();
        if (bigImgList != null && bigImgList.size() > 0) {
            initBigImgAdapter(bigImgList);

        }
        if (stationList != null && stationList.size() > 0) {
            initStationAdapter(stationList);
        }
        if (recommList != null && recommList.size() > 0) {
            initRecommendAdapter(recommList);
        }
        if (likeList != null && likeList.size() > 0) {
            setLikeLayout(true);
            initAllDataListAdapter(likeList);
        } else setLikeLayout(false);

    }


    /**
     * Asks the training service for the current user's class QR information. When the response has
     * a non-empty trainclassId, it opens the room QR screen for type 1 and the meal QR screen
     * otherwise, passing the type as "name" and the class id. A missing class id opens nothing,
     * and a failure shows a toast.
     */
    private void inQr(int type) {
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("userId", userinfo.getId());

        mAbHttpUtil.post("https://learning.example:17300/scTrainApiV3/trainclass/getClassuserQrcodeInfo", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("trainclassid", "trainclassidcontent:" + content);
                    GrenBean entity = GsonUtils.fromJson(content, GrenBean.class);
                    if (entity != null) {
                        if (entity != null && entity.isSuccess() && entity.getData() != null && !TextUtils.isEmpty(entity.getData().getTrainclassId())) {
                            Intent intent = new Intent();
                            if (type == 1) {
                                intent.setClass(mContext, TrainRoomQrActivity.class);
                            } else {
                                intent.setClass(mContext, EatQrActivity.class);
                            }
                            intent.putExtra("name", type);
                            intent.putExtra("trainclassId", entity.getData().getTrainclassId());
                            startActivity(intent);
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * A non-empty list shows the section and becomes, or refills, the one list the adapter and its
     * click handler share. A null or empty list only hides the section and leaves the previous
     * rows in the adapter.
     */
    public void initRecommendAdapter(List<Learn> recommendList) {
        if (recommendList != null && recommendList.size() > 0) {
            recomentLayout.setVisibility(View.VISIBLE);
            if (recommList == null) {
                recommList = recommendList;
            } else {
                recommList.clear();
                recommList.addAll(recommendList);
            }
            recommAdapter.setNewData(recommList);
        } else {
            recomentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The argument shadows the field of the same name, so this.informations is the shared list and
     * informations is the new data. An empty or null input hides the information section.
     */
    public void initInformationAdapter(List<Information> informations) {
        if (informations != null && informations.size() > 0) {
            informationLayout.setVisibility(View.VISIBLE);
            if (this.informations == null) {
                this.informations = informations;
            } else {
                this.informations.clear();
                this.informations.addAll(informations);
            }
            informationBestAdapter1.setNewData(this.informations);
        } else {
            informationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the hot section from the copy LearnDataUtils keeps on the device. With nothing stored,
     * the section stays hidden.
     */
    private void initLocalHotPlay() {
        LearnDataUtils learnDataUtils = LearnDataUtils.getInstance(mContext);
        List<Learn> hotList = learnDataUtils.initLocalHotPlay();
        if (hotList != null && hotList.size() > 0) {
            initHotAdapter(hotList);
        }
    }

    /**
     * Restores the featured top card stored by the last index response. With nothing stored, the
     * card keeps its layout visibility.
     */
    private void initLocalRecomentTopData() {
        LearnDataUtils learnDataUtils = LearnDataUtils.getInstance(mContext);
        Learn recomentBean = learnDataUtils.initLocalRecomentTopData();
        if (recomentBean != null) {
            initRecomentTopData(recomentBean);
        }
    }

    /**
     * A non-empty list becomes, or refills, the shared hotList and shows the section. An empty
     * input clears the existing rows, resets hotAdapter.mPosition to 0 and notifies the adapter
     * before the section is hidden.
     */
    public void initHotAdapter(List<Learn> hotList) {
        if (hotList != null && hotList.size() > 0) {
            if (this.hotList == null) {
                this.hotList = hotList;
            } else {
                this.hotList.clear();
                this.hotList.addAll(hotList);
            }
            hotlayout.setVisibility(View.VISIBLE);
            hotAdapter.setNewData(this.hotList);
        } else {
            if (this.hotList != null && this.hotList.size() > 0) {
                this.hotList.clear();
                this.hotList.addAll(new ArrayList());
                this.hotAdapter.mPosition = 0;
                hotAdapter.notifyDataSetChanged();
                hotlayout.setVisibility(View.VISIBLE);
            }
            hotlayout.setVisibility(View.GONE);
        }
    }

    /**
     * The item is kept in recomentTopLearn for the card's click handler. Type 1, 2 or 3 picks the
     * video, audio or file icon. The title and image URL are trimmed before use, and the image is
     * loaded with the shared options and cropped to fill the view.
     */
    public void initRecomentTopData(Learn recomentLearn) {
        if (recomentLearn != null) {
            recomentTopLearn = recomentLearn;
            recomentTopLayout.setVisibility(View.VISIBLE);
            if (NumberHelper.getNull(recomentLearn.getType()) > 0) {
                if (recomentLearn.getType() == 1) {
                    recomentTopResourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_video));
                } else if (recomentLearn.getType() == 2) {
                    recomentTopResourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_radio));
                } else if (recomentLearn.getType() == 3) {
                    recomentTopResourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_file));
                }
            }
            recomentTopResourceType.setVisibility(View.GONE);
            recomentTopTitle.setText(StringHelper.toTrim(recomentLearn.getName_front()));

            FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(StringHelper.toTrim(recomentLearn.getImg()),
                    recomentTopBigImg, options);
            recomentTopBigImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        } else {
            recomentTopLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Same pattern as initRecommendAdapter. A non-empty list shows the station section and fills
     * the shared stationList, and an empty or null list only hides the section.
     */
    public void initStationAdapter(List<Learn> stationList) {
        if (stationList != null && stationList.size() > 0) {
            stationLayout.setVisibility(View.VISIBLE);
            if (this.stationList == null) {
                this.stationList = stationList;
            } else {
                this.stationList.clear();
                this.stationList.addAll(stationList);
            }
            stationAdapter.setNewData(this.stationList);
        } else {
            stationLayout.setVisibility(View.GONE);
        }
    }

    public void initBigImgAdapter(List<Learn> bigImgList) {
        // listbanner is cleared first so that repeated calls do not pile up URLs. The loop needs a
        // non-null list, and every caller checks for a non-empty one before calling.
        listbanner.clear();
        for (int i = 0; i < bigImgList.size(); i++) {
            listbanner.add(bigImgList.get(i).getImg());
        }

        // A new BannerImageAdapter is installed on every call, and each page's image is loaded
        // with the shared display options.
        mBanner.setAdapter(new BannerImageAdapter<String>(listbanner) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(StringHelper.toTrim(data), holder.imageView, options);

            }
        }).setIndicator(new CircleIndicator(getActivity()));
        // The click listener captures the bigImgList parameter, so a banner position always
        // indexes the same list the images were built from, even after a later call installs new
        // data.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

                // The TopImageItem carries the id, title and type, plus the resource URL and
                // lesson name only when they are non-blank, and the lesson position and start only
                // when they are present. LearnIntentUtils.turnIntent receives it together with the
                // type as a string and the user id.
                TopImageItem item = new TopImageItem();
                Learn topItemBean = bigImgList.get(position);
                if (topItemBean != null) {

                    item.setId(topItemBean.getId());
                    item.setTitle(topItemBean.getName_front());
                    item.setResourceType(topItemBean.getType());

                    if (!StringHelper.toTrim(bigImgList.get(position).getRes_url_()).equals("")) {
                        item.setResourceUrl(bigImgList.get(position).getRes_url_());
                    }
                    if (!StringHelper.toTrim(bigImgList.get(position).getRes_name_()).equals("")) {
                        item.setLesson_name(bigImgList.get(position).getRes_name_());
                    }
                    if (topItemBean.getSortnum_() != null) {
                        item.setLesson_positon(NumberHelper.getNull(bigImgList.get(position).getSortnum_()));

                    }
                    if (topItemBean.getPosition_() != null) {
                        item.setLesson_start(bigImgList.get(position).getPosition_());

                    }
                }

                int resourceType = bigImgList.get(position).getType();
                String resource_id = bigImgList.get(position).getId();
                String userId = "";
                if (userinfo != null) {
                    userId = userinfo.getId();
                }
                LearnIntentUtils.getInstance(mContext).turnIntent(resourceType + "", resource_id, item, userId);
            }
        });
    }

    public void setLikeLayout(boolean isShow) {
        if (isShow) {
            // The like section's visibility follows whether the index response or the stored data
            // had any like items.
            likeLayout.setVisibility(View.VISIBLE);
        } else {
            likeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * One listener class serves every clickable view and chooses its action by view id. It reads
     * shared fields such as userinfo, recomentTopLearn and mContext at the moment of the click.
     */
    private class ViewOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.station_interest_text:
                    Intent stationMoreIntent = new Intent(mContext, StationAInterestActivity.class);
                    mContext.startActivity(stationMoreIntent);
                    break;

                case R.id.activity_index_a_best_recommend_bigimg_top_linearlayout:
                    String userId = "";
                    if (userinfo != null) {
                        userId = userinfo.getId();

                    }
                    // recomentTopLearn is the last item passed to initRecomentTopData. The card
                    // only becomes visible after a non-null item has been set there.
                    LearnIntentUtils.getInstance(mContext).toLearnIntent(recomentTopLearn, userId);
                    break;
                case R.id.information_interest_text:
                    Intent intent = new Intent(mContext, InformationBestActivity.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_yeji:
                    intent = new Intent(mContext, YoungTalentsActivity.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_spacegl:
                    intent = new Intent(mContext, TrainClassOverActivity.class);
                    mContext.startActivity(intent);
                    break;

                case R.id.tv_qnyc:
                    // Same permission routing as the "青年英才" grid entry: one permission picks a
                    // screen by its type and code, several open the admin screen, and none opens
                    // the no-access screen.
                    UserReturn ur = GsonUtils.fromJson(AbSharedUtil.getString(mContext.getApplicationContext(), "youngTalentPermission"), UserReturn.class);
                    List<UserBean> youngTalentPermission = new ArrayList<>();
                    intent = new Intent();
                    if (ur != null) {
                        if (ur.getData() != null) {
                            if (ur.getData().getYoungTalentPermission_() != null) {
                                youngTalentPermission.clear();
                                youngTalentPermission.addAll(ur.getData().getYoungTalentPermission_());
                                if (youngTalentPermission.size() == 1) {
                                    intent.putExtra("title", youngTalentPermission.get(0).getName());
                                    if (youngTalentPermission.get(0).getType() == 2) {
                                        intent.setClass(mContext, WebViewNotitleActivity.class);
                                        intent.putExtra("xml_url", youngTalentPermission.get(0).getUrl());
                                    } else if (youngTalentPermission.get(0).getType() == 1) {
                                        if (youngTalentPermission.get(0).getPermission().equals("1")) {
                                            intent.setClass(mContext, YoungTalentsActivity.class);
                                        } else if (youngTalentPermission.get(0).getPermission().equals("2")) {
                                            intent.setClass(mContext, AchievementsExamineActivity.class);
                                        } else if (youngTalentPermission.get(0).getPermission().equals("4")) {
                                            intent.setClass(mContext, AchievementsGrowthActivity.class);
                                            intent.putExtra("type", "1");
                                        } else if (youngTalentPermission.get(0).getPermission().equals("5")) {
                                            intent.setClass(mContext, AchievementsGrowthActivity.class);
                                            intent.putExtra("type", "2");
                                        } else if (youngTalentPermission.get(0).getPermission().equals("6")) {
                                            intent.setClass(mContext, AchievementdevelopmentActivity.class);
                                            intent.putExtra("type", "1");
                                        } else if (youngTalentPermission.get(0).getPermission().equals("7")) {
                                            intent.setClass(mContext, AchievementdevelopmentActivity.class);
                                            intent.putExtra("type", "2");
                                        } else if (youngTalentPermission.get(0).getPermission().equals("8")) {
                                            intent.setClass(mContext, AchievementbenchmarkingActivity.class);
                                        } else if (youngTalentPermission.get(0).getPermission().equals("9")) {
                                            intent.setClass(mContext, AchievementsoveralldataActivity.class);
                                            intent.putExtra("type", "1");
                                        } else if (youngTalentPermission.get(0).getPermission().equals("10")) {
                                            intent.setClass(mContext, AchievementsoveralldataActivity.class);
                                            intent.putExtra("type", "2");
                                        }
                                    }
                                } else if (youngTalentPermission.size() > 1) {
                                    intent.setClass(mContext, YoungTalentsAdminActivity.class);
                                } else {
                                    intent.setClass(mContext, YoungTalentsNoActivity.class);
                                }
                            } else {
                                intent.setClass(mContext, YoungTalentsNoActivity.class);
                            }
                        } else {
                            intent.setClass(mContext, YoungTalentsNoActivity.class);
                        }
                    } else {
                        intent.setClass(mContext, YoungTalentsNoActivity.class);
                    }

                    if (intent.getComponent() != null) {
                        mContext.startActivity(intent);
                    }

                    break;
                case R.id.tv_score:
                    intent = new Intent(mContext, AchievementsExamineActivity.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_spacejf:
                    intent = new Intent(mContext, TrainStatisticsDataActivity.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_manage:
                    intent = new Intent(mContext, TrainClassMangerActivity.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_rencai:
                    // tv_rencai runs the talent version check, while tv_rencai1 opens the password
                    // reset screen.
                    inityxrc();
                    break;
                case R.id.tv_rencai1:
                    intent = new Intent(mContext, ResetPasswordActivity.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_class:
                    intent = new Intent(mContext, TrainRoomQrActivity.class);
                    // Opens the room QR screen with name 1, the same value inQr passes for the
                    // room screen, but without a class id extra.
                    intent.putExtra("name", 1);
                    mContext.startActivity(intent);

                    break;
                case R.id.tv_spaceyj:
                    intent = new Intent(mContext, TrainStatisticsActivity.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_archives:
                    intent = new Intent(mContext, TrainClassArchivesActivity.class);
                    mContext.startActivity(intent);

                    break;
                case R.id.tv_record:
                    intent = new Intent(mContext, RecordsIndexActivity.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_scoreshop:
                    // tv_scoreshop opens the live list with type 1, the same as the "智桥直播" grid
                    // entry.
                    intent = new Intent(mContext, TrainClassLivingListActivity.class);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    private class ViewOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        }
    }

    // explains the camera and storage permission request shown at the top of the screen
    private void showTopDialog() {
        // A new dialog is created on each call, and the field is overwritten so that onResume
        // dismisses the most recent one. Tapping outside or pressing back also closes it.
        topdialog = new Dialog(getActivity());
        topdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        topdialog.setCancelable(true);
        topdialog.setCanceledOnTouchOutside(true);
        topdialog.setContentView(R.layout.dialog_top);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Window window = topdialog.getWindow();

        if (window != null) {
            // The window's existing attributes are copied first, so only the width, height and
            // gravity change: full width, height wrapped to the content, pinned to the top of the
            // screen.
            layoutParams.copyFrom(window.getAttributes());

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.TOP;
            window.setAttributes(layoutParams);
        }
        TextView textView = (TextView) topdialog.findViewById(R.id.update_title);
        // The title and message are set in two TextViews of dialog_top, and the same TextView
        // variable is reused for the second lookup.
        textView.setText("相机、相册权限使用说明:");
        textView = (TextView) topdialog.findViewById(R.id.update_message);

        textView.setText("用于相机扫码及相册选取图片扫码报名培训班");

        topdialog.show();
    }
}
