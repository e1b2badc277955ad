/*
 * Shows a two-column grid of learning videos for one top-level knowledge category, with a header
 * view that lists its sub-categories. The id from the arguments is the home id: while it is the
 * selected id, pages are fetched here through initData and initMoreData, and any other id picked
 * in the header is fetched through LearnHttpUtils, which is given the shared handler. Results end
 * up in newList, which the adapter shows. The handler's messages rebind the adapter, refresh the
 * header, or merge a RelateLearnBean from a message bundle. Pull-to-refresh restarts at page 1
 * with a new timestamp, and load-more advances pageNow and checks it against pageCount from the
 * last response.
 */
package com.galravel.learningapp.activity.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.SearchActivity;
import com.galravel.learningapp.activity.VideoClassifyActivity;
import com.galravel.learningapp.activity.index.adaper.LearnVideoItemNewAdapter;
import com.galravel.learningapp.activity.index.utils.IndexItemKnowledgeClick;
import com.galravel.learningapp.activity.index.utils.LearnHttpUtils;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.RelateLearnBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.index.IndexALearnNewsLayout;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IndexItemNewFragment  extends Fragment implements View.OnClickListener {
    //底部数据
    private List<Learn> newList = new ArrayList<>();
    /**
     * 1-based page of the latest request; load-more raises it before requesting, and a failed
     * home-path load-more lowers it again.
     */
    public int pageNow = 1;
    /**
     * Total pages from the latest response; it stays 0 until a response arrives.
     */
    private int pageCount = 0;
    /**
     * Sent as currentTime with each home-path page and replaced only on refresh or category
     * reselection, so every load-more page of one listing carries the same value.
     */
    private String currentTime = DateHelper.getCurrentTime();
    //适配器
    private LearnVideoItemNewAdapter newAdapter1;
    //分类的一级菜单
    private RecyclerView lView;
    private GridLayoutManager linearLayoutManager;

    private TextView loadingView;
    //自定义的顶部监听器，点击一级标题
    private IndexItemKnowledgeClick indexItemKnowledgeClick;
    /**
     * Header position last clicked, handed back to the header when the sub-category list is
     * redrawn.
     */
    private int clickNum = 0;
    /**
     * Filled from the logged-in user only on the sub-category path; stays "" when no user is
     * logged in.
     */
    private String user_id = "";
    private GlobalApplication application;
    //二级分类列表
    private List<Knowledge> knowledgeTwoList;
    //一级标题
    private String knowledgeId;

    /**
     * Sent as the orderBy parameter on every home-path request and passed to LearnHttpUtils.
     */
    private static final String orderBy = "1";
    private AbHttpUtil mAbHttpUtil;
    //滑动
    private SmartRefreshLayout mSmartRefresh;
    // 顶部UI
    private IndexALearnNewsLayout layoutByTop;

    /**
     * Message code that rebinds the adapter to newList and redraws the header list; the handler
     * also handles codes 2 and 3.
     */
    public final static int local = 1;

    /**
     * Id whose videos are listed now. It starts as knowledgeId and changes on header clicks, and
     * refresh and load-more compare it with knowledgeId to choose the request path.
     */
    private String currentKnowledgeId;//点击某个一级分类的id
    /**
     * The id goes into the arguments Bundle because the framework restores arguments when it
     * recreates a fragment; onCreate reads it back.
     */
    public static IndexItemNewFragment newInstance(String knowledgeId) {
        IndexItemNewFragment fragment = new IndexItemNewFragment();
        Bundle b = new Bundle();
        b.putString("knowledgeId",knowledgeId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is non-null only for instances built by newInstance, so any other
        // construction fails here.
        this.knowledgeId = getArguments().getString("knowledgeId");
        this.currentKnowledgeId = knowledgeId;
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.activity_index_anew_fragment_item);// 初始化UI
    }

    /**
     * Order matters: initConfig must create the click callback before initView hands it to the
     * header, and application must be set before initTwoKnowledgeLearnList reads the user from it.
     */
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int id) {
        View v = inflater.inflate(id, container, false);
        //初始化
        initConfig();
        initView(v);
        //新鲜事新数据
        initNewAdapter();
        if (application == null){
            application = (GlobalApplication)getActivity().getApplication();
        }
        initTwoKnowledgeLearnList(currentKnowledgeId);
        return v;
    }

    private void initConfig() {
        //页面点击某个一级分类
        indexItemKnowledgeClick = new IndexItemKnowledgeClick() {
            @Override
            public void OnItemKnowledgeClick(String knowledge_id, int position) {
                clickNum = position;
                initTwoKnowledgeLearnList(knowledge_id);//查询二级分类的学习视频
            }
        };
    }

    /**
     * @describe:查询该一级分类下的二级分类和学习视频
     * @param knowledge_id //该一级分类的id
     */
    private void initTwoKnowledgeLearnList(String knowledge_id) {
        // Recorded before branching so later refresh and load-more follow the same category.
        this.currentKnowledgeId = knowledge_id;
        // toTrim is applied before comparing. An id equal to the home id resets pageNow and
        // currentTime and goes through initData, which always queries knowledgeId. Any other id is
        // fetched from page 1 through LearnHttpUtils with the current user id.
        if (StringHelper.toTrim(knowledge_id).equals(knowledgeId)){
            pageNow = 1;
            currentTime = DateHelper.getCurrentTime();
            initData(pageNow,currentTime);
        }else {
            //有这个分类就查询学习视频
            User userBean = application.getUserBean();
            if (userBean != null){
                user_id  = userBean.getId();
            }
            pageNow = 1;
            //查询学习视频
            LearnHttpUtils.getInstance(getActivity()).initTwoKnowledgeLearnList1(pageNow,currentKnowledgeId,orderBy,user_id,newList,mSmartRefresh,handler);
        }
    }


    // 初始化控件
    private void initView(View v) {
        //视频播放一级标题
        lView = (RecyclerView) v.findViewById(R.id.videoList);
        // The header is built in code and added as an adapter header, so it scrolls with the grid.
        layoutByTop = new IndexALearnNewsLayout(getActivity());
        layoutByTop.setIndexItemKnowledgeClick(indexItemKnowledgeClick);
        //二级视频分类
        linearLayoutManager = new GridLayoutManager(getActivity(),2);
        newAdapter1 = new LearnVideoItemNewAdapter(R.layout.index_video_new_item,getActivity(),newList);
        //网格布局给lView
        lView.setLayoutManager(linearLayoutManager);
        //设置适配器
        lView.setAdapter(newAdapter1);
        //给适配器添加顶部的视图
        newAdapter1.addHeaderView(layoutByTop);
        //视频分类加载中
        loadingView = (TextView)v.findViewById(R.id.list_loading);
        // Hidden until a home-path request starts; onStart in initData shows it.
        loadingView.setVisibility(View.GONE);
        //加载更多
        mSmartRefresh = (SmartRefreshLayout)v.findViewById(R.id.smartRefresh);
        //开启刷新功能
        mSmartRefresh.setEnableRefresh(true);
        //开启加载更多功能
        mSmartRefresh.setEnableLoadMore(true);
        //监听器
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging at 1 with a new timestamp, then reloads whichever
                // category is selected.
                pageNow = 1;
                currentTime = DateHelper.getCurrentTime();
                initTwoKnowledgeLearnList(currentKnowledgeId);
            }
        });
        //监听器
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the bound check. With pageCount 3 and pageNow 3, it becomes
                // 4, 4 > 3 holds, and "no more" is shown.
                pageNow++;
                if(StringHelper.toTrim(currentKnowledgeId).equals(knowledgeId)){
                    // initMoreData repeats the same bound check before requesting.
                    initMoreData();
                }else {
                    if(pageNow > pageCount && pageNow != 1){
                        AbToastUtil.showToast(getActivity(),"没有更多了");
                        mSmartRefresh.finishLoadMore();
                        return;
                    }
                    // The sub-category path passes newList itself, together with the handler.
                    LearnHttpUtils.getInstance(getActivity()).initTwoKnowledgeLearnList1(pageNow,currentKnowledgeId,orderBy,user_id,newList,mSmartRefresh,handler);
                }
            }
        });
        //单击播放相关视频
        newAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The user is looked up at click time, so a login after the list loaded is still
                // used.
                User userBean1 = application.getUserBean();
                String user_id = "";
                if (userBean1 != null){
                    user_id = userBean1.getId();
                }
                // position indexes newList directly.
                Learn learn = newList.get(position);
                if (learn != null){
                    LearnIntentUtils.getInstance(getActivity()).toLearnIntent(learn,user_id);
                }
            }
        });

    }

    private void initKnowledgeList(List<Knowledge> knowledgeTwoList){
        // The sub-category header is filled only when the home id is not "1" and the list is
        // non-empty.
        if (!StringHelper.toTrim(knowledgeId).equals("1") && knowledgeTwoList != null && knowledgeTwoList.size()> 0){
            layoutByTop.initClassification_listView(knowledgeTwoList,clickNum);
        }
    }
    /**
     * The first parameter is the page number sent as pageNow. kng_id is always the home
     * knowledgeId, whatever is selected.
     */
    private void initData(int today, String currentTime) {
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        // 20000 is passed as the request timeout.
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("orderBy",orderBy);
        params.put("kng_id", knowledgeId);
        params.put("pageNow", today + "");
        params.put("currentTime",currentTime);


        User userBean = application.getUserBean();
        if (userBean != null){
            params.put("user_id",userBean.getId());
        }
        mAbHttpUtil.get("https://learning.example:17000/v3/knowledgeType/knowledgeType_queryLearnListBykngId", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // A response that arrives after the fragment has left its activity is ignored.
                if(getActivity() != null){
                    if (OnSucessParamTool.onSucessResult(getActivity(),content)){
                        RelateLearnBean bean = GsonUtils.fromJson(content, RelateLearnBean.class);
                        if (bean != null){
                            List<Learn> learnList = bean.getLearnList();
                            List<Knowledge> knowledgeList = bean.getKnowledgeList();
                            // pageCount is taken before the lists are checked, so an empty page
                            // still updates it.
                            pageCount = bean.getPageCount();
                            if (knowledgeList != null && knowledgeList.size() > 0){
                                // Builds knowledgeTwoList before the message below is posted, so
                                // the handler's initKnowledgeList sees the new list.
                                addKnowledgeList(knowledgeList);
                            }
                            if (learnList != null && learnList.size() > 0){
                                loadingView.setVisibility(View.GONE);
                                // This assigns a new list object. The adapter keeps the old list
                                // until the local message calls setNewData with this one.
                                newList = learnList;
                                handler.obtainMessage(local).sendToTarget();
                            }else {
                                // An empty or missing list leaves newList as it was and shows the
                                // "no related content" text.
                                loadingView.setText("暂无相关内容");
                                loadingView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
                // Ends the refresh animation for both success and failure.
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                if (getActivity() != null){
                    AbToastUtil.showToast(getActivity(),error.getMessage());
                }
                loadingView.setVisibility(View.GONE);
                mSmartRefresh.finishRefresh();
            }

            @Override
            public void onStart() {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setText("正在努力加载中，请稍后");
            }
        });
    }

    /**
     * Rebuilds knowledgeTwoList in place with an extra first entry named "all" that carries the
     * home id. Clicking that entry leads initTwoKnowledgeLearnList back to the home path. For
     * example, a response of [A, B] gives [all(knowledgeId), A, B].
     */
    private void addKnowledgeList(List<Knowledge> knowledgeList){

        if (knowledgeTwoList == null){
            knowledgeTwoList = new ArrayList<>();
        }
        knowledgeTwoList.clear();
        Knowledge k = new Knowledge();
        k.setId(knowledgeId);
        k.setName(getResources().getString(R.string.all));
        knowledgeTwoList.add(k);
        knowledgeTwoList.addAll(knowledgeList);
    }
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * fragment; its handlers run there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case local:
                    reloadLearnVideoAdapter();
                    initKnowledgeList(knowledgeTwoList);
                    break;
                // Code 2 is a full reload of the selected category from page 1, posted by
                // setUserVisibleHint when the list is empty.
                case 2:
                    pageNow = 1;
                    currentTime = DateHelper.getCurrentTime();
                    initTwoKnowledgeLearnList(currentKnowledgeId);
                    break;
                // Code 3 reads a RelateLearnBean stored under "learnBean". On page 1, newList is
                // cleared and refilled in place, so the adapter's list object stays the same.
                // Later pages are appended. An empty result clears the list only on page 1.
                case 3:
                    Bundle data = message.getData();
                    if (data != null){
                        RelateLearnBean bean = (RelateLearnBean)data.getSerializable("learnBean");
                        List<Learn> learnList = bean.getLearnList();
                        pageCount = bean.getPageCount();
                        if (learnList != null && learnList.size() > 0){
                            if (pageNow == 1){
                                if (newList != null){
                                    newList.clear();
                                    newList.addAll(learnList);
                                }
                                reloadLearnVideoAdapter();
                            }else {
                                initNewMoreAdapter(learnList);
                            }
                        }else {
                            if (pageNow == 1){//刷新
                                if (newList != null){
                                    newList.clear();
                                }
                                reloadLearnVideoAdapter();
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Binds the adapter to newList after initView has created the adapter.
     */
    private void initNewAdapter(){
        if(newAdapter1 != null){
            newAdapter1.setNewData(newList);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_video://视频搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.videoClassify://视频分类
                startActivity(new Intent(getActivity(), VideoClassifyActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Loads the page in pageNow for the home path, keyed by currentKnowledgeId with the
     * currentTime captured at the last refresh.
     */
    public void initMoreData(){
        // pageNow != 1 keeps page 1 allowed while pageCount is still 0.
        if(pageNow > pageCount && pageNow != 1){
            AbToastUtil.showToast(getActivity(),"没有更多了");
            mSmartRefresh.finishLoadMore();
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();

        params.put("orderBy",orderBy);
        params.put("kng_id", currentKnowledgeId);
        params.put("pageNow", pageNow + "");
        params.put("currentTime",currentTime);

        User userBean = application.getUserBean();
        if (userBean != null){
            params.put("user_id",userBean.getId());
        }
        // Captured so a failure rolls back only the page this request raised. If a refresh resets
        // pageNow to 1 meanwhile, 1 != requestedPage and nothing is decremented.
        final int requestedPage = pageNow;
        mAbHttpUtil.get("https://learning.example:17000/v3/knowledgeType/knowledgeType_queryLearnListBykngId", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if(getActivity() != null){
                    if (OnSucessParamTool.onSucessResult(getActivity(),content)){
                        RelateLearnBean bean = GsonUtils.fromJson(content, RelateLearnBean.class);
                        if (bean != null){
                            pageCount = bean.getPageCount();
                            // A second bound check against the fresh pageCount. A pageCount of 0
                            // skips it, and the page is appended if it has items.
                            if(pageCount != 0 && pageNow > pageCount){
                                AbToastUtil.showToast(getActivity(),"没有更多了");
                                mSmartRefresh.finishLoadMore();
                                return;
                            }
                            List<Learn> learnList = bean.getLearnList();
                            if (learnList != null && learnList.size() > 0){
                                initNewMoreAdapter(learnList);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
                // Always stops the load-more spinner, whatever the outcome.
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                if (getActivity() != null){
                    AbToastUtil.showToast(getActivity(),error.getMessage());
                }
                if (pageNow == requestedPage) {
                    pageNow--;
                }
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * @describe:学习视频列表+滑到最
     * @param newListMore
     */
    private void initNewMoreAdapter(List<Learn> newListMore) {
        if (newListMore != null && newListMore.size() > 0){
            if (newAdapter1 == null){
                newList = newListMore;
            }else {
                newList.addAll(newListMore);
                newAdapter1.setNewData(newList);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible, an empty list triggers a full reload (code 2). Otherwise the
        // existing list is only rebound (local).
        if (isVisibleToUser){
            if (newList == null || newList.size() == 0){
                // The reload is posted from a short-lived thread after a 2 ms sleep. The finally
                // block makes sure message 2 is sent even if the sleep is interrupted.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            handler.obtainMessage(2).sendToTarget();
                        }

                    }
                }).start();
            }else {
                handler.obtainMessage(local).sendToTarget();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Null-checked because onDestroyView clears the adapter while network callbacks and messages
     * may still arrive.
     */
    private void reloadLearnVideoAdapter(){
        if (newAdapter1 != null){
            newAdapter1.setNewData(newList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter turns later adapter updates into no-ops.
        newAdapter1 = null;
    }

}
