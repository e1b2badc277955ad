/*
 * Lets the user pick up to ten question banks from a server catalogue and hands the picks back
 * over the RxBus. A horizontal tab list holds top-level question types. Choosing one fills the
 * left list with its child types and loads the first child's questions into the right list, page
 * by page, through the pull-to-refresh view. mType and mPageNew carry the current type and page
 * between these steps and the paging callbacks. mEntityList holds the picks: it is seeded from the
 * launching intent's "entity" extra and checked against each loaded page, and saving posts it
 * under code 20099 and closes the screen.
 */
package com.galravel.examine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.examine.adapter.LeftItemAdapter;
import com.galravel.examine.adapter.SelectQuestionAdapter;
import com.galravel.examine.adapter.TabTitleAdapter;
import com.galravel.examine.bean.RightItemBean;
import com.galravel.examine.entity.AllTitleEntity;
import com.galravel.examine.entity.SelectItemEvent;
import com.galravel.examine.entity.TitleEntity;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.RxBus;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.select_question_activity)
public class SelectQuestionActivity extends BaseExamActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(com.ab.R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.tab_rv)
    RecyclerView mTabRv;
    @BindView(R.id.left_rv)
    RecyclerView mLeftRv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.exam_list_score_id)
    AbPullToRefreshView mAbPullToRefreshView;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    private TabTitleAdapter mTitleAdapter;
    private LeftItemAdapter mLeftItemAdapter;
    private SelectQuestionAdapter mRightItemAdapter;
    /**
     * Id of the type whose questions the right list shows; it is sent as the "type" parameter and
     * is overwritten by every tab, left-item or first-child selection.
     */
    private String mType;
    /**
     * Page of the right list last requested; it is reset to 1 for any new type or header refresh
     * and raised by one on each footer load that is allowed.
     */
    private int mPageNew;
    /**
     * Picked question banks, matched by id; it stays null until the first pick when the intent
     * carries none, and the collect handler caps it at 10.
     */
    private ArrayList<QuestionBank> mEntityList;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Page total from the last list response; while it is -1, footer loads do nothing (1 < -1 is
     * false) until a first page has arrived.
     */
    private int pageCount=-1;

    /**
     * The adapters are built here so they already exist when initView attaches them to the lists.
     */
    public SelectQuestionActivity() {
        mTitleAdapter = new TabTitleAdapter();
        mLeftItemAdapter = new LeftItemAdapter();
        mRightItemAdapter = new SelectQuestionAdapter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEntityList = getIntent().getParcelableArrayListExtra("entity");
        // A missing or empty extra shows 0 of 10 picks; otherwise the header shows the list size,
        // e.g. 3 picks gives "题库(3/10)".
        if(CollectionUtils.isNullOrEmpty(mEntityList)){
            mTextView1.setText("题库(0/10)");
        }else {
            mTextView1.setText("题库("+mEntityList.size()+"/10)");
        }
        mTabRv.setLayoutManager(new LinearLayoutManager(SelectQuestionActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mTabRv.setAdapter(mTitleAdapter);
        // Marks only the clicked tab selected, then lets getList(TitleEntity) fill the left list;
        // when the tab has children, that call replaces the tab's own id in mType with its first
        // child's id.
        mTitleAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                ViseLog.e(position);
                for (int i = 0; i < mTitleAdapter.getData().size(); i++) {
                    if (i == position) {
                        mTitleAdapter.getData().get(position).setSelect(true);
                        mType = mTitleAdapter.getData().get(position).getId();
                        mPageNew = 1;
                        getList(mTitleAdapter.getData().get(position));
                    } else {
                        mTitleAdapter.getData().get(i).setSelect(false);
                    }
                }
                mTitleAdapter.notifyDataSetChanged();
            }
        });

        mLeftRv.setLayoutManager(new LinearLayoutManager(SelectQuestionActivity.this));
        mLeftRv.setAdapter(mLeftItemAdapter);
        // Marks the clicked child selected and flags its neighbours for the adapter: e.g. clicking
        // position 2 of five items sets selecttop on 1 and selectbottom on 3, and clears both
        // flags on 0 and 4.
        mLeftItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                for (int i = 0; i < mLeftItemAdapter.getData().size(); i++) {
                    if (i == position) {
                        mLeftItemAdapter.getData().get(position).setSelect(true);
                        mType = mLeftItemAdapter.getData().get(position).getId();
                        mPageNew = 1;
                        getList(mLeftItemAdapter.getData().get(position));
                    } else {
                        // At position 0 no item sits above, so only the next item gets a flag.
                        if (position > 0) {
                            if (i == (position - 1)) {
                                mLeftItemAdapter.getData().get(i).setSelecttop(true);
                                mLeftItemAdapter.getData().get(i).setSelectbottom(false);
                            } else if (i == (position + 1)) {
                                mLeftItemAdapter.getData().get(i).setSelectbottom(true);
                                mLeftItemAdapter.getData().get(i).setSelecttop(false);
                            } else {
                                mLeftItemAdapter.getData().get(i).setSelecttop(false);
                                mLeftItemAdapter.getData().get(i).setSelectbottom(false);
                            }
                        } else {
                            if (i == (position + 1)) {
                                mLeftItemAdapter.getData().get(i).setSelectbottom(true);
                                mLeftItemAdapter.getData().get(i).setSelecttop(false);
                            } else {
                                mLeftItemAdapter.getData().get(i).setSelecttop(false);
                                mLeftItemAdapter.getData().get(i).setSelectbottom(false);
                            }
                        }
                        // Every item other than the clicked one loses its selected flag, whatever
                        // its neighbour flags.
                        mLeftItemAdapter.getData().get(i).setSelect(false);
                    }
                }
                mLeftItemAdapter.notifyDataSetChanged();

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(SelectQuestionActivity.this));
        mRecyclerView.setAdapter(mRightItemAdapter);

        // Only taps on collect_tv toggle a pick; taps on other child views, and positions with no
        // item, are ignored.
        mRightItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                QuestionBank entity = mRightItemAdapter.getItem(position);
                if (entity == null || viewId != R.id.collect_tv) {
                    return;
                }
                // An item that is already picked is removed by id from mEntityList, and its row is
                // redrawn as not selected.
                if (entity.isSelect()) {
                    for (int i = 0; i < mEntityList.size(); i++) {
                        if (mEntityList.get(i).getId().equals(entity.getId())) {
                            mEntityList.remove(i);
                            // Stepping back keeps the index on the element that shifted into the
                            // freed slot, so adjacent entries with the same id are removed as
                            // well.
                            i--;
                        }
                        mTextView1.setText("题库("+mEntityList.size()+"/10)");
                        mRightItemAdapter.getData().get(position).setSelect(false);
                        mRightItemAdapter.notifyItemChanged(position);
                    }
                } else {
                    // Adding stops at ten picks: a toast shows and neither the list nor the row
                    // changes.
                    if (!CollectionUtils.isNullOrEmpty(mEntityList) && mEntityList.size() >= 10) {
                        showToast("最多只能添加10个题库");
                        return;
                    }
                    // Creates the list when the intent brought none, so the first pick has
                    // somewhere to go.
                    if (CollectionUtils.isNullOrEmpty(mEntityList)) {
                        mEntityList = new ArrayList<>();
                    }
                    mEntityList.add(entity);
                    mRightItemAdapter.getData().get(position).setSelect(true);
                    mRightItemAdapter.notifyItemChanged(position);
                    mTextView1.setText("题库("+mEntityList.size()+"/10)");
                }
            }
        });


        // Footer pulls page forward through onFooterLoad, and header pulls restart at page 1
        // through onHeaderRefresh.
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setLoadMoreEnable(true);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Requests made through this shared util time out after 20000 ms.
        mAbHttpUtil.setTimeout(20000);
        // Starts the loading chain: tabs, then the first tab's children, then the first page of
        // questions.
        getTitleTabData();

    }

    /**
     * Posts with an empty pid. After the response passes OnSucessParamTool, parses and reports
     * success with data, the first tab is selected and loaded before the tabs are shown. A failed
     * request only shows a toast.
     */
    private void getTitleTabData() {
        AbRequestParams params = new AbRequestParams();
        params.put("pid", "");
        mAbHttpUtil.post("https://training.example:17300/scTrainApiV3/examtraining/queTypeAllList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                ViseLog.e(content);
                if (!OnSucessParamTool.onSucessResult(mContext, content)) {
                    return;
                }
                AllTitleEntity mEntity = GsonUtils.fromJson(content, AllTitleEntity.class);
                if (mEntity == null || !mEntity.isSuccess()) {
                    return;
                }
                if (mEntity.getData() == null) {
                    return;
                }
                if (mEntity.getData().getQueList() != null && mEntity.getData().getQueList().size() > 0) {
                    List<TitleEntity> queList = mEntity.getData().getQueList();
                    if (!CollectionUtils.isNullOrEmpty(queList)) {
                        // The first tab is marked and loaded before setDataFirst, so the tab list
                        // appears with it already selected.
                        queList.get(0).setSelect(true);
                        mType = queList.get(0).getId();
                        mPageNew = 1;
                        getList(queList.get(0));
                    } else {
                        mLeftItemAdapter.clearData();
                    }
                    mTitleAdapter.setDataFirst(queList);
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * Clears every child's flag and selects the first child. It then requests page 1 for that
     * child and shows the children in the left list.
     */
    private void getList(TitleEntity entity) {
        if (!CollectionUtils.isNullOrEmpty(entity.getChildQuetypeList_())) {
            for (int i = 0; i < entity.getChildQuetypeList_().size(); i++) {
                entity.getChildQuetypeList_().get(i).setSelect(false);
            }
            entity.getChildQuetypeList_().get(0).setSelect(true);
            mType = entity.getChildQuetypeList_().get(0).getId();
            mPageNew = 1;
            getRightItemData(mPageNew);
            mLeftItemAdapter.setDataFirst(entity.getChildQuetypeList_());
            // A tab whose only child is named "全部" hides the left list, empties the right list and
            // shows the no-data text.
            if (entity.getChildQuetypeList_().size() == 1 && entity.getChildQuetypeList_().get(0).getName().equals("全部")) {
                mLeftItemAdapter.clearData();
                mLeftRv.setVisibility(View.GONE);
                mRightItemAdapter.clearData();
                mNoDataTv.setVisibility(View.VISIBLE);
            } else {
                mLeftRv.setVisibility(View.VISIBLE);
            }

        } else {
            // A tab with no children empties both lists and sends no request.
            mLeftItemAdapter.clearData();
            mLeftRv.setVisibility(View.GONE);
            mRightItemAdapter.clearData();
            mNoDataTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A null child empties the right list and shows the no-data text; any other child restarts
     * paging at page 1 with its id.
     */
    private void getList(TitleEntity.ChildQuetypeListBean bean) {
        if (bean != null) {
            mType = bean.getId();
            mPageNew = 1;
            getRightItemData(mPageNew);
        } else {
            mRightItemAdapter.clearData();
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the page, mType, the current time and, when a user is logged in, the user id. A page-1
     * response replaces the right list, and later pages are appended to it.
     */
    private void getRightItemData(int page) {
        ViseLog.e(page);
        ViseLog.e(mType);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", page);
        params.put("type", mType);
        // The timestamp is formatted as yyyy-MM-dd HH:mm:ss.
        params.put("update_time", AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        User userBean = ((GlobalApplication) getApplication()).getUserBean();
        // With no logged-in user, the user_id parameter is left out.
        if (userBean != null) {
            params.put("user_id", userBean.getId());
        }
        mAbHttpUtil.post("https://training.example:17300/scTrainApiV3/examtraining/queryQuestionList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Ends the animation that matches the request: the header for page 1 and the
                // footer for later pages.
                if (page == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (!OnSucessParamTool.onSucessResult(mContext, content)) {
                    return;
                }
                RightItemBean mEntity = GsonUtils.fromJson(content, RightItemBean.class);
                if (!mEntity.isSuccess()) {
                    return;
                }
                if (mEntity.getData() == null) {
                    return;
                }
                // Saved for onFooterLoad, which compares it with mPageNew before asking for
                // another page.
                pageCount=mEntity.getData().getPages();
                // An empty page 1 clears the list and shows the no-data text; an empty later page
                // leaves the list as it is.
                if (mEntity.getData().getRecords() == null || mEntity.getData().getRecords().size() <= 0) {
                    if (page == 1) {
                        mRightItemAdapter.clearData();
                        mRightItemAdapter.notifyDataSetChanged();
                        mNoDataTv.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                List<QuestionBank> records = mEntity.getData().getRecords();
                if (!CollectionUtils.isNullOrEmpty(records)) {
                    // Flags each record whose id is already picked, so earlier picks show as
                    // selected after paging or switching type; e.g. 20 records against 10 picks
                    // take 200 id comparisons.
                    if (!CollectionUtils.isNullOrEmpty(mEntityList)) {
                        for (int i = 0; i < records.size(); i++) {
                            for (int j = 0; j < mEntityList.size(); j++) {
                                if (records.get(i).getId().equals(mEntityList.get(j).getId())) {
                                    records.get(i).setSelect(true);
                                }
                            }
                        }
                    }
                    // Page 1 replaces the rows and hides the no-data text; later pages append.
                    if (page == 1) {
                        mRightItemAdapter.setDataFirst(records);
                        mNoDataTv.setVisibility(View.GONE);
                    } else {
                        mRightItemAdapter.addData(records);
                    }
                } else {
                    if (page == 1) {
                        mRightItemAdapter.clearData();
                        mRightItemAdapter.notifyDataSetChanged();
                        mNoDataTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
        });
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        if(mPageNew<pageCount){
            mPageNew++;
            getRightItemData(mPageNew);
        }else {
            mAbPullToRefreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        mPageNew = 1;
        getRightItemData(mPageNew);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated fields and click handlers to this activity's views.
        ButterKnife.bind(this);

    }


    /**
     * goback closes without sending anything. save_tv posts the picks in a SelectItemEvent under
     * code 20099 and then closes; the list is null if the intent brought none and nothing was
     * picked.
     */
    @OnClick({R.id.goback, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.save_tv:
                ViseLog.e(mEntityList);
                RxBus.get().send(20099, new SelectItemEvent(mEntityList));
                finish();
                break;
        }
    }
}
