/*
 * Fetches one user's result for one exam from the server and fills a result card with the score,
 * rank, exam name, time used, question count, pass or fail images and a share button. onCreate
 * binds the views in initView before loadData starts the GET request, because the request
 * callbacks hide and later show shareExamContent. The card stays hidden from onStart until a
 * successful, non-empty, parseable response reaches initData. initData reads the string fields
 * filled just before it is called. exam_id and user_id come from the launching intent.
 */
package com.galravel.learningapp.activity.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.bean.Exam;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

/**
 * 分享考试结果页面
 */
public class ShareExamResultActivity extends Activity implements OnClickListener {

    private TextView exam_finish;

    /**
     * Exam id from the intent, replaced by the server's ks00101 value once a response is parsed.
     */
    private String id;

    /**
     * Score text. After parsing it holds the value formatted by NumberHelper.getExamScore, or the
     * raw trimmed text if formatting throws.
     */
    private String score;

    private String rank;

    private String exam_name;

    private String exam_use_time;

    private String exam_count;

    private String is_pass;

    /**
     * The value "1" enables the share button; any other value, including empty, leaves it gray and
     * without a click listener.
     */
    private String share_allow;

    /**
     * When this is "1", initData changes the finish button's label.
     */
    private String exam_view;

    private LinearLayout exam_record_btn;

    private ImageView practice_goback;

    /**
     * Score parsed to a float; it is set only when the score string is non-empty.
     */
    private Float result;

    private String user_id;

    private RelativeLayout shareExamContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_exam_result);
        initView();
        loadData();
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("exam_id");
        // user_id is read through getExtras(), so the intent must carry an extras bundle; exam_id
        // is read with getStringExtra.
        user_id = intent.getExtras().getString("user_id");
        AbRequestParams params = null;
        AbHttpUtil instance = AbHttpUtil.getInstance(ShareExamResultActivity.this);
        params = new AbRequestParams();
        params.put("user_id", user_id);
        params.put("exam_id", id);
        String url = "https://app.learning.example:17000/v3/exam/exam_queryUserExamInfo";
        // 发送GET请求
        instance.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // Hides the result card while the request runs, so blank fields are never shown.
                shareExamContent.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // onSucessResult judges the response first; only when it returns true is the body
                // parsed into an Exam.
                boolean flag = OnSucessParamTool.onSucessResult(ShareExamResultActivity.this, content);
                if (flag) {
                    // A blank body or a null parse result is dropped without notice, which leaves
                    // the card hidden.
                    if (!StringHelper.toTrim(content).equals("")) {
                        Exam exam = GsonUtils.fromJson(content, Exam.class);
                        if (exam != null) {
                            id = StringHelper.toTrim(exam.getKs00101());
                            score = StringHelper.toTrim(exam.getScore());
                            if (!score.equals("")) {// 成绩有值的情况下
                                result = NumberHelper.stringToFloat(score);
                                try {
                                    // If formatting throws, score keeps the trimmed server string,
                                    // so a value such as "85.5" is still shown as text.
                                    score = NumberHelper.getExamScore(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            rank = StringHelper.toTrim(exam.getRank());
                            exam_name = StringHelper.toTrim(exam.getKs00102());
                            exam_use_time = StringHelper.toTrim(exam.getExam_use_time());
                            exam_count = StringHelper.toTrim(exam.getSt_count_());
                            is_pass = StringHelper.toTrim(exam.getIs_pass());
                            share_allow = StringHelper.toTrim(exam.getKs00118());
                            exam_view = StringHelper.toTrim(exam.getKs00103());
                            // Every field is filled before initData runs, because initData reads
                            // them directly.
                            initData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure the card stays hidden and only a toast with the error message
                // appears.
                AbToastUtil.showToast(ShareExamResultActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * 初始化UI
     */
    private void initData() {
        shareExamContent.setVisibility(View.VISIBLE);
        if (exam_view.equals("1")) {
            exam_finish.setText("查看试卷");
        }
        TextView score_tv = (TextView) findViewById(R.id.exam_result_score);
        // Values are shown with Chinese unit text: score 85 appears as "85分" and rank 3 as "第3名".
        score_tv.setText(score + "分");
        TextView rank_tv = (TextView) findViewById(R.id.exam_result_rank);
        rank_tv.setText("第" + rank + "名");
        TextView name_tv = (TextView) findViewById(R.id.exam_result_name);
        name_tv.setText("考试名称：" + exam_name);
        TextView time_tv = (TextView) findViewById(R.id.exam_result_use_time);
        time_tv.setText("考试用时：" + exam_use_time);
        TextView count_tv = (TextView) findViewById(R.id.exam_result_count);
        count_tv.setText("答题数量：" + exam_count);

        // 图片
        ImageView exam_result_face = (ImageView) findViewById(R.id.exam_result_face);

        ImageView exam_result_reward = (ImageView) findViewById(R.id.exam_result_reward);

        // is_pass "0" shows the crying face and failure badge. Any other non-empty value shows the
        // smile and pass badge. An empty value leaves the images as the layout set them.
        if (is_pass != null && !is_pass.equals("")) {
            if (is_pass.equals("0")) {
                exam_result_face.setImageResource(R.drawable.exam_result_cry);
                exam_result_reward.setImageResource(R.drawable.failure);
            } else {
                exam_result_face.setImageResource(R.drawable.exam_result_smile);
                exam_result_reward.setImageResource(R.drawable.pass);
            }
        }

        TextView btn_share = (TextView) findViewById(R.id.exam_share);
        if (!StringHelper.toTrim(share_allow).equals("")) {
            if (StringHelper.toTrim(share_allow).equals("1")) {
                // Only when sharing is allowed is this activity attached as the click listener,
                // and the text turns black so the button looks active.
                btn_share.setOnClickListener(this);
                btn_share.setTextColor(getResources().getColor(R.color.black));
            } else {
                btn_share.setTextColor(getResources().getColor(R.color.gray));
            }
        } else {
            btn_share.setTextColor(getResources().getColor(R.color.gray));
        }

    }

    private void initView() {
        exam_finish = (TextView) findViewById(R.id.exam_finish);
        shareExamContent = (RelativeLayout) findViewById(R.id.share_exam_content);
        practice_goback = (ImageView) findViewById(R.id.practice_goback);
        practice_goback.setOnClickListener(this);
        exam_finish.setOnClickListener(this);
        exam_record_btn = (LinearLayout) findViewById(R.id.exam_record_btn);
        // The exam record button is always hidden on this screen.
        exam_record_btn.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id; the back arrow closes the screen.
        switch (v.getId()) {
            case R.id.practice_goback:
                finish();
                break;
            default:
                break;
        }
    }

}
