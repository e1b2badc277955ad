/*
 * Screen for reporting an error in a multiple-choice question from the local database, found by
 * the "id" intent extra. initView loads the question and fills two views for each of four parts: a
 * read-only view and an editable copy, covering the stem, options, answer and analysis. Four
 * toggle rows switch each part between display and edit, and record the choice in the showError
 * flags. save reads those flags to build an error-type code and pick edited or stored values. It
 * then posts them, and on a success flag in the response it opens the success screen. Callers
 * enter through startActivity with the id in the bundle.
 */
package com.galravel.examine.activity.errorCorrection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.activity.SaveSuccessActivity;
import com.galravel.examine.adapter.errorCorrection.AnswerItemAdapter;
import com.galravel.examine.adapter.errorCorrection.ErrorCorrectionItemAdapter;
import com.galravel.examine.bean.AnswerInfo;
import com.galravel.examine.utils.ClickUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.StringUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.multi_select_activity)
public class MultiSelectActivity extends BaseExamActivity {
    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(com.ab.R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.error_iv1)
    ImageView mErrorIv1;
    @BindView(R.id.error_ll1)
    LinearLayout mErrorLl1;
    @BindView(R.id.error_iv2)
    ImageView mErrorIv2;
    @BindView(R.id.error_ll2)
    LinearLayout mErrorLl2;
    @BindView(R.id.error_iv3)
    ImageView mErrorIv3;
    @BindView(R.id.error_ll3)
    LinearLayout mErrorLl3;
    @BindView(R.id.error_iv4)
    ImageView mErrorIv4;
    @BindView(R.id.error_ll4)
    LinearLayout mErrorLl4;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.content_et)
    EditText mContentEt;
    @BindView(R.id.exam_practice_content_img)
    ImageView mExamIv;
    @BindView(R.id.dn_tv)
    TextView mDnTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.answer_rv)
    RecyclerView mAnswerRv;
    @BindView(R.id.jx_tv)
    TextView mJxTv;
    @BindView(R.id.jx_et)
    EditText mJxEt;
    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;

    /**
     * mAdapter lists the options with an edit mode, and mAnswerAdapter lists them as selectable
     * answers; initView gives both the same list object.
     */
    private ErrorCorrectionItemAdapter mAdapter = new ErrorCorrectionItemAdapter();
    private AnswerItemAdapter mAnswerAdapter = new AnswerItemAdapter();

    /**
     * 请求工具类
     */
    private AbHttpUtil mAbHttpUtil;
    private QuestionSubject mSubject;
    private QuestionSubjectService questionService;
    /**
     * showErrorN is true while part N (1 stem, 2 options, 3 answer, 4 analysis) is in edit mode.
     * The matching error_llN row flips it, and save uses it to choose between edited and stored
     * values.
     */
    private boolean showError1;
    private boolean showError2;
    private boolean showError3;
    private boolean showError4;
    /**
     * Answer letters by option position: save writes position i as arraySeq[i], so only the first
     * eight positions have a letter.
     */
    private static String[] arraySeq = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H"};

    /**
     * Each isNoChangN starts true, and save sets it false when the submitted value for part N
     * differs from the stored one.
     */
    private boolean isNoChang1 = true;
    private boolean isNoChang2 = true;
    private boolean isNoChang3 = true;
    private boolean isNoChang4 = true;

    /**
     * The bundle should carry the question id as an int "id" extra. With a null bundle the intent
     * has no extras, so initView reads -1 and looks that up like any other id.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, MultiSelectActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化请求类
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", -1);
        questionService = new QuestionSubjectService(this);
        // mSubject is null when no question matches the id; the else branch below then closes the
        // screen.
        mSubject = questionService.queryOne(id);
        ViseLog.e(mSubject);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The answer picker scrolls horizontally, one item per option.
        mAnswerRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAnswerRv.setAdapter(mAnswerAdapter);
        if (mSubject != null) {
            mContentTv.setText(mSubject.getQuestion());
            mContentEt.setText(mSubject.getQuestion());
            // Options are stored as one string joined by "$;$", and the dollar signs are escaped
            // because split takes a regex. For example, "red$;$blue" gives ["red", "blue"]. save
            // joins edited options with the same separator.
            String[] options = mSubject.getOptions().split("\\$;\\$");
            List<AnswerInfo> list = new ArrayList<>();
            for (int i = 0; i < options.length; i++) {
                AnswerInfo info = new AnswerInfo();
                // The editable copy and the displayed text start equal; save reads only the
                // editable copy.
                info.setContentEdit(options[i]);
                info.setContent(options[i]);
                list.add(info);
            }
            //设置图片
            if (mSubject.getPic_() != null) {
                byte[] picInfo = mSubject.getPic_();
                Bitmap bitmap = BitmapFactory.decodeByteArray(picInfo, 0, picInfo.length);
                mExamIv.setImageBitmap(bitmap);
                mExamIv.setVisibility(View.VISIBLE);
            }
            mAdapter.setDataFirst(list);
            mAnswerAdapter.setDataFirst(list);
            mDnTv.setText("： " + mSubject.getAnswer());
            String analysis = mSubject.getAnalysis();
            // A null or empty analysis is shown as an empty string in both views.
            if (StringUtils.isEmpty(analysis)) {
                analysis = "";
            }
            mJxTv.setText(analysis);
            mJxEt.setText(analysis);

        } else {
            finish();
        }

        // A tap flips only the tapped item's selected flag and leaves the others unchanged, so
        // several answers can be chosen at once. The whole list is then redrawn.
        mAnswerAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int group, int position) {
                for (int i = 0; i < mAnswerAdapter.getData().size(); i++) {
                    if (i == position) {
                        if (mAnswerAdapter.getData().get(i).isSelected()) {
                            mAnswerAdapter.getData().get(i).setSelected(false);
                        } else {
                            mAnswerAdapter.getData().get(i).setSelected(true);
                        }
                    }
                }
                mAnswerAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.error_ll1, R.id.error_ll2, R.id.error_ll3, R.id.error_ll4, R.id.goback, R.id.save_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        // The four error_ll rows toggle a part between display and edit. goback and cancel_tv both
        // close without submitting, and save_tv submits.
        switch (view.getId()) {
            case R.id.error_ll1:
                if (showError1) {
                    mContentTv.setVisibility(View.VISIBLE);
                    mContentEt.setVisibility(View.GONE);
                    mErrorIv1.setImageResource(R.mipmap.error_unselect);
                    showError1 = false;
                } else {
                    mContentTv.setVisibility(View.GONE);
                    mContentEt.setVisibility(View.VISIBLE);
                    mErrorIv1.setImageResource(R.mipmap.error_select);
                    showError1 = true;
                }
                break;
            case R.id.error_ll2:
                if (showError2) {
                    // The options toggle swaps no views; it switches the adapter's edit mode and
                    // redraws every row.
                    mAdapter.isEdit(false);
                    mAdapter.notifyDataSetChanged();
                    mErrorIv2.setImageResource(R.mipmap.error_unselect);
                    showError2 = false;
                } else {
                    mAdapter.isEdit(true);
                    mAdapter.notifyDataSetChanged();
                    mErrorIv2.setImageResource(R.mipmap.error_select);
                    showError2 = true;
                }
                break;
            case R.id.error_ll3:
                if (showError3) {
                    mDnTv.setVisibility(View.VISIBLE);
                    mAnswerRv.setVisibility(View.GONE);
                    mErrorIv3.setImageResource(R.mipmap.error_unselect);
                    showError3 = false;
                } else {
                    mDnTv.setVisibility(View.GONE);
                    mAnswerRv.setVisibility(View.VISIBLE);
                    mErrorIv3.setImageResource(R.mipmap.error_select);
                    showError3 = true;
                }
                break;
            case R.id.error_ll4:
                if (showError4) {
                    mJxTv.setVisibility(View.VISIBLE);
                    mJxEt.setVisibility(View.GONE);
                    mErrorIv4.setImageResource(R.mipmap.error_unselect);
                    showError4 = false;
                } else {
                    mJxTv.setVisibility(View.GONE);
                    mJxEt.setVisibility(View.VISIBLE);
                    mErrorIv4.setImageResource(R.mipmap.error_select);
                    showError4 = true;
                }

                break;
            case R.id.goback:
                finish();
                break;
            case R.id.cancel_tv:
                finish();
                break;

            case R.id.save_tv:
                save();
                break;
        }
    }

    /**
     * 提交题目纠错
     */
    private void save() {
        if (!ClickUtils.isFastClick()) return;
        // Null analysis is replaced with an empty string so the analysis sent and compared below
        // is never null.
        if (mSubject.getAnalysis() == null) {
            mSubject.setAnalysis("");
        }
        //错误类型
        Map map = new HashMap<>();
        // Numbers of the parts in edit mode are joined with "|" in the order 1 to 4. The first
        // number gets no bar because the buffer is still empty. For example, stem and answer
        // toggled gives "1|3".
        StringBuffer errorType = new StringBuffer();
        if (showError1) {
            errorType.append("1");
        }
        if (showError2) {
            if (StringUtils.isEmpty(errorType.toString())) {
                errorType.append("2");
            } else {
                errorType.append("|2");
            }
        }
        if (showError3) {
            if (StringUtils.isEmpty(errorType.toString())) {
                errorType.append("3");
            } else {
                errorType.append("|3");
            }
        }
        if (showError4) {
            if (StringUtils.isEmpty(errorType.toString())) {
                errorType.append("4");
            } else {
                errorType.append("|4");
            }
        }
        //如果没有修改那么就不需要提交
        if (StringUtils.isEmpty(errorType.toString())) {
            showToast("没有修改，不需要提交");
            return;
        }
        if (!StringUtils.isEquals(mSubject.getQuestion(), mContentEt.getText().toString())) {
            isNoChang1 = false;
        }
        map.put("tikuid", mSubject.getTikuid());
        map.put("questionid", mSubject.getId());
        map.put("errortype", errorType.toString());
        map.put("tikuid", mSubject.getTikuid());
        if (showError1) {
            // The edited stem is used only when part 1 is toggled and the editor is non-empty;
            // otherwise the stored stem is sent.
            map.put("question", StringUtils.isEmpty(mContentEt.getText().toString()) ? mSubject.getQuestion() : mContentEt.getText().toString());
        } else {
            map.put("question", mSubject.getQuestion());
        }
        map.put("type", "2");
        //如果没有修改默认获取原值
        if (showError2) {
            // The options string is rebuilt from each row's edited text in the same "$;$" format
            // that initView splits. For example, ["red", "blue"] becomes "red$;$blue". An empty
            // result falls back to the stored options.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (i == 0) {
                    stringBuffer.append(mAdapter.getData().get(i).getContentEdit());
                } else {
                    stringBuffer.append("$;$").append(mAdapter.getData().get(i).getContentEdit());
                }
            }
            if (StringUtils.isEmpty(stringBuffer.toString())) {
                map.put("options", "" + mSubject.getOptions());
            } else {
                map.put("options", stringBuffer.toString());

            }
        } else {
            map.put("options", "" + mSubject.getOptions());
        }

        if (!StringUtils.isEquals((String) map.get("options"), mSubject.getOptions())) {
            isNoChang2 = false;
        }

        if (showError3) {
            // The answer is the letters of the selected positions in list order. For example,
            // selecting the first and third items gives "AC". With nothing selected, the stored
            // answer is sent.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mAnswerAdapter.getData().size(); i++) {
                if (mAnswerAdapter.getData().get(i).isSelected()) {
                    stringBuilder.append(arraySeq[i]);
                }
            }

            if (StringUtils.isEmpty(stringBuilder.toString())) {
                map.put("answer", mSubject.getAnswer());
            } else {
                map.put("answer", stringBuilder.toString());
            }
        } else {
            map.put("answer", mSubject.getAnswer());
        }

        if (!StringUtils.isEquals((String) map.get("answer"), mSubject.getAnswer())) {
            isNoChang3 = false;
        }

        if (showError4) {
            // Same rule as the stem: an empty analysis editor falls back to the stored analysis.
            map.put("analysis", StringUtils.isEmpty(mJxEt.getText().toString()) ? mSubject.getAnalysis() : mJxEt.getText().toString());
        } else {
            map.put("analysis", mSubject.getAnalysis());
        }

        if (!StringUtils.isEquals(mJxEt.getText().toString(), mSubject.getAnalysis())) {
            isNoChang4 = false;
        }

        String strRemark = mRemarkEt.getText().toString();
        // The remark is always sent, as an empty string when blank.
        map.put("remark", (StringUtils.isEmpty(strRemark)) ? "" : strRemark);
        //请求参数
        AbRequestParams params = new AbRequestParams();
        params.put("tikuid", (String) map.get("tikuid"));
        params.put("questionid", (String) map.get("questionid"));
        params.put("errortype", (String) map.get("errortype"));
        params.put("tikuid", (String) map.get("tikuid"));
        params.put("question", (String) map.get("question"));
        params.put("type",  "2");
        params.put("options", (String) map.get("options"));
        params.put("answer", (String) map.get("answer"));
        params.put("analysis", (String) map.get("analysis"));
        params.put("remark", (String) map.get("remark"));

        ViseLog.e(map);
        // The response is parsed as JSON. A true "success" opens SaveSuccessActivity and closes
        // this form; otherwise the "error" text is shown as a toast.
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/examinationError/submitQuestionError", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                JSONObject obj = JSON.parseObject(content);
                boolean success = obj.getBooleanValue("success");
                if (success) {
                    MultiSelectActivity.this.startNewActivity(SaveSuccessActivity.class);
                    MultiSelectActivity.this.finish();
                } else {
                    MultiSelectActivity.this.showToast(obj.getString("error"));
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // A transport failure shows the throwable's message as a toast and leaves the form
                // open for another attempt.
                AbToastUtil.showToast(MultiSelectActivity.this.mContext, error.getMessage());
            }
        });

    }
}
