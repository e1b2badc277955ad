/*
 * Runs a timed mock exam. In open mode it takes a question list and a start index from the intent;
 * otherwise it loads a random list on a worker thread through MnksService, then builds the first
 * question view and starts the countdown. Moves between questions go through the
 * QuestionViewFilpper, driven by horizontal flings, the next callback, and jumps chosen in the
 * progress and submit popups. Each move rebuilds subjectView for the flipper's current index.
 * questionList is shared with both popups and is handed to MnksScoreActivity when the paper is
 * submitted or the time runs out.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.MnksService;
import com.galravel.exam.view.MnksProgressView;
import com.galravel.exam.view.MnksSubjectView;
import com.galravel.exam.view.MnksSubmitView;
import com.galravel.exam.view.QuestionViewFilpper;
import com.galravel.learningapp.R;
import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.learningapp.view.CountdownView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模拟考试
 */
public class MnksStartActivity extends Activity implements View.OnClickListener, View.OnTouchListener, FilpperCallback, MnksSubjectView.ViewFilpperListener, MnksProgressView.ResultWindowViewListener, MnksSubmitView.SubmitWindowViewListener {

    private ImageView backBtn; //返回按钮

    private CountdownView countdownView;

    private Button notsureBtn; //不确定按钮

    private Button mnks_submit; //交卷按钮

    private Button preBtn; //进度按钮

    /**
     * Read from the mnks_time extra and defaults to 0 when it is absent; startTime multiplies it
     * by 60.
     */
    private int minute; //考试时长（分钟）

    /**
     * Nothing in this class changes it, so onFling always handles flings and returns false.
     */
    private boolean filpping = true;
    private MnksSubjectView subjectView; //题干信息显示view
    private QuestionViewFilpper viewFilpper;

    private String tiku_id; //题库id

    private String choutiType; //抽题的方式

    private MnksProgressView answerResultView; //答题卡界面

    private MnksSubmitView submitView; //交卷界面

    private ProgressDialog dialog;

    private MnksService mnksService;

    private List<QuestionSubject> questionList = new ArrayList<>();

    private boolean isOpen = false; //是否开放模式

    /**
     * Index of the first question shown. Only open mode reads it from the intent; otherwise it
     * stays 0. After that the flipper holds the current index, not this field.
     */
    private int position = 0;


    private GestureDetector mDetector;  //屏幕手势

    private static final int MNKS_START = 1; //试题加载完成

    /**
     * Built with no Looper on the UI thread, so handleMessage runs there. It dismisses the dialog,
     * builds the views and only then starts the timer, because startTime needs the layout that
     * initView has prepared.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MNKS_START) {
                dialog.dismiss();
                initView();
                startTime();
            }
        }
    };


    /**
     * Runs off the UI thread. The list is assigned before the message is sent, so initView never
     * sees an unloaded list.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            questionList = mnksService.getRandomQuestionList(choutiType, tiku_id);
            handler.sendEmptyMessage(MNKS_START);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mnks_start);
        // Must come before initData, because isOpen, which parseIntent sets, picks the loading
        // branch.
        parseIntent(getIntent());
        initData();
    }

    /**
     * 字体大小不会因为系统字体改变而改变
     * @param newBase
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the configuration so the base context's own object is left alone; fontScale 1
        // keeps text at its default size whatever the system setting.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }

    private void parseIntent(Intent intent) {
        // The intent must carry extras. The two strings are null if missing, isOpen defaults to
        // false and the time defaults to 0.
        tiku_id = intent.getExtras().getString("tiku_id");

        choutiType = intent.getExtras().getString("chouti_type");

        isOpen = intent.getExtras().getBoolean("isOpen", false);

        minute = intent.getExtras().getInt("mnks_time", 0);
    }

    private void initData() {
        if (isOpen) {
            // Open mode skips loading and never calls startTime, so no countdown runs.
            questionList = (List<QuestionSubject>) getIntent().getExtras().getSerializable("questionList");
            position = getIntent().getExtras().getInt("position", 0);
            initView();
        } else {
            mnksService = new MnksService(this);
            // Stays visible until the handler receives MNKS_START.
            dialog = ProgressDialog.show(this, "温馨提示", "正在拼命加载模拟考题><");
            new Thread(runnable).start();
        }
    }

    private void initView() {

        mDetector = new GestureDetector(new simpleGestureListener()); //滑动事件对象实例化

        notsureBtn = (Button) findViewById(R.id.exam_simulation_not_sure_btn);
        notsureBtn.setOnClickListener(this);

        mnks_submit = (Button) findViewById(R.id.submit_simulation);
        mnks_submit.setOnClickListener(new SubmitWindowListener());


        preBtn = (Button) findViewById(R.id.exam_answer_pre_txt_btn);
        preBtn.setOnClickListener(new PopupWindowListener());

        // Runs after the buttons are looked up, because it hides some of them.
        closeDatiButton(isOpen);


        //ViewFilpper
        viewFilpper = (QuestionViewFilpper) findViewById(R.id.exam_practice_viewFilpper);

        // Needs a non-empty list and a position inside it.
        subjectView = new MnksSubjectView(this, questionList.get(position), mDetector);
        subjectView.setOpenState(isOpen);
        subjectView.setViewFilpperListener(this);

        // The label is 1-based: index 0 of 20 questions shows "1/20".
        updateProgress(position + 1);

        viewFilpper.setCurView(subjectView.getView(), 0);
        // Stores the last index, not the count: 20 questions give 19. viewFilpperNext and onFling
        // compare the current index against this value.
        viewFilpper.setTotalItemCounts(questionList.size() - 1);
        viewFilpper.setCurrentItemIndex(position);
        viewFilpper.setCallback(this);
        viewFilpper.setOnTouchListener(this);

    }

    private void startTime() {
        countdownView = (CountdownView) findViewById(R.id.exam_simulation_countdownView);
        // Converts minutes by 60: 45 minutes gives 2700.
        countdownView.initTime(60 * minute);
        countdownView.start();
        countdownView.setOnTimeCompleteListener(new CountdownView.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                //完成
                finish();
                // finish only marks the activity to close, so the score screen is still launched.
                startScoreActivity();
            }
        });
    }

    /**
     * 开放模式关闭答题界面某些按钮
     *
     * @param isOpen
     */
    private void closeDatiButton(boolean isOpen) {
        if (isOpen) {
            notsureBtn.setVisibility(View.GONE);
            mnks_submit.setVisibility(View.GONE);
            findViewById(R.id.exam_simulation_countdownView).setVisibility(View.GONE);
            // The back button is looked up only in open mode, so the mnks_result_back case in
            // onClick fires only there.
            backBtn = (ImageView) findViewById(R.id.mnks_result_back);
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(this);
        }
    }

    /**
     * 初始化不确定按钮
     *
     * @param questionSubject
     */
    private void initNotSureBtn(QuestionSubject questionSubject) {
        // Shows the stored flag without changing it; updateNotSureBtn is the one that toggles.
        if (questionSubject.getIsSure() == 0) {
            notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_normal));
            notsureBtn.setTextColor(getResources().getColor(R.color.black));
        } else {
            notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_click));
            notsureBtn.setTextColor(getResources().getColor(R.color.salmon));
        }
    }

    private void initSubjectinfo(int position) {
        QuestionSubject qes = questionList.get(position);
        // Replaces subjectView; callers then pass subjectView.getView() to the flipper.
        subjectView = new MnksSubjectView(this, qes, mDetector);
        subjectView.setOpenState(isOpen);
        subjectView.setViewFilpperListener(this);
        initNotSureBtn(qes);
    }

    /**
     * 答题进度
     *
     * @param progress
     */
    private void updateProgress(int progress) {
        preBtn.setText(progress + "/" + questionList.size());
    }

    /**
     * 不确定按钮状态，1标记，0未标记
     *
     * @param questionSubject
     */
    private void updateNotSureBtn(QuestionSubject questionSubject) {
        // Toggles the flag: 0 becomes 1 with the highlighted style, 1 becomes 0 with the normal
        // style.
        if (questionSubject.getIsSure() == 0) {
            notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_click));
            notsureBtn.setTextColor(getResources().getColor(R.color.salmon));
            questionSubject.setIsSure(1);
        } else {
            notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_normal));
            notsureBtn.setTextColor(getResources().getColor(R.color.black));
            questionSubject.setIsSure(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_simulation_not_sure_btn:  //不确定
                // Uses the flipper's current index, since position only records the first
                // question.
                updateNotSureBtn(questionList.get(viewFilpper.getCurrentItemIndex()));
                break;
            case R.id.mnks_result_back:  //开放模式
                finish();
                break;
        }

    }

    @Override
    public void closeSubmitWindow() {
        mnks_submit.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_normal));
        mnks_submit.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void swithSubmitSubject(int position) {
        initSubjectinfo(position);
        viewFilpper.switchTo(position, subjectView.getView());
    }

    @Override
    public void closeResultWindow() {
        preBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_normal));
        preBtn.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void swithSubject(int position) {
        initSubjectinfo(position);
        viewFilpper.switchTo(position, subjectView.getView());
    }

    @Override
    public void subjectChange(int position) {
        updateProgress(position + 1);
    }

    @Override
    public void viewFilpperNext() {
        // At the last index (size minus 1), it shows a toast and stays put.
        if (viewFilpper.getCurrentItemIndex() >= viewFilpper.getTotalItemCounts()) {
            Toast.makeText(this, "没有更多了", Toast.LENGTH_LONG).show();
            return;
        }
        // The index is advanced first, so initSubjectinfo builds the view for the question being
        // moved to.
        viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
        initSubjectinfo(viewFilpper.getCurrentItemIndex());
        viewFilpper.moveNext(subjectView.getView());
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == viewFilpper) {  //左右滑动
            // Touches on the flipper go to the gesture detector, which turns swipes into onFling
            // calls.
            return mDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 交卷
     */
    @Override
    public void submitPaper() {
        finish();
        startScoreActivity();
    }

    private void startScoreActivity() {
        Intent intent = new Intent(this, MnksScoreActivity.class);
        intent.putExtra("tiku_id", tiku_id);
        intent.putExtra("chouti_type", choutiType);
        // Passes the same list the user answered in, including its not-sure flags.
        intent.putExtra("questionList", (Serializable) questionList);
        startActivity(intent);
    }

    /**
     * 试题进度
     */
    private class PopupWindowListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A new popup is built on every click. The button stays highlighted until
            // closeResultWindow resets it.
            answerResultView = new MnksProgressView(MnksStartActivity.this, viewFilpper, questionList,isOpen);
            answerResultView.setWindowViewListener(MnksStartActivity.this);
            preBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_click));
            preBtn.setTextColor(getResources().getColor(R.color.salmon));
        }

    }

    /**
     * 交卷
     */
    private class SubmitWindowListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same pattern as the progress popup; closeSubmitWindow restores the normal style.
            submitView = new MnksSubmitView(MnksStartActivity.this, viewFilpper, questionList);
            submitView.setSubmitViewListener(MnksStartActivity.this);
            mnks_submit.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_click));
            mnks_submit.setTextColor(getResources().getColor(R.color.salmon));
        }

    }


    /**
     * 屏幕手势滑动事件
     */
    private class simpleGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Distance in pixels and speed in pixels per second that a swipe must exceed to count.
         */
        private static final int FlingMinDistance = 100;
        private static final int FlingMinVelocity = 200;

        @Override
        public boolean onDown(MotionEvent arg0) {
            // Returning true on down lets the detector keep tracking the gesture, so it can report
            // a fling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocity) {
            if (filpping) {
                // A leftward swipe goes to the next question: a start x of 400 and an end x of 250
                // gives 150, which is more than 100.
                if (e1.getX() - e2.getX() > FlingMinDistance && Math.abs(velocityX) > FlingMinVelocity) {
                    if (viewFilpper.getCurrentItemIndex() >= viewFilpper.getTotalItemCounts()) {
                        Toast.makeText(MnksStartActivity.this, "没有更多了", Toast.LENGTH_LONG).show();
                    } else {
                        viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
                        initSubjectinfo(viewFilpper.getCurrentItemIndex());
                        viewFilpper.moveNext(subjectView.getView());
                    }
                } else if (e2.getX() - e1.getX() > FlingMinDistance && Math.abs(velocityX) > FlingMinVelocity) {
                    // A rightward swipe goes back one question and stops at index 0.
                    if (viewFilpper.getCurrentItemIndex() <= 0) {
                        Toast.makeText(MnksStartActivity.this, "已经是第一页了", Toast.LENGTH_LONG).show();
                    } else {
                        viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() - 1);
                        initSubjectinfo(viewFilpper.getCurrentItemIndex());
                        viewFilpper.movePrevious(subjectView.getView());
                    }
                }
            }
            return !filpping;
        }
    }

}
