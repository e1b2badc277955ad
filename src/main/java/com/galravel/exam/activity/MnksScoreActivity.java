/*
 * Scores a finished mock exam from the draw type, bank id and answered question list passed in the
 * intent. While a progress dialog is shown, a background thread marks each question right or
 * wrong, computes the score and saves a record for the bank. The thread then posts message 1 to a
 * handler, which dismisses the dialog and only then finds the views, fills them and picks the
 * result images. The marked list can be opened on MnksNavigationActivity as an answer sheet.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.MnksService;
import com.galravel.exam.view.MyAnswerValidate;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MnksScoreActivity extends Activity implements OnClickListener {
    /**
     * Decides both the displayed question count and the points per correct answer in
     * initResultData.
     */
    private String choutiType;//上一个页面传过来的类型，只有三个选项
    private TextView exitMnks;//退出模拟考试
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView youxiuImageView;
    private TextView myscoreTextView;//我的分数
    private TextView allamountTextView;//总数量
    private TextView rightTextView;//答对的数量
    private TextView lookResulTextView;//查看结果
    private ImageView goback;//返回按键
    private List<QuestionSubject> questionList; //保存的是选择的考试的题目的集合

    /**
     * These three values are written on the worker thread and read on the main thread only after
     * message 1 arrives.
     */
    private int myScore;//我的分数
    private int allAmount;//总数量
    private int rightNum;//正确数量

    private MnksService mnksService;//用于向数据库中保存数据
    private String tiku_id;
    private ProgressDialog dialog;//考试结果的统计
    //处理统计计算
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Views are looked up and listeners attached only here, so the buttons react only
            // after scoring has finished.
            if(msg.what==1){
                dialog.dismiss();
                initView();
                putDateInView();
                getScoreLevel(myScore);
            }
        }

    };

    /**
     * 统计计算
     */
    private Runnable tongjiRunnable = new Runnable() {
        @Override
        public void run() {
            // Scoring, including the database write, happens off the main thread before the
            // handler is told to update the screen.
            initResultData();
            handler.sendEmptyMessage(1);
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mnks_score);
        mnksService = new MnksService(MnksScoreActivity.this);
        // parseIntent also shows the progress dialog and starts the scoring thread.
        parseIntent(getIntent());//获取传过来的参数值
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        overrideFontScale(base);
    }
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale= 1;
        applyOverrideConfiguration(configuration);
    }
    @SuppressWarnings("unchecked")
    private void parseIntent(Intent intent){
        choutiType = intent.getExtras().getString("chouti_type");
        // The bank id falls back to "0" when the extra is absent, and that value is used when the
        // record is saved.
        tiku_id = intent.getExtras().getString("tiku_id","0");
        questionList= (List<QuestionSubject>) intent.getExtras().getSerializable("questionList");
        // The dialog is assigned before the thread starts, so the handler's dismiss call always
        // finds it.
        dialog=ProgressDialog.show(MnksScoreActivity.this, "温馨提示", "正在统计模拟考试结果......");
        new Thread(tongjiRunnable).start();
    }
    /**
     * 计算结果
     */
    private void initResultData(){
        // For any draw type other than the three known ones, oneScore and allAmount stay 0, so the
        // score is 0.
        int oneScore=0;//每道题多少分
        if(choutiType.equals("chouti_twenty")){
            //随机抽20道题
            allAmount=20;
            //100分/20道=5分
            oneScore=5;
        }else if(choutiType.equals("chouti_forty")){
            //随机抽50道题
            allAmount=50;
            //100分/50道=2分
            oneScore=2;
        }else if(choutiType.equals("chouti_ninety")){
            //随机抽100道题
            allAmount=100;
            //100分/100道=1分
            oneScore=1;
        }
        // Every question ends with state "1" (right) or "2" (wrong or unanswered) and isSure set
        // to 0; MnksNavigationActivity counts these states.
        for(QuestionSubject question: questionList){
            String myanswer=question.getMyAnswer();//我的答案
            String rightAnswer=question.getAnswer();//正确答案
            int type=question.getType();//题目的类型
            if(StringUtils.isEmpty(myanswer)){
               //表示答案为空，不进行统计
                question.setState("2");//表示没有选择答案直接跳过了
            }else{
                if(MyAnswerValidate.myAnswerIsTrue(question, myanswer, rightAnswer, type)){
                    rightNum++;
                    question.setState("1");
                }else{
                    question.setState("2");//表示选择的答案为错误答案
                }
            }
            question.setIsSure(0);
        }
        // Example: draw type "chouti_forty" with 38 correct answers gives 38 × 2 = 76 points.
        myScore=rightNum*oneScore;
        //模拟考试成绩保存到数据库
        mnksService.addMnksRecord(tiku_id,myScore);
    }

    /**
     * 给页面的各个控件赋值并设置监听
     */
    private void initView(){
        myscoreTextView=(TextView) findViewById(R.id.myScore);
        allamountTextView=(TextView) findViewById(R.id.mnks_allAmount);
        rightTextView=(TextView) findViewById(R.id.mnks_rightAmount);
        imageView1= (ImageView) findViewById(R.id.imageView1);
        imageView2= (ImageView) findViewById(R.id.imageView2);
        youxiuImageView= (ImageView) findViewById(R.id.image_youxiu);
        lookResulTextView= (TextView) findViewById(R.id.mnks_lookresult);
        lookResulTextView.setOnClickListener(this);
        goback=(ImageView) findViewById(R.id.mnks_score_goback);
        goback.setOnClickListener(this);
        exitMnks= (TextView) findViewById(R.id.exit_mnks);
        exitMnks.setOnClickListener(this);
    }
    private void putDateInView(){
        myscoreTextView.setText(myScore+"分");
        // The displayed total comes from the draw type, not from the size of questionList.
        allamountTextView.setText("答题数量："+allAmount);
        rightTextView.setText("答对数量："+rightNum);
    }
    private void getScoreLevel(int myScore){
        // The score maps to three bands: 0–59 fail, 60–89 pass, and 90–100 excellent, which hides
        // the first image and shows the extra badge. A score of 76 shows the smile and pass
        // images, and a score outside 0–100 leaves the images unchanged.
        if(myScore>=0&&myScore<=59){
            imageView1.setImageResource(R.drawable.exam_result_cry);
            imageView2.setImageResource(R.drawable.failure);
        }else if(60<=myScore&&myScore<=89){
            imageView1.setImageResource(R.drawable.exam_result_smile);
            imageView2.setImageResource(R.drawable.pass);
        }else if(90<=myScore&&myScore<=100){
            imageView1.setVisibility(View.GONE);
            imageView2.setImageResource(R.drawable.excellent);
            youxiuImageView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_mnks:
                finish();
                break;
            case R.id.mnks_lookresult:
                Intent intent=new Intent(MnksScoreActivity.this,MnksNavigationActivity.class);
                // Hands over the same list, now with each question's state set, for the
                // answer-sheet screen to count and display.
                intent.putExtra("questionList", (Serializable)questionList);
                startActivity(intent);
                break;
            case R.id.mnks_score_goback:
                finish();
                break;
            default:
                break;
        }

    }

}
