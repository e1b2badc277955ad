/*
 * Lists documents filtered by three grids of options and paged by pull-to-refresh. The selected
 * knowledge id, class id, sort order, page and request timestamp live in fields. Every grid tap
 * rewrites one of them, resets the page to 1 and calls initResultData, which sends all of them to
 * the server and either replaces the list (page 1) or appends to it. onCreate builds the views and
 * the sort grid, then fetches the knowledge and class options and the first page. A header pull
 * renews the timestamp and reloads page 1, and a footer pull asks for the next page until
 * pageCount is reached. Tapping a row opens DocDetailActivity with that document's id.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.ClassifyAdapter;
import com.galravel.learningapp.adapter.doc.DocClassAdpter;
import com.galravel.learningapp.adapter.doc.DocKnowLedgeAdpter;
import com.galravel.learningapp.adapter.doc.DocListAdpter;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.doc.Dictionary;
import com.galravel.learningapp.bean.doc.DocClassBean;
import com.galravel.learningapp.bean.doc.DocListBean;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料分类
 */

public class DocClassifyActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    private GridView rGridView;//排序按钮
    private GridView r1GridView;//分类按钮
    private GridView cGridView;//知识点按钮
    private ImageView gbView;
    /**
     * Index of the highlighted cell in cGridView, rGridView and r1GridView. onItemClick reads the
     * old index to clear its highlight before storing the new one.
     */
    private int cPosition = 0;
    private int rPosition = 0;
    private int r1Position = 0;
    private ClassifyAdapter rannkAdapter;
    private DocKnowLedgeAdpter knowledgeAdapter;
    private DocClassAdpter docClassAdpter;
    private List<String> sortList;//排序分类列表
    private List<Knowledge> knowledgesList;
    private List<Dictionary> docClassList;
    /**
     * Same id as the "全部" entry that initKnowledgeAdapter puts first, so the first request matches
     * that entry.
     */
    private String knowledgeid = "001";//知识点id
    /**
     * The empty string matches the "全部" entry at index 0 of docClassList and is sent as doclassid.
     */
    private String dic_id = "";//分类id

    /**
     * Sent as currentTime with every list request. Only refreshTask renews it, so filter changes
     * and load-more pages reuse the timestamp of the last refresh.
     */
    private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"); // 当前时间
    private int currentPage = 1;//当前页面
    /**
     * Filled from each successful response. While it is still 0, only page 1 can be requested,
     * because the guard in initResultData lets page 1 through.
     */
    private int pageCount = 0;//总页面数量

    private TextView loadingTextView;
    private ListView listView;
    private ImageView searchImageView;
    private List<Learn> learnList;
    private DocListAdpter doclistAdpter;

    private AbHttpUtil mAbHttpUtil;
    // 排序类型：0：默认 1：最新 2:最热
    private int orderBy = 0;

    private AbPullToRefreshView mAbPullToRefreshView = null;

    public static final int local = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.doc_classify);

        // initView must run first because initAdapter sets the adapter on rGridView. sortList must
        // be built before initAdapter, or the null guard there leaves the sort grid empty. The
        // option request and the first list request are then both started, each handled in its own
        // callback.
        initView();
        sortList = initSortData();
        initAdapter();
        initKnowLedgeList();
        initResultData(currentPage, knowledgeid, dic_id, orderBy, currentTime);


    }

    /**
     * Routes the three grids and the list to onItemClick, which tells them apart by its parent
     * argument, and routes the back and search icons to onClick.
     */
    public void initView() {
        loadingTextView = (TextView) this.findViewById(R.id.doc_classify_loading);
        loadingTextView.setVisibility(View.GONE);

        mAbPullToRefreshView= (AbPullToRefreshView) findViewById(R.id.doc_classify_refresh);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);

        rGridView = (GridView) this.findViewById(R.id.doc_classify_rank);
        rGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        rGridView.setOnItemClickListener(this);

        r1GridView = (GridView) this.findViewById(R.id.doc_classify_rank1);
        r1GridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        r1GridView.setOnItemClickListener(this);

        cGridView=(GridView)this.findViewById(R.id.doc_classify_select);
        cGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        cGridView.setOnItemClickListener(this);

        listView = (ListView) this.findViewById(R.id.classify_doc);
        listView.setOnItemClickListener(this);

        gbView = (ImageView) this.findViewById(R.id.goback);
        gbView.setOnClickListener(this);

        searchImageView = (ImageView) this.findViewById(R.id.search_doc_classify);
        searchImageView.setOnClickListener(this);

    }

    public void initAdapter() {
        if (sortList == null) {
            sortList = new ArrayList<String>();
        }
        rannkAdapter = new ClassifyAdapter(DocClassifyActivity.this, R.layout.classify_select, sortList);
        rGridView.setAdapter(rannkAdapter);
    }

    /**
     * These labels are matched literally in onItemClick to set orderBy to 1 or 2, so renaming them
     * here alone breaks sorting.
     */
    public List<String> initSortData() {
        List<String> sort = new ArrayList<String>();
        sort.add("最新");
        sort.add("最热");
        return sort;
    }


    /**
     * 从服务器取得分类列表
     */
    private void initKnowLedgeList(){
        // Shared with initResultData and created by whichever request runs first.
        if(mAbHttpUtil==null){
            mAbHttpUtil = AbHttpUtil.getInstance(DocClassifyActivity.this);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params=new AbRequestParams();
        // Sent with no parameters; the response carries both the knowledge list and the class
        // list.
        mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getDocContentList",params, new AbStringHttpResponseListener() {

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed only when OnSucessParamTool.onSucessResult returns true;
                // otherwise the knowledge and class grids get no adapters.
                if(OnSucessParamTool.onSucessResult(DocClassifyActivity.this,content)){
                    loadingTextView.setVisibility(View.GONE);
                    // Both init methods prepend a "全部" entry, so index 0 of each grid is the
                    // unfiltered choice and server items start at index 1.
                    DocClassBean docClassBean= GsonUtils.fromJson(content,DocClassBean.class);
                    List<Dictionary> dictionaries=docClassBean.getDicContentList();//分类列表
                    List<Knowledge> knowledges=docClassBean.getKnowledgeList();//知识点列表
                    //设置知识点
                    initKnowledgeAdapter(knowledges);
                    //设置分类
                    initDocClassAdapter(dictionaries);
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(DocClassifyActivity.this,error.getMessage());
            }

            @Override
            public void onStart() {
                loadingTextView.setVisibility(View.VISIBLE);
                loadingTextView.setText("正在努力加载中，请稍后");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 取得资料列表
     *
     * @param pageNow 页码
     */
    private void initResultData(final int pageNow, String knowledgeid, String doclassid, int order, String current_time) {
        // 第n页
        if (currentPage > pageCount && currentPage != 1) {
            // Reached when loadMoreTask has pushed currentPage past pageCount, e.g. pageCount 3
            // and currentPage 4. The footer spinner is stopped here because no request is made, so
            // onFinish will not run. Page 1 always passes, even while pageCount is 0.
            AbToastUtil.showToast(DocClassifyActivity.this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        if(mAbHttpUtil==null){
            mAbHttpUtil = AbHttpUtil.getInstance(DocClassifyActivity.this);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params=new AbRequestParams();
        // All values are sent as strings, and type is fixed at "1" for this screen.
        params.put("pageNow",pageNow+"");
        params.put("currentTime",current_time);
        params.put("knowledgeid",knowledgeid);
        params.put("orderBy",order+"");
        params.put("doclassid",doclassid+"");
        params.put("type","1");
        mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getDocListByClass",params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
               if(OnSucessParamTool.onSucessResult(DocClassifyActivity.this,content)){
                   DocListBean learnBean=GsonUtils.fromJson(content,DocListBean.class);
                   if(learnBean!=null) {
                       List<Learn> learns=learnBean.getLearnList();
                       // An empty or null page shows "暂无相关内容". initDocListAdpter still runs, so on
                       // page 1 the previous results are cleared.
                       if(learns!=null&&learns.size() > 0){
                           loadingTextView.setVisibility(View.GONE);
                       }else{
                            loadingTextView.setText("暂无相关内容");
                           loadingTextView.setVisibility(View.VISIBLE);
                       }
                       // pageCount is taken from every page, so a filter change also updates the
                       // load-more limit.
                       pageCount =learnBean.getPageCount();
                       initDocListAdpter(pageNow, learns);
                   }
                }else if(pageNow>1&&currentPage==pageNow){
                    currentPage=pageNow-1;
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(DocClassifyActivity.this,throwable.getMessage());
                // Same rollback as for a rejected response.
                if(pageNow>1&&currentPage==pageNow){
                    currentPage=pageNow-1;
                }
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // pageNow 1 covers the first load, refreshes and filter changes, which use the
                // header spinner. Higher pages came from the footer.
                if(pageNow==1)
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                else
                    mAbPullToRefreshView.onFooterLoadFinish();

            }
        });

    }

    /**
     * Page 1 replaces learnList and builds a fresh adapter. Later pages append to the existing
     * adapter, which must therefore have been created by an earlier page-1 load.
     */
    private void initDocListAdpter(int pageNow, List<Learn> learns) {
        if (pageNow == 1) {
            this.learnList = learns;
            if (learnList == null) {
                learnList = new ArrayList<Learn>();
            }
            doclistAdpter = new DocListAdpter(DocClassifyActivity.this, learnList, R.layout.doc_list_layout,
                    new int[]{R.id.docTitleFirst,R.id.docCount, R.id.docType, R.id.docContent});
            listView.setAdapter(doclistAdpter);
            listView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            listView.setOnItemClickListener(this);
        } else {
            doclistAdpter.addAll(learns);
            doclistAdpter.notifyDataSetChanged();
        }
    }

    private void initDocClassAdapter(List<Dictionary> dictionaries) {
        //记录初始分类
        docClassList=new ArrayList<Dictionary>();
        // Prepended "全部" entry with an empty id, so selecting index 0 sends an empty doclassid.
        Dictionary dictionary=new Dictionary();
        dictionary.setId("");
        dictionary.setName("全部");
        docClassList.add(dictionary);
        docClassList.addAll(dictionaries);

        docClassAdpter=new DocClassAdpter(DocClassifyActivity.this,R.layout.classify_select,docClassList);
        r1GridView.setAdapter(docClassAdpter);
        r1GridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        r1GridView.setOnItemClickListener(this);

    }


    private void initKnowledgeAdapter(List<Knowledge> knowledges) {
        //记录初始的知识点
        knowledgesList=new ArrayList<Knowledge>();
        // Prepended "全部" entry uses id "001", matching the default knowledgeid.
        Knowledge knowledge=new Knowledge();
        knowledge.setId("001");
        knowledge.setName("全部");
        knowledgesList.add(knowledge);
        knowledgesList.addAll(knowledges);

        knowledgeAdapter=new DocKnowLedgeAdpter(DocClassifyActivity.this,R.layout.classify_select,knowledgesList);
        cGridView.setAdapter(knowledgeAdapter);
        cGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        cGridView.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.search_doc_classify:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every tap, even on a list row, resets the page so that a new filter starts at page 1.
        currentPage=1;
        if (parent == cGridView) {
            // When the knowledge adapter shows a more/less toggle, the toggle occupies the last
            // cell and is not a knowledge point itself.
            if(knowledgeAdapter.isIsShowMore()){
                if(position==knowledgeAdapter.getCount()-1){
                    //点击更多
                    boolean isMore=true;
                    // Tapping the toggle flips the adapter's isMore flag. In the branch where the
                    // flag was false, a selection at index Constant.showSize-1 or beyond is moved
                    // to Constant.showSize-2. The list is then reloaded through refreshTask, which
                    // also renews currentTime.
                    if(knowledgeAdapter.isIsMore()){
                        isMore=false;
                    }else if(cPosition>=Constant.showSize-1){
                        // 收起时选中项会被隐藏，改选最后一个可见项
                        cPosition=Constant.showSize-2;
                        knowledgeid = knowledgeAdapter.getItem(cPosition).getId();
                        refreshTask();
                    }
                    // A new adapter is built over the same knowledgesList and given cPosition, so
                    // the highlight survives the rebuild.
                    knowledgeAdapter=new DocKnowLedgeAdpter(DocClassifyActivity.this,R.layout.classify_select,knowledgesList);
                    knowledgeAdapter.setIsMore(isMore);
                    knowledgeAdapter.setmPosition(cPosition);
                    cGridView.setAdapter(knowledgeAdapter);

                }else{
                    // The old highlighted cell is fetched before cPosition is overwritten, so
                    // changeSelector can clear it and highlight the tapped cell.
                    TextView t=(TextView) parent.getChildAt(cPosition).findViewById(R.id.video_classify_name);
                    cPosition=position;
                    changeSelector(t,parent,position);
                    //重刷列表
                    knowledgeid = knowledgeAdapter.getItem(position).getId();
                    initResultData(currentPage, knowledgeid, dic_id, orderBy, currentTime);
                }
            }else{
                TextView t=(TextView) parent.getChildAt(cPosition).findViewById(R.id.video_classify_name);
                cPosition=position;
                changeSelector(t,parent,position);
                //重刷列表
                knowledgeid = knowledgeAdapter.getItem(position).getId();
                initResultData(currentPage, knowledgeid, dic_id, orderBy, currentTime);
            }
        } else if (parent == rGridView) {
            TextView t=(TextView) parent.getChildAt(rPosition).findViewById(R.id.video_classify_name);
            rPosition=position;
            changeSelector(t,parent,position);
            // The sort value comes from the tapped cell's label. A label matching neither string
            // leaves orderBy unchanged.
            String order= ((TextView)parent.getChildAt(position).findViewById(R.id.video_classify_name)).getText().toString();
            if(StringHelper.toTrim(order).equals("最新")){
                orderBy=1;
            }else if(StringHelper.toTrim(order).equals("最热")){
                orderBy=2;
            }
            //重刷列表
            initResultData(currentPage, knowledgeid, dic_id, orderBy, currentTime);

        }else if(parent==r1GridView){
            // Same highlight swap as in the other grids. The class id is read from docClassAdpter
            // at the tapped position, and index 0 gives the empty "全部" id.
            TextView t=(TextView) parent.getChildAt(r1Position).findViewById(R.id.video_classify_name);
            r1Position=position;
            changeSelector(t,parent,position);
            //重刷列表
            dic_id = docClassAdpter.getItem(position).getId();
            initResultData(currentPage, knowledgeid, dic_id, orderBy, currentTime);
        }else if(parent==listView){
            Intent intent=new Intent();
            // DocDetailActivity reads this "doc_id" extra. No "name" extra is sent, so the detail
            // screen starts with its default title until its data loads.
            intent.putExtra("doc_id",learnList.get(position).getId());
            intent.setClass(this,DocDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * t is the previous cell: its background is removed and its text turned black. The cell at
     * position gets top_rb_background and white text.
     */
    private void changeSelector(TextView t, AdapterView<?> parent, int position) {
        t.setBackgroundResource(0);
        t.setTextColor(getResources().getInteger(R.color.black));
        TextView cText = (TextView) parent.getChildAt(position).findViewById(R.id.video_classify_name);
        cText.setBackgroundResource(R.drawable.top_rb_background);
        cText.setTextColor(getResources().getInteger(R.color.white));
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        loadMoreTask();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        refreshTask();
    }

    /**
     *刷新动作
     */
    private void refreshTask() {
        // 刷新动作
        currentPage = 1;
        // The renewed timestamp is also kept for later load-more pages.
        currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        initResultData(currentPage, knowledgeid, dic_id, orderBy, currentTime);
    }

    /**
     *加载更多
     */
    private void loadMoreTask() {
        // 加载动作
        currentPage = currentPage + 1;
        // The page is incremented before the request. initResultData refuses it past pageCount and
        // rolls it back on failure.
        initResultData(currentPage, knowledgeid, dic_id, orderBy, currentTime);
    }


}
