/*
 * Shows a catalogue of question banks: a horizontal row of top-level categories, an optional left
 * column of subcategories and a paged, pull-to-refresh list of banks on the right. Picking a tab
 * or a left item sets mType and restarts paging at page 1 through getRightItemData, whose replies
 * replace or extend the right list. Starting a bank downloads its questions, decodes embedded
 * images, replaces the bank's local rows through QuestionSubjectService and then, through the
 * handler, opens QuestionIndexActivity. A bank already in progress offers to continue or restart
 * instead. Collect buttons switch a bank's favourite state on the server and then in the list.
 */
package com.galravel.examine.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.galravel.exam.activity.QuestionIndexActivity;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.bean.QuestionSubjectBean;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.adapter.LeftItemAdapter;
import com.galravel.examine.adapter.QuestionBankAdapter;
import com.galravel.examine.adapter.TabTitleAdapter;
import com.galravel.examine.bean.RightItemBean;
import com.galravel.examine.entity.AllTitleEntity;
import com.galravel.examine.entity.TitleEntity;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.vise.log.ViseLog;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.kobjects.base64.Base64;

@ContentView(R.layout.all_question_bank_activity)
public class AllQuestionBankActivity extends BaseExamActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {


    /**
     * Feeds the horizontal tab row; its items are the top-level categories from getTitleTabData.
     */
    private TabTitleAdapter mTitleAdapter = new TabTitleAdapter();
    /**
     * Feeds the left column with the children of the chosen tab; hidden when a tab has one child
     * or none.
     */
    private LeftItemAdapter mLeftItemAdapter = new LeftItemAdapter();
    /**
     * Feeds the right list of banks; rightList is kept as a second reference to what it shows so
     * onResume can refresh it.
     */
    private QuestionBankAdapter mRightItemAdapter = new QuestionBankAdapter();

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
    private AbHttpUtil mAbHttpUtil;
    /**
     * Type id sent as "type" by getRightItemData; whichever tab or left item was selected last
     * decides it.
     */
    private String mType;
    /**
     * Total page count from the last list reply; -1 until the first reply, so onFooterLoad loads
     * nothing before then.
     */
    private int pageCount = -1;
    /**
     * Page last asked for; set to 1 on every new selection or header refresh and raised by one per
     * footer load.
     */
    private int mPageNew;
    /**
     * Kept as a field so the button listeners in showDialog can dismiss the dialog they belong to.
     */
    private CustomDialog alertDialog;
    private List<QuestionSubject> questionList;
    private List<QuestionBank> rightList;
    private QuestionSubjectService questionService;
    /**
     * Progress dialog created in getSubjectData's onStart and dismissed either there on a failed
     * or empty load, or by the handler before navigation.
     */
    private ProgressDialog dialog;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity, the main thread; getSubjectData posts what 1 here once a download has been
     * stored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 carries the QuestionBank whose questions were just saved; the dialog
                // is closed before the index screen opens.
                case 1:
                    dialog.dismiss();
                    QuestionBank obj = (QuestionBank) msg.obj;
                    gongQuestionBank(obj);
                    break;
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        questionService = new QuestionSubjectService(this);
        rightList = new ArrayList<>();
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mTabRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTabRv.setAdapter(mTitleAdapter);
        mTitleAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int view, int position) {
                // Setting mType and mPageNew here is overridden inside getList(TitleEntity), which
                // switches mType to the tab's first child.
                ViseLog.e(position);
                // Exactly one tab ends up selected; only the clicked one triggers a load.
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
            public void onItemClick(int view, int position) {
                // Both neighbour flags are cleared at the start of each pass, so only the rows
                // next to the clicked one keep them. Example: clicking position 2 marks row 1
                // selecttop and row 3 selectbottom; clicking position 0 marks only row 1
                // selectbottom.
                for (int i = 0; i < mLeftItemAdapter.getData().size(); i++) {
                    mLeftItemAdapter.getData().get(i).setSelecttop(false);
                    mLeftItemAdapter.getData().get(i).setSelectbottom(false);
                    if (i == position) {
                        mLeftItemAdapter.getData().get(position).setSelect(true);
                        mType = mLeftItemAdapter.getData().get(position).getId();
                        mPageNew = 1;
                        // Loads page 1 of the right list for this subcategory.
                        getList(mLeftItemAdapter.getData().get(position));
                    } else {
                        if (position > 0) {
                            if (i == position - 1) {
                                mLeftItemAdapter.getData().get(i).setSelecttop(true);
                            } else if (i == position + 1) {
                                mLeftItemAdapter.getData().get(i).setSelectbottom(true);
                            } else {
                                mLeftItemAdapter.getData().get(i).setSelecttop(false);
                                mLeftItemAdapter.getData().get(i).setSelectbottom(false);
                            }
                        } else {
                            if (i == position + 1) {
                                mLeftItemAdapter.getData().get(i).setSelectbottom(true);
                            } else {
                                mLeftItemAdapter.getData().get(i).setSelecttop(false);
                                mLeftItemAdapter.getData().get(i).setSelectbottom(false);
                            }
                        }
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
            public void onItemClick(int view, int position) {
                switch (view) {
                    case R.id.begin_test_tv:
                        // The position comes from the click; the adapter item is read straight
                        // away, before any later refresh can change the list.
                        QuestionBank questionBank_ = mRightItemAdapter.getItem(position);
                        int get_statuts = questionBank_.get_statuts();
                        // Status 0 and 2 both download again; once the download arrives the locally
                        // stored bank and its questions are dropped by tiku id, so old rows never
                        // mix with the fresh set. They differ only in the progress text. Status 1
                        // offers to continue or restart. Any other value does nothing.
                        switch (get_statuts) {
                            case 0:
                                getSubjectData(questionBank_, "正在加载题库......");
                                break;
                            case 1:
                                showDialog(questionBank_);
                                break;
                            case 2:
                                getSubjectData(questionBank_, "正在更新题库......");
                                break;
                        }
                        break;
                    case R.id.collect_tv:
                        QuestionBank questionBank = mRightItemAdapter.getItem(position);
                        // The bank's current docollect_ flag picks the call; the flag changes only
                        // after the server reports success.
                        if (questionBank.isDocollect_()) {
                            cancelCollect(position, questionBank.getId());
                        } else {
                            doCollect(position, questionBank.getId());
                        }
                        break;
                }
            }
        });

        mAbPullToRefreshView.setOnFooterLoadListener(this);
        // Footer loads are enabled once; onFooterLoad itself stops at pageCount.
        mAbPullToRefreshView.setLoadMoreEnable(true);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));

        // 20000 ms gives each request through this shared instance a 20-second timeout.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);

        // Runs after every adapter and listener is attached, because its reply fills the tabs and
        // starts the first list load.
        getTitleTabData();
    }

    /**
     * Downloads every question of one bank by its id. The title is only the text of the progress
     * dialog.
     */
    private void getSubjectData(QuestionBank testTypeBeans, String title) {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("tiku_id", testTypeBeans.getId());
        mAbHttpUtil.post("https://app.example:17000/v3/examtraining/examtraining_queryExamQuestion", params, new AbStringHttpResponseListener() {
            // Set only when the reply parses and has rows; onFinish reads it to choose between
            // dismissing the dialog and opening the bank.
            private boolean loaded;

            @Override
            public void onStart() {
                dialog = ProgressDialog.show(mContext, "温馨提示", title);
            }

            @Override
            public void onSuccess(int i, String s) {
                // A reply that does not parse, or has no rows, leaves loaded false and local data
                // untouched.
                QuestionSubjectBean bean = GsonUtils.fromJson(s, QuestionSubjectBean.class);
                if (bean != null && bean.getRows() != null) {
                    loaded = true;
                    // Both the bank record and its questions are removed before the new rows are
                    // written. With an empty rows list the old data is still removed, nothing is
                    // stored, and loaded is already true.
                    questionService.deleteQuestionBank(testTypeBeans.getId());
                    questionService.deleteQuestionByTikuid(testTypeBeans.getId());
                    questionList = bean.getRows();
                    for (QuestionSubject di : questionList) {
                        String img_stream = di.getImg_stream();
                        // Each non-empty image string is decoded into pic_ and then emptied, so
                        // the stored row keeps only the bytes.
                        if (!StringUtils.isEmpty(img_stream)) {
                            byte[] decode = Base64.decode(img_stream);
                            di.setImg_stream("");
                            di.setPic_(decode);
                        }
                    }
                    long res = questionService.addQuestionSubject(questionList);
                    // The bank itself is stored only when addQuestionSubject returns a positive
                    // value.
                    if (res > 0) {
                        questionService.addQuestionBank(testTypeBeans);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (!loaded) {
                    dialog.dismiss();
                    return;
                }
                // Navigation goes through the handler, which also dismisses the progress dialog
                // opened in onStart.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = testTypeBeans;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a list already loaded is refreshed; the rows pass again through
        // initQuestionBankList, the same step each fetched page takes, so state that service reads
        // from local storage is picked up after returning from practice.
        if (rightList!=null&&rightList.size()>0) {
            rightList = questionService.initQuestionBankList(rightList);
            mRightItemAdapter.setDataFirst(rightList);
        }
    }

    private void gongQuestionBank(QuestionBank questionBank) {
        Intent intent = new Intent(this, QuestionIndexActivity.class);
        // The bank name is trimmed with StringHelper before being passed on.
        intent.putExtra("bankName", StringHelper.toTrim(questionBank.getName()));
        intent.putExtra("tiku_id", questionBank.getId());
        startActivity(intent);
    }

    /**
     * For a bank already in progress: continue opens it as stored, restart first calls
     * clearQuestionBank for its id and then opens it.
     */
    private void showDialog(final QuestionBank questionBank_) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否继续练习？");
        builder.setPositiveButton("继续练习", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gongQuestionBank(questionBank_);
                alertDialog.dismiss();
            }
        });
        builder.setNegativeButton("重新练习", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                questionService.clearQuestionBank(questionBank_.getId());
                gongQuestionBank(questionBank_);
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }


    private void getTitleTabData() {
        AbRequestParams abRequestParams = new AbRequestParams();
        // The reply's category list fills the tab row; the first category is selected and its
        // banks loaded at once.
        abRequestParams.put("pid", "");
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/examtraining/queTypeAllList", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                ViseLog.e(s);
                // OnSucessParamTool decides first whether the raw reply is usable; only then is it
                // parsed and isSuccess checked.
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    AllTitleEntity allTitleEntity = GsonUtils.fromJson(s, AllTitleEntity.class);
                    if (allTitleEntity != null && allTitleEntity.isSuccess()) {
                        if (allTitleEntity.getData() != null && allTitleEntity.getData().getQueList() != null && allTitleEntity.getData().getQueList().size() > 0) {

                            List<TitleEntity> queList = allTitleEntity.getData().getQueList();
                            if (!CollectionUtils.isNullOrEmpty(queList)) {
                                // The first tab is marked selected before the data reaches the
                                // adapter, so it is drawn highlighted.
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
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    /**
     * Chooses the left column from a tab's children. One child hides the column and loads it
     * directly; several show the column with the first selected and load that one; none clears
     * both lists and shows the no-data text.
     */
    private void getList(TitleEntity titleItemBean) {
        if (!CollectionUtils.isNullOrEmpty(titleItemBean.getChildQuetypeList_())) {
            if (titleItemBean.getChildQuetypeList_().size() == 1) {
                mLeftRv.setVisibility(View.GONE);
                mType = titleItemBean.getChildQuetypeList_().get(0).getId();
                mPageNew = 1;
                getRightItemData(1);
            } else {
                mLeftRv.setVisibility(View.VISIBLE);
                // Selection flags are reset every time, because the same child objects are kept in
                // the tab entity and reused when the tab is picked again.
                for (int i = 0; i < titleItemBean.getChildQuetypeList_().size(); i++) {
                    titleItemBean.getChildQuetypeList_().get(i).setSelect(false);
                }
                titleItemBean.getChildQuetypeList_().get(0).setSelect(true);
                mType = titleItemBean.getChildQuetypeList_().get(0).getId();
                mPageNew = 1;
                getRightItemData(1);
            }
            // The left adapter gets the children in both cases, even when the column is hidden.
            mLeftItemAdapter.setDataFirst(titleItemBean.getChildQuetypeList_());
        } else {
            mLeftItemAdapter.clearData();
            mLeftRv.setVisibility(View.GONE);
            mRightItemAdapter.clearData();
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads page 1 for one left-column item; a null item clears the right list and shows the
     * no-data text.
     */
    private void getList(TitleEntity.ChildQuetypeListBean childQuetypeList) {
        if (childQuetypeList != null) {
            mType = childQuetypeList.getId();
            mPageNew = 1;
            getRightItemData(1);
        } else {
            mRightItemAdapter.clearData();
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fetches one page of banks for mType, with the current time and, when a user is logged in,
     * the user id. The page argument is kept by the callbacks, so each reply knows which page it
     * answered.
     */
    private void getRightItemData(final int page) {
        ViseLog.e(page);
        ViseLog.e(mType);
        AbRequestParams abRequestParams = new AbRequestParams();
        abRequestParams.put("pageNow", page);
        abRequestParams.put("type", mType);
        abRequestParams.put("update_time", AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        User userBean = ((GlobalApplication) getApplication()).getUserBean();
        if (userBean != null) {
            abRequestParams.put("user_id", userBean.getId());
        }
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/examtraining/queryQuestionList", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                ViseLog.e(s);
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    RightItemBean allTitleEntity = GsonUtils.fromJson(s, RightItemBean.class);
                    if (allTitleEntity.isSuccess()) {
                        if (allTitleEntity.getData() != null) {
                            // pageCount is updated on every reply with data, including later pages
                            // and empty ones.
                            pageCount = allTitleEntity.getData().getPages();
                            if (allTitleEntity.getData().getRecords() != null && allTitleEntity.getData().getRecords().size() > 0) {
                                List<QuestionBank> records = allTitleEntity.getData().getRecords();
                                if (!CollectionUtils.isNullOrEmpty(records)) {
                                    // Each page passes through initQuestionBankList before
                                    // display, the step onResume repeats.
                                    records = questionService.initQuestionBankList(records);
                                    // mPageNew, not the page argument, picks the branch: at 1 the
                                    // rows replace the list and hide the no-data text, at any
                                    // other value they are added to the end.
                                    if (mPageNew == 1) {
                                        rightList.clear();
                                        rightList = records;
                                        mRightItemAdapter.setDataFirst(records);
                                        mNoDataTv.setVisibility(View.GONE);
                                    } else {
                                        mRightItemAdapter.addData(records);
                                        rightList.addAll(records);
                                    }
                                } else {
                                    if (mPageNew == 1) {
                                        mRightItemAdapter.clearData();
                                        rightList.clear();
                                        mRightItemAdapter.notifyDataSetChanged();
                                        mNoDataTv.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // An empty first page clears the list and shows the no-data text;
                                // an empty later page leaves the rows already shown in place.
                                if (mPageNew == 1) {
                                    mRightItemAdapter.clearData();
                                    rightList.clear();
                                    mRightItemAdapter.notifyDataSetChanged();
                                    mNoDataTv.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Page 1 ends the header animation and any other page ends the footer animation,
                // whether the request succeeded or not.
                if (page == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
                // Only the header animation is ended here, whatever the page number. A failed
                // later page is asked for again by the next footer load.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                // The rollback happens only if no newer request has changed mPageNew since.
                // Example: page 3 fails while mPageNew is still 3, so it drops to 2 and the next
                // footer load asks for 3 again.
                if (page > 1 && mPageNew == page) {
                    mPageNew = page - 1;
                }
            }
        });
    }


    @OnClick({R.id.goback, R.id.search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.search_ll:
                startNewActivity(AllQuestionBankSearchActivity.class);
                break;
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Example: with pageCount 3 and mPageNew 1, two footer loads fetch pages 2 and 3; a third
        // only ends the footer animation.
        if (mPageNew < pageCount) {
            mPageNew += 1;
            getRightItemData(mPageNew);
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A header pull always restarts at page 1 for the current mType, so its reply replaces the
        // list.
        mPageNew = 1;
        getRightItemData(mPageNew);
    }

    /**
     * Marks a bank as collected on the server; only a reply whose "success" is true updates the
     * row at the captured position.
     */
    private void doCollect(final int position, String id) {
        AbRequestParams params = new AbRequestParams();
        params.put("tikuId", id);
        ViseLog.e(id);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/examtraining/doCollect", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                ViseLog.e(s);
                JSONObject jsonObject = JSON.parseObject(s);
                boolean aBoolean = jsonObject.getBooleanValue("success");
                if (aBoolean) {
                    // An exception here, such as a position no longer in a list that was replaced
                    // meanwhile, is printed and dropped, so the row stays as it was.
                    try {
                        AbToastUtil.showToast(mContext, "收藏成功");
                        mRightItemAdapter.getData().get(position).setDocollect_(true);
                        mRightItemAdapter.refreshNotifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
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
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    /**
     * Replaces the process-wide default socket factory of HttpsURLConnection, so it applies to
     * every later connection of that kind in the process, not only this screen. Any exception is
     * swallowed and leaves the previous factory in place.
     */
    public static void handleSSLHandshake() {
        try {
            // Default trust managers and hostname verification of the platform
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * Same flow as doCollect with the cancel endpoint: a true "success" clears docollect_ on the
     * row. No toast is shown on success.
     */
    private void cancelCollect(final int position, String id) {
        AbRequestParams params = new AbRequestParams();
        params.put("tikuId", id);
        ViseLog.e(id);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/examtraining/cancelCollect", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                ViseLog.e(s);
                JSONObject jsonObject = JSON.parseObject(s);
                boolean aBoolean = jsonObject.getBooleanValue("success");
                if (aBoolean) {
                    try {
                        mRightItemAdapter.getData().get(position).setDocollect_(false);
                        mRightItemAdapter.refreshNotifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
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
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }
}
