/*
 * Lets a user report mistakes in one locally stored short-answer question and send corrections to
 * a server. initView loads the question named by the int extra "id" and fills three sections:
 * question, answer and analysis. Each section has a read-only text and an edit box holding the
 * same value. Tapping a section's error row flips it between the two, and the showError flags
 * record which sections are in edit mode. save() turns those flags into an error-type code, picks
 * edited or stored text for each section and posts everything; a successful reply opens
 * SaveSuccessActivity and closes this screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.activity.SaveSuccessActivity;
import com.galravel.examine.utils.ClickUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.StringUtils;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.short_answer_activity)
public class ShortAnswerActivity extends BaseExamActivity {
    @BindView(R.id.goback)
    ImageView mGoback;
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
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.content_et)
    EditText mContentEt;
    @BindView(R.id.dn_tv)
    TextView mDnTv;
    @BindView(R.id.dn_et)
    EditText mDnEt;
    @BindView(R.id.jx_tv)
    TextView mJxTv;
    @BindView(R.id.jx_et)
    EditText mJxEt;
    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.exam_practice_content_img)
    ImageView mExamIv;
    /**
     * True while the matching section shows its edit box. They start false, and save() reads them
     * to build errortype and to decide which text to send.
     */
    private boolean showError1, showError2, showError3;
    private QuestionSubjectService questionService;
    private QuestionSubject mSubject;
    private AbHttpUtil mAbHttpUtil;
    private boolean isNoChang1 = true,isNoChang2= true,isNoChang3= true,isNoChang4= true;

    /**
     * The bundle is optional, but without an int "id" extra initView looks up id -1.
     */
    public static void startActivity(Context context, Bundle mBundle) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, ShortAnswerActivity.class);
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout and hooks up the @OnClick handler.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The timeout is set here, before save() can make any request.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        int id = getIntent().getIntExtra("id", -1);
        questionService = new QuestionSubjectService(this);
        // queryOne receives the id as is, including -1 when the extra is absent. A null result
        // closes the screen below.
        mSubject = questionService.queryOne(id);
        ViseLog.e(mSubject);
        if (mSubject != null) {
            mContentTv.setText(mSubject.getQuestion());
            // The edit box starts with the same text, so turning on edit mode shows the current
            // question ready to change. Answer and analysis are handled the same way.
            mContentEt.setText(mSubject.getQuestion());
            String jx = mSubject.getAnalysis();
            // The image view is made visible only when picture bytes exist; with none, it keeps
            // the layout's visibility.
            if(mSubject.getPic_() != null) {
                byte[] pic_ = mSubject.getPic_();
                Bitmap bitmap = BitmapFactory.decodeByteArray(pic_, 0, pic_.length);
                mExamIv.setImageBitmap(bitmap);
                mExamIv.setVisibility(View.VISIBLE);
            }
            mDnTv.setText(mSubject.getAnswer());
            mDnEt.setText(mSubject.getAnswer());
            // A null or empty analysis is shown as an empty string.
            if (StringUtils.isEmpty(jx)) {
                jx = "";
            }
            mJxTv.setText(jx);
            mJxEt.setText(jx);
        } else {
            finish();
        }
    }

    /**
     * goback and cancel_tv both close the screen without saving.
     */
    @OnClick({R.id.goback, R.id.error_ll1, R.id.error_ll2, R.id.error_ll3, R.id.save_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
            case R.id.cancel_tv:
                finish();
                break;
            // Each tap toggles. From the start (flag false), the first tap hides the text, shows
            // the edit box, switches the icon to error_select and sets the flag. A second tap
            // restores everything and clears the flag. The other two rows do the same for answer
            // and analysis.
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
                    mDnTv.setVisibility(View.VISIBLE);
                    mDnEt.setVisibility(View.GONE);
                    mErrorIv2.setImageResource(R.mipmap.error_unselect);
                    showError2 = false;
                } else {
                    mDnTv.setVisibility(View.GONE);
                    mDnEt.setVisibility(View.VISIBLE);
                    mErrorIv2.setImageResource(R.mipmap.error_select);
                    showError2 = true;
                }
                break;

            case R.id.error_ll3:
                if (showError3) {
                    mJxTv.setVisibility(View.VISIBLE);
                    mJxEt.setVisibility(View.GONE);
                    mErrorIv3.setImageResource(R.mipmap.error_unselect);
                    showError3 = false;
                } else {
                    mJxTv.setVisibility(View.GONE);
                    mJxEt.setVisibility(View.VISIBLE);
                    mErrorIv3.setImageResource(R.mipmap.error_select);
                    showError3 = true;
                }
                break;
            case R.id.save_tv:
                save();
                break;
        }
    }

    private void save() {
        if (!ClickUtils.isFastClick()) {
            return;
        }

        // A null analysis becomes "" on the subject itself, so the analysis param and the later
        // comparison get an empty string rather than null.
        if (mSubject.getAnalysis() == null) {
            mSubject.setAnalysis("");
        }
        Map<String, String> params = new HashMap<>();
        // Codes are 1 for question, 3 for answer and 4 for analysis, joined with "|" in that
        // order. Example: question and analysis in edit mode give "1|4"; only the answer gives
        // "3"; all three give "1|3|4".
        StringBuffer error = new StringBuffer();
        if (showError1) {
            error.append("1");
        }
        if (showError2) {
            if (StringUtils.isEmpty(error.toString())) {
                error.append("3");
            } else
                error.append("|3");
        }
        if (showError3) {
            if (StringUtils.isEmpty(error.toString())) {
                error.append("4");
            } else
                error.append("|4");
        }

        // With no section in edit mode, nothing is sent. A row tapped twice counts as not
        // selected.
        if(StringUtils.isEmpty(error.toString())){
            showToast("没有修改，不需要提交");
            return ;
        }
        params.put("tikuid", mSubject.getTikuid());
        params.put("questionid", mSubject.getId());
        params.put("errortype", error.toString());
        ///////////科目id
        params.put("tikuid", mSubject.getTikuid());
        ///////////问题
        //判断有没有修改内容
        if (!StringUtils.isEquals(mSubject.getQuestion(),mContentEt.getText().toString())) {
            isNoChang1 = false;
        }

        // An edit box left empty falls back to the stored question, so a section cannot be
        // submitted blank. Sections not in edit mode always send the stored value.
        if (showError1) {
            if (StringUtils.isEmpty(mContentEt.getText().toString())) {
                params.put("question", mSubject.getQuestion());
            } else {
                params.put("question", mContentEt.getText().toString());
            }
        } else {
            params.put("question", mSubject.getQuestion());
        }
        if (!StringUtils.isEquals(mContentEt.getText().toString(),mSubject.getQuestion())) {
            isNoChang1 = false;
        }
        /////////问题类型
        params.put("type", "4");
        ////////选项
        params.put("options", mSubject.getOptions()+" ");
        ////////答案
        if (showError2) {
            // Same fallback as the question: an empty answer box sends the stored answer.
            if (StringUtils.isEmpty(mDnEt.getText().toString())) {
                params.put("answer", mSubject.getAnswer());
            } else {
                params.put("answer", mDnEt.getText().toString());
            }
        } else {
            params.put("answer", mSubject.getAnswer());
        }

        //判断有没有修改内容
        if (!StringUtils.isEquals(mDnEt.getText().toString(), mSubject.getAnswer())) {
            isNoChang2 = false;
        }

        ////////解析
        if (showError3) {
            // Same rule again. Because of the earlier step, the stored analysis here is never
            // null.
            if (StringUtils.isEmpty(mJxEt.getText().toString())) {
                params.put("analysis", mSubject.getAnalysis());
            } else {
                params.put("analysis", mJxEt.getText().toString());
            }
        } else {
            params.put("analysis", mSubject.getAnalysis());
        }
        if (!StringUtils.isEquals(mJxEt.getText().toString(), mSubject.getAnalysis())) {
            isNoChang3 = false;
        }
        ///////备注
        String remark = mRemarkEt.getText().toString();
        // An empty remark is sent as an empty string. The remark is taken from the form whether or
        // not any section is in edit mode.
        if (StringUtils.isEmpty(remark)) {
            remark = "";
        }
        params.put("remark", remark);
        // Values are copied from the map into the request, and the map itself is only logged
        // below. type is set to "4" here again rather than read from the map.
        AbRequestParams requestParams = new AbRequestParams();
        requestParams.put("tikuid", params.get("tikuid"));
        requestParams.put("questionid", params.get("questionid"));
        requestParams.put("errortype", params.get("errortype"));
        requestParams.put("tikuid", params.get("tikuid"));
        requestParams.put("question", params.get("question"));
        requestParams.put("type", "4");
        requestParams.put("options", params.get("options"));
        requestParams.put("answer", params.get("answer"));
        requestParams.put("analysis", params.get("analysis"));
        requestParams.put("remark", params.get("remark"));
        ViseLog.e(params);
        // The callbacks below run once the reply or error arrives; onStart and onFinish do
        // nothing.
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/examinationError/submitQuestionError", requestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                JSONObject json = JSON.parseObject(content);
                // Success is read from the boolean "success" field, which counts as false when
                // absent. Otherwise the server's "error" text is shown and the form stays open.
                if (json.getBooleanValue("success")) {
                    ShortAnswerActivity.this.startNewActivity(SaveSuccessActivity.class);
                    // Finishing after starting the success screen removes this screen from the
                    // back stack.
                    ShortAnswerActivity.this.finish();
                } else {
                    ShortAnswerActivity.this.showToast(json.getString("error"));
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A transport failure shows only the throwable's message and leaves the form open
                // for another attempt.
                AbToastUtil.showToast(ShortAnswerActivity.this.mContext, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });

    }
}
