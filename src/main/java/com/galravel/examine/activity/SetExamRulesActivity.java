/*
 * Collects, for each question type, how many questions to draw and what each one is worth, plus a
 * pass mark. It checks these against how many questions of each type the selected banks hold, then
 * posts the whole exam definition to the server. On start, initView attaches input filters and one
 * shared watcher to the eight count and score fields, and getData fetches the available totals;
 * rows whose total is zero are disabled. Every edit runs calculate, which refreshes the question
 * total and score total shown below. Tapping next runs createQrCode, which validates row by row,
 * builds the request from the fields and the intent extras, and on success opens
 * TestRecordsActivity with the returned exam id, name and code.
 */
package com.galravel.examine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galravel.examine.utils.CashierInputFilter;
import com.galravel.examine.utils.CashierInputFilter2;
import com.galravel.examine.utils.NumberUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.StringUtils;
import com.vise.log.ViseLog;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * initView and every later method read the bound view fields below, so they rely on binding being
 * complete before initView runs.
 */
@ContentView(R.layout.set_exam_rules_activity)
public class SetExamRulesActivity extends BaseExamActivity {
    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(R.id.next_et)
    TextView mNextEt;
    @BindView(com.ab.R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.dx_sum_et)
    EditText mDxSumEt;
    @BindView(R.id.dx_score_et)
    EditText mDxScoreEt;
    @BindView(R.id.more_sum_et)
    EditText mMoreSumEt;
    @BindView(R.id.more_score_et)
    EditText mMoreScoreEt;
    @BindView(R.id.pd_sum_et)
    EditText mPdSumEt;
    @BindView(R.id.pd_score_et)
    EditText mPdScoreEt;
    @BindView(R.id.jd_sum_et)
    EditText mJdSumEt;
    @BindView(R.id.jd_score_et)
    EditText mJdScoreEt;
    @BindView(R.id.jgf_et)
    EditText mJgfEt;
    @BindView(R.id.sum_tv)
    TextView mSumTv;
    @BindView(R.id.sum_score_tv)
    TextView mSumScoreTv;

    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(R.id.duox_total_tv)
    TextView mDuoxTotalTv;
    @BindView(R.id.dx_total_tv)
    TextView mDxTotalTv;
    @BindView(R.id.pd_total_tv)
    TextView mPdTotalTv;
    @BindView(R.id.jd_total_tv)
    TextView mJdTotalTv;


    /**
     * One client serves both requests; its timeout is set once in initView.
     */
    private AbHttpUtil mAbHttpUtil;
    /**
     * Loading dialog shown while the exam is saved; it is dismissed on both success and failure.
     */
    public PromptDialog mPromptDialog;
    /**
     * Each total stays zero until getData's response is applied, and createQrCode rejects any
     * requested count above the matching total.
     */
    private int danxuanCount;//单选题数量
    private int duoxuanCount;//多选题数量
    private int panduanCount;//判断题数量
    private int wendaCount;//简答题数量

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViseLog.e(getIntent().getStringExtra("tikuIds"));
        String tikuIds = getIntent().getStringExtra("tikuIds");
        mPromptDialog = new PromptDialog(this);
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20 * 1000);

        // The count fields share one filter array and the score fields share the other; what each
        // filter accepts is defined in those filter classes.
        InputFilter[] filters = {new CashierInputFilter()};
        InputFilter[] filters2 = {new CashierInputFilter2()};
        mDxSumEt.setFilters(filters);
        // Adding the same watcher to each field means any change, typed or set in code, recomputes
        // both totals through calculate.
        mDxSumEt.addTextChangedListener(watcher);
        mDxScoreEt.setFilters(filters2);
        mDxScoreEt.addTextChangedListener(watcher);


        mMoreSumEt.setFilters(filters);
        mMoreSumEt.addTextChangedListener(watcher);
        mMoreScoreEt.setFilters(filters2);
        mMoreScoreEt.addTextChangedListener(watcher);

        mPdSumEt.setFilters(filters);
        mPdSumEt.addTextChangedListener(watcher);
        mPdScoreEt.setFilters(filters2);
        mPdScoreEt.addTextChangedListener(watcher);

        mJdSumEt.setFilters(filters);
        mJdSumEt.addTextChangedListener(watcher);
        mJdScoreEt.setFilters(filters2);
        mJdScoreEt.addTextChangedListener(watcher);

        // The request is asynchronous, so until its response arrives every total is zero and the
        // fields keep their layout state; a positive count entered before then fails the total
        // check in createQrCode.
        getData(tikuIds);
    }

    /**
     * Asks the server how many questions of each type the chosen banks contain, then reflects that
     * in the row labels and in which fields are editable.
     */
    private void getData(String tikuIds) {
        AbRequestParams params = new AbRequestParams();
        params.put("tikuIds", tikuIds);
        mAbHttpUtil.post("https://app.exam-service.example:17300/scTrainApiV3/examtraining/queryShitiCount", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {

                ViseLog.e(content);
                // Parsed before posting to the UI thread; the final local lets the Runnable read
                // it.
                final JSONObject object = JSON.parseObject(content);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getBooleanValue yields false when the key is missing, so an unsuccessful
                        // or malformed reply leaves the screen unchanged.
                        boolean success = object.getBooleanValue("success");
                        if (success) {
                            try {
                                // getInteger returns an Integer that is unboxed into an int field.
                                // If a key is absent, the unboxing throws, the catch below prints
                                // it, and the counts and labels from that point on keep their
                                // previous values.
                                danxuanCount = object.getJSONObject("data").getInteger("danxuanCount");
                                duoxuanCount = object.getJSONObject("data").getInteger("duoxuanCount");
                                panduanCount = object.getJSONObject("data").getInteger("panduanCount");
                                wendaCount = object.getJSONObject("data").getInteger("wendaCount");

                                // Each of the four rows follows the same pattern: show the total
                                // in the label, then disable both fields and swap their background
                                // when the total is zero, or enable them with the other
                                // background. Example: danxuanCount 0 locks the single-choice
                                // count and score fields, and createQrCode then sends that row as
                                // count 0, score 0.
                                mDxTotalTv.setText("单选题（总题量:" + danxuanCount + "）");
                                if (danxuanCount == 0) {
                                    mDxSumEt.setEnabled(false);
                                    mDxScoreEt.setEnabled(false);
                                    mDxSumEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_cf6f6f6);
                                    mDxScoreEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_cf6f6f6);
                                } else {
                                    mDxSumEt.setEnabled(true);
                                    mDxScoreEt.setEnabled(true);
                                    mDxSumEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_0);
                                    mDxScoreEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_0);
                                }


                                mDuoxTotalTv.setText("多选题（总题量:" + duoxuanCount + "）");
                                if (duoxuanCount == 0) {
                                    mMoreSumEt.setEnabled(false);
                                    mMoreScoreEt.setEnabled(false);
                                    mMoreSumEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_cf6f6f6);
                                    mMoreScoreEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_cf6f6f6);
                                } else {
                                    mMoreSumEt.setEnabled(true);
                                    mMoreScoreEt.setEnabled(true);
                                    mMoreSumEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_0);
                                    mMoreScoreEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_0);
                                }


                                mPdTotalTv.setText("判断题（总题量:" + panduanCount + "）");
                                if (panduanCount == 0) {
                                    mPdSumEt.setEnabled(false);
                                    mPdScoreEt.setEnabled(false);
                                    mPdSumEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_cf6f6f6);
                                    mPdScoreEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_cf6f6f6);
                                } else {
                                    mPdSumEt.setEnabled(true);
                                    mPdScoreEt.setEnabled(true);
                                    mPdSumEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_0);
                                    mPdScoreEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_0);
                                }


                                mJdTotalTv.setText("简答题（总题量:" + wendaCount + "）");
                                if (wendaCount == 0) {
                                    mJdSumEt.setEnabled(false);
                                    mJdScoreEt.setEnabled(false);
                                    mJdSumEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_cf6f6f6);
                                    mJdScoreEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_cf6f6f6);
                                } else {
                                    mJdSumEt.setEnabled(true);
                                    mJdScoreEt.setEnabled(true);
                                    mJdSumEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_0);
                                    mJdScoreEt.setBackgroundResource(R.drawable.bg_cd7d7d7_1_0);
                                }

                            } catch (Exception e) {
                                // The exception is only logged; the user sees no message.
                                e.printStackTrace();

                            }
                        }
                    }
                });


            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A failed query shows only a toast, so the totals stay zero and the fields keep
                // their layout state.
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * ButterKnife routes both the back arrow and the next button here.
     */
    @OnClick({R.id.goback, R.id.next_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.next_et:
                // Validation and the save request both happen inside; nothing is sent if any check
                // fails.
                createQrCode();

                break;
        }
    }

    /**
     * Validates the rows in a fixed order and stops at the first problem with a toast, so at most
     * one message appears per tap. For a disabled row, both strings are replaced by "0" before
     * sending. The pass mark is checked against the displayed total last, and only then is the
     * request built.
     */
    private void createQrCode() {

        // 单选题数量
        String danxuanSum = mDxSumEt.getText().toString();
        // An empty count is rejected only when its field is enabled; a disabled field may be empty
        // because it is replaced by "0" further down.
        if (StringUtils.isEmpty(danxuanSum) && mDxSumEt.isEnabled()) {
            showToast("请输入单选题数量");
            return;
        } else {
            if (mDxSumEt.isEnabled()) {

                try {
                    // Example: with a total of 12, input "15" fails with the exceeds message,
                    // while "12" and "0" pass. The parse also catches any text the input filter
                    // lets through that is not an integer.
                    int i = Integer.parseInt(danxuanSum);
                    if (i > danxuanCount) {
                        showToast("单选题数量不能大于总题量");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请输入正确的单选题数量");
                    return;
                }
            }

        }

        // 单选题分数
        String danxuanScore = mDxScoreEt.getText().toString();
        // The score is checked only for emptiness here, not parsed; its numeric form matters when
        // calculate parses it for the totals.
        if (StringUtils.isEmpty(danxuanScore) && mDxScoreEt.isEnabled()) {
            showToast("请输入单选题分数");
            return;
        } else {
            // getData enables or disables both fields of a row together, so this holds exactly
            // when the row's total was zero. The zeros then replace whatever text the disabled
            // fields hold.
            if ((!mDxSumEt.isEnabled()) && (!mDxScoreEt.isEnabled())) {
                danxuanSum = "0";
                danxuanScore = "0";
            }
        }

        // 多选题数量
        String duoxuanSum = mMoreSumEt.getText().toString();
        // Same checks as the single-choice row, compared against duoxuanCount.
        if (StringUtils.isEmpty(duoxuanSum) && mMoreSumEt.isEnabled()) {

            showToast("请输入多选题数量");
            return;
        } else {
            if (mMoreSumEt.isEnabled()) {
                try {
                    int i = Integer.parseInt(duoxuanSum);
                    if (i > duoxuanCount) {
                        showToast("多选题数量不能大于总题量");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请输入正确的多选题数量");
                    return;
                }
            }

        }


        // 多选题分数
        String duoxuanScore = mMoreScoreEt.getText().toString();
        if (StringUtils.isEmpty(duoxuanScore) && mMoreScoreEt.isEnabled()) {
            showToast("请输入多选题分数");
            return;
        } else {
            // A disabled multiple-choice row is sent as count "0" and score "0".
            if ((!mMoreSumEt.isEnabled()) && (!mMoreScoreEt.isEnabled())) {
                duoxuanSum = "0";
                duoxuanScore = "0";
            }
        }

        // 判断题数量
        String panduanSum = mPdSumEt.getText().toString();
        // True/false row, compared against panduanCount.
        if (StringUtils.isEmpty(panduanSum) && mPdSumEt.isEnabled()) {
            showToast("请输入判断题数量");
            return;
        } else {
            if (mPdSumEt.isEnabled()) {
                try {
                    int i = Integer.parseInt(panduanSum);
                    if (i > panduanCount) {
                        showToast("判断题数量不能大于总题量");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请输入正确的判断题数量");
                    return;
                }
            }
        }


        // 判断题分数
        String panduanScore = mPdScoreEt.getText().toString();
        if (StringUtils.isEmpty(panduanScore) && mPdScoreEt.isEnabled()) {
            showToast("请输入判断题分数");
            return;
        } else {
            if ((!mPdSumEt.isEnabled()) && (!mPdScoreEt.isEnabled())) {
                panduanSum = "0";
                panduanScore = "0";
            }
        }

        // 简答题数量
        String wendaSum = mJdSumEt.getText().toString();
        // Short-answer row, compared against wendaCount.
        if (StringUtils.isEmpty(wendaSum) && mJdSumEt.isEnabled()) {
            showToast("请输入简答题数量");
            return;
        } else {
            if (mJdSumEt.isEnabled()) {
                try {
                    int i = Integer.parseInt(wendaSum);
                    if (i > wendaCount) {
                        showToast("简单题数量不能大于总题量");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请输入正确的简单题数量");
                    return;
                }
            }
        }


        // 简答题分数
        String wendaScore = mJdScoreEt.getText().toString();
        if (StringUtils.isEmpty(wendaScore) && mJdScoreEt.isEnabled()) {
            showToast("请输入简答题分数");
            return;
        } else {
            // A disabled short-answer row becomes zeros like the others.
            if ((!mJdSumEt.isEnabled()) && (!mJdScoreEt.isEnabled())) {
                wendaSum = "0";
                wendaScore = "0";
            }
        }


        // 及格分
        String jgf = mJgfEt.getText().toString();
        // The pass mark is required whichever rows are enabled.
        if (StringUtils.isEmpty(jgf)) {
            showToast("请输入及格分数");
            return;
        } else {
            try {
                Double jgfDd = Double.valueOf(jgf);
                // The total comes from the label that calculate fills, so the comparison uses the
                // value shown at tap time. If that text does not parse, the same invalid pass mark
                // message appears. Example: with a total of 100, a pass mark of "60" passes and
                // "120" is rejected.
                Double aDouble = Double.parseDouble(mSumScoreTv.getText().toString());
                if (jgfDd > aDouble) {
                    showToast("及格分不能大于总分");
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showToast("请输入正确的及格分数");
                return;
            }

        }


        // Exam name, type, start and end come from intent extras and are forwarded unchanged as
        // strings.
        AbRequestParams params = new AbRequestParams();
        params.put("examName", getIntent().getStringExtra("examName"));
        params.put("examType", getIntent().getStringExtra("examType"));
        params.put("examStart", getIntent().getStringExtra("examStart"));
        params.put("examEnd", getIntent().getStringExtra("examEnd"));
        // The duration is added only when the type extra equals "1"; other types omit that
        // parameter.
        if (getIntent().getStringExtra("examType").equals("1")) {
            params.put("examDuration", getIntent().getStringExtra("examDuration"));
        }
        params.put("tikuIds", getIntent().getStringExtra("tikuIds"));
        params.put("danxuanCount", danxuanSum);
        params.put("danxuanScore", danxuanScore);
        params.put("duoxuanCount", duoxuanSum);
        params.put("duoxuanScore", duoxuanScore);
        // The request key here is spelled panduanxuanCount, unlike the panduanCount key read in
        // getData; keep each spelling as written, since each names a different endpoint's field.
        params.put("panduanxuanCount", panduanSum);
        params.put("panduanScore", panduanScore);
        params.put("wendaCount", wendaSum);
        params.put("wendaScore", wendaScore);
        // The total is sent as the label's display text, so its format follows
        // NumberUtils.str2Double.
        params.put("totalscore", mSumScoreTv.getText().toString());
        params.put("passScore", jgf);
        // The dialog is created in initView; the null check only matters if this runs before that.
        if (mPromptDialog != null) {
            mPromptDialog.showLoading("正在生成二维码考试，请稍等..");
        }
        mAbHttpUtil.post("https://app.exam-service.example:17300/scTrainApiV3/exam/saveExamReturnExam", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            // The loading dialog is dismissed before the success flag is checked, so it also
            // closes on an unsuccessful reply, which then shows nothing further.
            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                final JSONObject object = JSON.parseObject(content);
                // data can be null on an unsuccessful reply; it is dereferenced only inside the
                // success branch and within the try.
                final JSONObject data = object.getJSONObject("data");

                if (mPromptDialog != null) {
                    mPromptDialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean success = object.getBooleanValue("success");
                        if (success) {
                            try {
                                String examId = data.getString("examId");
                                ViseLog.e(examId);
                                Bundle bundle = new Bundle();
                                bundle.putString("qr", examId);
                                bundle.putString("name", data.getString("examName"));
                                bundle.putString("code", data.getString("examCode"));
                                // The exam id travels under the "qr" key, together with the
                                // returned name and code.
                                startNewActivity(TestRecordsActivity.class, bundle);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                });


            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure the dialog is dismissed and the error text shown; the entered values
                // stay in the fields, so tapping next again retries.
                if (mPromptDialog != null) {
                    mPromptDialog.dismiss();
                }
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * One watcher instance serves all eight fields, and only afterTextChanged does any work.
     */
    final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            calculate();
        }
    };


    /**
     * Recomputes both totals from scratch on every edit, so the order of edits does not matter. A
     * row contributes only when both its count and score are non-empty. Example: single choice 10
     * at 2.5 and multiple choice 4 at 5 give 14 questions and 10 × 2.5 + 4 × 5 = 45 points; a row
     * with a count but no score adds nothing.
     */
    private void calculate() {
        int sum = 0;
        double sumScore = 0;
        try {
            String dxSum = mDxSumEt.getText().toString();
            String dxScore = mDxScoreEt.getText().toString();
            if (!StringUtils.isEmpty(dxSum) && !StringUtils.isEmpty(dxScore)) {
                sum = sum + Integer.parseInt(dxSum);
                sumScore = sumScore + Integer.parseInt(dxSum) * (Double.parseDouble(dxScore));
            }
            String moreSum = mMoreSumEt.getText().toString();
            String moreScore = mMoreScoreEt.getText().toString();
            if (!StringUtils.isEmpty(moreSum) && !StringUtils.isEmpty(moreScore)) {
                sum = sum + Integer.parseInt(moreSum);
                sumScore = sumScore + Integer.parseInt(moreSum) * (Double.parseDouble(moreScore));
            }

            String pdSum = mPdSumEt.getText().toString();
            String pdScore = mPdScoreEt.getText().toString();
            if (!StringUtils.isEmpty(pdSum) && !StringUtils.isEmpty(pdScore)) {
                sum = sum + Integer.parseInt(pdSum);
                sumScore = sumScore + Integer.parseInt(pdSum) * (Double.parseDouble(pdScore));
            }
            String jdSum = mJdSumEt.getText().toString();
            String jdScore = mJdScoreEt.getText().toString();
            if (!StringUtils.isEmpty(jdSum) && !StringUtils.isEmpty(jdScore)) {
                sum = sum + Integer.parseInt(jdSum);
                sumScore = sumScore + Integer.parseInt(jdSum) * (Double.parseDouble(jdScore));
            }
        } catch (NumberFormatException e) {
            // A parse failure skips the remaining rows, but the totals gathered so far are still
            // written below. Example: if the multiple-choice score cannot be parsed, only the
            // single-choice row is counted.
            e.printStackTrace();

        }
        mSumTv.setText(sum + "");
        // Formatting of the score total is left to NumberUtils.str2Double; createQrCode later
        // parses this text back as a double.
        mSumScoreTv.setText(NumberUtils.str2Double(sumScore));
    }
}
