/*
 * Builds the page for one assessment question from an AssessSubject. getView inflates a
 * CustomScrollView, hands it the shared GestureDetector, looks up the label, content, list and
 * submit button, then fills them through initMulDft. A type code of 5 fills the AssessListView
 * with sub-questions through AssessMulSubjectAdapter; any other code fills it with answer items
 * through AssessSubjectAdapter and then decides whether the submit button shows. Pressing submit
 * calls the ViewFilpperListener to move to the next page.
 */
package com.galravel.learningapp.view.assess;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galravel.exam.view.PracticeSubjectView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.assess.AssessMulSubjectAdapter;
import com.galravel.learningapp.adapter.assess.AssessSubjectAdapter;
import com.galravel.learningapp.bean.assess.AssessItem;
import com.galravel.learningapp.bean.assess.AssessSubject;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.CustomScrollView;

import java.util.List;

public class AssessSubjectView {

    /**
     * Used both to inflate the layout and to build the adapters.
     */
    private Context mContext;

    private TextView subjectContent;
    private TextView typeImg;
    private AssessListView subjectListView;
    private AssessSubjectAdapter assessSubjectAdapter;
    private AssessMulSubjectAdapter mulSubjectAdapter;
    private List<AssessItem> itemList;
    private AssessSubject subject;
    private List<AssessSubject> subList;
    private Button submit_btn;

    private CustomScrollView subjectScrollView;

    private GestureDetector mDetector;
    /**
     * The submit handler calls this with no null check, so it must be set before the button can be
     * pressed.
     */
    private PracticeSubjectView.ViewFilpperListener viewFilpperListener;

    /**
     * Only stores its inputs; no views exist until getView is called.
     */
    public AssessSubjectView(Context mContext, AssessSubject subject, GestureDetector mDetector){
        this.mContext = mContext;
        this.subject = subject;
        this.mDetector = mDetector;
    }

    /**
     * Each call inflates a new tree and overwrites the view fields with the new lookups.
     */
    public View getView(){
        subjectScrollView = (CustomScrollView) View.inflate(mContext,
                R.layout.assess_subject, null);
        subjectScrollView.setGestureDetector(mDetector);

        typeImg = (TextView) subjectScrollView
                .findViewById(R.id.questionnaire_subject_type_img_id);
        subjectContent = (TextView) subjectScrollView
                .findViewById(R.id.questionnaire_subject_content_id);
        subjectListView = (AssessListView) subjectScrollView
                .findViewById(R.id.questionnaire_subject_list);
        submit_btn = (Button) subjectScrollView
                .findViewById(R.id.questionnaire_subject_btn);
        // This listener matters for type 5, since that path never calls submitBtnVisibility and
        // the button keeps the visibility from the layout.
        submit_btn.setOnClickListener(new MyMultlCheckListener());

        // Must run after the lookups above, because it writes into those views.
        initMulDft();
        return subjectScrollView;
    }

    private void initMulDft() {
        int type = NumberHelper.stringToInt(this.subject.getType());
        //设置题干
        this.initSubjectContent();
        //设置问题答案或者子问题
        if( type == 5 ){
            // Type 5 lists sub-questions, each with its own answer list, taken from
            // subject.getSubList().
            initSubListAdapter();
        }
        else{
            this.initAnswerAdapter();

            // Runs only after the answer list is built, and only on the non-5 path.
            this.submitBtnVisibility();
        }
    }

    /**
     * Sets the type label from the numeric type code; a code outside 1 to 5 leaves the label as
     * the layout had it. The question text is always set.
     */
    public void initSubjectContent(){
        int type = NumberHelper.stringToInt(this.subject.getType());
        switch (type){
            case 1:
                typeImg.setText(R.string.quetype_single);
                break;
            case 2:
                typeImg.setText(R.string.quetype_multi);
                break;
            case 3:
                typeImg.setText(R.string.quetype_jianda);
                break;
            case 4:
                typeImg.setText(R.string.quetype_danxdaft);
                break;
            case 5:
                typeImg.setText(R.string.quetype_duoxdaft);
                break;
        }
        subjectContent.setText(subject.getName());
    }

    public void initAnswerAdapter() {
        // 根据item配置生成listview
        this.itemList = this.subject.getItems_();

        // The id array tells the adapter which views in each assess_answer_item row to fill.
        this.assessSubjectAdapter = new AssessSubjectAdapter(mContext,
                R.layout.assess_answer_item,
                new int[] { R.id.questionnaire_answer_item,
                        R.id.questionnaire_anwser_content,
                        R.id.questionnaire_linear_type,R.id.questionnaire_input,R.id.questionnaire_option_normal }, itemList);
        this.assessSubjectAdapter.setQuestion(subject);
        String myAnswer = this.subject.getAnswer_();
        // The stored answer is passed so the adapter can show what was already chosen.
        this.assessSubjectAdapter.setMyAnswer(myAnswer);
        this.assessSubjectAdapter.setQueType(this.subject.getType());

        // The setter rebuilds the list at once, so question, answer and type must be set on the
        // adapter before this call.
        this.subjectListView.setSubjectAdapter(assessSubjectAdapter);

    }

    private void initSubListAdapter(){
        this.subList = this.subject.getSubList();
        this.mulSubjectAdapter = new AssessMulSubjectAdapter(mContext,R.layout.assess_mul_answer_item,new int[] { R.id.questionnaire_subject_item,
                R.id.questionnaire_subject_content,
                R.id.mul_list},subList);
        this.mulSubjectAdapter.setMyAnswer(subject.getAnswer_());
        this.mulSubjectAdapter.setQueType(subject.getType());
        this.subjectListView.setMulSubjectAdapter(mulSubjectAdapter);
    }

    /**
     * Types 1, 4 and 5 always hide the button. Other types show it only while StringUtils.isEmpty
     * reports no stored answer; for example, type 2 with no answer shows it, and type 1 hides it
     * whatever the answer is.
     */
    public void submitBtnVisibility(){

        int type = NumberHelper.stringToInt(this.subject.getType());
        String myAnswer = this.subject.getAnswer_();
        if(type==1||type==4||type==5){
            this.submit_btn.setVisibility(View.GONE);
        }
        else{
            if(StringUtils.isEmpty(myAnswer)){
                this.submit_btn.setVisibility(View.VISIBLE);
                // Attaches a new handler of the same kind that getView already set.
                this.submit_btn.setOnClickListener(new MyMultlCheckListener());
            }
            else{
                this.submit_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 多选和简答的提交按钮监听
     */
    private class MyMultlCheckListener implements View.OnClickListener {
        /**
         * Moves the pager on to the next question.
         */
        @Override
        public void onClick(View v) {
            viewFilpperListener.viewFilpperNext();
        }
    }

    public PracticeSubjectView.ViewFilpperListener getViewFilpperListener() {
        return viewFilpperListener;
    }

    public void setViewFilpperListener(PracticeSubjectView.ViewFilpperListener viewFilpperListener) {
        this.viewFilpperListener = viewFilpperListener;
    }
}
