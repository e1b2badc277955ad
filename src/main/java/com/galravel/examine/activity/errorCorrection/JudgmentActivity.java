/*
 * Lets the user report errors in a two-choice question loaded from the local database by the "id"
 * extra, and submits the corrections to a server. initView queries QuestionSubjectService and
 * fills read-only text views and editable copies, decoding the stored picture bytes when present.
 * Tapping error_ll1, error_ll3 or error_ll4 swaps that section between its read-only and editable
 * widgets and flips the matching showError flag. save turns the flags into an errortype string,
 * picks edited or original values, and posts them as a form. A successful reply opens
 * SaveSuccessActivity and finishes this screen; otherwise the server's error text is shown.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.activity.SaveSuccessActivity;
import com.galravel.examine.utils.ClickUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.StringUtils;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断纠错
 *
 */
@ContentView(R.layout.judgment_activity)
public class JudgmentActivity extends BaseExamActivity {
    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(com.ab.R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.error_iv1)
    ImageView mErrorIv1;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.content_et)
    EditText mContentEt;
    @BindView(R.id.error_ll1)
    LinearLayout mErrorLl1;
    @BindView(R.id.error_iv2)
    ImageView mErrorIv2;
    @BindView(R.id.error_ll2)
    LinearLayout mErrorLl2;
    @BindView(R.id.tv_a)
    TextView mTvA;
    @BindView(R.id.rb_a)
    RadioButton mRbA;
    @BindView(R.id.tv_b)
    TextView mTvB;
    @BindView(R.id.rb_b)
    RadioButton mRbB;
    @BindView(R.id.rb)
    RadioGroup mRb;
    @BindView(R.id.dn_tv)
    TextView mDnTv;
    @BindView(R.id.error_iv3)
    ImageView mErrorIv3;
    @BindView(R.id.error_ll3)
    LinearLayout mErrorLl3;
    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(R.id.jx_tv)
    TextView mJxTv;
    @BindView(R.id.error_iv4)
    ImageView mErrorIv4;
    @BindView(R.id.jx_et)
    EditText mJxEt;
    @BindView(R.id.error_ll4)
    LinearLayout mErrorLl4;
    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    /**
     * All four start true. save sets isNoChang1, isNoChang3 and isNoChang4 to false when the
     * submitted text or answer differs from the stored value.
     */
    private boolean isNoChang1 = true;
    private boolean isNoChang2 = true;
    private boolean isNoChang3 = true;
    private boolean isNoChang4 = true;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.exam_practice_content_img)
    ImageView mExamIv;
    private QuestionSubjectService questionService;
    private QuestionSubject mSubject;
    private AbHttpUtil mAbHttpUtil;

    // 启动当前Activity的方法
    public static void startActivity(Context activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, JudgmentActivity.class);
        // Extras are copied only for a non-null bundle. Callers must supply an int "id" there, or
        // initView looks up -1.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * True while section N is in edit mode. Each true flag adds N to errortype in save.
     */
    private boolean showError1, showError2, showError3, showError4;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Request timeout in milliseconds, meaning 20 seconds.
        mAbHttpUtil.setTimeout(20000);
        // A missing extra gives -1. When queryOne returns null for the id, the else branch
        // finishes the screen immediately.
        int id = getIntent().getIntExtra("id", -1);
        questionService = new QuestionSubjectService(this);

        //查询
        mSubject = questionService.queryOne(id);

        ViseLog.e(mSubject);

        if (mSubject != null) {
            //显示题目
            mContentTv.setText(mSubject.getQuestion());
            // The editable copies are prefilled so a correction starts from the original wording
            // rather than from blank fields.
            mContentEt.setText(mSubject.getQuestion());
            mDnTv.setText("： " + mSubject.getAnswer());
            String answerDesc = mSubject.getAnalysis();

            // The image view is revealed only when picture bytes exist. decodeByteArray reads the
            // whole array from offset 0.
            if (mSubject.getPic_() != null) {
                byte[] data = mSubject.getPic_();
                Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
                mExamIv.setImageBitmap(b);
                mExamIv.setVisibility(View.VISIBLE);
            }

            // An empty analysis is replaced with "", which prevents a null from being placed in
            // either text view.
            if (StringUtils.isEmpty(answerDesc)) {
                answerDesc = "";
            }
            mJxTv.setText(answerDesc);
            mJxEt.setText(answerDesc);

        } else {
            finish();
        }
    }

    @OnClick({R.id.goback, R.id.error_ll1, R.id.error_ll2, R.id.error_ll3, R.id.error_ll4, R.id.cancel_tv, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.goback:
                finish();
                break;
            // The first tap hides the read-only text and shows mContentEt with the selected icon.
            // A second tap restores the read-only view and clears showError1.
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
            // This section swaps the answer text for the radio group mRb, where the user picks a
            // corrected answer.
            case R.id.error_ll3:
                if (showError3) {
                    mDnTv.setVisibility(View.VISIBLE);
                    mRb.setVisibility(View.GONE);
                    mErrorIv3.setImageResource(R.mipmap.error_unselect);
                    showError3 = false;
                } else {
                    mDnTv.setVisibility(View.GONE);
                    mRb.setVisibility(View.VISIBLE);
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
            case R.id.save_tv:
                //保存纠错
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // The save continues only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        //没有解析，给个值
        if (mSubject.getAnalysis() == null) {
            // Keeps the analysis field from being null when it is used as a fallback or comparison
            // value further down.
            mSubject.setAnalysis("");
        }

        Map<String, String> paramsMap = new HashMap<>();
        // Builds errortype from the flags, with "|" only before entries after the first. For
        // example, sections 1 and 4 flagged gives "1|4", and only section 3 gives "3".
        StringBuffer sb = new StringBuffer();
        if (showError1) {
            sb.append("1");
        }
        if (showError2) {
            if (StringUtils.isEmpty(sb.toString())) {
                sb.append("2");
            } else {
                sb.append("|2");
            }
        }
        if (showError3) {
            if (StringUtils.isEmpty(sb.toString())) {
                sb.append("3");
            } else {
                sb.append("|3");
            }
        }
        if (showError4) {
            if (StringUtils.isEmpty(sb.toString())) {
                sb.append("4");
            } else {
                sb.append("|4");
            }
        }

        // With no section flagged there is nothing to report, so the method returns before any
        // request is made.
        if (StringUtils.isEmpty(sb.toString())) {
            showToast("没有修改，不需要提交");
            return;
        }

        if (!StringUtils.isEquals(mSubject.getQuestion(), mContentEt.getText().toString())) {
            isNoChang1 = false;
        }

        paramsMap.put("tikuid", mSubject.getTikuid());
        paramsMap.put("questionid", mSubject.getId());
        paramsMap.put("errortype", sb.toString());
        paramsMap.put("tikuid", mSubject.getTikuid());
        // An emptied edit box falls back to the stored question, so the question field is never
        // sent blank.
        if (showError1) {
            paramsMap.put("question", StringUtils.isEmpty(mContentEt.getText().toString())?mSubject.getQuestion():mContentEt.getText().toString());
        } else {
            paramsMap.put("question", mSubject.getQuestion());
        }
        // Fixed values for this screen: type "3", and the two option texts joined by the "$;$"
        // separator.
        paramsMap.put("type", "3");
        paramsMap.put("options", "对$;$错");

        // The answer is "A" when rb_a is checked and "B" when rb_b is checked. Otherwise, or when
        // section 3 is not in edit mode, the stored answer is resent.
        if (showError3) {
            if (mRbA.isChecked() || mRbB.isChecked()) {
                if (mRbA.isChecked()) {
                    paramsMap.put("answer", "A");
                } else {
                    paramsMap.put("answer", "B");
                }
            } else {
                paramsMap.put("answer", mSubject.getAnswer());
            }
        } else {
            paramsMap.put("answer", mSubject.getAnswer());
        }
        if (!StringUtils.isEquals(paramsMap.get("answer"), mSubject.getAnswer())) {
            isNoChang3 = false;
        }

        if (showError4) {
            // Same rule as the question: an empty edit box sends the stored analysis instead.
            paramsMap.put("analysis", StringUtils.isEmpty(mJxEt.getText().toString())?mSubject.getAnalysis():mJxEt.getText().toString());
        } else {
            paramsMap.put("analysis", mSubject.getAnalysis());
        }
        if (!StringUtils.isEquals(mJxEt.getText().toString(), mSubject.getAnalysis())) {
            isNoChang4 = false;
        }

        // remark is always present in the form, sent as "" when the user typed nothing.
        String remen = mRemarkEt.getText().toString();
        if (!StringUtils.isEmpty(remen)) {
            paramsMap.put("remark", remen);
        } else {
            paramsMap.put("remark", "");
        }

        // The form is filled from paramsMap, so changes to field values belong in the map-building
        // code above.
        AbRequestParams params = new AbRequestParams();
        params.put("tikuid", paramsMap.get("tikuid"));
        params.put("questionid", paramsMap.get("questionid"));
        params.put("errortype", paramsMap.get("errortype"));
        params.put("tikuid", paramsMap.get("tikuid"));
        params.put("question", paramsMap.get("question"));
        params.put("type", "3");
        params.put("options", paramsMap.get("options"));
        params.put("answer", paramsMap.get("answer"));
        params.put("analysis", paramsMap.get("analysis"));
        params.put("remark", paramsMap.get("remark"));

        ViseLog.e(paramsMap);
        // Posts the form to the submitQuestionError endpoint. The listener callbacks then drive
        // navigation or the error toasts.
        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/examinationError/submitQuestionError", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                JSONObject json = JSON.parseObject(content);
                // The reply is parsed as JSON, and only a true "success" field counts as accepted.
                // Otherwise its "error" string is shown and the user stays on this screen to
                // retry.
                if (json.getBooleanValue("success")) {
                    startNewActivity(SaveSuccessActivity.class);
                    finish();
                } else {
                    showToast(json.getString("error"));
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On a transport failure the throwable's message is toasted, and the screen stays
                // open with the user's edits intact.
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
