/*
 * Searches question banks by keyword, downloads a chosen bank's questions into local storage, then
 * opens it for practice. Typing in the search box requests keyword suggestions, and the shared
 * isSearch flag skips that request once after a suggestion is picked. Picking a suggestion, or
 * pressing the keyboard's search key, requests matching banks into the main list. Tapping a bank's
 * start button refetches, offers to continue, or refetches after deleting, depending on its
 * status. getSubjectData stores the rows, and its callbacks share the dialog field with the
 * handler, which opens QuestionIndexActivity once the rows are saved.
 */
package com.galravel.dingxi.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.alibaba.fastjson.JSONArray;
import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.dingxi.bean.DxQuestionBank;
import com.galravel.exam.activity.QuestionIndexActivity;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.bean.QuestionSubjectBean;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.adapter.QuestionBankAdapter2;
import com.galravel.examine.adapter.SearchAdapter;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.StringHelper;
import com.vise.log.ViseLog;

import java.util.List;

import org.kobjects.base64.Base64;

@ContentView(R.layout.all_question_bank_search_activity)
public class DxAllQuestionBankSearchActivity extends BaseExamActivity {
    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.clear_iv)
    ImageView mClearIv;
    @BindView(R.id.back_tv)
    TextView mBackTv;
    @BindView(com.ab.R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_rv)
    RecyclerView mSearchRv;
    /**
     * True means the next non-empty text change requests suggestions. A suggestion tap sets it
     * false before calling setText, so that one change only flips it back to true, and the
     * following keystroke searches again.
     */
    private boolean isSearch=true;
    /**
     * Read from the "type" intent extra, defaulting to 1, and sent as the "type" parameter of
     * every bank search.
     */
    private int type;
    /**
     * One progress dialog shared by getSubjectData's callbacks and the handler. Whichever path
     * ends the download dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Holds the rows of the most recent download; each getSubjectData success replaces it.
     */
    private List<QuestionSubject> questionList;
    private QuestionSubjectService questionService;
    private AbHttpUtil mAbHttpUtil;
    private SearchAdapter mSearchAdapter = new SearchAdapter();
    private QuestionBankAdapter2 mRightItemAdapter = new QuestionBankAdapter2();

    @Override
    protected void initView(Bundle savedInstanceState) {
        questionService = new QuestionSubjectService(this);
        type = getIntent().getIntExtra("type", 1);
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Applies to all three posts this screen makes through mAbHttpUtil.
        mAbHttpUtil.setTimeout(20000);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, for example after the clear button sets "", hides the clear icon and
                // sends no request.
                if (StringUtils.isEmpty(s.toString())) {
                    mClearIv.setVisibility(View.GONE);
                } else {
                    mClearIv.setVisibility(View.VISIBLE);
                    // A false flag means the text came from a suggestion tap, so this change only
                    // resets the flag.
                    if(!isSearch){
                        isSearch=!isSearch;
                    }else{
                        searchData(mSearchEt.getText().toString());
                    }
                }
            }
        });
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query is ignored, but the action is still reported as handled so
                    // the keyboard does nothing else.
                    if (!StringUtils.isEmpty(mSearchEt.getText().toString())) {
                        getRightItemData(mSearchEt.getText().toString());
                        hideKeyboard();
                    }
                    return true;
                }
                // Any other editor action falls through to the default handling.
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRightItemAdapter);
        mRightItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            public void onItemClick(int itemViewType, int position) {
                // Only taps on the start button inside a row act; taps elsewhere in the row are
                // ignored.
                if (itemViewType == R.id.begin_test_tv) {
                    QuestionBank questionBean = mRightItemAdapter.getItem(position);
                    //  0下载 1 直接练习 2 更新
                    int isUpate = questionBean.get_statuts();
                    switch (isUpate) {
                        // Status 0 deletes the stored bank and its questions before refetching,
                        // status 2 once the refetched questions arrive, so new rows never mix with
                        // old ones. Any status other than 0, 1 or 2 does nothing.
                        case 0:
                            questionService.deleteQuestionBank(questionBean.getId());
                            questionService.deleteQuestionByTikuid(questionBean.getId());
                            getSubjectData(questionBean, "正在加载题库......");
                            break;
                        case 1:
                            // The bank is already stored, so the user is asked whether to continue
                            // or to start over.
                            showDialog(questionBean);
                            break;
                        case 2:
                            getSubjectData(questionBean, "正在更新题库......");
                            break;
                    }

                }
            }
        });
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchRv.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            public void onItemClick(int itemViewType, int position) {
                // Cleared before setText so the text watcher skips the suggestion request that
                // this programmatic change would trigger.
                isSearch=false;
                mSearchEt.setText(mSearchAdapter.getItem(position));
                getRightItemData(mSearchAdapter.getItem(position));
                // The suggestion list is hidden once a choice is made, so the results list
                // underneath can be seen.
                mSearchRv.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Posts the typed text as "title". The response is expected to be a JSON array of strings,
     * which becomes the suggestion list.
     */
    private void searchData(final String name){
        AbRequestParams params=new AbRequestParams();
        params.put("title",name);
        mAbHttpUtil.post("https://app.exam-service.example:17000/v3/examtraining/getKeyWord",params,new AbStringHttpResponseListener(){

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                try {
                    // A body that is not a JSON array throws here. The catch then empties and
                    // hides the list, the same as an empty result.
                    List<String> searchList = JSONArray.parseArray(content).toJavaList(String.class);
                    if(!CollectionUtils.isNullOrEmpty(searchList)){
                        mSearchAdapter.setDataFirst(searchList);
                        mSearchRv.setVisibility(View.VISIBLE);
                    }else{
                        mSearchAdapter.clearData();
                        mSearchRv.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    mSearchAdapter.clearData();
                    mSearchRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }
    /**
     * Created without a looper, so it runs on the thread that built the activity. Message 1
     * carries the QuestionBank to open.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The progress dialog is closed before navigating so it does not stay over the
                    // next screen.
                    dialog.dismiss();
                    QuestionBank questionBean= (QuestionBank) msg.obj;
                            //跳转到题目首页
                        gongQuestionBank(questionBean);
                    break;
            }
        }
    };

    /**
     * The type parameter is the progress dialog's message text and shadows the int field of the
     * same name inside this method.
     */
    private void getSubjectData(final QuestionBank tikubean, final String type) {
        AbRequestParams params = new AbRequestParams();
        params.put("tiku_id", tikubean.getId());
        mAbHttpUtil.post("https://app.exam-service.example:17000/v3/examtraining/examtraining_queryExamQuestion", params, new AbStringHttpResponseListener() {

            // Set by onSuccess only when the questions and the bank record are stored. onFinish
            // reads it to choose between dismissing the dialog and opening the bank.
            private boolean saved;

            @Override
            public void onStart() {
                // The dialog is dismissed by the handler after onFinish, in onFinish when nothing
                // was stored, or in onFailure.
                dialog = ProgressDialog.show(mContext, "温馨提示", type);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                QuestionSubjectBean questionSubjectBean = GsonUtils.fromJson(content, QuestionSubjectBean.class);
                // A response that fails to parse, or has no rows, stores nothing, so saved stays
                // false.
                if (questionSubjectBean != null && questionSubjectBean.getRows() != null) {
                    questionList = questionSubjectBean.getRows();
                    for (QuestionSubject q : questionList) {
                        String b64_data = q.getImg_stream();
                        // Each inline Base64 image is decoded into bytes in pic_, and the string
                        // is blanked so only the bytes are kept.
                        if (!StringUtils.isEmpty(b64_data)) {
                            byte[] imgByte = Base64.decode(b64_data);
                            q.setImg_stream("");
                            q.setPic_(imgByte);
                        }
                    }
                    // Old rows are deleted only when the new list has items, so an empty response
                    // leaves a stored bank intact.
                    if (!CollectionUtils.isNullOrEmpty(questionList)) {
                        questionService.deleteQuestionBank(tikubean.getId());
                        questionService.deleteQuestionByTikuid(tikubean.getId());
                    }
                    // The bank record is added only when the question insert returns a positive
                    // result, so a bank is never recorded without questions.
                    long result = questionService.addQuestionSubject(questionList);
                    if (result > 0) {
                        questionService.addQuestionBank(tikubean);
                        saved = true;
                    }
                }
            }

            @Override
            public void onFinish() {
                // Nothing was stored, so the dialog closes and the user stays on the list.
                if (!saved) {
                    dialog.dismiss();
                    return;
                }
                // The handler dismisses the dialog and opens the bank.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = tikubean;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());

            }
        });
    }

    /**
     * Opens the practice screen, passing the trimmed bank name as "bankName" and the bank id as
     * "tiku_id".
     */
    private void gongQuestionBank(final QuestionBank bean) {
        Intent intent = new Intent(this, QuestionIndexActivity.class);
        intent.putExtra("bankName", StringHelper.toTrim(bean.getName()));
        intent.putExtra("tiku_id", bean.getId());
        startActivity(intent);
    }

    /**
     * Kept in a field so both button listeners can dismiss the dialog they belong to.
     */
    private CustomDialog alertDialog;

    private void showDialog(final QuestionBank bean) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否继续练习？");
        builder.setPositiveButton("继续练习", new DialogInterface.OnClickListener() {
            // The dialog parameter here shadows the progress-dialog field, so the field
            // alertDialog is used to dismiss.
            public void onClick(DialogInterface dialog, int id) {
                //跳转到题目首页
                gongQuestionBank(bean);
                alertDialog.dismiss();
            }
        });
        // "重新练习" (practise again) clears the stored bank's state with clearQuestionBank before
        // opening it. "继续练习" opens the bank unchanged.
        builder.setNegativeButton("重新练习", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                questionService.clearQuestionBank(bean.getId());
                //跳转到题目首页
                gongQuestionBank(bean);
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick({R.id.goback, R.id.clear_iv, R.id.back_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.clear_iv:
                // Setting empty text makes the watcher hide the clear icon without requesting
                // suggestions.
                mSearchEt.setText("");
                mRightItemAdapter.clearData();
                break;
            case R.id.back_tv:
                // back_tv only hides the keyboard and leaves the text and both lists as they are.
                hideKeyboard();
                break;
        }
    }

    /**
     * Despite its name, the argument is sent as "title", while "queTypeId" is sent empty. Results
     * always come from page 1, stamped with the current time.
     */
    private void getRightItemData(final String queTypeId) {
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", 1);
        params.put("type", type);
        params.put("queTypeId", "");
        params.put("title", queTypeId);
        params.put("update_time", AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        User userBean = ((GlobalApplication) getApplication()).getUserBean();
        if (userBean != null) {
            // user_id is sent only when a user is logged in. Otherwise the request goes out
            // without it.
            params.put("user_id", userBean.getId());
        }
        mAbHttpUtil.post("https://www.question-bank.example:10090/questioinbankApi/homePage/postQuestion", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                DxQuestionBank questionbank = GsonUtils.fromJson(content, DxQuestionBank.class);
                // A null body, or a null data object, yields null, which the empty check below
                // treats like an empty list.
                List<QuestionBank> mList = (questionbank == null || questionbank.getData() == null)
                        ? null : questionbank.getData().getRecords();
                if (!CollectionUtils.isNullOrEmpty(mList)) {
                    mSearchRv.setVisibility(View.GONE);
                    // The records pass through initQuestionBankList before display. The status
                    // read on a start-button tap comes from what this returns.
                    List<QuestionBank> datas = questionService.initQuestionBankList(mList);
                    mRightItemAdapter.setDataFirst(datas);
                    mNoDataTv.setVisibility(View.GONE);
                } else {
                    // No results clears the list and shows the no-data text.
                    mRightItemAdapter.clearData();
                    mNoDataTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

}
