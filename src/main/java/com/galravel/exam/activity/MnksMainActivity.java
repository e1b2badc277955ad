/*
 * Shows the mock-exam entry screen for one question bank, whose id arrives as the "tiku_id" extra.
 * On creation it counts that bank's questions in the database once, then sets up the buttons. Each
 * of the three start buttons checks the count against its own minimum (20, 50 or 100). If the bank
 * is large enough it opens MnksStartActivity with a draw type and a time value; otherwise it shows
 * a notice dialog. A separate button opens the record list for the same bank, and the font scale
 * is pinned to 1.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.exam.dao.QuestionSubjectDao;
import com.galravel.learningapp.R;
import com.galravel.learningapp.view.UserSetting.CustomDialog;

/**
 * 模拟考试页面
 */

public class MnksMainActivity extends Activity implements OnClickListener {
    private ImageView startOne;
    private ImageView startTwo;
    private ImageView startThree;
    private ImageView goback;
    private TextView simulation_record;
    private QuestionSubjectDao questionDao;//题库dao
    private CustomDialog alertDialog;
    private String tiku_id;
    /**
     * Number of questions stored for this bank; it is set once in onCreate and not refreshed when
     * the user returns to this screen.
     */
    private int allAmount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exam_simulation);
        // The bank id scopes the count and is forwarded unchanged to both screens this activity
        // opens.
        tiku_id= getIntent().getExtras().getString("tiku_id");
        questionDao=new QuestionSubjectDao(MnksMainActivity.this);
        //获取该试题下的总题目数量
        getBankQuestionCount();
        initView();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, which is where an override configuration must be applied, before
        // any resources are read.
        overrideFontScale(base);
    }
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the current configuration so that only fontScale changes; a value of 1 ignores
        // the system text-size setting and keeps text at the size the layouts were designed for.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale= 1;
        applyOverrideConfiguration(configuration);
    }
    /**
     *	获取该试题下的总题目数量
     */
    private void getBankQuestionCount(){
        // Opens the database, counts the rows whose tikuid matches the bound argument, then closes
        // it again, so nothing stays open after onCreate.
        questionDao.startReadableDatabase();
        allAmount=questionDao.queryCount("tikuid = ?", new String[]{tiku_id});
        questionDao.closeDatabase();
    }
    private void initView(){
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        simulation_record = (TextView) findViewById(R.id.simulation_record);
        simulation_record.setOnClickListener(this);
        startOne = (ImageView) findViewById(R.id.exam_simulation_start_one);
        startOne.setOnClickListener(this);
        startTwo = (ImageView) findViewById(R.id.exam_simulation_start_two);
        startTwo.setOnClickListener(this);
        startThree = (ImageView) findViewById(R.id.exam_simulation_start_three);
        startThree.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The builder and the start intent are created on every click, even for the back and
        // record buttons, which do not use them.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        Intent intent = new Intent(MnksMainActivity.this, MnksStartActivity.class);
        intent.putExtra("tiku_id", tiku_id);
        switch (v.getId()) {
            case R.id.goback:
                //返回上一个页面
                finish();
                break;
            case R.id.exam_simulation_start_one:
                // For example, with 35 questions in the bank the first button starts the exam (35
                // ≥ 20), while the second and third buttons show the notice.
                if (allAmount < 20) {
                    builder.setTitle("提示");
                    builder.setMessage("试题数量不足，无法进行模拟考试");
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // alertDialog is assigned when the dialog is created, before
                                    // the user can press the button, so the listener dismisses the
                                    // dialog that is on screen.
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    // MnksScoreActivity maps "chouti_twenty" to 20 questions worth 5 points each.
                    intent.putExtra("chouti_type", "chouti_twenty");
                    intent.putExtra("mnks_time", 20);
                    startActivity(intent);
                }
                break;
            case R.id.exam_simulation_start_two:
                if (allAmount < 50) {
                    builder.setTitle("提示");
                    builder.setMessage("试题数量不足，无法进行模拟考试");
                    alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    // MnksScoreActivity maps "chouti_forty" to 50 questions worth 2 points each,
                    // which matches the minimum of 50 used in this branch.
                    intent.putExtra("chouti_type", "chouti_forty");
                    intent.putExtra("mnks_time", 45);
                    startActivity(intent);
                }
                break;

            case R.id.exam_simulation_start_three:
                if (allAmount < 100) {
                    builder.setTitle("提示");
                    builder.setMessage("试题数量不足，无法进行模拟考试");
                    alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    // MnksScoreActivity maps "chouti_ninety" to 100 questions worth 1 point each.
                    intent.putExtra("chouti_type", "chouti_ninety");
                    intent.putExtra("mnks_time", 90);
                    startActivity(intent);
                }
                break;
            case R.id.simulation_record:
                // The record screen receives only the bank id and loads its own data.
                Intent intent_1 = new Intent(MnksMainActivity.this, MnksRecordActivity.class);
                intent_1.putExtra("tiku_id",tiku_id);
                startActivity(intent_1);
                break;

            default:
                break;
        }

    }
}
