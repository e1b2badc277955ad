/*
 * Shows one exam's details and lets the user join it. initView takes the tikuid intent extra,
 * keeps its second colon-separated piece and posts it as examId to getExamInfo. A successful reply
 * fills the text views and the adapter's list of names, and stores the server's examId. An
 * unsuccessful reply toasts the server error and closes the screen. Tapping test_tv then posts
 * joinExam with the session cookie and opens ExamIntroduceActivity with that examId, while goback
 * and no_test_tv only close the screen.
 */
package com.galravel.examine.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.exam.activity.ExamIntroduceActivity;
import com.galravel.examine.adapter.TestDetailAdapter;
import com.galravel.learningapp.R;
import com.vise.log.ViseLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@ContentView(R.layout.test_detail_activity)
public class TestDetailActivity extends BaseExamActivity {

    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(com.ab.R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.total_score_tv)
    TextView mTotalScoreTv;
    @BindView(R.id.jgf_tv)
    TextView mJgfTv;
    @BindView(R.id.sum_tv)
    TextView mSumTv;
    @BindView(R.id.people_tv)
    TextView mPeopleTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.test_tv)
    TextView mTestTv;
    @BindView(R.id.no_test_tv)
    TextView mNoTestTv;
    @BindView(R.id.textView1)
    TextView mTextView1;
    /**
     * Created along with the activity and attached to the recycler view in initView; getExamInfo's
     * reply fills it.
     */
    private TestDetailAdapter mAdapter = new TestDetailAdapter();
    /**
     * Holds the raw intent extra at first, then only its second colon-separated piece.
     */
    private String tikuid;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Stays null until a getExamInfo reply reports success; the test_tv handler checks it.
     */
    private String examId;

    @OnClick({R.id.goback, R.id.no_test_tv, R.id.test_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.test_tv:
                // The join request is not awaited; the next screen opens at once. examId is set
                // only by a successful getExamInfo response, so a tap before that does nothing.
                if (examId == null) {
                    break;
                }
                joinExam();
                Bundle bundle = new Bundle();
                bundle.putString("exam_id", examId);
                startNewActivity(ExamIntroduceActivity.class, bundle);

                break;
            case R.id.no_test_tv:
                finish();
                break;
        }
    }

    private void joinExam() {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        Map<String, String> params = new HashMap<>();
        params.put("examId", examId);
        Map<String, String> headers = new HashMap<>();
        SharedPreferences mSharedPreferences = getSharedPreferences(AbAppConfig.SHARED_PATH, MODE_PRIVATE);
        // Sends the JSESSIONID value saved in the AbAppConfig.SHARED_PATH preferences file as a
        // cookie header.
        headers.put("Cookie", "JSESSIONID=" + mSharedPreferences.getString("JSESSIONID", null));

        // A failed join is shown to the user; a successful one is not reported.
        OkHttpUtils.post().params(params)
                .url("https://app.exam-service.example:17300/scTrainApiV3/exam/joinExam").headers(headers).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are shown with the exception's message text only.
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tikuid = getIntent().getStringExtra("tikuid");
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // The timeout is set on the instance before the post below uses it.
        mAbHttpUtil.setTimeout(10000);
        // Keeps the second piece: "bank:17" becomes "17". With no colon, indexing [1] throws and
        // tikuid keeps the whole extra. With a null extra, split throws and tikuid stays null.
        try {
            tikuid = tikuid.split(":")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The names are laid out in a grid of two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        ViseLog.e(tikuid);
        AbRequestParams params = new AbRequestParams();
        // The trimmed tikuid is sent as the request's examId; joinExam later uses the examId
        // returned in the reply instead.
        params.put("examId", tikuid);
        mAbHttpUtil.post("https://app.exam-service.example:17300/scTrainApiV3/exam/getExamInfo", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                JSONObject jsonObject = JSON.parseObject(content);
                // getBooleanValue gives false when "success" is missing, so such a reply takes the
                // error branch and closes the screen.
                if (jsonObject.getBooleanValue("success")) {
                    // A parse failure partway through, such as a missing tikuNameList, is caught.
                    // Fields set before it stay set, and because examId is assigned first, joining
                    // still works.
                    try {
                        JSONObject data = jsonObject.getJSONObject("data");
                        examId = data.getString("examId");
                        mNameTv.setText(data.getString("examName"));
                        mTimeTv.setText(data.getString("examTime"));
                        // Score values get the 分 unit appended, and the question count below gets
                        // 道.
                        mTotalScoreTv.setText(data.getString("totalScore") + "分");
                        mJgfTv.setText(data.getString("passScore") + "分");
                        mSumTv.setText(data.getString("shitiCount") + "道");
                        mPeopleTv.setText(data.getString("joinNumCount"));
                        // The JSON array is written back to text and parsed again to get a typed
                        // List<String> for the adapter.
                        List<String> stings = JSON.parseArray(data.getJSONArray("tikuNameList").toJSONString(), String.class);
                        mAdapter.setDataFirst(stings);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(jsonObject.getString("error"));
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On a network failure the screen stays open with examId still null, so test_tv
                // does nothing.
                AbToastUtil.showToast(TestDetailActivity.this, error.getMessage());
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
