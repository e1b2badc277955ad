/*
 * Shows a filterable, paged grid of learning resources together with rows of filter choices:
 * knowledge category, newest or hottest order, resource type and price. The chosen filters live in
 * fields. A filter tap, or a pull-down refresh, reloads page 1 with a fresh timestamp. A pull-up
 * load asks for the next page with the same timestamp. initData sends these fields as query
 * parameters of a GET request. Its callbacks parse the JSON reply into LearnKnowledgeBean, build
 * the category grid once, store the page count, and replace or extend the resource list. The
 * activity also pins its font scale to 1.0, so layouts ignore the system text size.
 */
package com.galravel.learningapp.activity.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.SearchActivity;
import com.galravel.learningapp.activity.index.utils.LearnCommonDataUtils;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.activity.index.utils.OtherActivityManager;
import com.galravel.learningapp.adapter.ClassifyAdapter;
import com.galravel.learningapp.adapter.KnowledgeAdapter;
import com.galravel.learningapp.adapter.LearnAdpter.LearnBestAdapter;
import com.galravel.learningapp.bean.LearnKnowledgeBean;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:全部知识库
 */
public class LearnAllActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {

    /**
     * Every grid except resourceGridView lists labels in the classify_select layout. All of them
     * share this activity as item listener, and onItemClick tells them apart by identity.
     */
    private GridView classifyGridView, // 全部知识库
            rankGridView, // 最新和最热
            resourceGridView, //资源
            priceTypeGridView,//价格
            resourceTypeGridView;//资源类型
    /**
     * Adapter index of the highlighted category. onItemClick uses it to find the old child view
     * and clear its highlight.
     */
    private int cPosition = 0;
    /**
     * Highlighted index in the order grid. It plays the same role as cPosition.
     */
    private int rPosition = 0;
    private ImageView goback, searchImageView;
    /**
     * Highlighted indexes in the resource type and price grids.
     */
    private int resourceTypePosition = 0, priceTypePosition = 0;
    /* 下拉刷新和加载更多 控件 */
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private TextView loadingTextView;
    /* 网络连接相关 */
    private AbHttpUtil mAbHttpUtil = null;
    /**
     * Sent as the knowledgeid parameter. "001" is also the id that initKnowledgeAdapter gives its
     * leading 全部 entry, so the start state matches that entry.
     */
    private String knowledgeid = "001"; //全部
    /**
     * currentPage is 1-based. pageCount comes from the latest successful reply and stays 0 until
     * then; initData compares the two before loading another page.
     */
    private int currentPage = 1, pageCount = 0;
    /**
     * Fixed when a listing starts. loadMoreTask reuses it, so every page of one listing carries
     * the same currentTime, and only refreshTask renews it.
     */
    private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    /**
     * onItemClick sets orderBy to 1 for 最新 and 0 for 最热. isfree is -1 for 全部, 0 for 免费 and 1 for
     * 付费.
     */
    private int orderBy = 1, isfree = -1; //排序方式
    /**
     * Sent as the type parameter. onItemClick sets it to 0 for 全部, 1 for 视频, 2 for 声音 and 3 for
     * 文档.
     */
    public int local = 0; //资源类型
    /**
     * Assigned on the first initData call, which onCreate makes before any item click can read it.
     */
    private GlobalApplication application;
    //分类相关数据
    private List<Knowledge> knowledgesList; // 知识库集合
    private KnowledgeAdapter knowledgeAdapter; // 知识库适配器
    private ClassifyAdapter rannkAdapter, resourceTypeAdapter; // 最新/最热适配器, 资源类型适配器
    /**
     * Wraps learnList itself, so appending to learnList and then notifying the adapter shows the
     * new page.
     */
    private LearnBestAdapter learnAdapter;
    private List<String> rankList, resourceTypeList, priceTypeList;
    private List<Learn> learnList;
    private ClassifyAdapter priceTypeAdapter;
    /**
     * While true, the next successful reply rebuilds the category grid.
     */
    private boolean classifyFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the lists must exist before initView hands them to adapters, and the
        // views must exist before initData's callbacks touch the loading label and refresh view.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_index_a_learn_all);
        OtherActivityManager.addActivity(this);
        //数据
        initClassifyList();
        initView();
        initData(currentPage, knowledgeid, orderBy, currentTime);
    }

    private void initClassifyList() {
        // Filter labels come from the LearnCommonDataUtils singleton. onItemClick later matches
        // their text exactly to pick parameter values.
        rankList = LearnCommonDataUtils.getInstance().initSortData();
        resourceTypeList = LearnCommonDataUtils.getInstance().getResourceTypeList();
        priceTypeList = LearnCommonDataUtils.getInstance().initIsFreeList();
    }

    /**
     * 函数功能:控件的绑定、声明
     */
    public void initView() {
        loadingTextView = (TextView) findViewById(R.id.video_classify_loading);
        // Hidden at first; the request's onStart shows it.
        loadingTextView.setVisibility(View.GONE);
        //下拉刷新控件
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.video_classify_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        // 排序
        rankGridView = (GridView) findViewById(R.id.video_classify_rank);
        rannkAdapter = new ClassifyAdapter(this, R.layout.classify_select, rankList);
        rankGridView.setAdapter(rannkAdapter);
        // Suppresses the grid's own pressed highlight. changeSelector draws the chosen item
        // instead.
        rankGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        rankGridView.setOnItemClickListener(this);
        // 全部知识库
        classifyGridView = (GridView) findViewById(R.id.video_classify_select);
        // 内容
        resourceGridView = (GridView) findViewById(R.id.classify_video);
        // 返回
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        //搜索
        searchImageView = (ImageView) findViewById(R.id.search_video_classify);
        searchImageView.setOnClickListener(this);
        //资源类型
        resourceTypeGridView = (GridView) findViewById(R.id.search_resource_type);
        resourceTypeAdapter = new ClassifyAdapter(this, R.layout.classify_select, resourceTypeList);
        resourceTypeGridView.setAdapter(resourceTypeAdapter);
        resourceTypeGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        resourceTypeGridView.setOnItemClickListener(this);
        //价格类型
        priceTypeGridView = (GridView) findViewById(R.id.search_price_type);
        priceTypeAdapter = new ClassifyAdapter(this, R.layout.classify_select, priceTypeList);
        priceTypeGridView.setAdapter(priceTypeAdapter);
        priceTypeGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        priceTypeGridView.setOnItemClickListener(this);
        // Hidden but still wired. isfree keeps -1 unless one of its items is clicked.
        priceTypeGridView.setVisibility(View.GONE);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Applied here because applyOverrideConfiguration must run before the activity's resources
        // are first used.
        overrideFontScale(context);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Works on a copy, so the passed context's configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    /**
     * 函数功能:由网络获取数据并且显示在各自对应的控件上面
     *
     * @param pageNow
     * @param knowledgeId
     * @param orderBy
     * @param currentTime
     */
    private void initData(final int pageNow, String knowledgeId, int orderBy, String currentTime) {
        // Guards load-more past the last page. The field currentPage equals pageNow because every
        // caller passes it. Example: with pageCount 3, a pull after page 3 makes currentPage 4;
        // since 4 > 3, a toast shows, the footer stops and nothing is sent. Page 1 always passes,
        // even while pageCount is still 0.
        if (currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(LearnAllActivity.this);
        //设置超时时间
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow + "");
        params.put("currentTime", currentTime);
        params.put("knowledgeid", knowledgeId);
        params.put("orderBy", orderBy + "");
        params.put("type", local + "");
        if (application == null) application = (GlobalApplication) getApplication();
        params.put("isfree", isfree + "");
        User userBean = application.getUserBean();
        // With no logged-in user, user_id goes out as an empty string.
        String uid = "";
        if (userBean != null) {
            uid = userBean.getId();
        }
        params.put("user_id", uid);
        mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getLearnListByKngid", params,
                new AbStringHttpResponseListener() {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int arg0, String content) {
                if (OnSucessParamTool.onSucessResult(LearnAllActivity.this, content)) {
                    loadingTextView.setVisibility(View.GONE);
                    if (OnSucessParamTool.onSucessResult(LearnAllActivity.this, content)) {
                        LearnKnowledgeBean bean = GsonUtils.fromJson(content, LearnKnowledgeBean.class);
                        List<Knowledge> knowledges = bean.getKnowledgeList();
                        List<Learn> learns = bean.getLearnList();
                        // Refreshed on every reply, so the guard above tracks the server's latest
                        // count.
                        pageCount = bean.getPageCount();
                        //知识列表
                        if (classifyFlag) {
                            // The knowledge grid is built only from the first response.
                            // refreshTask clears classifyFlag once the grid exists, so later reloads
                            // keep the grid and its selection instead of rebuilding and resetting them.
                            initKnowledgeAdapter(knowledges);
                        }
                        //资源列表
                        if ((learns != null && learns.size() > 0)
                                || (pageNow != 1 && learnList != null && !learnList.isEmpty())) {
                            loadingTextView.setVisibility(View.GONE);
                        } else {
                            loadingTextView.setText("暂无相关内容");
                            loadingTextView.setVisibility(View.VISIBLE);
                        }
                        initLearnAdapter(pageNow, learns);
                    }
                }
            }

            // 开始执行前
            @Override
            public void onStart() {
                // 显示加载提示
                loadingTextView.setVisibility(View.VISIBLE);
                // Shows the loading text; a successful reply hides it again.
                loadingTextView.setText("正在努力加载中，请稍后");
            }

            // 执行完毕后
            @Override
            public void onFinish() {
                // 结束刷新或加载状态
                if (pageNow == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }

            // 当执行失败时
            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                AbToastUtil.showToast(LearnAllActivity.this, error.getMessage());
                // Rolls back a failed load-more so the next pull retries the same page: a failure
                // on page 3 resets currentPage to 2. The equality check skips the rollback if a
                // newer request has already changed currentPage.
                if (pageNow > 1 && currentPage == pageNow) currentPage--;
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }

        });
    }

    /**
     * 全部知识库
     *
     * @param knowledges
     */
    private void initKnowledgeAdapter(List<Knowledge> knowledges) {
        // Builds a fresh list headed by a made-up 全部 entry with id "001", followed by the server's
        // categories. Adapter positions are therefore one more than the server list's indexes.
        knowledgesList = new ArrayList<Knowledge>();
        //全部标签 {001}
        Knowledge knowledge = new Knowledge();
        knowledge.setId("001");
        knowledge.setName("全部");
        knowledgesList.add(knowledge);
        knowledgesList.addAll(knowledges);
        knowledgeAdapter = new KnowledgeAdapter(this, R.layout.classify_select, knowledgesList);
        classifyGridView.setAdapter(knowledgeAdapter);
        classifyGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        classifyGridView.setOnItemClickListener(this);
    }

    /**
     * 函数功能:第一页时重建资源列表适配器，否则追加数据
     *
     * @param pageNow
     * @param learns
     */
    private void initLearnAdapter(int pageNow, List<Learn> learns) {
        // Page 1 replaces the list and builds a new adapter. A null reply becomes an empty list so
        // that later pages can append to it.
        if (pageNow == 1) {
            learnList = learns;
            if (learnList == null) {
                learnList = new ArrayList<Learn>();
            }
            learnAdapter = new LearnBestAdapter(LearnAllActivity.this, learnList,
                    R.layout.video_hotplay_list, new String[]{"imageView", "name_front", "view_nums", "rType"},
                    new int[]{R.id.hotplay_img, R.id.hotplay_title,
                            R.id.hotplay_playcount, R.id.resourceType});
            resourceGridView.setAdapter(learnAdapter);
            resourceGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            resourceGridView.setOnItemClickListener(this);
        } else {
            // Later pages append to the shared list in place, and a null page is skipped.
            if (learns != null) {
                learnList.addAll(learns);
            }
            learnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 函数功能:处理返回和搜索按钮的点击
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.search_video_classify:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 处理知识库、排序、资源类型、价格类型的选择以及资源列表的点击
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == classifyGridView) {
            // 点击"更多"项时展开或收起知识库列表
            if (knowledgeAdapter.isIsShowMore() && position == knowledgeAdapter.getCount() - 1) {
                boolean flag = false;
                if (!knowledgeAdapter.isIsMore()) {
                    if (cPosition >= Constant.showSize - 1) {
                        cPosition = Constant.showSize - 2;
                        knowledgeid = knowledgeAdapter.getItem(cPosition).getId();
                        refreshTask();
                    }
                    flag = true;
                }
                //更新数据
                knowledgeAdapter = new KnowledgeAdapter(this, R.layout.classify_select, knowledgesList);
                knowledgeAdapter.setIsMore(flag);
                knowledgeAdapter.setmPosition(cPosition);
                classifyGridView.setAdapter(knowledgeAdapter);
                return;
            } else {
                // The old highlighted child is looked up before cPosition changes, so
                // changeSelector can clear it.
                TextView textView = (TextView) parent.getChildAt(cPosition).findViewById(R.id.video_classify_name);
                cPosition = position;
                knowledgeid = knowledgeAdapter.getItem(position).getId();
                changeSelector(textView, parent, cPosition);
            }
        } else if (parent == rankGridView) {
            // 栏目选择
            TextView textView = (TextView) parent.getChildAt(rPosition).findViewById(R.id.video_classify_name);
            rPosition = position;
            changeSelector(textView, parent, rPosition);
            TextView textView2 = (TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name);
            // The order is chosen by the clicked label's text, not its position.
            if (textView2.getText().toString().equals("最新")) orderBy = 1;
            else if (textView2.getText().toString().equals("最热")) orderBy = 0;
        } else if (parent == resourceGridView) {
            // A resource click opens its detail through LearnIntentUtils with the current user id.
            // It returns early, so no reload happens.
            User userBean = application.getUserBean();
            String uid = "";
            if (userBean != null) {
                uid = userBean.getId();
            }
            //跳转资源详情
            Learn learn = learnList.get(position);
            if (learn != null) {
                LearnIntentUtils.getInstance(this).toLearnIntent(learn, uid);
            }
            return;
        } else if (parent == resourceTypeGridView) {
            TextView textView = (TextView) parent.getChildAt(resourceTypePosition).findViewById(R.id.video_classify_name);
            resourceTypePosition = position;
            changeSelector(textView, parent, position);
            TextView textView2 = (TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name);
            // Maps the clicked label to the type parameter. Any other text leaves local unchanged.
            if (textView2.getText().toString().equals("文档")) local = 3;
            else if (textView2.getText().toString().equals("声音"))
                local = 2;
            else if (textView2.getText().toString().equals("视频"))
                local = 1;
            else if (textView2.getText().toString().equals("全部"))
                local = 0;
        } else if (parent == priceTypeGridView) {
            TextView textView = (TextView) parent.getChildAt(priceTypePosition).findViewById(R.id.video_classify_name);
            priceTypePosition = position;
            changeSelector(textView, parent, position);
            TextView textView2 = (TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name);
            // Maps the clicked label to the isfree parameter. Any other text leaves isfree
            // unchanged.
            if (textView2.getText().toString().equals("免费"))
                isfree = 0;
            else if (textView2.getText().toString().equals("付费"))
                isfree = 1;
            else if (textView2.getText().toString().equals("全部"))
                isfree = -1;
        }
        // Every filter click reaches here and reloads page 1 with the updated fields.
        refreshTask();
    }

    /**
     * 改变改选状态（有底色和无底色之间转变）
     * 在onItemClick(AdapterView<?>, View, int, long)中使用的
     *
     * @param textView
     * @param parent
     * @param position
     */
    private void changeSelector(TextView textView, AdapterView<?> parent, int position) {
        // Clears the old item's background and text color, then highlights the item at position
        // with a background and white text.
        textView.setBackgroundResource(0);
        textView.setTextColor(getResources().getColor(R.color.black));
        TextView textView2 = (TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name);
        textView2.setBackgroundResource(R.drawable.top_rb_background);
        textView2.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 上拉加载更多的事件监听
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreTask();
    }

    /**
     * 下拉刷新的事件监听
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshTask();
    }

    private void refreshTask() {
        // True only while no category list exists, so the grid is built once and later reloads
        // keep it and its selection.
        classifyFlag = knowledgesList == null;
        currentPage = 1;
        // A new timestamp starts a new listing.
        currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        initData(currentPage, knowledgeid, orderBy, currentTime);
    }

    private void loadMoreTask() {
        // Advanced before the request is sent. initData's guard may then refuse it, and onFailure
        // may take it back.
        currentPage++;
        initData(currentPage, knowledgeid, orderBy, currentTime);
    }
}
