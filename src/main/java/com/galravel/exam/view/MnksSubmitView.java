/*
 * Shows a full-screen popup before an exam paper is handed in. It lists the questions that still
 * have no answer and asks for confirmation. Construction inflates the layout, opens the popup over
 * the flipper's root view, counts the unanswered questions and fills a grid with only those.
 * Tapping close, submit or a grid cell dismisses the popup and reports to the
 * SubmitWindowViewListener, so setSubmitViewListener must be called before the user can tap
 * anything.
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

import com.galravel.exam.adapter.MnksSubmitAdapter;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MnksSubmitView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View view;
    private Context mContext;
    private GridView resultView;
    private MnksSubmitAdapter resultAapter;
    private PopupWindow window;
    private RelativeLayout closeLayout;
    private RelativeLayout sumbitBtn;
    private QuestionViewFilpper viewFilpper;
    private List<QuestionSubject> subjectList;
    private TextView alertTextView;
    private View lineView;
    private TextView completeView;
    /**
     * Count of questions whose own answer is empty, filled once by initTongji; it decides both the
     * warning text and which views are visible.
     */
    private int notNum = 0;

    public MnksSubmitView(Context context, QuestionViewFilpper viewFilpper, List<QuestionSubject> subjectList) {
        super(context);
        List<QuestionSubject> myAnswer = new ArrayList<QuestionSubject>();
        this.mContext = context;
        this.viewFilpper = viewFilpper;
        this.subjectList = subjectList;
        initView();

    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.mnks_simulation_all, this);
        // The popup is created and shown inside initView, so it is already on screen when the
        // constructor returns.
        window = new PopupWindow(mContext);
        //需要设置一下此参数，点击外边可消失
        window.setFocusable(true);
        //设置点击窗口外边窗口消失
        window.setOutsideTouchable(true);
        //设置窗口内容
        window.setContentView(view);
        //设置窗口的大小

        window.setWidth(LayoutParams.MATCH_PARENT);
        window.setHeight(LayoutParams.MATCH_PARENT);
        //设置窗口透明
        window.setBackgroundDrawable(new BitmapDrawable());

        //显示在根视图的底部
        window.showAtLocation(viewFilpper.getRootView(), Gravity.BOTTOM, 0, 0);

        closeLayout = (RelativeLayout) view.findViewById(R.id.subject_answer_close);
        closeLayout.setOnClickListener(this);

        sumbitBtn = (RelativeLayout) view.findViewById(R.id.mnks_submit_btn);
        sumbitBtn.setOnClickListener(this);
        lineView = view.findViewById(R.id.alert_line);
        alertTextView = (TextView) view.findViewById(R.id.mnks_alert_txt);
        completeView = (TextView) view.findViewById(R.id.completeView);
        // initTongji uses alertTextView, lineView and completeView, so it has to run after these
        // lookups.
        initTongji();
    }

    /**
     * The grid is bound to the filtered list built by initTongji, not to subjectList, so a grid
     * position is not a question index.
     */
    private void initResultAdapter(List<QuestionSubject> list) {
        resultView = (GridView) view.findViewById(R.id.answer_result_gridview);
        resultAapter = new MnksSubmitAdapter(mContext, list);
        resultView.setAdapter(resultAapter);
        resultView.setOnItemClickListener(this);
    }

    /**
     * Collects each question with an empty own answer, records its index in the full list with
     * setSeq, and marks it with state "3". Example: with answers at indexes 0 and 2 but none at 1
     * and 3, notNum becomes 2 and the grid gets two cells.
     */
    private void initTongji() {
        List<QuestionSubject> list = new ArrayList<QuestionSubject>();
        for (int i = 0; i < subjectList.size(); i++) {
            QuestionSubject subject = subjectList.get(i);
            //未答题
            String my_answer = subject.getMyAnswer();
            if (StringUtils.isEmpty(my_answer)) {
                notNum++;
                subject.setSeq(i);
                subject.setState("3");
                list.add(subject);
            }

        }
        // Stays empty when every question is answered; the alert text and line are then hidden and
        // completeView is shown instead.
        String message = "";
        if (notNum > 0) {
            message = "您还有" + notNum + "道题未完成，确定要交卷吗？";
        } else {
            alertTextView.setVisibility(INVISIBLE);
            lineView.setVisibility(INVISIBLE);
            completeView.setVisibility(VISIBLE);

        }
        alertTextView.setText(message);
        initResultAdapter(list);
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses the popup before calling the listener, which is called without a
        // null check.
        switch (v.getId()) {
            case R.id.subject_answer_close:
                window.dismiss();
                submitViewListener.closeSubmitWindow();
                break;
            case R.id.mnks_submit_btn:
                window.dismiss();
                submitViewListener.submitPaper();
                break;

        }
    }

    private SubmitWindowViewListener submitViewListener;

    public void setSubmitViewListener(SubmitWindowViewListener submitViewListener) {
        this.submitViewListener = submitViewListener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                            long arg3) {
        // Because the grid holds only unanswered questions, pos cannot be used; the number shown
        // in the cell is parsed and reduced by one to give a zero-based question position, so a
        // cell showing 7 yields 6.
        window.dismiss();
        submitViewListener.closeSubmitWindow();
        TextView txtview = (TextView) arg1.findViewById(R.id.exam_answer_practice_popup_txt);
        String newPosition = txtview.getText().toString();
        int newSubjectPos = NumberHelper.stringToInt(newPosition, 1) - 1;
        submitViewListener.swithSubmitSubject(newSubjectPos);

    }

    /**
     * closeSubmitWindow follows any dismissal, swithSubmitSubject gets the chosen zero-based
     * position, and submitPaper signals confirmation.
     */
    public interface SubmitWindowViewListener {
        void closeSubmitWindow();

        void swithSubmitSubject(int newSubjectPos);

        void submitPaper();
    }

}
