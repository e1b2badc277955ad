/*
 * Shows a paged list of question banks fetched from a remote service for the type given at
 * creation, and lets the user star or unstar each bank and open it for practice. Tapping a bank's
 * start button checks its status: if it is not yet local or needs an update, the questions are
 * downloaded, their base64 images are decoded to bytes and stored in the local database, and a
 * handler message then opens QuestionIndexActivity. If the bank is already local, a dialog offers
 * to continue or to restart with its records cleared. Star changes go to the server first, and the
 * adapter item is flipped only when the reply reports success.
 */
package com.galravel.examine.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galravel.base.BaseFragment;
import com.galravel.base.FastBaseAdapter;
import com.galravel.exam.activity.QuestionIndexActivity;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.bean.QuestionSubjectBean;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.adapter.ExaminationItemAdapter;
import com.galravel.examine.utils.CJSON;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.StringHelper;
import com.vise.log.ViseLog;

import java.util.List;

import org.kobjects.base64.Base64;

/**
 * Created through getInstance so that mType is set before initView calls getList, which sends it
 * as the type parameter.
 */
public class CollectFragment extends BaseFragment {
    private AbHttpUtil mAbHttpUtil;
    private String mType;
    /**
     * Sent as pageNow. At 1, getList replaces the adapter data and shows or hides the no-data
     * text. At higher values it appends rows and leaves an empty reply alone.
     */
    private int mPageNew = 1;
    RecyclerView mRecyclerView;
    TextView mNoDataTv;
    private ExaminationItemAdapter mExaminationItemAdapter = new ExaminationItemAdapter();
    public static CollectFragment getInstance(String type) {
        CollectFragment chapterExerciseFragment = new CollectFragment();
        chapterExerciseFragment.mType = type;
        return chapterExerciseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collect_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mNoDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        // The timeout is in milliseconds, so 20000 gives requests 20 seconds.
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(20000);
        // Must be created before getList below and before any click, since both success paths and
        // the restart dialog use questionService.
        questionService = new QuestionSubjectService(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mExaminationItemAdapter);
        mExaminationItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Clicks are routed by child view id, so one listener serves both the start button
                // and the star button of every row.
                if(viewId == R.id.begin_test_tv){
                    final QuestionBank bank = mExaminationItemAdapter.getItem(position);
                    int _status = bank.get_statuts();
                    // Any status other than 0, 1 or 2 makes the click do nothing.
                    switch (_status) {
                        case 0:// 未下载
                            getSubjectData(bank,"正在加载题库......");
                            break;
                        case 2:// 待更新
                            // 更新
                            getSubjectData(bank,"正在更新题库......");
                            break;
                        case 1:// 已下载
                            showDialog(bank);
                            break;
                        default:
                            break;
                    }

                }else if(viewId == R.id.collect_tv){//收藏点击事件
                    QuestionBank questionBank = mExaminationItemAdapter.getItem(position);
                    // The current flag picks which request to send. The adapter flag itself
                    // changes only in that request's success callback.
                    if(questionBank.isDocollect_()) {
                        cancelCollect(position,questionBank.getId());
                    }else {
                       doCollect(position,questionBank.getId());
                    }
                }
            }
        });
        // Loads the first page once the list and services are ready.
        getList();
    }

    private QuestionSubjectService questionService;
    private ProgressDialog dialog;
    private List<QuestionSubject> questionList;
    /**
     * Bound to the looper of the thread that constructs the fragment. Message 1 carries the bank,
     * dismisses the progress dialog and opens the practice screen.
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

    private CustomDialog alertDialog;

    /**
     * Replaces the local copy of one bank with a fresh download, then opens it. The msg text is
     * shown in the progress dialog.
     */
    private void getSubjectData(final QuestionBank bank,String msg) {
        AbRequestParams params = new AbRequestParams();
        params.put("tiku_id", bank.getId());
        String url = "https://api.exam-service.example:17000/v3/examtraining/examtraining_queryExamQuestion";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // Kept in a field so the handler or onFailure can dismiss it later.
                dialog = ProgressDialog.show(mContext, "温馨提示", msg);

            }

            @Override
            public void onSuccess(int arg0, String json) {
                QuestionSubjectBean mQuestionSubjectBeanBean = GsonUtils.fromJson(json, QuestionSubjectBean.class);
                // If the reply does not parse or has no rows, nothing is deleted or stored, but
                // the bank is still opened through the handler below.
                if (mQuestionSubjectBeanBean != null && mQuestionSubjectBeanBean.getRows() != null) {
                    // Old bank and question rows are removed first, so a re-download replaces the
                    // stored set instead of adding to it.
                    questionService.deleteQuestionBank(bank.getId());
                    questionService.deleteQuestionByTikuid(bank.getId());
                    //获取习题列表
                    questionList = mQuestionSubjectBeanBean.getRows();
                    // Each non-empty image string is decoded once, and the string is blanked so
                    // the picture is kept only as bytes.
                    for (QuestionSubject question : questionList) {//将图片数据解码后保存
                        String imgStr = question.getImg_stream();
                        if (!StringUtils.isEmpty(imgStr)) {
                            byte[] bitmapArray = Base64.decode(imgStr);
                            question.setImg_stream("");
                            question.setPic_(bitmapArray);
                        }
                    }
                    //存入本地数据库
                    long flag = questionService.addQuestionSubject(questionList);
                    // The bank record is saved only when storing the questions returned a positive
                    // result, so a failed insert leaves the bank unrecorded locally.
                    if (flag > 0) {
                        questionService.addQuestionBank(bank);
                    }
                }
                // 关闭进度框
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = bank;
                handler.sendMessage(msg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * Passes the trimmed bank name and its id as tiku_id, which the practice screen receives as
     * extras.
     */
    private void gongQuestionBank(QuestionBank bank) {
        Intent intent = new Intent(getActivity(), QuestionIndexActivity.class);
        intent.putExtra("bankName", StringHelper.toTrim(bank.getName()));
        intent.putExtra("tiku_id", bank.getId());
        startActivity(intent);
    }

    /**
     * Used for banks already stored locally. Both buttons open the bank, and the dialog is
     * dismissed through the alertDialog field set below.
     */
    private void showDialog(final QuestionBank bank) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setPositiveButton("继续练习",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gongQuestionBank(bank);
                        alertDialog.dismiss();
                    }
                });
        builder.setNegativeButton("重新练习", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 清除已经做过的记录
                questionService.clearQuestionBank(bank.getId());
                gongQuestionBank(bank);
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Fetches one page of starred banks for mType, using mPageNew as the page number.
     */
    private void getList() {
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", mPageNew);
        params.put("type", mType);
        mAbHttpUtil.get("https://api.exam-service.example:17300/scTrainApiV3/examtraining/queryCollectQuestion",params,new AbStringHttpResponseListener(){

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                // The reply's rows are mapped to QuestionBank. The list is then passed through
                // questionService before the adapter receives it.
                List<QuestionBank> json = CJSON.getRowsArray(content, QuestionBank.class);
                if(!CollectionUtils.isNullOrEmpty(json)) {
                    List<QuestionBank> questionList = questionService.initQuestionBankList(json);
                    if (mPageNew == 1) {
                        mExaminationItemAdapter.setDataFirst(questionList);
                        mNoDataTv.setVisibility(View.GONE);
                    } else {
                        mExaminationItemAdapter.addData(questionList);
                    }
                }else{
                    // An empty or missing result on the first page clears the list and shows the
                    // no-data text.
                    if (mPageNew == 1) {
                        mExaminationItemAdapter.clearData();
                        mExaminationItemAdapter.notifyDataSetChanged();
                        mNoDataTv.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());

            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Stars a bank on the server. On success it shows a toast and sets the row's flag at the
     * clicked position.
     */
    private void doCollect(final int position, String id){
        AbRequestParams params = new AbRequestParams();
        params.put("tikuId", id);

        ViseLog.e(id);
        mAbHttpUtil.post("https://api.exam-service.example:17300/scTrainApiV3/examtraining/doCollect",params,new AbStringHttpResponseListener(){

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                JSONObject obj = JSON.parseObject(content);
                // getBooleanValue yields false when the success key is absent, so such replies
                // change nothing.
                boolean flag = obj.getBooleanValue("success");
                if(flag) {
                    try {
                        AbToastUtil.showToast(mContext, "收藏成功");
                        // Uses the position captured at click time. If that index no longer
                        // exists, the exception is caught and only logged.
                        mExaminationItemAdapter.getData().get(position).setDocollect_(true);

                        mExaminationItemAdapter.refreshNotifyItemChanged(position);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());

            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Mirrors doCollect for unstarring. It sends the same tikuId parameter and clears the flag on
     * success, without a toast.
     */
    private void cancelCollect(final int position,String id){
        AbRequestParams params = new AbRequestParams();
        params.put("tikuId", id);
        ViseLog.e(id);
        mAbHttpUtil.post("https://api.exam-service.example:17300/scTrainApiV3/examtraining/cancelCollect",params,new AbStringHttpResponseListener(){

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                JSONObject obj = JSON.parseObject(content);
                boolean flag = obj.getBooleanValue("success");
                if(flag) {
                    try {
                        mExaminationItemAdapter.getData().get(position).setDocollect_(false);
                        mExaminationItemAdapter.refreshNotifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
