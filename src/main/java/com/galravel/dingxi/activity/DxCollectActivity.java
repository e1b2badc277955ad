/*
 * Shows a tabbed list of the user's collected question banks, where each bank can be opened for
 * practice, downloaded again, or collected and uncollected. initView wires both adapters and their
 * click listeners, then calls getTitleTabData. Once the tabs arrive, the first tab is selected,
 * which sets mType and mPageNew before getList fills the bank list. Starting a bank may call
 * getSubjectData, which downloads its questions into QuestionSubjectService and, through handler,
 * dismisses the progress dialog and opens QuestionIndexActivity. The dialog field is created in
 * that request's onStart and dismissed either by onFailure or by handler.
 */
package com.galravel.dingxi.activity;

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
import com.galravel.dingxi.adapter.DxExaminationItemAdapter;
import com.galravel.dingxi.adapter.DxTabTitleAdapter;
import com.galravel.dingxi.bean.DxQuestion1Bank;
import com.galravel.dingxi.bean.DxTitleEntity;
import com.galravel.exam.activity.QuestionIndexActivity;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.bean.QuestionSubjectBean;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.StringHelper;
import com.vise.log.ViseLog;

import java.util.List;

import org.kobjects.base64.Base64;

@ContentView(R.layout.activity_dx_collect)
public class DxCollectActivity extends BaseExamActivity {


    /**
     * Set in initView before getTitleTabData runs, because every request in this class posts
     * through it.
     */
    private AbHttpUtil  mAbHttpUtil;

    /**
     * Local store of banks and questions, shared by getList, getSubjectData and the practice
     * dialog.
     */
    private QuestionSubjectService questionService;

    /**
     * Rows from the latest question download, kept between the parse and the database writes.
     */
    private List<QuestionSubject> questionList;

    /**
     * Created in getSubjectData's onStart and read later by onFailure or handler, so it is only
     * valid after a bank request has started.
     */
    private ProgressDialog dialog;

    /**
     * Assigned at create time in showDialog, so the button listeners, which run later, can dismiss
     * it through this field.
     */
    private CustomDialog alertDialog;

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


    private DxTabTitleAdapter mTabTitleAdapter = new DxTabTitleAdapter();


    private DxExaminationItemAdapter mExaminationItemAdapter = new DxExaminationItemAdapter();

    /**
     * Id of the selected tab, sent as queTypeId by getList.
     */
    private String mType;

    /**
     * Page sent as pageNow; the value 1 makes getList replace the list, while any other value
     * makes it append.
     */
    private int mPageNew;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Obtained and configured here because getTitleTabData, called at the end of initView,
        // posts through it immediately.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        questionService = new QuestionSubjectService(this);
        mAbHttpUtil.setTimeout(20000);
        mTabRv.setAdapter(mTabTitleAdapter);
        mTabRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Walks every tab and marks only the tapped one as selected; for example, tapping position
        // 2 of 4 deselects 0, 1 and 3, stores tab 2's id in mType, resets the page to 1 and
        // reloads the list once.
        mTabTitleAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                ViseLog.e(position);

                for (int j = 0; j < mTabTitleAdapter.getData().size(); j++) {

                    if (j == position) {
                        mTabTitleAdapter.getData().get(position).setSelect(true);
                        mType = mTabTitleAdapter.getData().get(position).getId();
                        mPageNew = 1;
                        getList();

                    }else{
                        mTabTitleAdapter.getData().get(j).setSelect(false);
                    }
                }
                // Redraws all tabs so the old highlight is cleared as well as the new one set.
                mTabTitleAdapter.notifyDataSetChanged();
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mExaminationItemAdapter);

        // One listener serves both buttons of a row, and the viewId of the tapped view picks the
        // action.
        mExaminationItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {

                switch (viewId) {


                    case R.id.begin_test_tv:
                        QuestionBank item = mExaminationItemAdapter.getItem(position);
                        // The status decides the action. 0 wipes the local bank and its questions
                        // and downloads them again; 2 downloads them again and replaces the local
                        // copy once the new questions arrive. 1 asks whether to continue. Any other
                        // value does nothing.
                        switch (item.get_statuts()) {
                            case 0:
                                questionService.deleteQuestionBank(item.getId());
                                questionService.deleteQuestionByTikuid(item.getId());
                                getSubjectData(item, "正在加载题库......");
                                break;
                            case 1:
                                showDialog(item);
                                break;
                            case 2:
                                getSubjectData(item, "正在更新题库......");
                                break;
                        }
                        break;

                    case R.id.collect_tv:

                        // The row's current collected flag picks the request; the flag itself
                        // changes only after the server reports success.
                        QuestionBank questionBank = mExaminationItemAdapter.getItem(position);
                        if(questionBank.isDocollect_()){
                            cancelCollect(position,questionBank.getId());
                        }else{
                            doCollect(position,questionBank.getId());
                        }

                        break;

                }
            }
        });
        // Runs last so that both adapters and their listeners are ready when the tab response
        // arrives.
        getTitleTabData();




    }


    /**
     * Posts the bank id as tiku_id and turns the returned rows into local questions; old local
     * data is deleted only when the download has rows, and the bank record is saved only when
     * addQuestionSubject reports more than zero added. After the request finishes, a message to
     * handler opens the practice screen unless the request failed.
     */
    private void getSubjectData(final QuestionBank bank, final String msg) {

        // Fetched again and given the timeout on each call, so this request does not depend on the
        // state initView left behind.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("tiku_id", bank.getId());

        mAbHttpUtil.post("https://exam-api.example:17000/v3/examtraining/examtraining_queryExamQuestion", params, new AbStringHttpResponseListener() {

            // Set by onFailure so that onFinish, which follows it, skips opening the practice
            // screen after the error toast.
            private boolean failed;

            @Override
            public void onStart() {
                // Stored in the field, not a local, because onFailure and handler dismiss it from
                // other callbacks.
                dialog = ProgressDialog.show(mContext, "温馨提示", msg);
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                QuestionSubjectBean questionSubjectBean = GsonUtils.fromJson(content, QuestionSubjectBean.class);
                if (questionSubjectBean != null && questionSubjectBean.getRows() != null) {
                    questionList = questionSubjectBean.getRows();

                    // Each Base64 image string is decoded into pic_ bytes and then blanked, so the
                    // row is stored with the bytes and not the encoded text.
                    for (QuestionSubject question : questionList) {
                        String img_stream = question.getImg_stream();

                        if (!StringUtils.isEmpty(img_stream)) {
                            byte[] bytes = Base64.decode(img_stream);
                            question.setImg_stream("");
                            question.setPic_(bytes);

                        }
                    }
                    // Deleting only when rows came back means an empty response leaves the
                    // existing local copy in place; this matters for status 2, which does not
                    // delete beforehand.
                    if (!CollectionUtils.isNullOrEmpty(questionList)) {
                        questionService.deleteQuestionBank(bank.getId());
                        questionService.deleteQuestionByTikuid(bank.getId());
                    }
                    // The bank record follows the questions, so a bank is only recorded locally
                    // once at least one question row was added.
                    long add = questionService.addQuestionSubject(questionList);
                    if (add > 0) {
                        questionService.addQuestionBank(bank);
                    }
                }

            }

            @Override
            public void onFinish(){
                // Passes the bank to handler with what set to 1, which is the only code handler
                // acts on.
                if (failed) {
                    return;
                }
                // 获取消息对象
                Message msg = handler.obtainMessage();
                // 指定标志
                msg.what = 1;
                // 设置传递内容
                msg.obj = bank ;
                // 发送消息
                handler.sendMessage(msg);

            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                failed = true;
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

        });
    }

    /**
     * Created with the no-argument constructor, so it runs on the thread that built the activity,
     * the main thread, where the dialog and the activity start are handled.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 题库请求结束，进入答题页面
            if (msg.what == 1) {
                dialog.dismiss();
                QuestionBank questionBank = (QuestionBank) msg.obj;
                gongQuestionBank(questionBank);
            }
        }
    };


    /**
     * Opens the practice screen with the trimmed bank name as bankName and the bank id as tiku_id,
     * the two extras it reads.
     */
    private void gongQuestionBank(QuestionBank bank) {

        Intent intent = new Intent(this, QuestionIndexActivity.class);
        intent.putExtra("bankName", StringHelper.toTrim(bank.getName()));
        intent.putExtra("tiku_id", bank.getId());
        startActivity(intent);
    }

    /**
     * Asks whether to resume: the positive button opens the bank as it is, while the negative one
     * first calls clearQuestionBank for the bank id and then opens it.
     */
    private void showDialog(final QuestionBank bank) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(DxCollectActivity.this);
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
                questionService.clearQuestionBank(bank.getId());
                gongQuestionBank(bank);
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick(R.id.goback)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取标题
     */
    private void getTitleTabData() {
        // Requests the tab list with type 3; the reply's data rows become the tab titles.
        AbRequestParams params = new AbRequestParams();
        params.put("type",3);
        mAbHttpUtil.post("https://bank-api.example:10090/questioinbankApi/homePage/queTypeList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                DxTitleEntity dxTitleEntity = GsonUtils.fromJson(content, DxTitleEntity.class);
                List<DxTitleEntity.DataDTO> titleList = dxTitleEntity.getData();
                // With tabs present, the first one is selected and its list loaded; with none, the
                // loading text is shown and the no-data text is hidden.
                if (!CollectionUtils.isNullOrEmpty(titleList)) {
                    // Marked before setDataFirst so the first tab is drawn highlighted when the
                    // adapter receives the list.
                    titleList.get(0).setSelect(true);
                    mType = titleList.get(0).getId();
                    mPageNew = 1;
                    getList();
                    list_loading.setVisibility(View.GONE);
                } else {
                    list_loading.setVisibility(View.VISIBLE);
                    mNoDataTv.setVisibility(View.GONE);
                }
                // Runs in both branches, so an empty or null tab list still reaches the adapter.
                mTabTitleAdapter.setDataFirst(titleList);

            }


            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }


        });
    }

    /**
     * Posts mPageNew and mType; returned rows pass through questionService.initQuestionBankList
     * before display, and the adapter shows that result, not the raw rows.
     */
    private void getList() {
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", mPageNew);
        params.put("queTypeId", mType);

        mAbHttpUtil.post("https://bank-api.example:10090/questioinbankApi/homePage/queryCollectQuestion", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
             
                DxQuestion1Bank responsePageQueBank= GsonUtils.fromJson(content, DxQuestion1Bank.class);
                JSONObject object = JSON.parseObject(content);
                // A response without data changes nothing on screen.
                if(responsePageQueBank.getData() != null){
                List<QuestionBank>  questioinBankList = responsePageQueBank.getData().getRows();
                if (!CollectionUtils.isNullOrEmpty(questioinBankList)) {


                    List<QuestionBank> initQuestionBanks = questionService.initQuestionBankList(questioinBankList);

                    // Page 1 replaces the rows and hides the no-data text; later pages are
                    // appended.
                    if (mPageNew == 1) {
                        mExaminationItemAdapter.setDataFirst(initQuestionBanks);
                        mNoDataTv.setVisibility(View.GONE);
                    } else {
                        mExaminationItemAdapter.addData(initQuestionBanks);
                    }

                } else {

                    // An empty page 1 clears the list and shows the no-data text, while an empty
                    // later page leaves the list as it is.
                    if (mPageNew == 1) {
                        mExaminationItemAdapter.clearData();
                        mExaminationItemAdapter.notifyDataSetChanged();
                        mNoDataTv.setVisibility(View.VISIBLE);
                    }
                }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }


        });
    }

    //收藏题库
    private void doCollect(int position,String tikuid) {
        AbRequestParams params = new AbRequestParams();
        params.put("tikuId", tikuid);
        ViseLog.e(tikuid);
        // Sends the bank id as tikuId; only a reply whose success field is true, with a missing
        // field read as false, updates the row.
        mAbHttpUtil.post("https://bank-api.example:10090/questioinbankApi/questionbank/doCollect", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                JSONObject object = JSON.parseObject(content);
                if (object.getBooleanValue("success")) {
                    // The position was captured at tap time, so if the list has changed since
                    // then, the lookup can fail; such an exception is printed instead of ending
                    // the callback.
                    try{
                        AbToastUtil.showToast(mContext, "收藏成功");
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


        });
    }

    //取消收藏题库
    private void cancelCollect(int position,String tikuid) {
        AbRequestParams params = new AbRequestParams();
        params.put("tikuId", tikuid);
        ViseLog.e(tikuid);
        // Mirrors doCollect with the opposite flag and no success toast.
        mAbHttpUtil.post("https://bank-api.example:10090/questioinbankApi/questionbank/cancelCollect", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                JSONObject object = JSON.parseObject(content);
                if (object.getBooleanValue("success")) {
                    try{
                        mExaminationItemAdapter.getData().get(position).setDocollect_(false);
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
        });
    }
}
