/*
 * Builds the scrollable view for a single assessment question. getView inflates the layout,
 * attaches the shared gesture detector and finds the widgets. initMulDft then fills in the type
 * label and question text and picks an adapter by question type. Types 4 and 5 get a list of
 * sub-questions through AssessMulInfoAdapter. Every other type gets an option list through
 * AssessInfoAdapter and a submit button whose visibility depends on the saved answer. getView must
 * run before the init methods, because they use the widgets it assigns, and setViewFilpperListener
 * must be called before the submit button is clicked.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galravel.exam.view.PracticeSubjectView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.AssessInfoAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.AssessMulInfoAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssess;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssessItem;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.CustomScrollView;

import java.util.List;

public class AssessInfoView {

    private Context mContext;
    private List<TrainAssess> subList;
    private List<TrainAssessItem> itemList;
    private TrainAssess subject;
    private CustomScrollView subjectScrollView;//题目
    //题目内容
    private TextView typeImg;
    private TextView subjectContent;
    private AssessListView1 subjectListView;
    private AssessInfoAdapter assessSubjectAdapter;
    private AssessMulInfoAdapter mulSubjectAdapter;
    private PracticeSubjectView.ViewFilpperListener viewFilpperListener ;
    private Button submit_btn;
    private GestureDetector mDetector;
    /**
     * Only stores its arguments; no view exists until getView is called.
     */
    public AssessInfoView(Context context, TrainAssess subject,GestureDetector mDetector) {
        this.mContext = context;
        this.subject = subject;
        this.mDetector=mDetector;
    }
    public View getView(){

        subjectScrollView = (CustomScrollView) View.inflate(mContext, R.layout.assess_info, null);
        subjectScrollView.setGestureDetector(mDetector);
        typeImg = (TextView) subjectScrollView.findViewById(R.id.questionnaire_subject_type_img_id);//题目类型
        subjectContent = (TextView) subjectScrollView.findViewById(R.id.questionnaire_subject_content_id);//题目
        subjectListView = (AssessListView1) subjectScrollView.findViewById(R.id.questionnaire_subject_list);//答案列表
        submit_btn = (Button)subjectScrollView.findViewById(R.id.questionnaire_subject_btn);
        // The listener is attached here for every type; submitBtnVisibility may attach another one
        // with the same behaviour.
        submit_btn.setOnClickListener(new MyMultlCheckListener());

        initMulDft();

        return subjectScrollView;
    }

    private void initMulDft() {
        int queType = subject.getType();
        initSubjectContent();
        // For types 4 and 5, submitBtnVisibility is not called, so the button keeps whatever
        // visibility the layout gives it.
        if(queType==4||queType==5){
            initSubListAdapter();
        }else{
            initAnswerAdapter();
            submitBtnVisibility();
        }
    }

    /**填充题目内容**/
    public void initSubjectContent(){
        // A type outside 1 to 6 matches no case and leaves the label as the layout defines it;
        // only the question text below is set.
        switch (subject.getType()) {
            case 1:
                typeImg.setText(R.string.quetype_single);
                break;
            case 2:
                typeImg.setText(R.string.quetype_multi);
                break;
            case 3:
                typeImg.setText(R.string.quetype_danxdaft);
                break;
            case 4:
                typeImg.setText(R.string.quetype_duoxdaft);
                break;
            case 5:
                typeImg.setText("【混合打分题】");
                break;
            case 6:
                typeImg.setText(R.string.quetype_jianda);
                break;
        }
        subjectContent.setText(subject.getName());
    }


    /**初始化答案适配器**/
    public void initAnswerAdapter() {
        itemList = subject.getItemList();
        assessSubjectAdapter = new AssessInfoAdapter(
                mContext, R.layout.assess_answer_item,
                new int[] { R.id.questionnaire_answer_item,
                        R.id.questionnaire_anwser_content,
                        R.id.questionnaire_linear_type,
                        R.id.questionnaire_input,
                        R.id.questionnaire_option_normal },
                itemList);
        // These setters must run before setSubjectAdapter, because the list view builds every row
        // at once from the adapter.
        assessSubjectAdapter.setQuestion(subject);
        assessSubjectAdapter.setMyAnswer(subject.getAnswer());
        assessSubjectAdapter.setQueType(subject.getType());
        subjectListView.setSubjectAdapter(assessSubjectAdapter);
    }

    /**初始化多选题的小题**/
    private void initSubListAdapter(){
        subList = subject.getTargetList();
        mulSubjectAdapter = new AssessMulInfoAdapter(
                mContext,
                R.layout.assess_mul_answer_item1,
                new int[] { R.id.questionnaire_subject_item,
                        R.id.questionnaire_subject_content,
                        R.id.mul_list },
                subList);

        // As with the single-list adapter, the answer and type are set before handing over, since
        // setMulSubjectAdapter renders the rows right away.
        mulSubjectAdapter.setMyAnswer(subject.getAnswer());
        mulSubjectAdapter.setQueType(subject.getType());
        subjectListView.setMulSubjectAdapter(mulSubjectAdapter);
    }

    /**提交按钮的可见性**/
    public void submitBtnVisibility() {
        int total_type = subject.getType();
        String answer = subject.getAnswer();
        // Types 1, 3 and 4 always hide the button. Types 2, 5 and 6 show it only while no answer
        // is saved. For example, type 2 with an empty answer shows it, and type 2 with a saved
        // answer hides it.
        if (total_type == 1 || total_type == 3 || total_type == 4) {
            submit_btn.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(answer)) {
                submit_btn.setVisibility(View.VISIBLE);
                // Replaces the listener set in getView with a new one that does the same thing.
                submit_btn.setOnClickListener(new MyMultlCheckListener());
            } else {
                submit_btn.setVisibility(View.GONE);
            }
        }
    }

    public PracticeSubjectView.ViewFilpperListener getViewFilpperListener() {
        return viewFilpperListener;
    }

    public void setViewFilpperListener(
            PracticeSubjectView.ViewFilpperListener viewFilpperListener) {
        this.viewFilpperListener = viewFilpperListener;
    }
    /**多选答案**/
    private class MyMultlCheckListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Advances to the next question; viewFilpperListener must already be set or this call
            // fails.
            viewFilpperListener.viewFilpperNext();
        }

    }

}
