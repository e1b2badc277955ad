/*
 * Shows the user's collected question banks, grouped by category tabs fetched from the server.
 * Picking a tab resets to page 1 and loads that category's collected banks into the list. Each row
 * can toggle its collected state through the collect and cancel endpoints, or start practice.
 * Depending on the bank's status, starting practice either asks whether to continue or first
 * downloads the questions into the local database through questionService, then opens
 * QuestionIndexActivity. The download callback posts a Handler message that closes the progress
 * dialog and navigates, while rightList mirrors the rows shown and is rebuilt in onResume.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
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
import com.galravel.examine.adapter.DxTabTitlescAdapter;
import com.galravel.examine.adapter.ExaminationItemAdapter;
import com.galravel.examine.bean.DxTitlescEntity;
import com.galravel.examine.bean.QuestionBankBean;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import org.kobjects.base64.Base64;

/**
 * 收藏页
 */
@ContentView(R.layout.collect_activity)
public class CollectActivity extends BaseExamActivity {
    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(R.id.tab_rv)
    RecyclerView mTabRv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    @BindView(R.id.list_loading)
    TextView list_loading;
    /**
     * Holds the category tabs; its items carry the selected flag and the id that becomes mType.
     */
    private DxTabTitlescAdapter mTabTitleAdapter = new DxTabTitlescAdapter();
    /**
     * Holds the collected banks shown in the list; its positions must line up with rightList
     * because cancelCollect removes from rightList by adapter position.
     */
    private ExaminationItemAdapter mExaminationItemAdapter = new ExaminationItemAdapter();
    private AbHttpUtil mAbHttpUtil;
    /**
     * Id of the selected tab, sent as "type" by getList; set from the first tab on load and from
     * the clicked tab afterwards.
     */
    private String mType;
    /**
     * Page sent as "pageNow"; the shown code only ever sets it to 1, and 1 means getList replaces
     * the list instead of appending to it.
     */
    private int mPageNew;
    private QuestionSubjectService questionService;
    private CustomDialog alertDialog;//继续/重新练习对话框
    private ProgressDialog dialog;// 加载对话框
    /**
     * Rows from the most recent question download, after their images have been decoded.
     */
    private List<QuestionSubject> questionList;
    /**
     * Banks currently shown, in adapter order; page 1 replaces it, later pages append,
     * cancelCollect removes from it, and onResume rebuilds it.
     */
    private List<QuestionBank> rightList;

    /**
     * Sets up both lists and their click handlers, then starts the first request; mAbHttpUtil is
     * created here before getTitleTabData uses it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        //初始化网络请求工具
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        questionService = new QuestionSubjectService(this);
        rightList = new ArrayList<>();
        //设置超时时间
        mAbHttpUtil.setTimeout(20000);

        mTabRv.setAdapter(mTabTitleAdapter);
        mTabRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTabTitleAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                //设置点击的是哪一个tab
                ViseLog.e(position);
                // Marks only the clicked tab as selected and clears every other one, then a single
                // notifyDataSetChanged redraws them all; clicking the tab that is already selected
                // still reloads page 1.
                for (int i = 0; i < mTabTitleAdapter.getData().size(); i++) {
                    if (i == position) {
                        //点击的tab
                        mTabTitleAdapter.getData().get(position).setSelect(true);
                        mType = mTabTitleAdapter.getData().get(position).getId();
                        mPageNew = 1;
                        //获取列表数据
                        getList();

                    } else {
                        mTabTitleAdapter.getData().get(i).setSelect(false);
                    }
                }
                mTabTitleAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mExaminationItemAdapter);
        mExaminationItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                //去做题
                if (viewId == R.id.begin_test_tv) {
                    QuestionBank bank = mExaminationItemAdapter.getItem(position);
                    // Statuses 1, 0 and 2 are the only ones handled, so a bank with any other
                    // status ignores the start button.
                    switch (bank.get_statuts()) {
                        case 1: {
                            //再次练习
                            showDialog(bank);
                            break;
                        }
                        case 0: {
                            //加载题库后开始练习
                            getSubjectData(bank, "正在加载题库......");
                            break;
                        }
                        case 2: {
                            //更新题库后开始练习
                            getSubjectData(bank, "正在更新题库......");
                            break;
                        }

                    }
                }
                if (viewId == R.id.collect_tv) {
                    QuestionBank mQuestionBank = mExaminationItemAdapter.getItem(position);
                    // The collected flag picks the request: a collected bank is cancelled and
                    // removed from the list, while an uncollected one is collected and only its
                    // flag is flipped.
                    if (mQuestionBank.isDocollect_()) {
                        //已收藏，需要取消收藏
                        cancelCollect(position, mQuestionBank.getId());
                    } else {
                        //调用收藏题库接口
                        doCollect(position, mQuestionBank.getId());
                    }
                }
            }
        });
        getTitleTabData();
    }

    /**
     * 获取题库题目
     *
     * @param bank 题库
     */
    private void getSubjectData(QuestionBank bank, String show) {
        // Takes the shared HTTP helper again and reapplies the 20 second timeout before posting
        // the bank id as "tiku_id".
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        //设置超时时间
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();

        params.put("tiku_id", bank.getId());
        mAbHttpUtil.post("https://app.example:17000/v3/examtraining/examtraining_queryExamQuestion", params, new AbStringHttpResponseListener() {

            // Set only after the questions and the bank record were both stored, so onFinish can
            // tell whether to open practice or just close the dialog.
            private boolean loaded;

            @Override
            public void onStart() {
                // Kept in a field so onFinish, onFailure and the handler can all dismiss the same
                // dialog.
                dialog = ProgressDialog.show(mContext, "温馨提示", show);
            }

            @Override
            public void onSuccess(int i, String s) {
                QuestionSubjectBean questionSubjectBean = GsonUtils.fromJson(s, QuestionSubjectBean.class);
                if (questionSubjectBean != null && questionSubjectBean.getRows() != null) {
                    // Removes the old bank record and its questions before inserting, so a reload
                    // replaces them instead of duplicating; this happens before the insert result
                    // is known.
                    questionService.deleteQuestionBank(bank.getId());
                    questionService.deleteQuestionByTikuid(bank.getId());
                    questionList = questionSubjectBean.getRows();
                    for (QuestionSubject questionSubject : questionList) {
                        String base64Image = questionSubject.getImg_stream();
                        // Images arrive as Base64 text; each one is decoded into pic_ bytes and
                        // the text is blanked, so only the bytes go to the database.
                        if (!StringUtils.isEmpty(base64Image)) {
                            byte[] imageBytes = Base64.decode(base64Image);
                            questionSubject.setImg_stream("");
                            questionSubject.setPic_(imageBytes);
                        }

                    }
                    long addSubject = questionService.addQuestionSubject(questionList);
                    // The bank record is added only when addQuestionSubject reports a positive
                    // result; otherwise loaded stays false and the user stays on this screen.
                    if (addSubject > 0) {
                        questionService.addQuestionBank(bank);
                        loaded = true;
                    }
                }
            }

            @Override
            public void onFinish() {
                // Without stored data the dialog is closed and no practice screen opens.
                if (!loaded) {
                    dialog.dismiss();
                    return;
                }
                // Navigation is handed to the handler as message 1 carrying the bank, which closes
                // the dialog first.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = bank;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

        });
    }

    /**
     * Reacts only to message 1: it dismisses the progress dialog and opens practice for the bank
     * held in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dialog.dismiss();
                QuestionBank bank = (QuestionBank) msg.obj;
                gongQuestionBank(bank);
            }
        }
    };

    /**
     * Opens QuestionIndexActivity with the trimmed bank name as "bankName" and the bank id as
     * "tiku_id".
     */
    private void gongQuestionBank(QuestionBank bank) {
        Intent intent = new Intent(this, QuestionIndexActivity.class);
        intent.putExtra("bankName", StringHelper.toTrim(bank.getName()));
        intent.putExtra("tiku_id", bank.getId());
        startActivity(intent);
    }

    /**
     * Used for banks with status 1; neither choice downloads the questions again, and restarting
     * clears this bank's stored answers before opening it.
     */
    private void showDialog(QuestionBank bank) {
        CustomDialog.Builder builder = new CustomDialog.Builder(CollectActivity.this);
        builder.setTitle("提示");
        builder.setMessage("是否继续练习？");
        builder.setPositiveButton("继续练习", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                gongQuestionBank(bank);
                alertDialog.dismiss();
            }
        });
        builder.setNegativeButton("重新练习", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //重新做题，需要将该用户为该题库答题的信息清除
                questionService.clearQuestionBank(bank.getId());
                gongQuestionBank(bank);
                alertDialog.dismiss();
            }
        });
        // Stored in alertDialog so the button handlers, which receive their own dialog parameter,
        // dismiss this instance.
        alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick(R.id.goback)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取试题标签类型
     */
    private void getTitleTabData() {
        AbRequestParams params = new AbRequestParams();
        params.put("pid", "");
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/examtraining/collectionQueTypeList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String s) {
                ViseLog.e(s);
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    DxTitlescEntity entity = GsonUtils.fromJson(s, DxTitlescEntity.class);
                    // A missing data object or queList shows the loading text, hides the no-data
                    // text and the tabs, and leaves the tab adapter untouched.
                    if (entity.getData() == null) {
                        list_loading.setVisibility(View.VISIBLE);
                        mNoDataTv.setVisibility(View.GONE);
                        mTabRv.setVisibility(View.GONE);
                        return;
                    }
                    if (entity.getData().getQueList() == null) {
                        list_loading.setVisibility(View.VISIBLE);
                        mNoDataTv.setVisibility(View.GONE);
                        mTabRv.setVisibility(View.GONE);
                        return;
                    }
                    List<DxTitlescEntity.DataDTO.QueListDTO> data = entity.getData().getQueList();
                    //获取列表数据
                    if (!CollectionUtils.isNullOrEmpty(data)) {
                        data.get(0).setSelect(true);
                        mType = data.get(0).getId();
                        mPageNew = 1;
                        getList();
                        list_loading.setVisibility(View.GONE);
                    } else {
                        list_loading.setVisibility(View.VISIBLE);
                        mNoDataTv.setVisibility(View.GONE);
                        mTabRv.setVisibility(View.GONE);
                    }

                    // Runs for both the empty and the non-empty list, so an empty queList also
                    // replaces the tabs with nothing.
                    mTabTitleAdapter.setDataFirst(data);
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取列表
     */
    private void getList() {
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", mPageNew);
        params.put("type", mType);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/examtraining/queryCollectQuestion", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String s) {
                ViseLog.e(s);
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    QuestionBankBean bankBean = GsonUtils.fromJson(s, QuestionBankBean.class);
                    // Nothing changes when the success flag is false or data is missing, so the
                    // previous rows stay on screen.
                    if (bankBean.isSuccess() && bankBean.getData() != null) {
                        List<QuestionBank> data = bankBean.getData().getRecords();
                        if (!CollectionUtils.isNullOrEmpty(data)) {
                            List<QuestionBank> list = questionService.initQuestionBankList(data);
                            // Page 1 replaces both the adapter data and rightList, while any other
                            // page appends the same rows to both so their positions stay aligned.
                            if (mPageNew == 1) {
                                rightList.clear();
                                rightList = list;
                                mExaminationItemAdapter.setDataFirst(list);
                                mNoDataTv.setVisibility(View.GONE);
                            } else {
                                mExaminationItemAdapter.addData(list);
                                rightList.addAll(list);
                            }
                        } else {
                            // An empty first page clears the list and shows the no-data text; an
                            // empty later page leaves everything as it was.
                            if (mPageNew == 1) {
                                mExaminationItemAdapter.clearData();
                                rightList.clear();
                                mExaminationItemAdapter.notifyDataSetChanged();
                                mNoDataTv.setVisibility(View.VISIBLE);
                            }

                        }

                    }


                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 收藏
     */
    private void doCollect(int position, String tikuId) {
        //使用http请求进行网络获取数据
        AbRequestParams params = new AbRequestParams();
        params.put("tikuId", tikuId);
        ViseLog.e(tikuId);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/examtraining/doCollect", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String s) {
                ViseLog.e(s);
                JSONObject obj = JSON.parseObject(s);
                // getBooleanValue yields false when "success" is absent, so a reply without the
                // key is treated as not collected.
                Boolean success = obj.getBooleanValue("success");
                if (success) {
                    // Any exception while updating the row is printed and otherwise ignored, after
                    // the success toast has already been shown.
                    try {
                        AbToastUtil.showToast(mContext, "收藏成功");
                        mExaminationItemAdapter.getData().get(position).setDocollect_(true);
                        mExaminationItemAdapter.refreshNotifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollect(int position, String tikuId) {
        //使用http请求进行网络获取数据
        AbRequestParams params = new AbRequestParams();
        params.put("tikuId", tikuId);
        ViseLog.e(tikuId);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/examtraining/cancelCollect", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String s) {
                ViseLog.e(s);
                JSONObject obj = JSON.parseObject(s);
                Boolean success = obj.getBooleanValue("success");
                if (success) {
                    try {
                        rightList.remove(position);
                        mExaminationItemAdapter.setDataFirst(rightList);
                        // When the last row is removed, the tabs are fetched again, which
                        // reselects the first tab and reloads page 1; for example, cancelling the
                        // only remaining bank triggers getTitleTabData.
                        if (rightList != null && rightList.size() == 0) {
                            getTitleTabData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rightList != null && rightList.size() > 0) {
            List<QuestionBank> list = questionService.initQuestionBankList(rightList);
            rightList = list;
            mExaminationItemAdapter.setDataFirst(rightList);
        }
    }
}
