/*
 * Lets the user search question banks by title. Typing fetches keyword suggestions into a second
 * list, and the keyboard's search key or a tapped suggestion fetches matching banks into the main
 * list. Tapping a bank's start button downloads or refreshes its questions into the local
 * database, or asks whether to resume or restart when the bank is already stored. Each of these
 * paths ends by opening QuestionIndexActivity with the bank's name and id. The download path hands
 * its completion back through a Handler, which dismisses the shared progress dialog before
 * navigating.
 */
package com.galravel.examine.activity;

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
import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.exam.activity.QuestionIndexActivity;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.bean.QuestionSubjectBean;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.adapter.QuestionBankAdapter2;
import com.galravel.examine.adapter.SearchAdapter;
import com.galravel.examine.bean.KeyWordBean;
import com.galravel.examine.bean.RightItemBean;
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

import java.util.List;

import org.kobjects.base64.Base64;

@ContentView(R.layout.all_question_bank_search_activity)
public class AllQuestionBankSearchActivity extends BaseExamActivity {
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
     * Shared by getSubjectData's onStart, which creates it, and by onFailure and the handler,
     * which dismiss it.
     */
    private ProgressDialog dialog;
    private QuestionSubjectService questionService;
    /**
     * Holds the rows of the most recent bank download after their images have been converted to
     * bytes.
     */
    private List<QuestionSubject> questionList;
    /**
     * Stored as a field so the button listeners, which receive their own DialogInterface
     * parameter, can dismiss this dialog.
     */
    private CustomDialog alertDialog;
    private AbHttpUtil mAbHttpUtil;
    /**
     * When false, the next non-empty text change resets this flag instead of fetching suggestions.
     * A suggestion tap sets it false just before writing its text into the field.
     */
    private boolean isSearch=true;
    private SearchAdapter mSearchAdapter=new SearchAdapter();

    @Override
    protected void initView(Bundle savedInstanceState) {
        questionService = new QuestionSubjectService(this);
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Applies to the instance that all three request methods below post through.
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
                // Empty text only hides the clear icon and sends no request, so clearing the field
                // never fetches suggestions.
                if (StringUtils.isEmpty(s.toString())) {
                    mClearIv.setVisibility(View.GONE);
                } else {
                    mClearIv.setVisibility(View.VISIBLE);
                    // Example: tapping suggestion "abc" sets isSearch false, and its setText
                    // arrives here with "abc". The flag is reset to true and no keyword request is
                    // sent, so the next keystroke queries normally.
                    if(!isSearch){
                        isSearch=true;
                    }else{
                        searchData(mSearchEt.getText().toString());
                    }
                }
            }
        });

        //设置softinputkeyboard里面的回车键显示为搜索
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        //设置软键盘搜索键的监听
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //pos 为软键盘action的enter的值 写死的
                int pos = 3;
                if (actionId == pos) {
                    //这里做查询功能
                    if (!StringUtils.isEmpty(mSearchEt.getText().toString())) {
                        getRightItemData(mSearchEt.getText().toString());
                        hideKeyboard();
                    }
                    // The search action is consumed even when the field is empty, so the
                    // keyboard's default handling does not run.
                    return true;
                }
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mRightItemAdapter is declared further down, but it already exists here because field
        // initializers run during construction, before initView.
        mRecyclerView.setAdapter(mRightItemAdapter);
        mRightItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Only taps on the row's begin_test_tv act. Other view ids in the row, and status
                // values outside 0 to 2, are ignored.
                if (viewId == R.id.begin_test_tv) {
                    QuestionBank questionBank = mRightItemAdapter.getItem(position);
                    int status = questionBank.get_statuts();
                    switch (status) {
                        case 0://下载
                            // The local bank and question records for this id are removed once
                            // the fetch arrives, so what is stored afterwards comes only from the
                            // new response.
                            getSubjectData(questionBank, "正在加载题库......");
                            break;
                        case 1://进入题库
                            showDialog(questionBank);
                            break;
                        case 2://更新
                            getSubjectData(questionBank, "正在更新题库......");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchRv.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Cleared before setText so the text watcher skips the keyword request that
                // setText would otherwise trigger.
                isSearch=false;
                mSearchEt.setText(mSearchAdapter.getItem(position));
                // The bank search uses the suggestion text directly rather than rereading the
                // field.
                getRightItemData(mSearchAdapter.getItem(position));
                mSearchRv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the partial title as "title". When the reply passes OnSucessParamTool and carries a
     * non-empty keyword list, the list is shown in the suggestion view. A reply with no keywords
     * leaves the previous suggestions and their visibility unchanged.
     */
    private void searchData(String title){
        AbRequestParams params = new AbRequestParams();
        params.put("title",title);
        mAbHttpUtil.post("https://app.examtrain.example:17300/scTrainApiV3/examtraining/getKeyWord", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    KeyWordBean mKeyWordBean = GsonUtils.fromJson(content, KeyWordBean.class);
                    if (mKeyWordBean != null) {
                        if(mKeyWordBean.isSuccess()){
                            if(mKeyWordBean.getData() != null && mKeyWordBean.getData().size() > 0){
                                try{
                                    List<String> keywords= mKeyWordBean.getData();
                                    if (!CollectionUtils.isNullOrEmpty(keywords)) {
                                        mSearchAdapter.setDataFirst(keywords);
                                        mSearchRv.setVisibility(View.VISIBLE);
                                    } else {
                                        mSearchAdapter.clearData();
                                        mSearchRv.setVisibility(View.GONE);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    mSearchAdapter.clearData();
                                    mSearchRv.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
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
     * Downloads all questions of one bank, sending its id as tiku_id, and stores them locally. msg
     * is the text shown in the progress dialog while the request runs.
     */
    private void getSubjectData(QuestionBank questionBank, String msg) {
        AbRequestParams params = new AbRequestParams();
        params.put("tiku_id", questionBank.getId());
        mAbHttpUtil.post("https://app.examtrain.example:17000/v3/examtraining/examtraining_queryExamQuestion", params, new AbStringHttpResponseListener() {
            // Set by onFailure so that an onFinish running after a failure posts no navigation
            // message. onFailure has already dismissed the dialog itself.
            private boolean failed;

            @Override
            public void onStart() {
                dialog = ProgressDialog.show(mContext, "温馨提示", msg);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                QuestionSubjectBean trainBean = GsonUtils.fromJson(content, QuestionSubjectBean.class);
                // Only a parsed reply with a rows list touches local data. The bank record and its
                // questions are deleted first so the insert below does not mix old and new rows.
                if (trainBean != null && trainBean.getRows() != null) {
                    questionService.deleteQuestionBank(questionBank.getId());
                    questionService.deleteQuestionByTikuid(questionBank.getId());
                    questionList = trainBean.getRows();
                    for (QuestionSubject question : questionList) {//图片解码为字节保存
                        String img_stream = question.getImg_stream();
                        if (!StringUtils.isEmpty(img_stream)) {
                            // Each image arrives as Base64 text. It is decoded into pic_ and the
                            // text field is blanked, so the record carries only the bytes.
                            byte[] picBytes = Base64.decode(img_stream);
                            question.setImg_stream("");
                            question.setPic_(picBytes);
                        }
                    }

                    long row=questionService.addQuestionSubject(questionList);
                    // The bank record is re-added only when addQuestionSubject returns a positive
                    // value. A result of 0 leaves the bank deleted after the deletes above.
                    if (row>0){
                        questionService.addQuestionBank(questionBank);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (failed) {
                    return;
                }
                // Navigation goes through the handler, with what set to 1 and the bank as obj.
                // This also runs when the reply parsed to nothing, so the index screen opens even
                // if nothing was stored.
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = questionBank;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                failed = true;
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

        });
    }

    /**
     * Only what 1 is handled: it closes the download dialog and opens the bank. Created in a field
     * initializer with no Looper argument, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialog.dismiss();
                    QuestionBank questionBank = (QuestionBank) msg.obj;
                    gongQuestionBank(questionBank);
                    break;
            }
        }
    };

    /**
     * Shown for a bank with status 1. The positive button opens the bank as it is. The negative
     * button first calls clearQuestionBank for its id, then opens it.
     */
    private void showDialog(QuestionBank questionBank) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否继续练习？");
        builder.setPositiveButton("继续练习", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                gongQuestionBank(questionBank);
                alertDialog.dismiss();
            }
        });
        builder.setNegativeButton("重新练习", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                questionService.clearQuestionBank(questionBank.getId());
                gongQuestionBank(questionBank);
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    //题库
    private void gongQuestionBank(QuestionBank questionBank) {
        // bankName is trimmed with StringHelper.toTrim. tiku_id carries the same id that
        // getSubjectData stores questions under.
        Intent intent = new Intent(this, QuestionIndexActivity.class);
        intent.putExtra("bankName", StringHelper.toTrim(questionBank.getName()));
        intent.putExtra("tiku_id", questionBank.getId());
        startActivity(intent);
    }

    @OnClick({R.id.back_tv, R.id.clear_iv,R.id.goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // back_tv only hides the keyboard and does not leave the screen.
            case R.id.back_tv:
                hideKeyboard();
                break;
            case R.id.clear_iv:
                // setText("") goes through the text watcher, which hides the clear icon. The bank
                // list is emptied here, but the suggestion list is left as it is.
                mSearchEt.setText("");
                mRightItemAdapter.clearData();
                break;
            case R.id.goback:
                finish();
                break;
        }

    }

    private QuestionBankAdapter2 mRightItemAdapter = new QuestionBankAdapter2();
    /**
     * Always requests the first page, with an empty type and the current time as update_time.
     * user_id is sent only when the application holds a user.
     */
    private void getRightItemData(String title) {
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", 1);
        params.put("type", "");
        params.put("title", title);
        params.put("update_time", AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        User user = ((GlobalApplication) getApplication())
                .getUserBean();
        if (user != null) {
            params.put("user_id", user.getId());
        }
        mAbHttpUtil.post("https://app.examtrain.example:17300/scTrainApiV3/examtraining/queryQuestionList", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    RightItemBean mRightItem = GsonUtils.fromJson(content, RightItemBean.class);
                    if (mRightItem.isSuccess()) {
                        // A reply with no records changes nothing on screen, so earlier results
                        // and the no-data text stay as they were.
                        if (mRightItem.getData() != null && mRightItem.getData().getRecords() != null && mRightItem.getData().getRecords().size() > 0) {
                            List<QuestionBank> datas = mRightItem.getData().getRecords();
                            if (!CollectionUtils.isNullOrEmpty(datas)) {
                                // An arriving result hides the suggestion list, so only the bank
                                // list remains visible.
                                mSearchRv.setVisibility(View.GONE);
                                // Records pass through questionService.initQuestionBankList before
                                // display. The returned list is what the adapter shows, and item
                                // clicks read their status from it.
                                List<QuestionBank> list = questionService.initQuestionBankList(datas);
                                mRightItemAdapter.setDataFirst(list);
                                mNoDataTv.setVisibility(View.GONE);
                            } else {
                                mRightItemAdapter.clearData();
                                mNoDataTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

}
