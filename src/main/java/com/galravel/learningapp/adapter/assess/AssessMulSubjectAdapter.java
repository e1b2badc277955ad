/*
 * Shows an assessment as a list of subjects, each row holding a number, the subject name and a
 * nested AssessListView of answer options. getView inflates or reuses a row and caches its three
 * child views in a ViewHolder stored as the view's tag. initAnswerAdapter then builds a new
 * AssessSubjectAdapter for that subject's items and hands it to the nested list. queType and
 * myAnswer only pass through their own setters and getters here.
 */
package com.galravel.learningapp.adapter.assess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.assess.AssessItem;
import com.galravel.learningapp.bean.assess.AssessSubject;
import com.galravel.learningapp.view.assess.AssessListView;

import java.util.List;

public class AssessMulSubjectAdapter extends ArrayAdapter<AssessSubject> {
    List<AssessSubject> subList;
    /**
     * Ids in the order getView reads them: number text, name text and nested AssessListView.
     */
    private int[] viewIds;
    private int resourceId;
    private List<AssessItem> itemList;
    private AssessSubjectAdapter questionSubjectAdapter;
    private String queType;// 问题类型
    private String myAnswer;// 我的答案
    public AssessMulSubjectAdapter(
            Context context, int resourceId,
            int[] viewIds,
            List<AssessSubject> subList
    ) {
        super(context, resourceId, subList);
        this.viewIds = viewIds;
        this.resourceId = resourceId;
        this.subList = subList;

    }


    @Override
    public int getCount() {
        // Falls back to the base adapter's count when subList is null.
        return subList != null ? subList.size() : super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The fresh holder is kept only when a row is inflated; a recycled row swaps it for the
        // holder saved in its tag.
        ViewHolder mViewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    resourceId, null);

            mViewHolder.numContent = (TextView) AbViewHolder.get(convertView,
                    viewIds[0]);
            // 题目名称
            mViewHolder.content = (TextView) AbViewHolder.get(convertView,
                    viewIds[1]);
            // 题目选择答案列表
            mViewHolder.listView = (AssessListView) AbViewHolder.get(convertView,
                    viewIds[2]);
            convertView.setTag(mViewHolder);
        } else {

            // 有直接获得ViewHolder
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        AssessSubject mulSubject = getItem(position);
        if (mulSubject != null) {
            // Integer addition runs before the string join, so position 2 shows "3." rather than
            // "21.".
            mViewHolder.numContent.setText(position + 1 + ".");
            mViewHolder.content.setText(mulSubject.getName());
            initAnswerAdapter(mulSubject,mViewHolder);


        }
        return convertView;
    }

    /**
     * 初始化题目答案列表
     *
     * @param question
     * @param mViewHolder
     */

    public void initAnswerAdapter(AssessSubject question, ViewHolder mViewHolder) {
        // A new AssessSubjectAdapter is built on every bind, so itemList and
        // questionSubjectAdapter always hold whichever subject was bound last. It gets the
        // assess_answer_item layout with five view ids, and then the subject, its stored answer
        // and its type before it is attached to the row's list.
        itemList = question.getItems_();
        questionSubjectAdapter = new AssessSubjectAdapter(
                this.getContext(), R.layout.assess_answer_item,
                new int[] { R.id.questionnaire_answer_item,
                        R.id.questionnaire_anwser_content,
                        R.id.questionnaire_linear_type,
                        R.id.questionnaire_input,
                        R.id.questionnaire_option_normal}, itemList);
        questionSubjectAdapter.setQuestion(question);
        questionSubjectAdapter.setMyAnswer(question.getAnswer_());
        questionSubjectAdapter.setQueType(question.getType());
        mViewHolder.listView.setSubjectAdapter(questionSubjectAdapter);

    }

    /**
     * Holds the three child views of an inflated row, so that recycled rows skip the AbViewHolder
     * lookups.
     */
    public static class ViewHolder {
        TextView numContent;
        TextView content;
        AssessListView listView;

    }

    public List<AssessSubject> getSubList() {
        return subList;
    }

    public void setSubList(List<AssessSubject> subList) {
        this.subList = subList;
    }


    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getQueType() {
        return queType;
    }

    public void setQueType(String queType) {
        this.queType = queType;
    }
}
