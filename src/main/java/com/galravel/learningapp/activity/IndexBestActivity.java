/*
 * Builds a home-screen fragment with an auto-scrolling banner, three grids of learning items
 * (recommended, station and liked) and a list of information articles. When the view is created it
 * binds the views and sets up the shared image loader. It then draws the last saved copy of each
 * section: the banner and grids come from a local table keyed by data_type, and the articles come
 * from an ACache string. Only after that does it ask the server for fresh data. A successful
 * response redraws every section and writes it back to the same stores, so the next launch starts
 * from it. Pull-to-refresh repeats the request, the "change" label pages through liked items, and
 * taps open video, audio, document or web detail screens depending on the item's type.
 */
package com.galravel.learningapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.learningapp.activity.information.InformationIndexActivity;
import com.galravel.learningapp.adapter.ImagePagerAdapter;
import com.galravel.learningapp.adapter.ImagerRecyclingAdapter;
import com.galravel.learningapp.adapter.LearnAdpter.LearnBestAdapter;
import com.galravel.learningapp.adapter.information.InformationBestAdapter;
import com.galravel.learningapp.bean.IndexBestBean;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.LearnHistoryBean;
import com.galravel.learningapp.bean.commonBean.RelateLearnBean;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.learningapp.bean.information.ResultInformations;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.dao.indexBest.IndexBestDao;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.ListUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.index.IndexListTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.learningapp.view.AutoScrollViewPager;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.ACache;
import com.galravel.tools.IntentTools;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;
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

public class IndexBestActivity extends Fragment implements AbPullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Sent unchanged as the "local" parameter of the home-page request.
     */
    public static final int local = 0;
    /**
     * Index of the indicator dot now highlighted under the banner. It is reset to 0 whenever the
     * dots are rebuilt and is moved by the page-change listener.
     */
    private int positon = 0;
    private LinearLayout pointLinear;
    private AutoScrollViewPager images_ga;
    private ImagePagerAdapter imageAdapter;
    private ImagerRecyclingAdapter bigImgAdapter;
    private List<TopImageItem> imageList;
    /**
     * Backing lists, one per section. The first non-empty list passed to the matching init method
     * is kept here by reference and handed to the adapter. Later updates clear and refill this
     * same object, so the adapter sees them.
     */
    private List<Learn> recommList;
    private List<Learn> stationList;
    private List<Learn> likeList;
    private List<Learn> bigImgList;
    private List<Information> informations;
    private GridView recommendGridView;
    private GridView intrestGridView;
    private GridView enjoyGridView;
    private ListViewForScrollView informationListView;
    private LinearLayout sLinearLayout;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private AbHttpUtil mAbHttpUtil;
    private LearnBestAdapter recommAdapter;
    private LearnBestAdapter stationAdapter;
    private LearnBestAdapter likeAdapter;
    private InformationBestAdapter informationBestAdapter;
    private LinearLayout recomentLayout;
    private LinearLayout stationLayout;
    private LinearLayout likeLayout;
    private LinearLayout informationLayout;
    /**
     * Page of liked items to request next. It starts at 1, is raised by each "like_change" click
     * and wraps back to 1 once it passes pageCount.
     */
    private int currentPage = 1;
    private GlobalApplication application;
    /**
     * Learn name from the user's latest play record, read in initData and sent as like_id when
     * paging liked items. It stays null when nobody is logged in or the user has no play record.
     */
    private String like_Learn_name;
    private ACache mCache;
    /**
     * Number of liked-item pages reported by the server. It is 0 until the first successful
     * response, which makes the first "change" click wrap to page 1.
     */
    private int pageCount = 0;
    /**
     * Access to the local table that keeps the banner and grid sections between launches.
     */
    private IndexBestDao indexBestDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.index_best);
    }

    /**
     * The order matters. initView must run first because every later step writes into the views it
     * looks up. mCache must exist before initLocalInfo reads it, and application must be set
     * before initData reads the logged-in user. Saved content is drawn before the network request
     * is sent, so the screen is filled while the request is pending.
     */
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int resId) {
        View v = inflater.inflate(resId, container, false);
        initView(v);
        mCache = ACache.get(getActivity());
        if (application == null)
            application = (GlobalApplication) getActivity().getApplication();
        initImageLoaderConfig();
        initLocalData();
        initLocalInfo();
        initData();
        return v;
    }

    /**
     * Sets up the global ImageLoader singleton of the Universal Image Loader library. Because this
     * runs on every view creation, the settings apply to the whole app each time.
     */
    public void initImageLoaderConfig() {
        // Images are cached in a folder named by Constant.IMAGE_CACHE_PATH under the app's own
        // cache directory.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(), Constant.IMAGE_CACHE_PATH);

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getActivity());
        // Thread.NORM_PRIORITY is 5, so image download threads run at priority 3, below normal
        // work.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size of each image in memory.
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // The memory cache is capped at 2 MB and evicts the least frequently used bitmaps first.
        builder.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
        builder.memoryCacheSize(1 * 1024 * 1024);
        builder.diskCacheSize(10 * 1024 * 1024);
        // LIFO order loads the most recently requested images first, which favours what is on
        // screen after fast scrolling.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.diskCacheFileCount(100);
        try {
            // The disk cache is limited to 10 MB and 100 files, named by the MD5 of the image URI.
            // Creating it throws IOException when the directory cannot be used.
            builder.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10 * 1024 * 1024, 100));
        } catch (IOException e) {
            // The default disk cache is used, limited by the size and file count set above.
        }
        // Three download threads are used.
        builder.threadPoolSize(3);
        // Each image download has a 5-second connect timeout and a 30-second read timeout.
        builder.imageDownloader(new BaseImageDownloader(getActivity(), 5 * 1000, 30 * 1000));
        ImageLoader.getInstance().init(builder.build());

    }

    // data_type: 0 banner, 1 recommended, 2 station, 3 liked
    private void initLocalData() {
        // Reads the four saved sections in one database session and turns each set of rows back
        // into Learn objects. Each non-empty section is shown, and empty ones are left untouched.
        // A section with no saved rows yields an empty list rather than null, so only the size
        // checks below decide.
        indexBestDao = new IndexBestDao(getActivity());
        indexBestDao.startReadableDatabase();
        List<IndexListTable> list1 = indexBestDao.rawQuery("select * from indexListTable where data_type = '0' ", null, IndexListTable.class);
        List<IndexListTable> list2 = indexBestDao.rawQuery("select * from indexListTable where data_type = '1'  ", null, IndexListTable.class);
        List<IndexListTable> list3 = indexBestDao.rawQuery("select * from indexListTable  where data_type = '2' ", null, IndexListTable.class);
        List<IndexListTable> list4 = indexBestDao.rawQuery("select * from indexListTable  where data_type = '3'   ", null, IndexListTable.class);
        List<Learn> learnList = indexLearnList(list1);
        List<Learn> learnList2 = indexLearnList(list2);
        List<Learn> learnList3 = indexLearnList(list3);
        List<Learn> learnList4 = indexLearnList(list4);
        if (learnList != null && learnList.size() > 0) {
            initBigImgAdapter(learnList);
        }
        if (informations != null && informations.size() > 0) {
            informationListView.setVisibility(View.VISIBLE);
            initInformationAdapter(informations);
        }
        if (learnList3 != null && learnList3.size() > 0) {
            stationLayout.setVisibility(View.VISIBLE);
            initStationAdapter(learnList3);
        }

        if (learnList2 != null && learnList2.size() > 0) {
            recomentLayout.setVisibility(View.VISIBLE);
            initRecommendAdapter(learnList2);
        }
        if (learnList4 != null && learnList4.size() > 0) {
            likeLayout.setVisibility(View.VISIBLE);
            initLikeAdapter(learnList4);
        }
        // Pairs with startReadableDatabase above; saveIndexLocalData opens and closes its own
        // session.
        indexBestDao.closeDatabase();
    }

    /**
     * Replaces the saved rows of one section. Every row whose data_type equals learn_type is
     * deleted, then one row is inserted per item. A null or empty list therefore just clears that
     * section, and a blank learn_type does nothing at all. Play counts and types are stored as
     * text and parsed back by indexLearnList.
     */
    public void saveIndexLocalData(final List<Learn> learnList, String learn_type) {
        if (!StringHelper.toTrim(learn_type).equals("")) {
            // Reuses the DAO created by initLocalData when it exists.
            if (indexBestDao == null) {
                indexBestDao = new IndexBestDao(getActivity());
            }
            indexBestDao.startReadableDatabase();
            // Deleting before inserting stops a section from piling up duplicate rows across
            // refreshes.
            indexBestDao.delete("data_type = ?", new String[]{learn_type});
            if (learnList != null && learnList.size() > 0) {
                for (Learn bean : learnList) {
                    IndexListTable table = new IndexListTable();
                    table.setCreate_time(bean.getPub_time());
                    table.setData_type(learn_type);
                    table.setLearn_id(bean.getId());
                    table.setLearn_imgpath(bean.getImg());
                    table.setLearn_playcount("" + bean.getView_nums());
                    table.setLearn_type("" + bean.getType());
                    table.setName(bean.getName_front());
                    indexBestDao.insert(table);
                }
            }
            indexBestDao.closeDatabase();
        }
    }

    /**
     * Converts saved rows back into Learn objects and always returns a list, empty for null or
     * empty input. Play count and type are parsed from text with NumberHelper.stringToInt.
     * Resource name, URL, sort number and position are copied only for rows whose type text is
     * "1".
     */
    private List<Learn> indexLearnList(List<IndexListTable> list) {
        List<Learn> learnList = new ArrayList<Learn>();
        if (list != null && list.size() > 0) {
            for (IndexListTable bean : list) {
                Learn learn = new Learn();
                learn.setId(bean.getLearn_id());
                learn.setName_front(bean.getName());
                learn.setView_nums(NumberHelper.stringToInt(bean.getLearn_playcount()));
                learn.setImg(bean.getLearn_imgpath());
                learn.setType(NumberHelper.stringToInt(bean.getLearn_type()));
                if (bean.getLearn_type().equals("1")) {
                    learn.setRes_name_(bean.getRes_name());
                    learn.setRes_url_(bean.getRes_url());
                    learn.setSortnum_(bean.getSortnum());
                    learn.setPosition_(bean.getPosition());
                }
                learnList.add(learn);
            }
        }
        return learnList;
    }


    /**
     * Requests the home data with the logged-in user's id and post id, if any. It also captures
     * the user's latest played learn name for later liked-item paging. The response replaces every
     * section, and pull-to-refresh calls this method again.
     */
    private void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        // Allows 20 seconds for the request.
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("local", local + "");
        // With no logged-in user no ids are sent, and like_Learn_name keeps whatever value it had.
        User user = application.getUserBean();
        if (user != null) {
            String user_id = user.getId();
            String post_id = user.getPost();
            params.put("user_id", user_id);
            params.put("post_id", post_id);
            PlayHistoryService playHistoryService = new PlayHistoryService(getActivity());
            PlayLearnHistoryTable table = playHistoryService.getPlayLearnHistoryByUser(user_id);
            if (table != null) {
                like_Learn_name = table.getLearn_name_();
            }
        }
        final String url = "https://app.learning.example:17000/v3/knowledge/knowledge_toIndexBest";
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Closes the pull-to-refresh header once the request ends, whatever the outcome.
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // onSucessResult decides whether the body counts as a successful result. Otherwise
                // nothing is parsed and the saved content stays on screen.
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    // A body that does not parse gives null and changes nothing.
                    IndexBestBean bean2 = GsonUtils.fromJson(content, IndexBestBean.class);
                    if (bean2 != null) {
                        // The banner is redrawn only when the new list is non-empty, but its saved
                        // copy is replaced in every case. An empty banner list therefore clears
                        // the stored rows while the old pages stay visible.
                        List<Learn> bigImgList = bean2.getBigImgList();
                        if (bigImgList != null && bigImgList.size() > 0) {
                            initBigImgAdapter(bigImgList);
                        }
                        saveIndexLocalData(bigImgList, "0");
                        List<Learn> recommList = bean2.getRecommList();
                        // Each section is made visible first and then passed to its init method,
                        // which hides it again when the list is null or empty.
                        recomentLayout.setVisibility(View.VISIBLE);
                        initRecommendAdapter(recommList);
                        saveIndexLocalData(IndexBestActivity.this.recommList, "1");
                        List<Learn> stationList = bean2.getStationList();
                        stationLayout.setVisibility(View.VISIBLE);
                        initStationAdapter(stationList);
                        saveIndexLocalData(stationList, "2");
                        List<Learn> likeList = bean2.getLikeList();
                        likeLayout.setVisibility(View.VISIBLE);
                        initLikeAdapter(likeList);
                        saveIndexLocalData(likeList, "3");
                        List<Information> infoList = bean2.getInfoList();
                        informationLayout.setVisibility(View.VISIBLE);
                        initInformationAdapter(infoList);
                        saveInfoLocal(infoList);
                        // The page count from this response limits liked-item paging in
                        // initLikeData.
                        pageCount = bean2.getPage_count();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Shows the error message and closes the refresh header; the sections already
                // drawn stay as they are.
                AbToastUtil.showToast(getActivity(), error.getMessage());
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
        });
    }

    /**
     * Serializes the articles into one JSON string under the "indexInfo" key. An empty list, or a
     * blank serialization, removes the key instead, so initLocalInfo finds nothing next time. The
     * string is written with JackJson and read back with GsonUtils, so both must map the fields of
     * ResultInformations the same way.
     */
    private void saveInfoLocal(final List<Information> infoList) {
        if (mCache != null) {
            if (infoList != null && infoList.size() > 0) {
                ResultInformations informations = new ResultInformations();
                informations.setInformationList(infoList);
                String cache_str = JackJson.fromObjectToJson(informations);
                if (!StringHelper.toTrim(cache_str).equals("")) {
                    mCache.put("indexInfo", cache_str);
                } else {
                    mCache.remove("indexInfo");
                }
            } else {
                mCache.remove("indexInfo");
            }
        }
    }

    /**
     * Restores the articles saved by saveInfoLocal. A missing or blank cache entry, or one that
     * parses to null, leaves the article section as it is.
     */
    private void initLocalInfo() {
        List<Information> informationList = null;
        if (mCache != null) {
            String cache_str = mCache.getAsString("indexInfo");
            if (!StringHelper.toTrim(cache_str).equals("")) {
                ResultInformations informations = GsonUtils.fromJson(cache_str, ResultInformations.class);
                if (informations != null) {
                    informationList = informations.getInformationList();
                }
            }
        }
        if (informationList != null && informationList.size() > 0) {
            initInformationAdapter(informationList);
        }
    }


    /**
     * Fetches one page of liked items. If the server reported exactly one page, it only shows a
     * "no more" toast. Past the last page it wraps to page 1 and updates both the field and the
     * parameter: with pageCount 3 and currentPage 3, a click makes it 4, which is sent as 1.
     * Before any response pageCount is 0, so the first click (currentPage 2) also sends page 1.
     */
    private void initLikeData(int currentPage, String like_Learn_name) {
        if (pageCount == 1) {
            AbToastUtil.showToast(getActivity(), "没有更多了");
            return;
        }
        if (currentPage > pageCount) {
            this.currentPage = 1;
            currentPage = 1;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", currentPage + "");
        if (application == null)
            application = (GlobalApplication) getActivity().getApplication();
        User user = application.getUserBean();
        // A blank user_id is sent when nobody is logged in.
        String user_id = "";
        if (user != null) {
            user_id = user.getId();
        }
        params.put("like_id", like_Learn_name);
        params.put("user_id", user_id);
        final String url = "https://app.learning.example:17000/v3/knowledge/knowledge_likeLearn";
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    RelateLearnBean bean = GsonUtils.fromJson(content, RelateLearnBean.class);
                    if (bean != null) {
                        List<Learn> learnList = bean.getLearnList();
                        // pageCount is refreshed from every page response, so the wrap limit
                        // follows the server.
                        pageCount = bean.getPageCount();
                        // An empty page leaves the liked items already on screen.
                        if (learnList != null && learnList.size() > 0) {
                            initLikeAdapter(learnList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(getActivity(), error.getMessage());
            }
        });
    }

    /**
     * Pattern shared by the grid init methods. On the first non-empty data, the list itself
     * becomes recommList and a new adapter is bound to the grid. Afterwards the same list object
     * is cleared and refilled, so the existing adapter redraws. Null or empty input empties the
     * list if it has items and hides the section. Since the first list is kept by reference, later
     * refills also change the list the first caller passed in.
     */
    private void initRecommendAdapter(List<Learn> learnList) {
        if (learnList != null && learnList.size() > 0) {
            if (recommList == null) {
                recommList = learnList;
                recommAdapter = new LearnBestAdapter(getActivity(), recommList, R.layout.video_hotplay_list, new String[]{"imageView", "name_front", "view_nums", "rType"}, new int[]{R.id.hotplay_img, R.id.hotplay_title, R.id.hotplay_playcount, R.id.resourceType});

                recommendGridView.setAdapter(recommAdapter);
                recommendGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            } else {
                recommList.clear();
                recommList.addAll(learnList);
                recommAdapter.mPosition = 1;
                recommAdapter.notifyDataSetChanged();
            }
            // Keeps the grid from taking focus in touch mode inside the scrolling page.
            recommendGridView.setFocusableInTouchMode(false);
            recommendGridView.setOnItemClickListener(this);
        } else {
            if (recommList != null && recommList.size() > 0) {
                recommList.clear();
                recommList.addAll(new ArrayList<Learn>());
                recommAdapter.mPosition = 1;
                recommAdapter.notifyDataSetChanged();
            }
            recomentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as initRecommendAdapter, applied to the article list with its own adapter and
     * six view ids per row. The section is shown before the list is bound.
     */
    private void initInformationAdapter(List<Information> learnList) {
        if (learnList != null && learnList.size() > 0) {
            informationLayout.setVisibility(View.VISIBLE);
            if (informations == null) {
                informations = learnList;
                informationBestAdapter = new InformationBestAdapter(getActivity(), informations, R.layout.index_best_information_item, new int[]{R.id.best_information_top,
                        R.id.best_information_top_img, R.id.best_information_title, R.id.best_information_item, R.id.best_information_item_img, R.id.best_information_time});
                informationListView.setAdapter(informationBestAdapter);
                informationListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            } else {
                informations.clear();
                informations.addAll(learnList);
                informationBestAdapter.notifyDataSetChanged();
            }
            informationListView.setFocusableInTouchMode(false);
            informationListView.setOnItemClickListener(this);
        } else {
            if (informations != null && informations.size() > 0) {
                informations.clear();
                informations.addAll(new ArrayList<Information>());
                informationBestAdapter.notifyDataSetChanged();
            }
            informationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as initRecommendAdapter, applied to the station grid shown through
     * intrestGridView.
     */
    private void initStationAdapter(List<Learn> learnList) {
        if (learnList != null && learnList.size() > 0) {
            stationLayout.setVisibility(View.VISIBLE);
            if (stationList == null) {
                stationList = learnList;
                stationAdapter = new LearnBestAdapter(getActivity(), stationList, R.layout.video_hotplay_list, new String[]{"imageView", "name_front", "view_nums", "rType"}, new int[]{R.id.hotplay_img, R.id.hotplay_title, R.id.hotplay_playcount, R.id.resourceType});

                intrestGridView.setAdapter(stationAdapter);
                intrestGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            } else {
                stationList.clear();
                stationList.addAll(learnList);
                stationAdapter.mPosition = 0;
                stationAdapter.notifyDataSetChanged();
            }
            intrestGridView.setFocusableInTouchMode(false);
            intrestGridView.setOnItemClickListener(this);
        } else {
            if (stationList != null && stationList.size() > 0) {
                stationList.clear();
                stationList.addAll(new ArrayList<Learn>());
                stationAdapter.mPosition = 0;
                stationAdapter.notifyDataSetChanged();
            }
            stationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the banner. The first list is kept and wrapped in a looping ImagerRecyclingAdapter.
     * Later lists refill it, update the adapter's size and set the adapter again so the pager
     * rebuilds its pages. Auto-scroll then starts with a 5-second interval. The indicator dots are
     * rebuilt, one per item, with the first selected and positon reset to match.
     */
    private void initBigImgAdapter(List<Learn> learnList) {
        if (learnList != null && learnList.size() > 0) {
            // The click listener is installed before the adapter is created because the adapter
            // receives it through getOnPageItemClickListener.
            images_ga.setOnPageItemClickListener(new MyOnpageItemClickListener());
            if (bigImgList == null) {
                bigImgList = learnList;
                bigImgAdapter = new ImagerRecyclingAdapter(getActivity(), bigImgList, R.layout.image_focus_item, new String[]{"imageView", "name_front"}, new int[]{R.id.gallery_image, R.id.gallery_text}, images_ga.getOnPageItemClickListener());
                bigImgAdapter.setInfiniteLoop(true);
                images_ga.setAdapter(bigImgAdapter);

            } else {
                bigImgList.clear();
                bigImgList.addAll(learnList);
                // The adapter keeps its own item count, so it is updated before
                // notifyDataSetChanged.
                bigImgAdapter.size = learnList.size();
                bigImgAdapter.notifyDataSetChanged();
                images_ga.setAdapter(bigImgAdapter);
            }
            if (bigImgList != null && bigImgList.size() > 0) {
                // The page-change listener is replaced on every call.
                images_ga.setOnPageChangeListener(new MyOnPageChangeListener());
                images_ga.setInterval(5000);
                images_ga.setAutoScrollDurationFactor(5);
                images_ga.startAutoScroll();
            }

            // Dots are rebuilt from scratch so their count equals the banner size, which
            // onPageSelected relies on when mapping a page to a dot.
            pointLinear.removeAllViews();
            positon = 0;
            for (int i = 0; i < bigImgList.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.image_focus_select);
                } else {
                    imageView.setBackgroundResource(R.drawable.image_focus_point);
                }
                pointLinear.addView(imageView);
            }
        }

    }

    /**
     * Binds the banner to imageList through ImagePagerAdapter, using the same click, page-change
     * and auto-scroll settings as initBigImgAdapter. It then appends one dot per image with the
     * first selected.
     */
    public void initPointer() {

        images_ga.setOnPageItemClickListener(new MyOnpageItemClickListener());
        imageAdapter = new ImagePagerAdapter(getActivity(), imageList, images_ga.getOnPageItemClickListener());
        imageAdapter.setInfiniteLoop(true);
        images_ga.setAdapter(imageAdapter);

        images_ga.setOnPageChangeListener(new MyOnPageChangeListener());
        images_ga.setInterval(5000);
        images_ga.setAutoScrollDurationFactor(5);
        images_ga.startAutoScroll();

        for (int i = 0; i < imageList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.image_focus_select);
            } else {
                imageView.setBackgroundResource(R.drawable.image_focus_point);
            }
            pointLinear.addView(imageView);
        }
    }

    /**
     * Looks up every view the fragment uses and wires the click targets. Load-more is turned off,
     * so only the pull-down header triggers a refresh.
     */
    private void initView(View view) {
        recomentLayout = (LinearLayout) view.findViewById(R.id.index_recomment_id);
        stationLayout = (LinearLayout) view.findViewById(R.id.index_station_id);
        likeLayout = (LinearLayout) view.findViewById(R.id.index_like_id);
        informationLayout = (LinearLayout) view.findViewById(R.id.index_information_id);
        informationListView = (ListViewForScrollView) view.findViewById(R.id.best_information_gridview);
        recommendGridView = (GridView) view.findViewById(R.id.manage_recommend);
        intrestGridView = (GridView) view.findViewById(R.id.index_intrest);
        enjoyGridView = (GridView) view.findViewById(R.id.index_enjoy);
        pointLinear = (LinearLayout) view.findViewById(R.id.gallery_point_linear);
        images_ga = (AutoScrollViewPager) view.findViewById(R.id.image_wall_gallery);
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.best_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setLoadMoreEnable(false);
        sLinearLayout = (LinearLayout) view.findViewById(R.id.search_best);

        sLinearLayout.setOnClickListener(this);
        TextView station_interest_text = (TextView) view.findViewById(R.id.station_interest_text);
        station_interest_text.setOnClickListener(this);
        TextView information_interest_text = (TextView) view.findViewById(R.id.information_interest_text);
        information_interest_text.setOnClickListener(this);
        TextView like_change = (TextView) view.findViewById(R.id.like_change);
        like_change.setOnClickListener(this);
    }

    /**
     * Same pattern as initRecommendAdapter, applied to the liked grid. initLikeData also calls it
     * with each page, so paging swaps the grid's content in place.
     */
    private void initLikeAdapter(List<Learn> learnList) {
        if (learnList != null && learnList.size() > 0) {
            likeLayout.setVisibility(View.VISIBLE);
            if (likeList == null) {
                likeList = learnList;
                likeAdapter = new LearnBestAdapter(getActivity(), likeList, R.layout.video_hotplay_list, new String[]{"imageView", "name_front", "view_nums", "rType"}, new int[]{R.id.hotplay_img, R.id.hotplay_title, R.id.hotplay_playcount, R.id.resourceType});
                enjoyGridView.setAdapter(likeAdapter);
                enjoyGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            } else {
                likeList.clear();
                likeList.addAll(learnList);
                likeAdapter.mPosition = 0;
                likeAdapter.notifyDataSetChanged();
            }
            enjoyGridView.setFocusableInTouchMode(false);
            enjoyGridView.setOnItemClickListener(this);
        } else {
            if (likeList != null && likeList.size() > 0) {
                likeList.clear();
                likeList.addAll(new ArrayList<Learn>());
                likeAdapter.mPosition = 0;
                likeAdapter.notifyDataSetChanged();
            }
            likeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the dot row in step with the banner page.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * The adapter loops, so page positions grow past the item count and are folded back with
         * modulo: with 4 items, page 9 maps to dot 1. The old dot is unselected and the new one
         * selected, and positon moves only when both dots exist.
         */
        public void onPageSelected(int position) {
            int realPosition = position % ListUtils.getSize(bigImgList);

            View currentPoint = pointLinear.getChildAt(positon);

            View nextPoint = pointLinear.getChildAt(realPosition);

            if (currentPoint != null && nextPoint != null) {
                ImageView currentImagePoint = (ImageView) currentPoint;
                ImageView nextImagePoint = (ImageView) nextPoint;
                currentImagePoint.setBackgroundResource(R.drawable.image_focus_point);
                nextImagePoint.setBackgroundResource(R.drawable.image_focus_select);

                positon = realPosition;
            }

        }
    }

    /**
     * Opens the detail screen for a tapped banner item by its resource type. Type 1 plays a video
     * through redictToTopVideo, type 2 opens audio with learn_id, and type 3 opens a document with
     * doc_id and name. Items with an empty id or any other type do nothing.
     */
    public class MyOnpageItemClickListener implements AutoScrollViewPager.OnPageItemClickListener {
        @Override
        public void onPageItemClickListener(TopImageItem topImageItem) {
            if (topImageItem != null) {
                String id = topImageItem.getId();
                if (!id.equals("")) {
                    int type = topImageItem.getResourceType();
                    String id2 = topImageItem.getId();
                    String name = topImageItem.getTitle();
                    Intent intent = new Intent();
                    User user = application.getUserBean();
                    String user_id = "";
                    if (user != null) {
                        user_id = user.getId();
                    }
                    if (type == 1) {
                        redictToTopVideo(topImageItem, user_id);
                    } else if (type == 2) {
                        intent.putExtra("learn_id", id2);
                        intent.setClass(getActivity(), AudioDetailActivity.class);
                        startActivity(intent);
                    } else if (type == 3) {
                        intent.putExtra("doc_id", id2);
                        intent.putExtra("name", name);
                        intent.setClass(getActivity(), DocDetailActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner scrolling while the fragment is paused; onResume starts it again.
        images_ga.stopAutoScroll();
    }

    @Override
    public void onResume() {
        images_ga.startAutoScroll();
        super.onResume();
    }

    /**
     * Runs when the fragment is shown or hidden as a page, which can happen before onCreateView
     * has looked up the banner. The null check covers that case.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (images_ga != null) {
            if (!isVisibleToUser) {
                images_ga.stopAutoScroll();
            } else {
                images_ga.startAutoScroll();
            }

        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshTask();
    }

    /**
     * Pull-to-refresh re-runs the full home request.
     */
    private void refreshTask() {
        initData();
    }

    /**
     * Finds the tapped section by comparing parent with each grid or list. position then indexes
     * the backing list that section's adapter shows. For learn items, type 1 opens a video, 2
     * audio and 3 a document. For articles, type 1 opens BaikeWebViewActivity and type 2 opens
     * ResourceH5WebViewActivity, both with resource_id and a type extra of 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        User user = application.getUserBean();
        String user_id = "";
        if (user != null) {
            user_id = user.getId();
        }
        if (parent == recommendGridView) {
            Learn learn = recommList.get(position);
            if (learn != null) {
                if (learn.getType() == 1) {
                    redictToVideo(learn, user_id);
                }
                if (learn.getType() == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("learn_id", learn.getId());
                    intent.setClass(getActivity(), AudioDetailActivity.class);
                    startActivity(intent);
                } else if (learn.getType() == 3) {
                    Intent intent = new Intent();
                    String id = learn.getId();
                    String name = learn.getName_front();
                    intent.putExtra("doc_id", id);
                    intent.putExtra("name", name);
                    intent.setClass(getActivity(), DocDetailActivity.class);
                    startActivity(intent);
                }
            }
        } else if (parent == intrestGridView) {
            Learn learn = stationList.get(position);
            if (learn != null) {
                if (learn.getType() == 1) {
                    redictToVideo(learn, user_id);
                } else if (learn.getType() == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("learn_id", learn.getId());
                    intent.setClass(getActivity(), AudioDetailActivity.class);
                    startActivity(intent);
                } else if (learn.getType() == 3) {
                    Intent intent = new Intent();
                    String id = learn.getId();
                    String name = learn.getName_front();
                    intent.putExtra("doc_id", id);
                    intent.putExtra("name", name);
                    intent.setClass(getActivity(), DocDetailActivity.class);
                    startActivity(intent);
                }
            }
        } else if (parent == enjoyGridView) {
            Learn learn = likeList.get(position);
            if (learn.getType() == 1) {
                redictToVideo(learn, user_id);
            } else if (learn.getType() == 2) {
                Intent intent = new Intent();
                intent.putExtra("learn_id", learn.getId());
                intent.setClass(getActivity(), AudioDetailActivity.class);
                startActivity(intent);
            } else if (learn.getType() == 3) {
                Intent intent = new Intent();
                String id = learn.getId();
                String name = learn.getName_front();
                intent.putExtra("doc_id", id);
                intent.putExtra("name", name);
                intent.setClass(getActivity(), DocDetailActivity.class);
                startActivity(intent);
            }
        } else if (parent == informationListView) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), BaikeWebViewActivity.class);
            // Articles are opened only while the backing list has items.
            if (informations != null && informations.size() > 0) {
                Information info = informations.get(position);
                if (info != null) {
                    if (info.getType() == 1) {
                        intent.setClass(getActivity(), BaikeWebViewActivity.class);
                        intent.putExtra("resource_id", info.getId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else if (info.getType() == 2) {
                        intent.setClass(getActivity(), ResourceH5WebViewActivity.class);
                        intent.putExtra("resource_id", info.getId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }
            }
        }

    }

    /**
     * Opens a video so the user can resume where they left off. If a local play record exists for
     * this user, learn id and resource id, the video intent is built at once. Otherwise, for a
     * logged-in user, the server's last position is fetched first. Its resource id, URL, name,
     * sort number and position are copied into learn, with a null position becoming 0. With no
     * record and no user id, nothing opens.
     */
    private void redictToVideo(Learn learn, String user_id) {
        PlayHistoryService playHistoryService = new PlayHistoryService(getActivity());
        if (playHistoryService.getPlayBean(user_id, learn.getId(), learn.getRes_id_()) != null) {
            Intent intent = IntentTools.getVideoIntentValue(getActivity(), learn, user_id);
            startActivity(intent);
        } else {
            if (learn != null && !StringHelper.toTrim(user_id).equals("")) {
                mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
                mAbHttpUtil.setTimeout(20 * 1000);
                AbRequestParams params = new AbRequestParams();
                params.put("learn_id", learn.getId());
                params.put("user_id", user_id);
                final String url = "https://app.learning.example:17000/v3/knowledge/knowledge_getLearnPostion";
                mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                            LearnHistoryBean bean2 = GsonUtils.fromJson(content, LearnHistoryBean.class);
                            if (bean2 != null) {
                                Learn learn2 = bean2.getLearn();
                                if (learn2 != null) {
                                    learn.setRes_id_(learn2.getRes_id_());
                                    learn.setRes_url_(learn2.getRes_url_());
                                    learn.setRes_name_(learn2.getRes_name_());
                                    if (learn2.getPosition_() != null) {
                                        learn.setPosition_(learn2.getPosition_());
                                    } else {
                                        learn.setPosition_(0L);
                                    }
                                    learn.setSortnum_(learn2.getSortnum_());
                                }
                                // The intent is started even when the response holds no learn,
                                // using learn's current fields.
                                Intent intent = IntentTools.getVideoIntentValue(getActivity(), learn, user_id);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(getActivity(), error.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Banner counterpart of redictToVideo. It looks up the play record by item id and lesson id.
     * The server's resource fields are mapped onto the item's lesson id, URL and name, and the
     * intent is built with getTopIntentValue.
     */
    private void redictToTopVideo(TopImageItem learn, String user_id) {
        PlayHistoryService playHistoryService = new PlayHistoryService(getActivity());
        if (playHistoryService.getPlayBean(user_id, learn.getId(), learn.getLesson_id()) != null) {
            Intent intent = IntentTools.getTopIntentValue(getActivity(), learn, user_id);
            startActivity(intent);
        } else {
            if (learn != null && !StringHelper.toTrim(user_id).equals("")) {
                mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
                mAbHttpUtil.setTimeout(20 * 1000);
                AbRequestParams params = new AbRequestParams();
                params.put("learn_id", learn.getId());
                params.put("user_id", user_id);
                final String url = "https://app.learning.example:17000/v3/knowledge/knowledge_getLearnPostion";
                mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                            LearnHistoryBean bean2 = GsonUtils.fromJson(content, LearnHistoryBean.class);
                            if (bean2 != null) {
                                Learn learn2 = bean2.getLearn();
                                if (learn2 != null) {
                                    learn.setLesson_id(learn2.getRes_id_());
                                    learn.setResourceUrl(learn2.getRes_url_());
                                    learn.setLesson_name(learn2.getRes_name_());
                                    // When the server position is present, the lesson position
                                    // comes from the sort number; otherwise it is 0. The lesson
                                    // start always receives the server position.
                                    if (learn2.getPosition_() != null) {
                                        learn.setLesson_positon(learn2.getSortnum_());
                                    } else {
                                        learn.setLesson_positon(0);
                                    }
                                    learn.setLesson_start(learn2.getPosition_());
                                }
                                Intent intent = IntentTools.getTopIntentValue(getActivity(), learn, user_id);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(getActivity(), error.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Handles the header clicks. Three open the search, station-interest and information-index
     * screens. The "change" label raises currentPage before fetching the next liked page.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_best:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.station_interest_text:
                Intent station_interest = new Intent(getActivity(), StationInterestActivity.class);
                startActivity(station_interest);
                break;
            case R.id.information_interest_text:
                Intent intent2 = new Intent(getActivity(), InformationIndexActivity.class);
                startActivity(intent2);
                break;
            case R.id.like_change:
                currentPage = currentPage + 1;
                initLikeData(currentPage, like_Learn_name);
                break;
            default:
                break;
        }
    }
}
