/*
 * Shows one multiple-choice question, loaded from the local question store by the "id" intent
 * extra, and lets the user flag and correct four parts: stem, options, correct answer and
 * analysis. initView fills a read-only view and an editable view for each part and gives both
 * RecyclerView adapters the same list of options. Each of the four error rows flips a boolean flag
 * and swaps the read-only view for its editor. save() builds an error-type code from those flags,
 * takes the edited value for each flagged part and the stored value otherwise, and posts
 * everything as form parameters. A successful reply opens SaveSuccessActivity and closes this
 * screen.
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

@ContentView(R.layout.multiple_choice_activity)
public class MultipleChoiceActivity extends BaseExamActivity {
    private ErrorCorrectionItemAdapter mAdapter = new ErrorCorrectionItemAdapter();
    private AnswerItemAdapter mAnswerAdapter = new AnswerItemAdapter();
    /**
     * Turns the selected answer position into a letter when saving, e.g. position 0 gives "A" and
     * position 3 gives "D"; it holds eight letters.
     */
    private static String[] arraySeq = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};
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
    @BindView(R.id.error_iv4)
    ImageView mErrorIv4;
    @BindView(R.id.error_ll4)
    LinearLayout mErrorLl4;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.content_et)
    EditText mContentEt;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.dn_tv)
    TextView mDnTv;
    @BindView(R.id.answer_rv)
    RecyclerView mAnswerRv;
    @BindView(R.id.jx_tv)
    TextView mJxTv;
    @BindView(R.id.jx_et)
    EditText mJxEt;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.exam_practice_content_img)
    ImageView mExamIv;
    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Each showErrorN is true while part N is flagged (1 stem, 2 options, 3 answer, 4 analysis).
     * onViewClicked toggles it, and save() reads it both for the error-type code and to choose
     * between the edited and stored values.
     */
    private boolean showError1 = false;
    private boolean showError2 = false;
    private boolean showError3 = false;
    private boolean showError4 = false;
    private QuestionSubject mSubject;
    private QuestionSubjectService questionService;
    /**
     * The bundle should carry an int "id" extra, because initView looks the question up by it.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, MultipleChoiceActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // A 20-second timeout (20 * 1000 ms) is set on the HTTP helper that save() posts with.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20 * 1000);
        // -1 is used when the extra is missing.
        int id = getIntent().getIntExtra("id",-1);
        questionService = new QuestionSubjectService(this);
        // If no question is found, the else branch below calls finish(), but the rest of initView,
        // including the answer-click listener setup, still runs.
        mSubject = questionService.queryOne(id);
        ViseLog.e(mSubject);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAnswerRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mAnswerRv.setAdapter(mAnswerAdapter);
        if (mSubject!=null){
            mContentTv.setText(mSubject.getQuestion());
            mContentEt.setText(mSubject.getQuestion());
            // Options are stored as one string separated by the literal "$;$", with the dollar
            // signs escaped for the regex, e.g. "red$;$blue$;$green" becomes three entries. save()
            // joins edited entries with the same separator.
            String[] options = mSubject.getOptions().split("\\$;\\$");
            List<AnswerInfo> list = new ArrayList<>();
            for (int i = 0; i < options.length; i++) {
                // Each option's text is set both as display content and as editable content, so an
                // option that is never edited is joined back as it was.
                AnswerInfo info = new AnswerInfo();
                info.setContentEdit(options[i]);
                info.setContent(options[i]);
                list.add(info);
            }
            if (mSubject.getPic_() != null) {
                //有图片
                byte[] picBytes = mSubject.getPic_();
                Bitmap bitmap = BitmapFactory.decodeByteArray(picBytes, 0, picBytes.length);
                mExamIv.setImageBitmap(bitmap);
                mExamIv.setVisibility(View.VISIBLE);
            }
            // Both adapters are given the same list: mAdapter shows the options vertically,
            // mAnswerAdapter horizontally for picking the correct answer.
            mAdapter.setDataFirst(list);
            mAnswerAdapter.setDataFirst(list);
            // The stored answer is shown after a full-width colon prefix.
            mDnTv.setText("： "+(mSubject.getAnswer()));
            String analysis = mSubject.getAnalysis();
            // A null or empty analysis is shown as an empty string in both the text view and the
            // editor.
            if (StringUtils.isEmpty(analysis)){
                analysis = "";
            }
            mJxTv.setText(analysis);
            mJxEt.setText(analysis);
        }else{
            finish();
        }

        // Makes the answer list single-choice: a tap clears the flag on every item and sets it
        // only on the tapped position, so after any tap exactly one item is selected.
        mAnswerAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int type, int position) {
                for (int i = 0; i < mAnswerAdapter.getData().size(); i++) {
                    mAnswerAdapter.getData().get(i).setSelected(false);
                }
                mAnswerAdapter.getData().get(position).setSelected(true);
                mAnswerAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * One handler serves all seven clickable views, told apart by view id; cancel and back both
     * just finish without saving.
     */
    @OnClick({R.id.cancel_tv, R.id.save_tv, R.id.error_ll1, R.id.error_ll2, R.id.error_ll3, R.id.error_ll4,R.id.goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_tv:
                save();
                break;
            case R.id.cancel_tv:
            case R.id.goback:
                finish();
                break;
            // Each error row acts as a toggle. The first tap marks the part wrong, shows its
            // editor and the selected icon; the next tap restores the read-only view and the
            // unselected icon. Editor contents survive toggling off, but save() ignores them while
            // the flag is false.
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
                    // The options part has no separate editor view; instead the shared option
                    // adapter is switched into or out of edit mode and redrawn.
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
        }
    }

    private boolean isNoChang1 = true;
    private boolean isNoChang2 = true;
    private boolean isNoChang3 = true;
    private boolean isNoChang4 = true;
    private void save() {
        // Nothing happens when ClickUtils.isFastClick() returns false.
        if (!ClickUtils.isFastClick()) return;
        // A null analysis is replaced by "" before use, so the analysis value sent further down is
        // never null.
        if (mSubject.getAnalysis()==null){
            mSubject.setAnalysis("");
        }
        Map<String, String> map = new HashMap<>();
        // Codes of the flagged parts are joined with "|" in ascending order, e.g. stem and answer
        // flagged gives "1|3", and options alone gives "2".
        StringBuffer errortype = new StringBuffer();
        if (showError1) {
            errortype.append("1");
        }
        if (showError2) {
            if (StringUtils.isEmpty(errortype.toString())) {
                errortype.append( "2");
            } else {
                errortype.append("|2");
            }
        }
        if (showError3) {
            if (StringUtils.isEmpty(errortype.toString())) {
                errortype.append("3");
            } else {
                errortype.append("|3");
            }
        }
        if (showError4) {
            if (StringUtils.isEmpty(errortype.toString())) {
                errortype.append("4");
            } else {
                errortype.append("|4");
            }

        }
        // With no part flagged, a toast is shown and the method returns without sending anything.
        if (StringUtils.isEmpty(errortype.toString())) {
            showToast("没有修改，不需要提交");
            return;
        }

        if (!StringUtils.isEquals(mSubject.getQuestion(), mContentEt.getText().toString())){
            isNoChang1 = false;
        }
        map.put("tikuid",mSubject.getTikuid());
        map.put("questionid",mSubject.getId());
        map.put("errortype",errortype.toString());
        map.put("tikuid",mSubject.getTikuid());
        // For each part the edited value is sent only when its flag is set; otherwise the stored
        // value goes out, so the request always carries all four parts.
        if (showError1){
            map.put("question",mContentEt.getText().toString());
        }else{
            map.put("question",mSubject.getQuestion());
        }
        map.put("type","1");
        if (showError2) {
            StringBuilder sb = new StringBuilder();
            // Joins each option's editable content with "$;$", e.g. entries "a", "b" give "a$;$b",
            // the same format initView split.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (i == 0) {
                    sb.append(mAdapter.getData().get(i).getContentEdit());
                } else {
                    sb.append("$;$").append(mAdapter.getData().get(i).getContentEdit());
                }
            }
            // If the joined string is empty, e.g. because the list has no items, the stored
            // options are sent instead.
            if (StringUtils.isEmpty(sb.toString())) {
                map.put("options", mSubject.getOptions() + "");
            } else {
                map.put("options", sb.toString());
            }
        } else {
            // Concatenating with "" turns a null options string into the text "null" rather than a
            // null value.
            map.put("options", mSubject.getOptions() + "");
        }
        if (!StringUtils.isEquals(map.get("options"), mSubject.getOptions())){
            isNoChang2 = false;
        }
        if (showError3) {
            String answerStr = "";
            // Sends the letter of the selected position, e.g. the third option gives "C"; with
            // nothing selected, the stored answer is kept.
            for (int i = 0; i < mAnswerAdapter.getData().size(); i++) {
                if (mAnswerAdapter.getData().get(i).isSelected()) {
                    answerStr = arraySeq[i];
                }
            }
            if (StringUtils.isEmpty(answerStr)) {
                map.put("answer",mSubject.getAnswer());
            } else {
                map.put("answer",answerStr);
            }
        }else{
            map.put("answer",mSubject.getAnswer());
        }
        if (!StringUtils.isEquals(map.get("answer"), mSubject.getAnswer())){
            isNoChang3 = false;
        }

        if (showError4) {
            // An empty analysis editor falls back to the stored analysis even when part 4 is
            // flagged.
            map.put("analysis",StringUtils.isEmpty((mJxEt.getText().toString())) ? mSubject.getAnalysis() : (mJxEt.getText().toString()));
        }else{
            map.put("analysis",mSubject.getAnalysis());
        }
        if (!StringUtils.isEquals(mJxEt.getText().toString(), mSubject.getAnalysis())){
            isNoChang4 = false;
        }
        String remark = mRemarkEt.getText().toString();
        // The remark is optional and is sent as "" when left blank.
        map.put("remark",!StringUtils.isEmpty(remark) ? remark : "");

        // The map values are copied into form parameters, and "type" is always "1".
        AbRequestParams params = new AbRequestParams();
        params.put("tikuid",map.get("tikuid"));
        params.put("questionid",map.get("questionid"));
        params.put("errortype",map.get("errortype"));
        params.put("tikuid",map.get("tikuid"));
        params.put("question",map.get("question"));
        params.put("type","1");
        params.put("options",map.get("options"));
        params.put("answer",map.get("answer"));
        params.put("analysis",map.get("analysis"));
        params.put("remark",map.get("remark"));
        ViseLog.e(map);
        mAbHttpUtil.post("https://exam.example:17300/scTrainApiV3/examinationError/submitQuestionError", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                // The reply is read as a JSON object. A missing or false "success" field counts as
                // failure, and its "error" text is shown as a toast.
                JSONObject jb = JSON.parseObject(content);
                boolean success= jb.getBooleanValue("success");
                if (success) {
                    // On success the confirmation screen opens and this one closes, so going back
                    // from it does not return to the correction form.
                    startNewActivity(SaveSuccessActivity.class);
                    finish();
                }else{
                    showToast(jb.getString("error"));
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext,error.getMessage());
            }
        });

    }
}
