/*
 * Drives the document tab: a fragment showing an auto-scrolling banner of large images with dot
 * indicators above a paged list of the newest documents, both requested over HTTP for document
 * type 3. The first time it becomes visible with its views ready, setUserVisibleHint either reads
 * cached rows from docIndexTable when offline or requests the banner and list page 1. Pull-down
 * repeats those requests, and pull-up asks for the next page until pageCount is reached.
 * Successful first-page responses replace the cached rows of their data_type (0 banner, 1 list),
 * and isLoading limits the automatic load to once per fragment instance.
 */
package com.galravel.learningapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.DocNewListAdapter;
import com.galravel.learningapp.adapter.ImagerRecyclingAdapter;
import com.galravel.learningapp.bean.DocIndexBean;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.doc.DocListBean;
import com.galravel.learningapp.dao.docIndex.DocIndexDao;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.ListUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.doc.DocIndexTable;
import com.galravel.learningapp.view.AutoScrollViewPager;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Document 版块fragment
 */
public class IndexDocActivity extends Fragment implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener {
    private ListView listView;//显示数据的
    private DocNewListAdapter docListAdapter;//最新数据显示doc的适配器
    private TextView dClassifyTextView;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private AbHttpUtil mAbHttpUtil = null;
    private ImagerRecyclingAdapter imageAdapter;
    private LinearLayout sLinearLayout;
    private LinearLayout pointLinear;
    /**
     * Index of the dot currently drawn as selected; reset to 0 whenever the banner is rebuilt and
     * moved by MyOnPageChangeListener.
     */
    private int positon = 0;
    private AutoScrollViewPager images_ga;
    private DocIndexDao docIndexDao;
    public static final int local = 3;//文档类型 : 1小视频, 2 音频，3 文档, 4 知识点，5优客
    /**
     * Page the list last asked for; starts at 1, is incremented before each footer load and
     * stepped back when that page's request fails.
     */
    private int currentPage = 1;
    private AbSqliteStorage mAbSqliteStorage = null;
    /**
     * Total pages from the last list response; 0 until a response arrives, so before that only
     * page 1 passes the check in initNewDocData.
     */
    private int pageCount = 0;
    private List<Learn> docLists;//最新数据显示doc
    /**
     * Set after the first automatic load so later visibility changes do not fetch again; pull-down
     * still refreshes.
     */
    private boolean isLoading = false;
    /**
     * Same list object the banner adapter was built over; later refreshes replace its contents in
     * place.
     */
    private List<Learn> imageList;//大图的数据
    private MyOnPageChangeListener pageChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.index_doc);
    }

    /**
     * Inflates without attaching to the container, wires the views and only then creates the DAO,
     * because setUserVisibleHint loads nothing while docIndexDao is null.
     */
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        View view = inflater.inflate(layoutId, container, false);
        // 初始化view
        initView(view);
        docIndexDao = new DocIndexDao(getActivity());//docIndex数据库实例化
        // If the fragment was already marked visible before its view existed, that earlier hint
        // found no DAO and loaded nothing, so replaying it here starts the first load.
        if (getUserVisibleHint() && !isLoading) {
            setUserVisibleHint(true);
        }
        return view;
    }

    /**
     * 从本地数据库加载之前保存的文档数据
     */
    private void initLocalData() {
        //初始化本地SqlInte
        mAbSqliteStorage = AbSqliteStorage.getInstance(getActivity());
        // 数据库的实例化
        docIndexDao = new DocIndexDao(getActivity());
        // 打开readable数据库
        docIndexDao.startReadableDatabase();

        // data_type = 0 为大图数据，data_type = 1 为最新文档数据
        List<DocIndexTable> docIndexs_big = docIndexDao.rawQuery("select * from docIndexTable where data_type = '0' ", null, DocIndexTable.class);
        // Each query returns every cached row of one kind; the two kinds are kept apart only by
        // the data_type column.
        List<DocIndexTable> docIndexs_doc = docIndexDao.rawQuery("select * from docIndexTable  where data_type = '1' ", null, DocIndexTable.class);
        //将从数据库得到的集合转换为内存中的集合，详看 indexLearnList
        List<Learn> bigLearns = indexLearnList(docIndexs_big);
        List<Learn> docLearns = indexLearnList(docIndexs_doc);
        // An empty cache leaves the banner and list as they are instead of clearing them.
        if (bigLearns != null && bigLearns.size() > 0) {

            initBigImgAdapter(bigLearns);
        }
        if (docLearns != null && docLearns.size() > 0) {

            // Passing page 1 makes initNewAdapter build a fresh adapter rather than append.
            initNewAdapter(1, docLearns);
        }
        // The database is closed after both queries and both adapters are set up.
        docIndexDao.closeDatabase();
        if (mAbSqliteStorage != null) {
            mAbSqliteStorage.release();
        }
    }

    /**
     * 保存doc 数据到本地数据库
     *
     * @param learnList 从网络获取的数据集合
     * @param dataType  doc数据的类型=1 的是最新的东西 ， dataType = 0 的是主页上方的大图
     */
    public void saveIndexLocalData(List<Learn> learnList, String dataType) {
        // Only first-page data is written, so the cache mirrors page 1; a blank dataType writes
        // nothing. Example: after one pull-up currentPage is 2, so the page-2 response is shown
        // but not stored.
        if (currentPage == 1 && !StringHelper.toTrim(dataType).equals("")) {
            docIndexDao.startReadableDatabase();
            // Old rows of this type are deleted first, so each type holds only the latest
            // response; a null or empty list therefore leaves that type with no rows.
            docIndexDao.delete("data_type = ?", new String[]{dataType});
            if (learnList != null && learnList.size() > 0) {

                for (Learn l : learnList) {
                    //存入内存的对象
                    DocIndexTable docIndexs = new DocIndexTable();
                    docIndexs.setCreate_time(l.getPub_time());
                    docIndexs.setData_type(dataType);
                    docIndexs.setLearn_id(StringHelper.toTrim(l.getId()));
                    docIndexs.setLearn_imgpath(StringHelper.toTrim(l.getImg()));
                    // The view count is stored as text and turned back into an int by
                    // NumberHelper.stringToInt when read.
                    docIndexs.setLearn_playcount(StringHelper.toTrim(l.getView_nums() + ""));
                    docIndexs.setName(StringHelper.toTrim(l.getName_front()));
                    // Every row is tagged with learn type 3.
                    docIndexs.setLearn_type(local + "");
                    docIndexs.setDoc_type(l.getDoc_type());
                    docIndexs.setDoc_content(StringHelper.toTrim(l.getContent()));
                    docIndexDao.insert(docIndexs);
                }

            }
            docIndexDao.closeDatabase();
        }
    }

    /**
     * 将从数据库得到的集合转换为内存中的集合
     *
     * @param docIndexs 从数据中获得的集合
     * @return
     */
    private List<Learn> indexLearnList(List<DocIndexTable> docIndexs) {
        // Always returns a list, empty when the input is null or empty, so the caller's null
        // checks never fire and only the size checks matter.
        List<Learn> learnList = new ArrayList<Learn>();
        if (docIndexs != null && docIndexs.size() > 0) {
            for (DocIndexTable docs : docIndexs) {
                Learn learn = new Learn();
                {
                    learn.setId(docs.getLearn_id());
                    learn.setName_front(docs.getName());
                    learn.setView_nums(NumberHelper.stringToInt(docs.getLearn_playcount()));
                    learn.setImg(docs.getLearn_imgpath());
                    learn.setDoc_type(docs.getDoc_type());
                    // The type is set to 3 for every item instead of being read from the row.
                    learn.setType(local);
                    learn.setContent(docs.getDoc_content());
                    learnList.add(learn);
                }
            }
        }
        return learnList;
    }

    /**
     * 从网络获取大图的集合
     */
    private void initData() {
        // Stored in the field so initNewDocData can reuse the same helper.
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        //设置一个超时时间
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams abRequestParams = new AbRequestParams();
        //文档类型:3 文档
        abRequestParams.put("local", local + "");


        // Requests the banner list for type 3; whatever the outcome, onFinish ends the pull-down
        // animation.
        mAbHttpUtil.get("https://api.example:17000/v3/knowledge/knowledge_queryDocList", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String responseContent) {
                // OnSucessParamTool decides whether the body counts as a success before any
                // parsing.
                if (OnSucessParamTool.onSucessResult(getActivity(), responseContent)) {
                    //解析从网络得到的json格式的文件
                    DocIndexBean docIndex = GsonUtils.fromJson(responseContent, DocIndexBean.class);
                    // Saving runs even when bigImgList is empty or null, which deletes the cached
                    // banner rows while currentPage is 1.
                    if (docIndex != null) {
                        //得到bean中的数据
                        List<Learn> bigImgList = docIndex.getBigImgList();
                        if (bigImgList != null && bigImgList.size() > 0) {
                            //显示大图
                            initBigImgAdapter(bigImgList);
                        }
                        //保存大图数据到本地
                        saveIndexLocalData(bigImgList,"0");
                    }

                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(getActivity(), throwable.getMessage());
                // Also ends the header animation here, in addition to onFinish.
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }

            @Override
            public void onFinish() {
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
        });

    }

    /**
     * 从网络获取最新文档列表
     */

    private void initNewDocData(final int pageNow) {
        // Page 1 is always allowed; other pages only up to the last known pageCount. Example:
        // pageCount 3 and a pull-up raising currentPage to 4 takes the else branch and sends no
        // request.
        if (currentPage <= pageCount || currentPage == 1) {
            // Obtains the HTTP helper when initData has not already set it.
            if (mAbHttpUtil == null) {
                mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
            }
            //设置一个超时时间
            mAbHttpUtil.setTimeout(20000);
            AbRequestParams abRequestParams = new AbRequestParams();
            abRequestParams.put("pageNow", pageNow + "");
            mAbHttpUtil.get("https://api.example:17000/v3/knowledge/knowledge_queryNewDocList", abRequestParams, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(int i, String responseContent) {
                    if (OnSucessParamTool.onSucessResult(getActivity(), responseContent)) {
                        DocListBean documentBean = GsonUtils.fromJson(responseContent, DocListBean.class);
                        //获得队列
                        if (documentBean != null) {
                            List<Learn> learnList = documentBean.getLearnList();
                            // An empty page changes nothing on screen and is not cached.
                            if (learnList != null && learnList.size() > 0) {
                                //显示到列表
                                initNewAdapter(pageNow,learnList);
                                // Caching happens only if currentPage is still 1 when the response
                                // arrives, as checked inside saveIndexLocalData.
                                saveIndexLocalData(learnList, "1");
                            }
                            // pageCount is updated even for an empty page, so it still bounds
                            // later pull-ups.
                            pageCount = documentBean.getPageCount();
                        }

                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    AbToastUtil.showToast(getActivity(), throwable.getMessage());
                    // Rolls the counter back so the next pull-up asks for the same page again, but
                    // only if no newer request has changed currentPage since. Example: page 3
                    // fails while currentPage is 3, so currentPage becomes 2 and the next pull-up
                    // requests page 3.
                    if (pageNow > 1 && currentPage == pageNow) {
                        currentPage = pageNow - 1;
                    }
                }

                @Override
                public void onFinish() {
                    // Page 1 comes from pull-down or the first load, so it ends the header
                    // animation; any other page ends the footer animation.
                    if(pageNow==1){
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                    }else{
                        mAbPullToRefreshView.onFooterLoadFinish();
                    }
                }

            });
        } else {
            // Past the last known page: shows the end-of-list toast and stops the footer spinner
            // without a request.
            AbToastUtil.showToast(getActivity(), "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
        }
    }

    /**
     * 显示大图的image
     *
     * @param gbImgLists
     */
    private void initBigImgAdapter(List<Learn> gbImgLists) {
        if (gbImgLists != null && gbImgLists.size() > 0) {
            //点击滑动imageview的监听
            images_ga.setOnPageItemClickListener(new MyOnpageItemClickListener());
            // The first call adopts the given list and builds an infinite-loop adapter over it;
            // later calls copy the new items into that same list so the existing adapter sees
            // them.
            if(imageList==null){
                this.imageList=gbImgLists;
                imageAdapter = new ImagerRecyclingAdapter(getActivity(), imageList, R.layout.image_focus_item,
                        new String[]{"imageView", "name_front"}, new int[]{R.id.gallery_image, R.id.gallery_text}, images_ga.getOnPageItemClickListener());
                imageAdapter.setInfiniteLoop(true);
                images_ga.setAdapter(imageAdapter);

            }else{
                imageList.clear();
                imageList.addAll(gbImgLists);
                // The adapter's size field is set by hand so its item count follows the new number
                // of images.
                imageAdapter.size=gbImgLists.size();
                imageAdapter.setInfiniteLoop(true);
                imageAdapter.notifyDataSetChanged();
            }
            //大图片滑动时候的监听事件
            if (pageChangeListener != null) {
                // Removes the previous listener so repeated refreshes do not stack several
                // listeners on the pager.
                images_ga.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new MyOnPageChangeListener();
            images_ga.addOnPageChangeListener(pageChangeListener);
            // Time between automatic page turns in milliseconds, here 5 seconds.
            images_ga.setInterval(5000);//setInterval设置间隔时间
            images_ga.setAutoScrollDurationFactor(5);//设置自动滚动时长的倍数
            //给小按钮赋值
            pointLinear.removeAllViews();
            // One dot is rebuilt per image with the first drawn as selected, so positon is reset
            // to 0 to match.
            positon = 0;
            for (int i = 0; i < imageList.size(); i++) {
                ImageView point = new ImageView(getActivity());

                if (i == 0) {
                    point.setBackgroundResource(R.drawable.image_focus_select);
                } else {
                    point.setBackgroundResource(R.drawable.image_focus_point);
                }
                pointLinear.addView(point);
            }
        }
    }

    /**
     * 大图点击时，取出文档的id然后跳转到文档详情
     */
    public class MyOnpageItemClickListener implements AutoScrollViewPager.OnPageItemClickListener {

        @Override
        public void onPageItemClickListener(TopImageItem topImageItem) {
            // Items with an empty id are ignored; otherwise the id is passed to DocDetailActivity
            // under doc_id.
            if(topImageItem!=null&&!topImageItem.getId().equals("")){
                String id=topImageItem.getId();
                Intent intent=new Intent();
                intent.putExtra("doc_id",id);
                intent.setClass(getActivity(),DocDetailActivity.class);
                startActivity(intent);

            }

        }
    }

    /**
     * imageView滑动时候的监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            //无限循环时position会超过图片数量，position % imageList.size()是最核心的
            position = position % ListUtils.getSize(imageList);
            //将两个图片赋值给两个View
            View oldview = pointLinear.getChildAt(positon);
            // Example: with 4 images the looping adapter reports position 9, and 9 % 4 = 1, so dot
            // 1 becomes selected and dot positon goes back to plain.
            View newview = pointLinear.getChildAt(position);
            // If either dot is missing, as can happen while the dot row is being rebuilt, nothing
            // changes and positon keeps its old value.
            if (oldview != null && newview != null) {
                ImageView image_oldview = (ImageView) oldview;
                ImageView image_newview = (ImageView) newview;
                //先把第一张图片的背景换掉
                image_oldview.setBackgroundResource(R.drawable.image_focus_point);
                //再把当前的换过来
                image_newview.setBackgroundResource(R.drawable.image_focus_select);
                // Remembered so the next selection knows which dot to turn off.
                positon = position;
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {
         }
    }

    /**
     * 给最新doc列表提供实力和适配器
     *
     * @param docLists 数据集合
     */
    private void initNewAdapter(int pageNow , List<Learn> docLists) {

        // Page 1 replaces the list and adapter entirely; any higher page appends to the existing
        // adapter, so page 1 must have built docListAdapter first.
        if (pageNow == 1) {
            this.docLists = docLists;
            docListAdapter = new DocNewListAdapter(getActivity(), this.docLists, R.layout.doc_list_layout, new int[]{R.id.docTitleFirst, R.id.docCount, R.id.docType, R.id.docContent});
            listView.setAdapter(docListAdapter);
            //设置当item被点击时，选择器使其不至于迷失方向，设置其为透明就行
            listView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        } else {
            //将数据合并
            docListAdapter.addAll(docLists);
            docListAdapter.notifyDataSetChanged();
        }
        //设置扑捉焦点为false，否者下拉不流畅
        listView.setFocusableInTouchMode(false);
        // Item clicks go to this fragment's onItemClick.
        listView.setOnItemClickListener(this);
    }

    /**
     * Finds the views and registers this fragment for the search and classify clicks and for
     * pull-down and pull-up.
     */
    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.doc_list);
        dClassifyTextView = (TextView) view.findViewById(R.id.docClassify);
        dClassifyTextView.setOnClickListener(this);
        // 指点
        pointLinear = (LinearLayout) view.findViewById(R.id.gallery_point_linear_doc);
        //大滚动图片

        images_ga = (AutoScrollViewPager) view.findViewById(R.id.image_wall_gallery_doc);
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.doc_refresh);
        //下拉刷新和上拉加载
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

        sLinearLayout = (LinearLayout) view.findViewById(R.id.search_doc);
        sLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both targets open another screen with no extras.
        switch (view.getId()) {
            case R.id.search_doc:
                //跳转到查询的界面
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.docClassify:
                startActivity(new Intent(getActivity(), DocClassifyActivity.class));
                break;
        }
    }

    /**
     * 列表item的点击事件  ，这个数据集合是从网络中最新文档数据的集合
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Items are read through the adapter, so positions match the shown list including appended
        // pages; the id and name are passed to DocDetailActivity.
        String doc_id = docListAdapter.getItem(position).getId();
        String name = docListAdapter.getItem(position).getName_front();
        intent.putExtra("doc_id", doc_id);
        intent.putExtra("name", name);
        intent.setClass(getActivity(), DocDetailActivity.class);
        startActivity(intent);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner scrolling stops while the fragment is paused and restarts in onResume.
        images_ga.stopAutoScroll();
    }

    @Override
    public void onResume() {

        images_ga.startAutoScroll();

        super.onResume();

    }

    /**
     * 当主页面切换其他page的时候，停止当前的大图的滑动
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // images_ga is null before the view is inflated; inflateAndSetupView replays the hint once
        // it exists.
        if (images_ga != null) {
            if (!isVisibleToUser) {
                images_ga.stopAutoScroll();
            } else {
                images_ga.startAutoScroll();
            }

        }
        // First visible moment with the DAO ready: offline loads cached rows, online requests the
        // banner and page 1 with the counter reset; isLoading then blocks repeats.
        if (isVisibleToUser && !isLoading && docIndexDao != null) {
            if (!NetUtils.isNetworkAvailable(getActivity())) {
                initLocalData();
            } else {

                initData();
                currentPage=1;
                initNewDocData(1);
            }
            isLoading = true;
        }

    }

    /**
     * 下拉刷新
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Pull-down reloads the banner and restarts the list at page 1.
        initData();
        currentPage = 1;
        initNewDocData(1);
    }

    /**
     * 上拉加载
     *
     * @param view
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreTask();
    }

    private void loadMoreTask() {
        // Pre-increment: with currentPage 1 this requests page 2 and currentPage is already 2
        // before the response; a failure steps it back.
        initNewDocData(++currentPage);
    }

}
