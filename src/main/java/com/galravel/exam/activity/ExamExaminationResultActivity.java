/*
 * Displays the outcome of one exam from values passed as intent extras. initData reads and formats
 * them into fields, and initView, which must run after it, writes them into the layout. The pass
 * flag selects the face and badge images, share_allow decides whether the share text can be
 * clicked, and from_share hides the record button block. A click either closes the screen, starts
 * sharing through ExamShareService with the parsed score, or opens the paper through
 * ExamLookPaperService when exam_view is "1".
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.exam.httpservice.ExamLookPaperService;
import com.galravel.exam.httpservice.ExamShareService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.StringHelper;

public class ExamExaminationResultActivity extends Activity implements View.OnClickListener
{
    /**
     * Becomes 1 when the screen is opened with from_share set to 1; getIntExtra defaults it to 0.
     */
    private int from_share=0;

    private LinearLayout exam_record_btn;
    private String id;
    private String score;// 得分
    private String rank;// 名次
    private String exam_name;// 考试名称
    private String is_pass;// 及格?
    private String exam_use_time;
    private String exam_count;
    private String share_allow;// 允许分享?
    private String exam_view;
    private String user_id;
    /**
     * Parsed numeric score that is handed to ExamShareService; it stays null when the score extra
     * is empty after trimming.
     */
    private Float result;

    private ImageView practice_goback;
    private TextView exam_finish;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exam_record_result);

        // The fields must be filled before initView reads them, including exam_view, which
        // initView dereferences.
        initData();

        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private  void overrideFontScale(Context context)
    {
        if (context == null) {
            return;
        }
        // Copies the configuration and fixes fontScale at 1.0, so the layout ignores the system
        // text size setting.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = (float) 1.0;
        applyOverrideConfiguration(configuration);
    }

    private void initData()
    {
        Intent intent = getIntent();
        this.id = intent.getStringExtra("id");// 试卷ID
 		this.from_share = intent.getIntExtra("from_share",0);

        this.is_pass = intent.getStringExtra("exam_is_pass");// 是否及格
        // The score is trimmed first; if the result is empty, parsing is skipped and result stays
        // null.
        this.score = StringHelper.toTrim(intent.getStringExtra("exam_score"));// 考试成绩
        if (!this.score.equals(""))
        {
            // The score text is parsed to a float and then rewritten by NumberHelper.getExamScore;
            // if that call throws, score keeps its trimmed original text.
            result = NumberHelper.stringToFloat(this.score);
            try
            {
                this.score = NumberHelper.getExamScore(result);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        this.rank = intent.getStringExtra("exam_rank");// 名次

        this.exam_name = intent.getStringExtra("exam_name");// 考试名称

        this.exam_use_time = intent.getStringExtra("exam_use_time");// 考试用时

        this.exam_count = intent.getStringExtra("exam_count");// 考试题数

        this.share_allow = intent.getStringExtra("share_allow");// 允许分享?

        // Defaults to "0" when the extra is absent, so the paper can only be opened when the
        // sender passed "1".
        exam_view = intent.getExtras().getString("exam_view","0");// 查看试卷权限

        user_id = intent.getExtras().getString("user_id");
    }

    private void initView()
    {
        this.practice_goback = (ImageView) this.findViewById(R.id.practice_goback);
        practice_goback.setOnClickListener(this);

        this.exam_finish = (TextView) this.findViewById(R.id.exam_finish);
        // With exam_view "1", the finish text becomes "view paper" and its click opens the paper
        // instead of closing the screen.
        if (exam_view.equals("1"))
            exam_finish.setText("查看试卷");
        exam_finish.setOnClickListener(this);

        TextView exam_result_score = (TextView) this.findViewById(R.id.exam_result_score);
        exam_result_score.setText(this.score + "" + "分");
        TextView exam_result_rank = (TextView) this.findViewById(R.id.exam_result_rank);
        exam_result_rank.setText("第" + this.rank + "名");
        TextView exam_result_name = (TextView) this.findViewById(R.id.exam_result_name);
        exam_result_name.setText("考试名称：" + this.exam_name);
        TextView exam_result_use_time = (TextView) this.findViewById(R.id.exam_result_use_time);
        exam_result_use_time.setText("考试用时：" + this.exam_use_time);
        TextView exam_result_count = (TextView) this.findViewById(R.id.exam_result_count);
        exam_result_count.setText("答题数量：" + this.exam_count);

        ImageView exam_result_face = (ImageView) this.findViewById(R.id.exam_result_face);
        ImageView exam_result_reward = (ImageView) this.findViewById(R.id.exam_result_reward);
        // A null or empty pass flag leaves the layout's default images; "0" shows the failure
        // images, and any other value shows the pass images.
        if (this.is_pass != null && !this.is_pass.equals(""))
        {
            if (this.is_pass.equals("0"))
            {
                exam_result_face.setImageResource(R.drawable.exam_result_cry);
                exam_result_reward.setImageResource(R.drawable.failure);
            }
            else
            {
                exam_result_face.setImageResource(R.drawable.exam_result_smile);
                exam_result_reward.setImageResource(R.drawable.pass);
            }
        }

        TextView exam_share = (TextView) this.findViewById(R.id.exam_share);
        // Only a trimmed share_allow of "1" attaches the click listener and uses black text; any
        // other value leaves the share text grey and not clickable.
        if (StringHelper.toTrim(this.share_allow).equals("") || !StringHelper.toTrim(this.share_allow).equals("1"))
        {
            exam_share.setTextColor(getResources().getColor(R.color.gray));
        }
        else
        {
            exam_share.setOnClickListener(this);
            exam_share.setTextColor(getResources().getColor(R.color.black));
        }

        exam_record_btn = (LinearLayout) this.findViewById(R.id.exam_record_btn);

        // When the screen is opened from a share (from_share 1), the record button block is
        // hidden.
        if(from_share==1){
            exam_record_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.practice_goback:
                finish();
                break;
            case R.id.exam_share:
                 // 考试分享
                new ExamShareService(ExamExaminationResultActivity.this,exam_name,id,result).getExamShareContent();
                break;
            case R.id.exam_finish:
                // This repeats the exam_view check from initView, so the button's label and its
                // action stay in step.
                if (exam_view.equals("1"))
                {
                    new ExamLookPaperService(ExamExaminationResultActivity.this, id,user_id).getUserExamPaper();
                }
                else
                {
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
