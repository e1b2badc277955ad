/*
 * Shows a list of assessment questions one at a time in a flipper view, moving forward and back on
 * horizontal flings or on a next request from the question view. The question list and assessment
 * details arrive in the launching Intent. onCreate reads them, then sets up the views, then builds
 * the first question page. This order matters because the view setup reads is_finish and the
 * flipper setup reads subjectList. Each move updates the flipper's current index, builds a fresh
 * AssessSubjectView for that index and hands its view to the flipper, and the one gesture detector
 * is shared by the flipper's touch listener and every question view.
 */
package com.galravel.learningapp.activity.assess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.galravel.exam.view.PracticeSubjectView;
import com.galravel.exam.view.QuestionViewFilpper;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.assess.AssessSubject;
import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.learningapp.view.assess.AssessSubjectView;
import com.galravel.learningapp.view.assess.AssessViewUtil;

import java.util.List;

public class AssessSubjectActivity extends Activity implements FilpperCallback, OnClickListener,
        OnTouchListener, PracticeSubjectView.ViewFilpperListener {
    private GestureDetector mDetector;
    private QuestionViewFilpper viewFilpper;
    private AssessSubjectView subjectView;
    private ImageView goback;
    private RelativeLayout bottomLayout;
    private LinearLayout submit_btn, cancel_btn;
    /**
     * Gate for fling handling: while true, onFling pages the flipper and returns false; while
     * false, flings are ignored and reported as consumed.
     */
    private boolean filpping = true;

    private TextView titleTextView;

    private String assess_type; //评估类型
    private String assess_train_id; //测评试卷ID
    private String is_finish; //评估是否完成
    private String assess_name;

    private List<AssessSubject> subjectList;

    private AbHttpUtil abHttpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_assess_main);
        parseIntent(getIntent());
        initView();
        initData();
    }

    private void parseIntent(Intent il) {
        assess_type = il.getStringExtra("assess_type");
        assess_train_id = il.getStringExtra("assess_train_id");
        is_finish = il.getStringExtra("is_finish");
        assess_name = il.getStringExtra("assess_name");
        // The question list is read from the extras under the key subjectList with an unchecked
        // cast; a missing key leaves it null, which initData treats like an empty list.
        subjectList = (List<AssessSubject>) getIntent().getExtras().getSerializable("subjectList");
    }

    private void initView() {
        titleTextView = (TextView) findViewById(R.id.textView1);
        AssessViewUtil.setAssessTypeName(assess_type, titleTextView);//设置评估标题
        // 添加手势监听
        mDetector = new GestureDetector(new simpleGestureListener());
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        submit_btn = (LinearLayout) findViewById(R.id.submit_survey);
        submit_btn.setOnClickListener(this);
        viewFilpper = (QuestionViewFilpper) findViewById(R.id.questionnaire_viewFilpper);
        viewFilpper.setOnTouchListener(this);
        cancel_btn = (LinearLayout) findViewById(R.id.sur_cancel);
        cancel_btn.setOnClickListener(this);
        bottomLayout = (RelativeLayout) findViewById(R.id.survey_question_btn);
        // A status of "3" marks the assessment as finished, so the bottom button bar is hidden;
        // any other value shows it.
        if (is_finish.equals("3")) { //评估已完成，隐藏底部按钮
            bottomLayout.setVisibility(View.GONE);
        }else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    public void initData() {
        // With a null or empty list no page is built and the flipper stays empty.
        if (subjectList != null && subjectList.size() > 0) {
            initViewFilpper();
        }
    }

    private void initViewFilpper() {
        // The flipper stores the last valid index, not the count: with 5 questions it gets 4, and
        // every bounds check below compares the current index against that value.
        viewFilpper.setTotalItemCounts(subjectList.size() - 1);
        viewFilpper.setCallback(this);
        // The first page is built for whatever index the flipper currently reports and is
        // installed with setCurView rather than a move.
        subjectView = new AssessSubjectView(this, subjectList.get(viewFilpper.getCurrentItemIndex()), mDetector);
        subjectView.setViewFilpperListener(this);
        viewFilpper.setCurView(subjectView.getView(), 0);
    }

    /**
     * Replaces subjectView with a new view for the given index. Callers set the flipper index
     * first and call this before moveNext or movePrevious, because those read
     * subjectView.getView().
     */
    private void initSubjectinfo(int index) {
        AssessSubject subject = subjectList.get(index);
        subjectView = new AssessSubjectView(this, subject, mDetector);
        subjectView.setViewFilpperListener(this);
    }

    @Override
    public void subjectChange(int position) {

    }

    @Override
    public void viewFilpperNext() {
        // Same forward step as a left fling: at the last index (index 4 for 5 questions) a toast
        // is shown instead of moving.
        if (viewFilpper.getCurrentItemIndex() >= viewFilpper.getTotalItemCounts()) {
            Toast.makeText(this, "没有更多了", Toast.LENGTH_LONG).show();
        } else {
            viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
            initSubjectinfo(viewFilpper.getCurrentItemIndex());
            viewFilpper.moveNext(subjectView.getView());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionevent) {
        // Only touches on the flipper go to the gesture detector, and its return value tells the
        // framework whether to keep sending the rest of the gesture.
        if (v == viewFilpper)
            return mDetector.onTouchEvent(motionevent);
        else
            return super.onTouchEvent(motionevent);

    }

    @Override
    public void onClick(View v) {
        // Both the back arrow and the cancel button just close the screen; any other click does
        // nothing here.
        switch (v.getId()) {
            case R.id.goback:
                this.finish();
                break;
            case R.id.sur_cancel:
                this.finish();
                break;
        }
    }

    private class simpleGestureListener extends SimpleOnGestureListener {
        private static final int FlingMinDistance = 100;
        private static final int FlingMinVelocity = 200;

        @Override
        public boolean onDown(MotionEvent motionevent) {
            // Returning true on the down event makes the detector's onTouchEvent return true, so
            // the flipper keeps receiving the move and up events needed for onFling to fire.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent motionevent,
                               MotionEvent motionevent1, float f, float f1) {
            if (filpping) {
                // A fling counts as leftward when the start X exceeds the end X by more than 100
                // pixels and the horizontal speed exceeds 200; for example, start 400, end 250 and
                // velocity -800 give 150 and 800, so the next question is shown.
                if (motionevent.getX() - motionevent1.getX() > FlingMinDistance
                        && Math.abs(f) > FlingMinVelocity) {
                    if (viewFilpper.getCurrentItemIndex() >= viewFilpper
                            .getTotalItemCounts()) {
                        Toast.makeText(AssessSubjectActivity.this, "没有更多了",
                                Toast.LENGTH_LONG).show();
                    } else {
                        viewFilpper.setCurrentItemIndex(viewFilpper
                                .getCurrentItemIndex() + 1);
                        initSubjectinfo(viewFilpper.getCurrentItemIndex());
                        viewFilpper.moveNext(subjectView.getView());
                    }
                } else if (motionevent1.getX() - motionevent.getX() > FlingMinDistance
                        && Math.abs(f) > FlingMinVelocity) {
                    // Rightward flings step back one question, stopping with a toast once index 0
                    // is reached.
                    if (viewFilpper.getCurrentItemIndex() <= 0) {
                        Toast.makeText(AssessSubjectActivity.this, "已经是第一页了",
                                Toast.LENGTH_LONG).show();
                    } else {
                        viewFilpper.setCurrentItemIndex(viewFilpper
                                .getCurrentItemIndex() - 1);
                        initSubjectinfo(viewFilpper.getCurrentItemIndex());
                        viewFilpper.movePrevious(subjectView.getView());
                    }
                }
            }
            // While paging is enabled, the fling is reported as not consumed.
            return !filpping;
        }
    }


}
