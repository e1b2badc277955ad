/*
 * Drives a search screen with three states: an idle view, a suggestion list and a paged,
 * filterable result list. The idle view shows recent searches read from a local SQLite table and a
 * hot-search list fetched from the server. The suggestion list refreshes as the user types. The
 * TextWatcher on the edit box switches between the idle and suggestion states. Submitting a term
 * (search button, suggestion, history item or hot item) resets the filters with initPosition and
 * calls initResultPage, which reloads the category row and requests page 1. The fields title,
 * currentPage, pageCount, knowledgeid, orderBy and type hold the current query, and each filter
 * selection or footer load reissues initSearchResult from them.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.ClassifyAdapter;
import com.galravel.learningapp.adapter.LearnAdpter.KnowledgeAdapter;
import com.galravel.learningapp.adapter.search.HotSearchAdapter;
import com.galravel.learningapp.adapter.search.SearchHistoryAdapter;
import com.galravel.learningapp.adapter.search.SearchInputAdapter;
import com.galravel.learningapp.adapter.search.SearchResultAdpter;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.search.SearchHotBean;
import com.galravel.learningapp.bean.search.SearchLeanBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.searchDao.SearchHistoryDao;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.table.search.SearchHistoryTable;
import com.galravel.tools.DateHelper;
import com.galravel.tools.IntentTools;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, item-click and footer-load listener: onClick dispatches on view id, and
 * onItemClick dispatches on which AdapterView fired, so each list or grid must be registered with
 * this instance to take part.
 */
public class SearchActivity extends Activity  implements View.OnClickListener, AdapterView.OnItemClickListener,AbPullToRefreshView.OnFooterLoadListener{
    //热搜
    private ListView hotListView;
    /**
     * Stays null until the first non-empty hot response; intHotSearchAdpter uses that null to
     * decide whether to create the adapter or refill it.
     */
    private List<SearchHotBean> searchHotList;
    private HotSearchAdapter hotSearchAdapter;

    //搜索历史
    private LinearLayout layoutHistory;
    /**
     * The history grid, filled from the local_search_history table newest first.
     */
    private GridView hoistoryGridView;//搜索历史
    private SearchHistoryAdapter historyAdapter;
    /**
     * Null until the first call to intSearchHistoryAdpter, which uses the null check to decide
     * between building the adapter and refilling it.
     */
    private List<String> hoistoryList;

    //内容
    private GridView classifyGridView;
    private KnowledgeAdapter knowledgeAdapter;
    /**
     * Category list shown in classifyGridView; index 0 is always the synthetic "全部" entry with id
     * "001" added by initKnowledgeAdapter.
     */
    private List<Knowledge> knowledgesList;

    /**
     * Index of the highlighted category cell; read before it is overwritten so changeSelector can
     * clear the old cell's highlight.
     */
    private int cPosition=0;

    //排序
    private GridView sortGridView;
    private List<String> sortList;
    private ClassifyAdapter rankAdapter;
    /**
     * Index of the highlighted sort cell, used the same way as cPosition.
     */
    private int rPosition=0;

    //类型
    private GridView typeGridView;
    private List<String> typeList;
    private ClassifyAdapter typeAdapter;
    /**
     * Index of the highlighted type cell, used the same way as cPosition.
     */
    private int r1Position=0;


    //controll
    private LinearLayout layoutInput;
    private LinearLayout layoutHotSearch;
    private LinearLayout layoutResultSearch;

    //搜索输入条 控件
    private TextView searchCancel;
    private ImageView searchClaear;
    private ImageView searchImg;
    private EditText searchTextView;
    private ListView inputListView;
    /**
     * Backing list of the suggestion adapter; initAdapter makes it non-null in onCreate, so later
     * keyword responses refill it in place.
     */
    private List<String>inputList;
    private SearchInputAdapter searchInputAdapter;

    private SearchResultAdpter learnAdapter;
    /**
     * Backing list of the result adapter, replaced when page 1 arrives and appended to through the
     * adapter for later pages.
     */
    private List<Learn> learnList;

    //清空全部历史
    private ImageView delHistory;

    //无数据显示
    private TextView resultTextView;

    //主要是存储
    private AbSqliteStorage mAbSqliteStorage = null;

    private ListView resultListView;

    private GlobalApplication application;

    private SearchHistoryDao searchHistoryDao;

    /**
     * Defaults mean "no filter": "001" matches the id given to the "全部" category entry, and type
     * "0" is what the "全部" type cell maps to.
     */
    private String knowledgeid="001",title="",type="0";
    /**
     * currentPage is 1-based and is shared by the search button, filter clicks and footer loads;
     * pageCount comes from the last non-empty result response; orderBy is 0, 1 or 2 for the three
     * sort labels.
     */
    private int currentPage=1,pageCount=0,orderBy=0;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private TextView loadingTextView;
    private AbHttpUtil mAbHttpUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.search_index);
        // initView has to come first because the history, hot-search and adapter setup below all
        // use the views it looks up.
        initView();
        // Asynchronous; the hot list fills in whenever the response arrives.
        initHotSearchData();
        intSearchHistory();
        sortList=initSortData();
        typeList=initTypeData();

        initAdapter();
        // The application object supplies the logged-in user to result requests and result clicks,
        // which only run after user interaction.
        application=(GlobalApplication)getApplication();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before onCreate so the overridden configuration is in place before any resource is
        // read.
        overrideFontScale(newBase);
    }

    /**
     * Pins the font scale to 1 so the system font-size setting does not change this screen's
     * layout.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1f;
        // Android only accepts an override configuration before the resources are first used,
        // which is why this is called from attachBaseContext.
        applyOverrideConfiguration(configuration);
    }


    /**
     * Reloads history titles newest first and hides the history block when the table has no rows.
     * It is also called whenever the search box is emptied or cleared.
     */
    private void intSearchHistory() {
        mAbSqliteStorage = AbSqliteStorage.getInstance(this);
        searchHistoryDao=new SearchHistoryDao(this);
        // The DAO is opened before the query and closed right after it, the same pattern saveData
        // and delHistotryData follow.
        searchHistoryDao.startReadableDatabase();
        List<SearchHistoryTable> lists = searchHistoryDao.rawQuery("select * from local_search_history order by create_time desc  ",null,SearchHistoryTable.class);
        searchHistoryDao.closeDatabase();

        List<String> hoistoryList=new ArrayList<String>();
        if(lists!=null && lists.size()>0){
            for(SearchHistoryTable table:lists){
                hoistoryList.add(table.getTitle());
            }
        }
        if(hoistoryList.size()==0){
            LinearLayout topLefinearLeftLayout=(LinearLayout)findViewById(R.id.search_history_liner);
            topLefinearLeftLayout.setVisibility(View.GONE);
        }
        // The local list is passed on even when empty, so the adapter still gets built on the
        // first call.
        intSearchHistoryAdpter(hoistoryList);


    }

    /**
     * On the first call, adopts data as the backing list and builds the adapter. Later calls clear
     * the field list and then add data through the adapter before notifying.
     */
    private void intSearchHistoryAdpter(List<String> data) {
        if(hoistoryList==null){
            hoistoryList=data;
            historyAdapter=new SearchHistoryAdapter(this,R.layout.search_history_item, hoistoryList);
            hoistoryGridView.setAdapter(historyAdapter);
        }else{
            hoistoryList.clear();
            historyAdapter.addAll(data);
            historyAdapter.notifyDataSetChanged();
        }
        // Stops the grid from taking focus on touch, and the item listener is re-registered on
        // every refill.
        hoistoryGridView.setFocusableInTouchMode(false);
        hoistoryGridView.setOnItemClickListener(this);
    }

    /**
     * Fetches the hot-search list with an empty parameter set and parses the JSON array into
     * SearchHotBean objects. An empty array hides the hot-search block instead of updating the
     * adapter.
     */
    private void initHotSearchData() {
        if(mAbHttpUtil==null){
            mAbHttpUtil=AbHttpUtil.getInstance(this);
        }
        // The timeout of 20000 ms (20 s) is set on the shared AbHttpUtil instance, so it also
        // applies to the other requests made through it.
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params=new AbRequestParams();
        String absoluteApi="https://app.learning.example:17000/v3/soso/soso_getAllHotSoList";
        mAbHttpUtil.get(absoluteApi, params, new AbStringHttpResponseListener(){
            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Parsing only happens when OnSucessParamTool accepts the response body.
                if(OnSucessParamTool.onSucessResult(SearchActivity.this,content)){
                    try {
                        List<SearchHotBean> searchHotList=new ArrayList<SearchHotBean>();
                        JSONArray jsonArray=new JSONArray(content);
                        if(jsonArray.length()>0){
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject=jsonArray.getJSONObject(i);
                                SearchHotBean searchHotBean=new SearchHotBean();
                                // optString yields an empty string for a missing key, so
                                // incomplete entries still produce beans rather than throwing.
                                searchHotBean.setId(jsonObject.optString("id"));
                                searchHotBean.setTitle(jsonObject.optString("title"));
                                searchHotBean.setNums(jsonObject.optString("nums"));
                                searchHotList.add(searchHotBean);
                            }
                        }

                        if(searchHotList.size()==0){
                            LinearLayout topLefinearLeftLayout=(LinearLayout)findViewById(R.id.search_hot_liner);
                            topLefinearLeftLayout.setVisibility(View.GONE);
                        }else{
                            SearchActivity.this.intHotSearchAdpter(searchHotList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed body leaves the current hot list untouched and shows a
                        // parse-failure toast.
                        AbToastUtil.showToast(SearchActivity.this,"数据解析失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(SearchActivity.this,error.getMessage());
            }
        });
    }

    /**
     * Requests suggestions for the typed text and hands the array of strings to
     * intKeyWordListyAdpter. It is called on every non-empty edit.
     */
    private void initKeyWordData(final String keyWord) {
        if(mAbHttpUtil==null){
            mAbHttpUtil=AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params=new AbRequestParams();
        params.put("title",""+keyWord);
        String absoluteApi="https://app.learning.example:17000/v3/soso/soso_getKeyWord";
        mAbHttpUtil.get(absoluteApi, params, new AbStringHttpResponseListener(){
            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Drops stale responses. For example, if the user types "ab" and then "abc", a
                // late response for "ab" no longer matches the box and is ignored, so older
                // suggestions cannot overwrite newer ones.
                if(!keyWord.equals(searchTextView.getText().toString())){
                    return;
                }
                try {
                    List<String> searchHotList=new ArrayList<String>();
                    JSONArray jsonArray=new JSONArray(content);
                    if(jsonArray.length()>0){
                        for(int i=0;i<jsonArray.length();i++){
                            // Each array element is converted with toString, so non-string
                            // elements still appear as text.
                            searchHotList.add(jsonArray.get(i).toString());
                        }
                    }
                    // An empty array still goes through, which clears the suggestion list.
                    SearchActivity.this.intKeyWordListyAdpter(searchHotList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(SearchActivity.this,error.getMessage());
            }
        });

    }

    /**
     * Loads the category list for the result page. The parsed id/name pairs go to
     * initKnowledgeAdapter, which prepends the "全部" entry. On a parse error the grid keeps its
     * previous adapter.
     */
    private void initKnowLedgeList() {
        if(mAbHttpUtil==null){
            mAbHttpUtil=AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params=new AbRequestParams();
        String absoluteApi="https://app.learning.example:17000/v3/knowledge/knowledge_getKnowLedgeList";
        mAbHttpUtil.get(absoluteApi, params, new AbStringHttpResponseListener(){
            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                List<Knowledge> knowledgeLists=new ArrayList<Knowledge>();
                try {
                    JSONArray jsonArray=new JSONArray(content);
                    if(jsonArray.length()>0){
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            Knowledge knowledge=new Knowledge();
                            knowledge.setId(jsonObject.optString("id"));
                            knowledge.setName(jsonObject.optString("name"));
                            knowledgeLists.add(knowledge);
                        }
                    }
                    initKnowledgeAdapter(knowledgeLists);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(SearchActivity.this,error.getMessage());
            }
        });
    }


    /**
     * Requests one page of results with the given filters. The guard reads the field currentPage,
     * not the parameter. For example, with pageCount 3, a footer load raises the field to 4, the
     * guard fires, a "没有更多了" toast shows and the footer closes without a request. Page 1 always
     * goes through, even before any pageCount is known.
     */
    private void initSearchResult(String title, final int currentPage,String knowledgeId, int orderBy,String type) {
        if(this.currentPage>pageCount  && this.currentPage!=1){
            AbToastUtil.showToast(SearchActivity.this,"没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
        }else{
            AbRequestParams params=new AbRequestParams();
            // Sends the sort code under the key sortfiled and the type code under type, both with
            // the values chosen in onItemClick.
            params.put("pageNow",""+currentPage);
            params.put("knowledge_id",knowledgeId);
            params.put("sortfiled",""+orderBy);
            params.put("type",type);
            params.put("title",""+title);
            User user=application.getUserBean();
            // user_id is only sent when a user is logged in.
            if(user!=null){
                params.put("user_id",""+user.getId());
            }
            String absoluteApi="https://app.learning.example:17000/v3/soso/soso_toSearList";
            mAbHttpUtil.get(absoluteApi, params, new AbStringHttpResponseListener(){
                @Override
                public void onFinish() {
                    // Ends the footer-loading animation however the request ends.
                    mAbPullToRefreshView.onFooterLoadFinish();
                }

                @Override
                public void onStart() {
                    resultTextView.setVisibility(View.VISIBLE);
                    resultTextView.setText("正在努力加载中，请稍后");
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    resultTextView.setVisibility(View.GONE);

                    if(OnSucessParamTool.onSucessResult(SearchActivity.this,content)){
                        SearchLeanBean searchLeanBean=  GsonUtils.fromJson(content,SearchLeanBean.class);
                        if(searchLeanBean!=null){
                            List<Learn> learns=searchLeanBean.getLearnList();
                            if(learns!=null && learns.size()>0){
                                resultListView.setVisibility(View.VISIBLE);
                                resultTextView.setVisibility(View.GONE);

                                // pageCount only updates when the page has items, so an empty page
                                // keeps the previous count.
                                pageCount=searchLeanBean.getPageCount();
                                List<String> keyWordList=searchLeanBean.getKeyWordList();
                                // The page number decides whether initLearnAdapter replaces the
                                // list (page 1) or appends to it.
                                SearchActivity.this.initLearnAdapter(currentPage,learns,keyWordList);
                            }else{
                                // Covers a response with no items; the branch below covers a body
                                // that Gson could not map.
                                resultTextView.setText("暂无相关内容");
                                resultListView.setVisibility(View.GONE);
                                resultTextView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            resultTextView.setText("暂无相关内容");
                            resultListView.setVisibility(View.GONE);
                            resultTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    // Rolls the page counter back after a failed footer load so the next pull
                    // retries the same page. For example, 2 → 3 fails and the field returns to 2.
                    // If a new search has since reset the field to 1, the equality check fails and
                    // the counter is left alone.
                    if(currentPage > 1 && currentPage == SearchActivity.this.currentPage){
                        SearchActivity.this.currentPage = currentPage - 1;
                    }
                    AbToastUtil.showToast(SearchActivity.this,error.getMessage());
                }
            });


        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreTask();
    }

    /**
     * Increments before requesting, which is why onFailure in initSearchResult may need to undo
     * it.
     */
    private void loadMoreTask() {
        currentPage++;
        initSearchResult(this.title,this.currentPage,this.knowledgeid,this.orderBy,this.type);
    }

    /**
     * Builds a fresh list with "全部" (id "001") at index 0, followed by the server categories.
     * Index 0 therefore matches the default knowledgeid.
     */
    private void initKnowledgeAdapter(List<Knowledge> knowledgesList) {
        this.knowledgesList=new ArrayList<Knowledge>();
        Knowledge firstKnowledge=new Knowledge();
        firstKnowledge.setId("001");
        firstKnowledge.setName("全部");
        this.knowledgesList.add(firstKnowledge);
        this.knowledgesList.addAll(knowledgesList);
        knowledgeAdapter=new KnowledgeAdapter(this,R.layout.classify_select, this.knowledgesList);
        classifyGridView.setAdapter(knowledgeAdapter);
        classifyGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        classifyGridView.setOnItemClickListener(this);
    }

    /**
     * Page 1 builds a new adapter with the keyword list from the response. Later pages append
     * through the existing adapter and leave the page-1 keyword list in place.
     */
    private void initLearnAdapter(int currentPage,List<Learn> learnsData,List<String> keyWorlds) {
        if(currentPage==1){
            learnList=learnsData;
            if(learnsData==null){
                learnList=new ArrayList<Learn>();
            }
            // The int array lists the view ids inside station_interest_list that the adapter
            // fills.
            learnAdapter=new SearchResultAdpter(SearchActivity.this, learnList,keyWorlds, R.layout.station_interest_list,new int[]{R.id.hotplay_img, R.id.hotplay_title, R.id.hotplay_playcount,R.id.resourceType});
            resultListView.setAdapter(learnAdapter);
            resultListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            resultListView.setOnItemClickListener(this);
        }else{
            learnAdapter.addAll(learnsData);
            learnAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 填充关键字资料
     * @param data
     */
    private void intKeyWordListyAdpter(List<String> data) {
        // Because initAdapter already created inputList in onCreate, responses normally take the
        // else branch, which refills the same list in place.
        if(inputList==null){
            inputList=data;
            searchInputAdapter=new SearchInputAdapter(this,R.layout.search_input_item,inputList);
            inputListView.setAdapter(searchInputAdapter);
        }else{
            inputList.clear();
            inputList.addAll(data);
            searchInputAdapter.notifyDataSetChanged();
        }
        inputListView.setFocusableInTouchMode(false);
        inputListView.setOnItemClickListener(this);
    }

    /**
     * Same first-call/refill pattern as the history adapter; it is only called with a non-empty
     * list.
     */
    private void intHotSearchAdpter(List<SearchHotBean> data) {
        if(searchHotList==null){
            searchHotList=data;
            hotSearchAdapter=new HotSearchAdapter(this,this.searchHotList,R.layout.search_rank_item,new int[]{R.id.search_rank_id,R.id.search_rank_title});
            hotListView.setAdapter(hotSearchAdapter);
            hotListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        }else{
            searchHotList.clear();
            hotSearchAdapter.addAll(data);
            hotSearchAdapter.notifyDataSetChanged();
        }
        hotListView.setFocusableInTouchMode(false);
        hotListView.setOnItemClickListener(this);
    }

    /**
     * Creates the suggestion, sort and type adapters, substituting empty lists for null so each
     * adapter always has a list. sortList and typeList are filled in onCreate before this runs.
     */
    public void initAdapter(){
        if(inputList==null){
            inputList=new ArrayList<String>();
        }
        searchInputAdapter=new SearchInputAdapter(this,R.layout.search_input_item,inputList);
        inputListView.setAdapter(searchInputAdapter);


        if(sortList==null){
            sortList=new ArrayList<String>();
        }
        rankAdapter=new ClassifyAdapter(this,R.layout.classify_select,sortList);
        sortGridView.setAdapter(rankAdapter);


        if(typeList==null){
            typeList=new ArrayList<String>();
        }
        typeAdapter=new ClassifyAdapter(this,R.layout.classify_select,typeList);
        typeGridView.setAdapter(typeAdapter);
    }


    /**
     * Looks up every view, registers this activity as the click and item-click listener, and wires
     * the search box's focus and text handling.
     */
    public void initView() {
        mAbPullToRefreshView=(AbPullToRefreshView) findViewById(R.id.search_classify_refresh);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

        // Only footer loading is enabled; pulling down does not refresh.
        mAbPullToRefreshView.setPullRefreshEnable(false);

        layoutInput=(LinearLayout)findViewById(R.id.search_input_liner);
        layoutHistory=(LinearLayout)findViewById(R.id.search_history_liner);
        layoutHotSearch=(LinearLayout)findViewById(R.id.search_hot_liner);
        layoutResultSearch=(LinearLayout)findViewById(R.id.search_result_liner);

        inputListView=(ListView)findViewById(R.id.search_input_list);
        inputListView.setOnItemClickListener(this);

        //历史记录
        hoistoryGridView=(GridView)findViewById(R.id.search_history);
        hoistoryGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        hoistoryGridView.setOnItemClickListener(this);

        //热搜
        hotListView=(ListView)findViewById(R.id.search_hot);
        hotListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        hotListView.setOnItemClickListener(this);

        resultListView=(ListView)findViewById(R.id.search_result_lists);
        resultListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        resultListView.setOnItemClickListener(this);

        //排序
        sortGridView=(GridView)findViewById(R.id.search_classify_rank);
        sortGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        sortGridView.setOnItemClickListener(this);

        //类型
        typeGridView=(GridView)findViewById(R.id.search_classify_rank1);
        typeGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        typeGridView.setOnItemClickListener(this);

        //内容
        classifyGridView=(GridView)findViewById(R.id.search_classify_grid);
        classifyGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        classifyGridView.setOnItemClickListener(this);

        //取消搜索按钮
        searchClaear=(ImageView)findViewById(R.id.search_clear);
        searchImg=(ImageView)findViewById(R.id.search_img_btn);
        searchCancel=(TextView)findViewById(R.id.search_cancel);
        delHistory=(ImageView)findViewById(R.id.del_history);
        searchCancel.setOnClickListener(this);
        searchClaear.setOnClickListener(this);
        searchImg.setOnClickListener(this);
        delHistory.setOnClickListener(this);

        //无数据
        resultTextView=(TextView)findViewById(R.id.search_no_resultdata);

        //输入框
        searchTextView=(EditText)findViewById(R.id.search_index_edit);
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTextView.setCursorVisible(true);
            }
        });
        searchTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Showing and hiding the keyboard follows focus. Hiding uses the search icon's
                // window token, which is the same window as the box.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(hasFocus) {
                    searchTextView.setCursorVisible(true);
                    imm.showSoftInput(searchTextView, 0);
                } else {
                    searchTextView.setCursorVisible(false);
                    imm.hideSoftInputFromWindow(searchImg.getWindowToken(), 0);
                }
            }
        });
        searchTextView.addTextChangedListener(new TextWatcher() {
            // True while the box is empty. Layout switches happen only on empty-to-non-empty
            // transitions and back, not on every keystroke.
            private boolean isnull = true;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // Redraws the suggestion list on each change before any new suggestions arrive.
              searchInputAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s)) {
                    // 控制清空按钮是否显示 搜索按钮是否隐藏
                    if (!isnull) {
                        // Returning to empty reloads hot searches and history, then shows the idle
                        // layout with only the cancel button.
                        initHotSearchData();
                        intSearchHistory();
                        searchCancel.setVisibility(View.VISIBLE);
                        searchImg.setVisibility(View.GONE);
                        searchClaear.setVisibility(View.GONE);

                        layoutInput.setVisibility(View.GONE);
                        layoutResultSearch.setVisibility(View.GONE);
                        layoutHistory.setVisibility(View.VISIBLE);
                        layoutHotSearch.setVisibility(View.VISIBLE);
                        isnull = true;
                    }
                } else {
                    // Each non-empty edit fires a suggestion request; initKeyWordData discards
                    // responses that arrive after the text has changed again.
                    initKeyWordData(s.toString());
                    if (isnull) {
                        searchCancel.setVisibility(View.GONE);
                        searchImg.setVisibility(View.VISIBLE);
                        searchClaear.setVisibility(View.VISIBLE);

                        layoutHistory.setVisibility(View.GONE);
                        layoutHotSearch.setVisibility(View.GONE);
                        layoutInput.setVisibility(View.VISIBLE);
                        isnull = false;
                    }
                }

            }
        });
    }

    /**
     * Label order sets the cell order in the sort grid. onItemClick maps by label text: 相关度 → 0,
     * 最新 → 1, 最热 → 2.
     */
    public List<String> initSortData(){
        List<String> sortList=new ArrayList<String>();
        sortList.add("相关度");
        sortList.add("最新");
        sortList.add("最热");
        return sortList;
    }

    /**
     * onItemClick maps these labels by text, not position: 全部 → "0", 视频 → "1", 声音 → "2", 文档 → "3".
     * So the third cell (文档, index 2) sends type "3".
     */
    public List<String> initTypeData(){
        List<String> typeList=new ArrayList<String>();
        typeList.add("全部");
        typeList.add("视频");
        typeList.add("文档");
        typeList.add("声音");
        return typeList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.del_history:
                // Hides the history block before the rows are deleted, since the grid is not
                // refilled here.
                LinearLayout topLefinearLeftLayout=(LinearLayout)findViewById(R.id.search_history_liner);
                topLefinearLeftLayout.setVisibility(View.GONE);
                this.delHistotryData();
                break;
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_clear:
                // setText("") also fires the TextWatcher, which restores the idle layout when the
                // box previously held text.
                searchTextView.setText("");
                initHotSearchData();
                intSearchHistory();
                break;
            case R.id.search_img_btn:
                layoutResultSearch.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);
                layoutHotSearch.setVisibility(View.GONE);
                layoutInput.setVisibility(View.GONE);
                // The typed term is saved to history, becomes the current title, and page and
                // filters reset before initResultPage reads those fields.
                String contentName=searchTextView.getText().toString();
                this.saveData(contentName);
                this.title=contentName;
                this.currentPage=1;
                initPosition();
                this.initResultPage(this.title);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Restores the default filters and rebuilds the sort and type adapters so their cells are
     * redrawn. The category adapter is rebuilt when initKnowLedgeList responds.
     */
    private void initPosition() {
        this.type="0";
        this.orderBy=0;
        this.knowledgeid="001";
        rPosition=0;
        rankAdapter=new ClassifyAdapter(this,R.layout.classify_select,sortList);
        sortGridView.setAdapter(rankAdapter);

        r1Position=0;
        typeAdapter=new ClassifyAdapter(this,R.layout.classify_select,typeList);
        typeGridView.setAdapter(typeAdapter);
        cPosition=0;
    }

    /**
     * Dispatches by which AdapterView fired. Suggestion, history and hot clicks start a new
     * search; category, sort and type clicks re-query with one filter changed; result clicks open
     * the item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every click except one on a result, including a filter change, restarts paging at page 1,
        // so a changed filter never continues from a later page.
        if(parent!=resultListView){
            this.currentPage=1;
        }
        if(parent==inputListView){
            TextView textView =(TextView)view.findViewById(R.id.search_input_title);
            searchTextView.setText(textView.getText());
            searchTextView.forceLayout();
            layoutResultSearch.setVisibility(View.VISIBLE);
            layoutHistory.setVisibility(View.GONE);
            layoutHotSearch.setVisibility(View.GONE);
            layoutInput.setVisibility(View.GONE);
            String contentName=textView.getText().toString();
            // Cuts the suggestion at its first NUL character when one appears after the start, so
            // "java\0x" becomes "java".
            if(contentName.indexOf("\0")>0){
                contentName=contentName.substring(0,contentName.indexOf("\0"));
            }
            this.saveData(contentName);
            this.title=contentName;
            this.initPosition();
            this.initResultPage(this.title);
        }else  if(hoistoryGridView==parent){
            TextView textView =(TextView)view.findViewById(R.id.search_history_item);
            searchTextView.setText(textView.getText());
            layoutResultSearch.setVisibility(View.VISIBLE);
            layoutHistory.setVisibility(View.GONE);
            layoutHotSearch.setVisibility(View.GONE);
            layoutInput.setVisibility(View.GONE);
            // History clicks do not call saveData, so the entry's create_time and its place in the
            // history order stay the same.
            this.title=textView.getText().toString();
            this.initPosition();
            this.initResultPage(this.title);
        }else  if(hotListView==parent){
            TextView textView =(TextView)view.findViewById(R.id.search_rank_title);
            searchTextView.setText(textView.getText());
            layoutResultSearch.setVisibility(View.VISIBLE);
            layoutHistory.setVisibility(View.GONE);
            layoutHotSearch.setVisibility(View.GONE);
            layoutInput.setVisibility(View.GONE);
            String contentName=textView.getText().toString();
            this.saveData(contentName);
            this.title=contentName;
            this.initPosition();
            this.initResultPage(this.title);
        }else if(classifyGridView==parent){
            // When the adapter shows a more control, the last cell toggles between expanded and
            // collapsed states. The adapter is rebuilt with the flipped flag and cPosition stays
            // highlighted; expanding runs no search.
            if(knowledgeAdapter.isIsShowMore() && position==knowledgeAdapter.getCount()-1){
                if(knowledgeAdapter.isIsMore()){
                    knowledgeAdapter=new KnowledgeAdapter(this,R.layout.classify_select,knowledgesList);
                    knowledgeAdapter.setIsMore(false);
                    knowledgeAdapter.setmPosition(cPosition);
                    classifyGridView.setAdapter(knowledgeAdapter);
                }else{
                    // Collapsing hides the selected item, so move the selection into the visible range
                    if(cPosition>=(Constant.showSize-1)){
                        // For example, if Constant.showSize were 8, a selection at index 7 moves
                        // to index 6, and that category is searched.
                        cPosition=Constant.showSize-2;
                        knowledgeid=knowledgeAdapter.getItem(cPosition).getId();
                        initSearchResult(this.title,this.currentPage,this.knowledgeid,this.orderBy,this.type);
                    }
                    knowledgeAdapter=new KnowledgeAdapter(this,R.layout.classify_select,knowledgesList);
                    knowledgeAdapter.setIsMore(true);
                    knowledgeAdapter.setmPosition(cPosition);
                    classifyGridView.setAdapter(knowledgeAdapter);
                }
            }else{
                // The old cell is fetched before cPosition changes so changeSelector can remove
                // its highlight.
                TextView textView =(TextView)parent.getChildAt(cPosition).findViewById(R.id.video_classify_name);
                cPosition=position;
                knowledgeid=knowledgeAdapter.getItem(position).getId();
                changeSelector(textView,parent,position);
                this.initSearchResult(this.title,this.currentPage,this.knowledgeid,this.orderBy,this.type);
            }
        }else if(sortGridView==parent){
            TextView textView =(TextView)parent.getChildAt(rPosition).findViewById(R.id.video_classify_name);
            rPosition=position;
            String name=changeSelector(textView,parent,position);
            // Maps the label to the sort code sent as sortfiled; a label matching none of the
            // three leaves orderBy unchanged.
            if(StringHelper.toTrim(name).equals("相关度")){
                this.orderBy=0;
            }else if(StringHelper.toTrim(name).equals("最新")){
                this.orderBy=1;
            }else if(StringHelper.toTrim(name).equals("最热")){
                this.orderBy=2;
            }
            this.initSearchResult(this.title,this.currentPage,this.knowledgeid,this.orderBy,this.type);
        }else if(typeGridView==parent){
            TextView textView =(TextView)parent.getChildAt(r1Position).findViewById(R.id.video_classify_name);
            r1Position=position;
            String name=changeSelector(textView,parent,position);
            // The type codes differ from the label positions, as in initTypeData, so matching is
            // done on trimmed text.
            if(StringHelper.toTrim(name).equals("全部")){
                this.type="0";
            }else if(StringHelper.toTrim(name).equals("视频")){
                this.type="1";
            }else if(StringHelper.toTrim(name).equals("声音")){
                this.type="2";
            }else if(StringHelper.toTrim(name).equals("文档")){
                this.type="3";
            }
            this.initSearchResult(this.title,this.currentPage,this.knowledgeid,this.orderBy,this.type);
        }else if(resultListView==parent){
            User user=application.getUserBean();
            // An empty user_id is passed to the video intent when nobody is logged in.
            String user_id=user!=null?user.getId():"";
            Learn learn=learnAdapter.getItem(position);
            if(learn==null){
                return;
            }else{

                int type=learn.getType();
                // Opens type 1 as video, type 2 as audio (with learn_id) and type 3 as a document
                // (with doc_id); any other type does nothing.
                if(type==1){
                    Intent intent=IntentTools.getVideoIntentValue(this,learn,user_id);
                    startActivity(intent);
                }else if(type==2){
                    Intent intent=new Intent();
                    intent.putExtra("learn_id",learn.getId());
                    intent.setClass(this,AudioDetailActivity.class);
                    startActivity(intent);
                }else  if(type==3){
                    Intent intent=new Intent();
                    intent.putExtra("doc_id",learn.getId());
                    intent.setClass(this,DocDetailActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Hides the keyboard, reloads the category grid and requests the first page using the fields
     * prepared by the caller.
     */
    private void initResultPage(String keyWord){
        searchTextView.clearFocus();
        searchTextView.setCursorVisible(false);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchImg.getWindowToken(), 0);
        this.initKnowLedgeList();

        initSearchResult(keyWord,this.currentPage,this.knowledgeid,this.orderBy,this.type);
    }

    /**
     * Ignores null and empty terms. An existing title only gets its create_time updated, which
     * moves it to the top of the newest-first list.
     */
    public void saveData(String contentString) {
        if(contentString!=null && !contentString.equals("")){
            searchHistoryDao.startReadableDatabase();
            String sql="select * from local_search_history where title = ?";
            List<SearchHistoryTable> lists = searchHistoryDao.rawQuery(sql,new String[]{contentString},SearchHistoryTable.class);
            if(lists!=null && lists.size()>0){
                SearchHistoryTable table=lists.get(0);
                if(table!=null){
                    SearchHistoryTable tables=new SearchHistoryTable();
                    tables.set_id(table.get_id());
                    tables.setCreate_time(DateHelper.getCurrentTime());
                    searchHistoryDao.update(tables);
                }
            }else{
                // Keep at most 4 entries: drop the oldest before inserting
                List<SearchHistoryTable> sourTables = searchHistoryDao.rawQuery("select * from local_search_history order by create_time ",null,SearchHistoryTable.class);
                // For example, with 4 stored rows a new term gives 4 + 1 > 4, so the earliest row
                // (first in ascending create_time) is deleted and 4 rows remain after the insert.
                if(sourTables!=null &&  ((sourTables.size()+1)>4)){
                    searchHistoryDao.delete(sourTables.get(0).get_id());
                }
                SearchHistoryTable historyTable=new SearchHistoryTable();
                historyTable.setCreate_time(DateHelper.getCurrentTime());
                historyTable.setTitle(contentString);
                searchHistoryDao.insert(historyTable);
            }
            searchHistoryDao.closeDatabase();
        }

    }


    /**
     * Deletes every history row; the onClick caller has already hidden the block.
     */
    public void delHistotryData() {
        searchHistoryDao.startReadableDatabase();
        searchHistoryDao.deleteAll();
        searchHistoryDao.closeDatabase();
    }

    public void finish() {
        // Releases the storage instance obtained in intSearchHistory before the activity finishes.
        mAbSqliteStorage.release();
        super.finish();
    }

    /**
     * Clears the previous cell's background and sets its text black, highlights the clicked cell,
     * and returns the clicked label for the caller to map to a code.
     */
    private String changeSelector(TextView  beOldTextView,AdapterView<?> parent,int position ){
        beOldTextView.setBackground(null);
        beOldTextView.setTextColor(getResources().getInteger(R.color.black));

        TextView textView =(TextView)parent.getChildAt(position).findViewById(R.id.video_classify_name);
        textView.setBackground(getResources().getDrawable(R.drawable.top_rb_background));
        textView.setTextColor(getResources().getInteger(R.color.white));
        return textView.getText().toString();
    }

}
