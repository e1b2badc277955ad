/*
 * Shows the answer-sheet popup used before handing in the exam paper. The constructor inflates the
 * layout into this FrameLayout and places it in a full-screen, focusable PopupWindow at the bottom
 * of the flipper's root view. It then counts the unanswered questions and lists only those in a
 * grid. The close button, the submit button and a grid tap each dismiss the window and report to
 * SubmitWindowViewListener. A grid tap also passes the zero-based number of the tapped question.
 */
package com.galravel.exam.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.exam.adapter.ExamSubmitAdapter;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamSubmitView extends FrameLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Holds what inflate returns; because this view is passed as the root, that is this
     * FrameLayout itself.
     */
    private View view;
    private RelativeLayout closeLayout;
    // 提交按钮
    private RelativeLayout sumbitBtn;
    // 上下文对象
    private Context mContext;
    /**
     * The popup is already showing when the constructor returns, so setSubmitViewListener must be
     * called before the user can tap anything.
     */
    private PopupWindow window;
    // 跟根目录
    private QuestionViewFilpper viewFilpper;
    // 试卷
    private List<ExamQuestion> subjectList;
    // 答题提交展示grid
    private GridView resultView;
    // 试卷进度grid
    private ExamSubmitAdapter resultAapter;
    // 提交按钮与提示文字的分割线
    private View lineView;
    // 未完成数目textview
    private TextView alertTextView;

    /**
     * Shown only when every question has an answer, in place of the alert text and its line.
     */
    private TextView completeView;
    // 未完成题目数
    private int notNum = 0;

    // 交卷窗口监听
    private SubmitWindowViewListener submitViewListener;

    public ExamSubmitView(Context context, QuestionViewFilpper filpper,
                          List<ExamQuestion> subjects) {
        super(context);
        this.mContext = context;
        this.viewFilpper = filpper;
        this.subjectList = subjects;
        initView();
    }

    /**
     * 初始化试卷进度方法
     */
    private void initView() {
        // Inflating with this view as the root attaches the layout's children here and returns
        // this view.
        view = LayoutInflater.from(mContext).inflate(
                R.layout.mnks_simulation_all, this);
        window = new PopupWindow(mContext);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setContentView(view);
        // 设置popWindow成品的宽和高
        window.setWidth(LayoutParams.FILL_PARENT);
        window.setHeight(LayoutParams.FILL_PARENT);
        // A background drawable is set because PopupWindow relies on one to dismiss on the outside
        // touches enabled above.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(viewFilpper.getRootView(), Gravity.BOTTOM, 0, 0);
        closeLayout = (RelativeLayout) view
                .findViewById(R.id.subject_answer_close);
        closeLayout.setOnClickListener(this);
        sumbitBtn = (RelativeLayout) view.findViewById(R.id.mnks_submit_btn);
        sumbitBtn.setOnClickListener(this);
        lineView = view.findViewById(R.id.alert_line);
        alertTextView = (TextView) view.findViewById(R.id.mnks_alert_txt);
        completeView = (TextView) view.findViewById(R.id.completeView);
        initTongji();

    }

    /**
     * 初始化答题情况统计
     */
    private void initResultAdapter(List<ExamQuestion> subjectList) {
        resultView = (GridView) view.findViewById(R.id.answer_result_gridview);
        resultAapter = new ExamSubmitAdapter(mContext, subjectList);
        resultView.setAdapter(resultAapter);
        resultView.setOnItemClickListener(this);
    }

    /**
     * 初始化各状态状态题数
     */
    private void initTongji() {
        // Counts questions with an empty answer, gives each its index in the full list as seq and
        // state "3", and passes only those to the grid. With five questions where the 2nd and 4th
        // are empty, notNum is 2, the seqs are 1 and 3, and the alert reads 您还有2道题未完成，确定要交卷吗？.
        String alertString = "";
        List<ExamQuestion> setStateSubjectList = new ArrayList<ExamQuestion>();
        ExamQuestion subject = null;
        for (int i = 0; i < subjectList.size(); i++) {
            subject = subjectList.get(i);
            String myAnswer = subject.getMyAnswer();
            if (StringUtils.isEmpty(myAnswer)) {
                notNum++;
                subject.setSeq(i);
                subject.setState("3");
                setStateSubjectList.add(subject);
            }
        }
        if (notNum > 0) {
            alertString = "您还有" + notNum + "道题未完成，确定要交卷吗？";
        } else {
            // When everything is answered the grid gets an empty list and the alert text stays
            // empty.
            lineView.setVisibility(View.INVISIBLE);
            alertTextView.setVisibility(View.INVISIBLE);
            completeView.setVisibility(View.VISIBLE);
        }
        alertTextView.setText(alertString);
        initResultAdapter(setStateSubjectList);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.subject_answer_close) {
            // 关闭
            closeSubmitWindow();
        } else if (id == R.id.mnks_submit_btn) {
            submitPaper();
        }
    }

    /**
     * 关闭窗体
     */
    private void closeSubmitWindow() {
        // Both close paths dismiss the window first, then call the listener, which must already be
        // set.
        window.dismiss();
        submitViewListener.closeSubmitWindow();
    }

    /**
     * 提交试卷
     */
    private void submitPaper() {
        window.dismiss();
        submitViewListener.submitPaper();
    }

    /**
     * 界面切换监听
     *
     */
    public interface SubmitWindowViewListener {

        public void closeSubmitWindow();

        public void swithSubmitSubject(int position);

        public void submitPaper();
    }

    public void setSubmitViewListener(SubmitWindowViewListener submitViewListener) {
        this.submitViewListener = submitViewListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position,
                            long id) {
        // The popup is closed and reported as closed before the jump is reported, so the listener
        // receives closeSubmitWindow and then swithSubmitSubject.
        window.dismiss();
        submitViewListener.closeSubmitWindow();
        // 直接使用被点击的条目视图，子视图下标与位置在滚动后不一致
        View view = itemView;
        TextView numberView = (TextView) view
                .findViewById(R.id.exam_answer_practice_popup_txt);
        String selltems = numberView.getText().toString();
        // The cell shows the one-based question number, so a cell reading "4" becomes index 3
        // after the decrement. The second argument to stringToInt is 1.
        int number = NumberHelper.stringToInt(selltems, 1);
        --number;
        // 事件监听
        submitViewListener.swithSubmitSubject(number);
    }

    /**
     * Exposes the popup so the owner can dismiss it or check whether it is showing.
     */
    public PopupWindow getWindow_2() {
        return window;
    }
}
