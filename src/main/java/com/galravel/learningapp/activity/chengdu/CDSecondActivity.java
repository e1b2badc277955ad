/*
 * Shows a two-column, paged grid of learning items for one knowledge category, with sort tabs,
 * three level tabs and a strip of labels for picking sub-categories. initView wires the views and
 * listeners and calls initData1, which posts to the list endpoint only to fill the label strip.
 * initData posts the same request for the grid and either replaces or appends a page. Both
 * requests choose kng_id from type2: id1 (the intent extra) for level 1, id2 for level 2, and id3
 * otherwise. Label picks store id2 or id3, while tab clicks change type2, type and pageNow;
 * refresh and load-more reuse whatever state those leave behind.
 */
package com.galravel.learningapp.activity.chengdu;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.chengdu.adapter.RecommendinSecondAdapter;
import com.galravel.learningapp.activity.chengdu.bean.ClassifyBean;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 成都二级分类
 */
public class CDSecondActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mGoback;
    private LinearLayout mLayAll;
    private TextView mTvAll;
    private View mViewAll;
    private LinearLayout mLayNew;
    private TextView mTvNew;
    private View mViewNew;
    private LinearLayout mLayHot;
    private TextView mTvHot;
    private View mViewHot;
    private LinearLayout mLayYiji;
    private TextView mTvYiji;
    private ImageView mImageYiji;
    private LinearLayout mLayErji;
    private TextView mTvErji;
    private ImageView mImageErji;
    private LinearLayout mLaySanji;
    private TextView mTvSanji;
    private ImageView mImageSanji;
    private LinearLayout mLayGrid;
    private LabelsView label;
    private RecyclerView mRecycler;
    private TextView tv_message;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * Overwritten at the start of every request with the id that type2 selects. id1 keeps the
     * intent's id for level 1, and id2 and id3 are filled by label picks at levels 1 and 2.
     */
    private String id;
    private String id1;
    private String id2;
    private String id3;
    private AbHttpUtil mAbHttpUtil;
    private RecommendinSecondAdapter recommendinAdapter;
    /**
     * The same list instance is handed to the adapter and passed back through setNewData, so the
     * item-click lookup by position reads the items on screen.
     */
    private List<Learn> list;
    /**
     * Label texts, index-aligned with knowledgeListDTOS when initData1 rebuilds them; a label
     * click reads both lists at the same position.
     */
    private List<String> labels;
    /**
     * Replaced by the knowledge list of every accepted response, from initData as well as
     * initData1, and read by position when a label is clicked.
     */
    private List<ClassifyBean.KnowledgeListDTO> knowledgeListDTOS;
    private GridLayoutManager gridLayoutManager;
    /**
     * Level whose labels are open (1 to 3), or 0 after the open level's tab is clicked again to
     * collapse it. Together with the label strip's visibility it decides whether a tab click
     * collapses or opens.
     */
    private int dengji = 1;


    private String type = "1";//1-最新课程 2-最热课程

    /**
     * After a collapse this is 0, which both requests treat like 3 and answer by sending id3.
     */
    private String type2 = "1";//1-一级知识 2-二级知识 3-三级知识

    private int pageNow = 1;
    private boolean isClick = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cdsecond;
    }

    /**
     * Binds the views, creates the shared lists and the two-column adapter, opens and fetches the
     * level-1 labels, then attaches the item, refresh and load-more listeners.
     */
    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        // Both id and id1 start from the intent's id. id is overwritten by each request, so id1 is
        // the copy that keeps the level-1 id.
        id1 = getIntent().getStringExtra("id");
        mGoback = (ImageView) findViewById(R.id.goback);
        mLayAll = (LinearLayout) findViewById(R.id.lay_all);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mViewAll = findViewById(R.id.view_all);
        mLayNew = (LinearLayout) findViewById(R.id.lay_new);
        mTvNew = (TextView) findViewById(R.id.tv_new);
        mViewNew = findViewById(R.id.view_new);
        mLayHot = (LinearLayout) findViewById(R.id.lay_hot);
        mTvHot = (TextView) findViewById(R.id.tv_hot);
        mViewHot = findViewById(R.id.view_hot);
        mLayYiji = (LinearLayout) findViewById(R.id.lay_yiji);
        mTvYiji = (TextView) findViewById(R.id.tv_yiji);
        mImageYiji = (ImageView) findViewById(R.id.image_yiji);
        mLayErji = (LinearLayout) findViewById(R.id.lay_erji);
        mTvErji = (TextView) findViewById(R.id.tv_erji);
        mImageErji = (ImageView) findViewById(R.id.image_erji);
        mLaySanji = (LinearLayout) findViewById(R.id.lay_sanji);
        mTvSanji = (TextView) findViewById(R.id.tv_sanji);
        mImageSanji = (ImageView) findViewById(R.id.image_sanji);
        mLayGrid = (LinearLayout) findViewById(R.id.lay_grid);
        label = findViewById(R.id.label);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        tv_message = (TextView) findViewById(R.id.tv_message);
        mSmartRefresh = (SmartRefreshLayout ) findViewById(R.id.smartRefresh);
        mGoback.setOnClickListener(this);
        mLayAll.setOnClickListener(this);
        mLayNew.setOnClickListener(this);
        mLayHot.setOnClickListener(this);
        mLayYiji.setOnClickListener(this);
        mLayErji.setOnClickListener(this);
        mLaySanji.setOnClickListener(this);

        list = new ArrayList<>();
        labels = new ArrayList<>();
        knowledgeListDTOS = new ArrayList<>();

        recommendinAdapter = new RecommendinSecondAdapter(R.layout.video_recommend_list, list, this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setAdapter(recommendinAdapter);
        mLayGrid.setVisibility(View.VISIBLE);
        label.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A pick at level 1 stores id2 and a pick at level 2 stores id3; a pick at level 3
                // only changes the tab text. The grid then reloads from page 1 with type2
                // unchanged, so after a level-1 pick initData still sends id1 until the level-2
                // tab switches type2 to 2.
                if(type2.equals("1")){
                    id2 = knowledgeListDTOS.get(position).getId();
                    mTvYiji.setText(labels.get(position));
                }else if(type2.equals("2")){
                    id3 = knowledgeListDTOS.get(position).getId();
                    mTvErji.setText(labels.get(position));
                }else{
                    mTvSanji.setText(labels.get(position));
                }
                pageNow = 1;
                initData();
            }
        });
        // Starts in the state a click on the level-1 tab produces when it opens: labels shown, tab
        // highlighted in red, type2 set to 1 and dengji set to 1.
        label.setVisibility(View.VISIBLE);
        mLayYiji.setBackgroundColor(Color.parseColor("#D61F05"));
        mTvYiji.setTextColor(Color.parseColor("#ffffff"));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_jtwhite);
        mImageYiji.setImageDrawable(drawable);
        type2 = "1";
        dengji = 1;
        initData1();
        recommendinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly, which holds because list is the adapter's own
                // data.
                LearnIntentUtils.getInstance(CDSecondActivity.this).toLearnIntent(list.get(position),getUid());
            }
        });
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so the response replaces the grid instead of
                // appending.
                pageNow = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and onFailure lowers it again. Example:
                // pages 1 and 2 are loaded, the request for page 3 fails, pageNow returns to 2,
                // and the next load-more asks for page 3 again.
                pageNow++;
                initData();
            }
        });
    }


    /**
     * Fetches one page of learning items for the current level and sort, behind a progress dialog
     * that onFinish dismisses.
     */
    @Override
    public void initData() {
        showDialog();
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        //设置超时
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        // kng_id follows type2: 1 sends id1, 2 sends id2, and any other value, including the
        // collapsed 0, sends id3.
        if(type2.equals("1")){
            id = id1;
        }else if(type2.equals("2")){
            id = id2;
        }else id = id3;
        params.put("kng_id", id);
        params.put("orderBy", type);
        // The current pageNow is sent as it is. The refresh listener, a label pick and a sort
        // switch reset it to 1, and load-more raises it by one.
        params.put("pageNow", pageNow);
        params.put("currentTime", DateHelper.getCurrentTime());

        mAbHttpUtil.post("https://app.learning.example:17000/v4/cityknowledge/cityknowledge_queryLearnListBykngId", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The response is parsed only when OnSucessParamTool accepts its content;
                // otherwise nothing on screen changes.
                if (CDSecondActivity.this != null && (OnSucessParamTool.onSucessResult(CDSecondActivity.this, content))) {
                    ClassifyBean bean = GsonUtils.fromJson(content, ClassifyBean.class);
                    if (bean != null) {
                        // knowledgeListDTOS takes this response's knowledge list as well, while
                        // labels keep the texts from the last initData1. A label click then reads
                        // its id from this newer list by position.
                        knowledgeListDTOS = bean.getKnowledgeList();
                        if (bean.getLearnList() != null && bean.getLearnList().size() > 0) {
                            // Page 1 replaces the list and later pages append to it. An empty or
                            // missing learnList on page 1 clears the list and shows the empty-state
                            // text; on later pages it keeps the items already shown.
                            if(pageNow==1){
                                list.clear();
                            }
                            List<Learn> learnList = bean.getLearnList();
                            list.addAll(learnList);
                            // setNewData receives the same list instance the adapter was built
                            // with, so it shows every page accumulated so far.
                            recommendinAdapter.setNewData(list);
                            if(list.size()>0){
                                mSmartRefresh.setVisibility(View.VISIBLE);
                                tv_message.setVisibility(View.GONE);
                            }else{
                                mSmartRefresh.setVisibility(View.GONE);
                                tv_message.setVisibility(View.VISIBLE);
                            }
                        } else if (pageNow == 1) {
                            list.clear();
                            recommendinAdapter.setNewData(list);
                            mSmartRefresh.setVisibility(View.GONE);
                            tv_message.setVisibility(View.VISIBLE);
                        }

                    }

                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog and stops both indicators, because the request may have come
                // from refresh, load-more, a sort tab or a label pick.
                dissDialog();
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Undoes the load-more increment so the failed page is requested again. A failed
                // page 1 stays at 1.
                if (pageNow > 1) {
                    pageNow -= 1;
                }
                AbToastUtil.showToast(CDSecondActivity.this, error.getMessage());
            }

        });
    }


    /**
     * Posts the same query as initData but uses only the knowledge list, which it turns into the
     * label strip for the current level. It shows no dialog and leaves the grid untouched. It
     * sends pageNow as it stands, which can be above 1 after load-more.
     */
    public void initData1() {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        //设置超时
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        if(type2.equals("1")){
            id = id1;
        }else if(type2.equals("2")){
            id = id2;
        }else id = id3;

        params.put("kng_id", id);
        params.put("orderBy", type);
        params.put("pageNow", pageNow);
        params.put("currentTime", DateHelper.getCurrentTime());

        mAbHttpUtil.post("https://app.learning.example:17000/v4/cityknowledge/cityknowledge_queryLearnListBykngId", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (CDSecondActivity.this != null && (OnSucessParamTool.onSucessResult(CDSecondActivity.this, content))) {
                    ClassifyBean bean = GsonUtils.fromJson(content, ClassifyBean.class);
                    if (bean != null) {
                        knowledgeListDTOS = bean.getKnowledgeList();
                        // A missing knowledge list leaves the previous labels on screen, while an
                        // empty one clears them.
                        if (knowledgeListDTOS != null) {
                            // The labels are cleared and refilled in response order, so label i
                            // matches knowledgeListDTOS entry i.
                            labels.clear();
                            for (int i = 0; i < knowledgeListDTOS.size(); i++) {
                                labels.add(knowledgeListDTOS.get(i).getName());
                            }
                            label.setLabels(labels);
                        }
                    }

                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(CDSecondActivity.this, error.getMessage());
            }

        });
    }


    /**
     * Resets the sort tabs to the unselected text style and hides the underlines of all three
     * tabs.
     */
    private void setTop() {
        mTvAll.setTextColor(Color.parseColor("#606266"));
        mTvNew.setTextColor(Color.parseColor("#606266"));
        mTvHot.setTextColor(Color.parseColor("#606266"));
        mTvAll.setTextSize(14);
        mTvNew.setTextSize(14);
        mTvHot.setTextSize(14);
        mViewAll.setVisibility(View.INVISIBLE);
        mViewNew.setVisibility(View.INVISIBLE);
        mViewHot.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets the first-, second- and third-level tabs to the unselected grey look before the
     * clicked tab is restyled.
     */
    private void setLable() {
        mLayYiji.setBackgroundColor(Color.parseColor("#F2F2F2"));
        mTvYiji.setTextColor(Color.parseColor("#303133"));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_jtblack);
        mImageYiji.setImageDrawable(drawable);
        mLayErji.setBackgroundColor(Color.parseColor("#F2F2F2"));
        mTvErji.setTextColor(Color.parseColor("#303133"));
        mImageErji.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jtblack));
        mLaySanji.setBackgroundColor(Color.parseColor("#F2F2F2"));
        mTvSanji.setTextColor(Color.parseColor("#303133"));
        mImageSanji.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jtblack));
    }


    /**
     * Handles the back button, the three sort tabs and the three level tabs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.lay_all:
                // The all tab only restyles itself. It leaves type and pageNow unchanged and does
                // not reload.
                setTop();
                mTvAll.setTextColor(Color.parseColor("#303133"));
                mTvAll.setTextSize(16);
                mViewAll.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_new:
                // type is sent as orderBy, so switching the sort reloads the first page of the
                // current level.
                type = "1";
                pageNow = 1;
                setTop();
                mTvNew.setTextColor(Color.parseColor("#303133"));
                mTvNew.setTextSize(16);
                mViewNew.setVisibility(View.VISIBLE);
                initData();
                break;
            case R.id.lay_hot:
                // Works the same as the new tab but with orderBy 2.
                type = "2";
                pageNow = 1;
                setTop();
                mTvHot.setTextColor(Color.parseColor("#303133"));
                mTvHot.setTextSize(16);
                mViewHot.setVisibility(View.VISIBLE);
                initData();
                break;
            case R.id.lay_yiji:
                isClick = false;
                // setLable greys all three level tabs first, so only the branch below decides
                // which one ends up highlighted.
                setLable();
                // Clicking the level whose labels are open collapses them and sets type2 to 0. Any
                // other case opens this level's labels and refetches them. Example: at start
                // dengji is 1 and the labels are visible, so the first click collapses them; a
                // second click finds them gone and reopens level 1.
                if (label.getVisibility() == View.VISIBLE && dengji == 1) {
                    label.setVisibility(View.GONE);
                    mLayYiji.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    mTvYiji.setTextColor(Color.parseColor("#303133"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_jtblack);
                    mImageYiji.setImageDrawable(drawable);
                    type2 = "0";
                    dengji = 0;
                } else {
                    label.setVisibility(View.VISIBLE);
                    mLayYiji.setBackgroundColor(Color.parseColor("#D61F05"));
                    mTvYiji.setTextColor(Color.parseColor("#ffffff"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_jtwhite);
                    mImageYiji.setImageDrawable(drawable);
                    type2 = "1";
                    dengji = 1;
                    // Only the labels are refetched. The grid keeps its items until a refresh,
                    // sort switch or label pick calls initData.
                    initData1();
                }
                break;
            case R.id.lay_erji:
                isClick = false;
                setLable();
                // Opening level 2 sends id2 with the label request, the id stored by the last
                // level-1 pick.
                if (label.getVisibility() == View.VISIBLE && dengji == 2) {
                    label.setVisibility(View.GONE);
                    mLayErji.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    mTvErji.setTextColor(Color.parseColor("#303133"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_jtblack);
                    mImageErji.setImageDrawable(drawable);
                    type2 = "0";
                    dengji = 0;
                } else {
                    label.setVisibility(View.VISIBLE);
                    mLayErji.setBackgroundColor(Color.parseColor("#D61F05"));
                    mTvErji.setTextColor(Color.parseColor("#ffffff"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_jtwhite);
                    mImageErji.setImageDrawable(drawable);
                    type2 = "2";
                    dengji = 2;
                    initData1();
                }
                break;
            case R.id.lay_sanji:
                isClick = false;
                setLable();
                // Level 3 sends id3, the id stored by the last level-2 pick. The collapsed state 0
                // sends the same id.
                if (label.getVisibility() == View.VISIBLE && dengji == 3) {
                    label.setVisibility(View.GONE);
                    mLaySanji.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    mTvSanji.setTextColor(Color.parseColor("#303133"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_jtblack);
                    mImageSanji.setImageDrawable(drawable);
                    type2 = "0";
                    dengji = 0;
                } else {
                    label.setVisibility(View.VISIBLE);
                    mLaySanji.setBackgroundColor(Color.parseColor("#D61F05"));
                    mTvSanji.setTextColor(Color.parseColor("#ffffff"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_jtwhite);
                    mImageSanji.setImageDrawable(drawable);
                    type2 = "3";
                    dengji = 3;
                    initData1();
                }
                break;

        }
    }
}
