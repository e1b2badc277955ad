/*
 * Shows a full-screen popup summarising practice progress: counts of right, wrong and unanswered
 * questions, plus a grid of every question. lxType chooses which stored answer field of
 * QuestionSubject counts as the user's answer. Each question's state is set to "1", "2" or "3" for
 * right, wrong or unanswered before the grid is built. The clear button wipes that answer field in
 * memory and in the database, then asks the listener to return to the first question.
 * setWindowViewListener, setQue_type and setTiku_id must be called before the user taps the popup.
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

import com.galravel.exam.adapter.PracticeProgressAapter;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeProgressView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private QuestionSubjectService subjectService;
    private View view;
    private Context mContext;
    private GridView resultView;
    private PracticeProgressAapter resultAapter;
    private ResultWindowViewListener windowViewListener;
    private PopupWindow window;
    private RelativeLayout closeLayout;
    private QuestionViewFilpper viewFilpper;
    private List<QuestionSubject> subjectList;
    private TextView rightTextView;
    private TextView errorTextView;
    private TextView nontTextView;
    private TextView clearTextView;
    private String tiku_id;
    private String que_type;
    private String lxType;
    /**
     * Tallies filled once by initTongji during construction; clearing rewrites only the displayed
     * text, not these fields.
     */
    private int rightNum = 0;
    private int errorNum = 0;
    private int nullNum = 0;
    /**
     * sql and selectionArgs start as an empty statement and an empty array, and get their values
     * from clearALLAnswer.
     */
    private String sql = "";
    private String[] selectionArgs = {};

    public PracticeProgressView(Context context,QuestionViewFilpper viewFilpper, List<QuestionSubject> subjectList,String lxType) {
        super(context);
        List<QuestionSubject> myAnswer = new ArrayList<QuestionSubject>();
        this.mContext = context;
        this.viewFilpper = viewFilpper;
        this.lxType = lxType;
        this.subjectList = subjectList;
        subjectService=new QuestionSubjectService(mContext);
        initView();

    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.question_answer_all, this);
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

        clearTextView = (TextView) view.findViewById(R.id.clear_anwser);
        clearTextView.setText("清空记录");
        clearTextView.setOnClickListener(this);

        rightTextView = (TextView) view.findViewById(R.id.rightAnswer_num);
        errorTextView = (TextView) view.findViewById(R.id.errorAnswer_num);
        nontTextView = (TextView) view.findViewById(R.id.noneAnswer_num);
        // Counting must finish before the counters are printed and before the adapter is built,
        // because it also sets each question's state.
        initTongji();
        rightTextView.setText(rightNum + "");
        errorTextView.setText(errorNum + "");
        nontTextView.setText(nullNum + "");

        initResultAdapter();
    }

    private void initResultAdapter() {
        resultView = (GridView) view.findViewById(R.id.answer_result_gridview);
        // The grid shows the whole subjectList, so a grid position is also the question index.
        resultAapter = new PracticeProgressAapter(mContext, subjectList);
        resultView.setAdapter(resultAapter);
        resultView.setOnItemClickListener(this);
    }

    private void initTongji() {

        for (int i = 0; i < subjectList.size(); i++) {
            QuestionSubject subject = subjectList.get(i);
            //已答题
            String my_answer = getMyAnswer(subject, lxType);
            String subject_answer = subject.getAnswer();
            // An answer of "0" counts as unanswered, as does any answer under an lxType that
            // getMyAnswer does not handle, since it then returns "".
            if (StringUtils.isEmpty(my_answer) || my_answer.equals("0")) {
                nullNum++;
                subject.setState("3");
            } else {
                //判断是否是多选题
                if (subject.getType() == 2) {
                    multlCheckEqs(subject, my_answer, subject_answer);
                }else{
                    sigleRedioEqs(subject, my_answer, subject_answer);
                }

            }

        }
    }

    private void sigleRedioEqs(QuestionSubject subject, String my_answer, String subject_answer) {
        // Separators are stripped before an exact comparison, so "A;" and "A" both match a stored
        // "A".
        if (my_answer.replaceAll(";", "").equals(subject_answer)) {
            rightNum++;
            subject.setState("1");
        } else {
            errorNum++;
            subject.setState("2");
        }
    }

    /**
     * Each ";"-separated part of the user's answer must appear in the stored answer, and the
     * stored answer's length must equal the number of parts: "A;C" against "AC" is right, while
     * "A" against "AC" is wrong because 1 ≠ 2.
     */
    private void multlCheckEqs(QuestionSubject subject, String my_answer, String subject_answer) {
        boolean isTrue=true;
        String[] subString=my_answer.split(";");
        for(int j=0;j<subString.length;j++){
            if(!subject_answer.contains(subString[j])){
                isTrue=false;
                break;
            }
        }

        if (isTrue&& (subject_answer.length() ==(subString.length))) {
            rightNum++;
            subject.setState("1");
        } else {
            errorNum++;
            subject.setState("2");
        }
    }

    private String getMyAnswer(QuestionSubject subject, String type) {
        String myAnswer = "";
        if (type.equals("txlx_type")) {
            myAnswer = subject.get_typeAnswer();
        } else if (type.equals("zxlx_type")) {
            myAnswer = subject.get_formAnwser();
        } else if (type.equals("error_type")) {
            myAnswer = subject.get_errorAnswer();
        } else if (type.equals("zdlx_type")) {
            myAnswer = subject.get_impAnswer();
        }
        return myAnswer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subject_answer_close:

                window.dismiss();
                windowViewListener.closeResultWindow();
                break;
            case R.id.clear_anwser:
                // Order matters: clearALLAnswer fills sql and selectionArgs, which the database
                // update then uses. Afterwards every question shows as unanswered, and the grid is
                // rebuilt with state "3".
                if(subjectList!=null&&subjectList.size()>0){
                    clearALLAnswer(subjectList);
                    subjectService.clearMyAnswer(sql,selectionArgs);
                    rightTextView.setText("0");
                    errorTextView.setText("0");
                    nontTextView.setText(subjectList.size()+"");
                    initResultAdapter();
                    windowViewListener.returnSubject(0);
                }

                break;

        }
    }

    /**
     * Sets the lxType's answer field to null on each question and marks it "3"; sql and
     * selectionArgs get the same value on every pass, built from lxType, que_type and tiku_id. For
     * txlx_type, que_type maps to type value 1, 2 or 3, and any other value leaves selectionArgs
     * unchanged.
     */
    private void clearALLAnswer(List<QuestionSubject> subjectList) {

        for (QuestionSubject subject : subjectList) {

            if (lxType.equals("txlx_type")) {
                if(que_type.equals("txlx_single")){
                    selectionArgs = new String[]{"1", tiku_id};
                }else if(que_type.equals("txlx_mutltcheck")){
                    selectionArgs = new String[]{"2", tiku_id};

                }else if(que_type.equals("txlx_judge")){
                    selectionArgs = new String[]{"3", tiku_id};
                }
                sql="update subject set _typeAnswer=null where type=? and tikuid=?";
                subject.set_typeAnswer(null);
            } else if (lxType.equals("zxlx_type")) {
                // In this mode que_type is passed straight through as the weidu_id argument.
                selectionArgs = new String[]{que_type, tiku_id};
                sql="update subject set _formAnwser=null where weidu_id=? and tikuid=?";
                subject.set_formAnwser(null);
            } else if (lxType.equals("error_type")) {
                // Error and key-point modes select rows whose flag column equals "1".
                selectionArgs = new String[]{"1", tiku_id};
                sql="update subject set _errorAnswer=null where isError=? and tikuid=?";
                subject.set_errorAnswer(null);
            } else if (lxType.equals("zdlx_type")) {
                selectionArgs = new String[]{"1", tiku_id};
                sql="update subject set _impAnswer=null where isImport=? and tikuid=?";
                subject.set_impAnswer(null);
            }
            subject.setState("3");

        }
    }

    public void setWindowViewListener(ResultWindowViewListener windowViewListener) {
        this.windowViewListener = windowViewListener;
    }

    public void setQue_type(String que_type) {
        this.que_type = que_type;
    }

    public void setTiku_id(String tiku_id) {
        this.tiku_id = tiku_id;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                            long arg3) {
        window.dismiss();
        windowViewListener.closeResultWindow();
        // pos is passed unchanged because the grid covers the full list.
        windowViewListener.swithSubject(pos);

    }

    /**
     * closeResultWindow follows any dismissal, returnSubject(0) follows clearing, and swithSubject
     * gets the tapped grid position.
     */
    public interface ResultWindowViewListener {
        void closeResultWindow();

        void returnSubject(int pos);

        void swithSubject(int pos);
    }

}
