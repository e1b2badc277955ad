/*
 * Lets the user pick up to ten question banks for an exam from three lists that fill in turn from
 * two HTTP calls: a horizontal row of top-level types, a left list of child categories and a paged
 * right list of banks. Tapping a type or category resets mPageNew to 1 and stores the category id
 * in mType, which getRightItemData sends as its filter. Replies for an older page or type are
 * dropped. The chosen banks live in mEntityList, which starts from the "entity" intent extra and
 * is posted over RxBus when save is tapped.
 */
package com.galravel.dingxi.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.dingxi.adapter.DxLeftItemAdapter;
import com.galravel.dingxi.adapter.DxTabTitleAdapter;
import com.galravel.dingxi.bean.DxTitleEntity;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.examine.adapter.SelectQuestionAdapter;
import com.galravel.examine.entity.SelectItemEvent;
import com.galravel.examine.utils.CJSON;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.rxbus.RxBus;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题库
 */
@ContentView(R.layout.activity_dx_select_question)
public class DxSelectQuestionActivity extends BaseExamActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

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

    /**
     * These three adapters drive the type row, the left category list and the right bank list, and
     * only the network callbacks below fill them.
     */
    private DxTabTitleAdapter mTitleAdapter = new DxTabTitleAdapter();
    private DxLeftItemAdapter mLeftItemAdapter = new DxLeftItemAdapter();
    private SelectQuestionAdapter mRightItemAdapter = new SelectQuestionAdapter();


    /**
     * Banks chosen so far, shared by the right-list click handler, the row marking in
     * getRightItemData and the save handler; it stays null when the intent carries no list.
     */
    private ArrayList<QuestionBank> mEntityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the goback and save_tv click handlers through
        // DxSelectQuestionActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        mEntityList = getIntent().getParcelableArrayListExtra("entity");
        // The header shows the chosen count against the fixed cap of ten, so a null or empty extra
        // shows 0/10.
        if (CollectionUtils.isNullOrEmpty(mEntityList)) {
            mTextView1.setText("题库(" + 0 + "/" + 10 + ")");
        } else {
            mTextView1.setText("题库(" + mEntityList.size() + "/" + 10 + ")");
        }


        mTabRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTabRv.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                ViseLog.e(position);
                // Walks every type so only the tapped one stays selected; only the tapped type
                // triggers a reload, which refills the left list from its children.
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


        mLeftRv.setLayoutManager(new LinearLayoutManager(this));
        mLeftRv.setAdapter(mLeftItemAdapter);
        mLeftItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Uses the same single-selection walk as the type row, but the tapped item goes to
                // the child-category getList overload, which reloads only the right list.
                for (int i = 0; i < mLeftItemAdapter.getData().size(); i++) {
                    if (i == position) {
                        mLeftItemAdapter.getData().get(position).setSelect(true);
                        mType = mLeftItemAdapter.getData().get(position).getId();
                        mPageNew = 1;
                        getList(mLeftItemAdapter.getData().get(position));
                    } else {
                        mLeftItemAdapter.getData().get(i).setSelect(false);
                    }
                }
                mLeftItemAdapter.notifyDataSetChanged();
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRightItemAdapter);
        mRightItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                QuestionBank entity = mRightItemAdapter.getItem(position);
                if (entity == null) {
                    return;
                }
                // Only taps on the collect_tv view inside a row change the selection; other taps
                // on a row are ignored.
                if (viewId == R.id.collect_tv) {
                    if (entity.isSelect()) {

                        // Deselecting removes every entry whose id matches the row; i steps back
                        // after each removal so the element shifted into slot i is still checked.
                        for (int i = 0; i < mEntityList.size(); i++) {
                            if (mEntityList.get(i).getId().equals(entity.getId())) {
                                mEntityList.remove(i);
                                i--;
                            }

                            mTextView1.setText("题库(" + mEntityList.size() + "/" + 10 + ")");
                            mRightItemAdapter.getData().get(position).setSelect(false);
                            mRightItemAdapter.notifyItemChanged(position);
                        }
                    } else {
                        // The cap is checked before adding, so with ten banks chosen, an eleventh
                        // tap only shows a toast and changes nothing.
                        if (!CollectionUtils.isNullOrEmpty(mEntityList) && mEntityList.size() >= 10) {
                            showToast("最多只能添加10个题库");
                            return;
                        }

                        // The list is created on the first add when the intent supplied none.
                        if (CollectionUtils.isNullOrEmpty(mEntityList)) {
                            mEntityList = new ArrayList<>();
                        }
                        mEntityList.add(entity);
                        mRightItemAdapter.getData().get(position).setSelect(true);
                        mRightItemAdapter.notifyItemChanged(position);

                        mTextView1.setText("题库(" + mEntityList.size() + "/" + 10 + ")");
                    }
                }
            }
        });


        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setLoadMoreEnable(true);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));

        // The same client instance serves both the type request and the bank requests.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);


        // Starts the chain: the types load first, and the first type drives the first left and
        // right loads.
        getTitleTabData();
    }

    private AbHttpUtil mAbHttpUtil;

    /**
     * Fetches the top-level types with an empty pid. On success the first type is flagged selected
     * and loaded through getList before the row adapter receives the list, so it renders selected.
     * An empty result clears the left list.
     */
    private void getTitleTabData() {
        AbRequestParams params = new AbRequestParams();
        params.put("pid", "");

        mAbHttpUtil.post("https://www.exam-host.example:10090/questioinbankApi/dxExam/queTypeList", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);

                DxTitleEntity flatList = GsonUtils.fromJson(content, DxTitleEntity.class);
                List<DxTitleEntity.DataDTO> data = flatList.getData();


                if (!CollectionUtils.isNullOrEmpty(data)) {
                    data.get(0).setSelect(true);
                    mType = data.get(0).getId();
                    mPageNew = 1;
                    getList(data.get(0));
                } else {
                    mLeftItemAdapter.clearData();
                }
                mTitleAdapter.setDataFirst(data);

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable throwable) {
                // A failure only shows the throwable's message, and the type row stays empty.
                AbToastUtil.showToast(mContext, throwable.getMessage());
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
     * 切换标签后加载左侧分类并请求第一个分类的题库
     */
    private void getList(DxTitleEntity.DataDTO dataDTO) {


        // With children, all flags are cleared and the first child becomes the selected category.
        // Its first page is requested before the left list is filled, so a revisited type never
        // shows two selected entries.
        if (!CollectionUtils.isNullOrEmpty(dataDTO.getChildQuetypeList_())) {
            for (int i = 0; i < dataDTO.getChildQuetypeList_().size(); i++) {
                dataDTO.getChildQuetypeList_().get(i).setSelect(false);
            }
            dataDTO.getChildQuetypeList_().get(0).setSelect(true);
            mType = dataDTO.getChildQuetypeList_().get(0).getId();
            mPageNew = 1;
            getRightItemData(mPageNew);


            mLeftItemAdapter.setDataFirst(dataDTO.getChildQuetypeList_());

            // A single child named 全部 hides the left list and shows the no-data text. The request
            // sent above is already out, and a non-empty page 1 reply still fills the right list
            // and hides that text.
            if (dataDTO.getChildQuetypeList_().size() == 1 && dataDTO.getChildQuetypeList_().get(0).getName().equals("全部")) {
                mLeftItemAdapter.clearData();
                mLeftRv.setVisibility(View.GONE);
                mRightItemAdapter.clearData();
                mNoDataTv.setVisibility(View.VISIBLE);
            } else {
                mLeftRv.setVisibility(View.VISIBLE);
            }

        } else {

            // A type with no children clears both lists and sends no bank request.
            mLeftItemAdapter.clearData();
            mLeftRv.setVisibility(View.GONE);
            mRightItemAdapter.clearData();
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }

    private int mPageNew;

    /**
     * Handles left-list taps: a non-null category restarts paging at page 1 for its id, and null
     * clears the right list.
     */
    private void getList(DxTitleEntity.DataDTO.ChildQuetypeListDTO childQuetypeListDTO) {
        if (childQuetypeListDTO != null) {
            mType = childQuetypeListDTO.getId();
            mPageNew = 1;
            getRightItemData(mPageNew);
        } else {
            mRightItemAdapter.clearData();
            mNoDataTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Id of the current category, sent as the type filter and compared with each reply to detect
     * stale ones.
     */
    private String mType;

    private void getRightItemData(int page) {
        ViseLog.e(page);
        ViseLog.e(mType);
        AbRequestParams params = new AbRequestParams();
        // The request carries the page, the category, the current time and, when a user is logged
        // in, that user's id.
        params.put("pageNow", page);
        params.put("type", mType);
        params.put("update_time", AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        User userBean = ((GlobalApplication) getApplication()).getUserBean();
        if (userBean != null) {
            params.put("user_id", userBean.getId());
        }
        // page and type are captured so the callbacks can tell whether the user has since paged or
        // switched category.
        final String type = mType;
        mAbHttpUtil.get("https://app.train-host.example:17300/scTrainApiV3/examtraining/queryQuestionList", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                // Drops stale replies. If category A is tapped and then B, A's reply arrives with
                // type A while mType is B, so it is ignored; a page 2 reply is likewise ignored
                // once a refresh has reset mPageNew to 1.
                if (page != mPageNew || !TextUtils.equals(type, mType)) {
                    return;
                }
                List<QuestionBank> rowsArray = CJSON.getRowsArray(content, QuestionBank.class);
                JSONObject jsonObject = JSON.parseObject(content);
                // A missing pageCount stores -1, which makes onFooterLoad refuse any further page.
                if (jsonObject != null && jsonObject.getInteger("pageCount") != null) {
                    pageCount = jsonObject.getInteger("pageCount");
                } else {
                    pageCount = -1;
                }

                if (!CollectionUtils.isNullOrEmpty(rowsArray)) {
                    // Rows already in mEntityList are flagged by id, so their collect state
                    // survives paging and category switches.
                    if (!CollectionUtils.isNullOrEmpty(mEntityList)) {
                        // 标记已选中的题库
                        for (int row = 0; row < rowsArray.size(); row++) {

                            for (int j = 0; j < mEntityList.size(); j++) {
                                if (rowsArray.get(row).getId().equals(mEntityList.get(j).getId())) {
                                    rowsArray.get(row).setSelect(true);
                                }
                            }

                        }
                    }


                    // Page 1 replaces the list and hides the no-data text, and later pages append;
                    // an empty later page changes nothing.
                    if (mPageNew == 1) {
                        mRightItemAdapter.setDataFirst(rowsArray);

                        mNoDataTv.setVisibility(View.GONE);
                    } else {
                        mRightItemAdapter.addData(rowsArray);
                    }
                } else if (mPageNew == 1) {
                    mRightItemAdapter.clearData();
                    mRightItemAdapter.notifyDataSetChanged();
                    mNoDataTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
                // Steps the page back only for a failed later page that is still current, so the
                // next footer pull retries it; a failed page 3 leaves mPageNew at 2.
                if (page > 1 && page == mPageNew && TextUtils.equals(type, mType)) {
                    mPageNew -= 1;
                }
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Ends whichever pull indicator this request came from, judged by the requested
                // page.
                if (page == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }
        });
    }

    /**
     * Total pages from the last accepted reply, or -1 when unknown.
     */
    private int pageCount = -1;

    @OnClick({R.id.goback, R.id.save_tv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.save_tv:
                ViseLog.e(mEntityList);
                // Hands the chosen list, which may be null, to subscribers under code 20099, then
                // closes the screen.
                RxBus.get().send(20099, new SelectItemEvent(mEntityList));
                finish();
                break;
        }

    }


    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Loads the next page only while pages remain; with pageCount 3 and mPageNew 3 the footer
        // just closes.
        if (mPageNew < pageCount) {
            mPageNew += 1;
            getRightItemData(mPageNew);
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A header pull restarts the current category at page 1, and the reply replaces the list.
        mPageNew = 1;
        getRightItemData(mPageNew);
    }
}
