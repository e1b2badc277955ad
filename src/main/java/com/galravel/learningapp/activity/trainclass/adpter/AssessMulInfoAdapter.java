/*
 * Lists the questions of an assessment, numbering each row from 1 and showing the question name
 * above an AssessListView1 that holds its options. Each bind creates a fresh AssessInfoAdapter
 * over that question's item list and hands it the TrainAssess itself. Option clicks therefore
 * write the answer straight into the objects of subList, where the caller can read them back.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssess;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssessItem;
import com.galravel.learningapp.activity.trainclass.view.AssessListView1;

import java.util.List;

public class AssessMulInfoAdapter extends ArrayAdapter<TrainAssess> {

    private List<TrainAssessItem> itemList;

    private int resourceId;

    private int[] viewIds;

    private AssessInfoAdapter questionSubjectAdapter;

    /**
     * Backing list read by getCount and getView.
     */
    List<TrainAssess> subList;

    /**我的答案**/
    private String myAnswer;

    /**问题类型**/
    private int queType;

    public AssessMulInfoAdapter(Context context, int resourceId, int[] viewIds, List<TrainAssess> subList) {
        super(context, resourceId, subList);
        this.viewIds = viewIds;
        this.resourceId = resourceId;
        this.subList = subList;
    }


    @Override
    public int getCount() {
        if (subList != null) {
            return subList.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            // viewIds must supply, in order, the number view, the name view and the options list
            // view.
            holder.numContent = (TextView) AbViewHolder.get(convertView, viewIds[0]);
            holder.content = (TextView) AbViewHolder.get(convertView, viewIds[1]);
            holder.listView = (AssessListView1) AbViewHolder.get(convertView, viewIds[2]);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TrainAssess question = subList.get(position);
        if (question != null) {

            // Numbers are 1-based, so the first question shows "1.".
            holder.numContent.setText((position + 1) + ".");
            holder.content.setText(question.getName());
            initAnswerAdapter(question, holder);
        }

        return convertView;
    }

    /**
     * Builds the options adapter for one question. The five view ids are passed in the order
     * AssessInfoAdapter reads them, and setQuestion is called before the adapter is attached so
     * its getView can read the answer.
     */
    public void initAnswerAdapter(TrainAssess que,  ViewHolder holder){
         // itemList and questionSubjectAdapter are overwritten on every bind, so they refer only
         // to the most recently bound question.
         itemList = que.getItemList();
        //选项文本
        questionSubjectAdapter = new AssessInfoAdapter(getContext(),
                R.layout.assess_answer_item, new int[]{
                R.id.questionnaire_answer_item,
                R.id.questionnaire_anwser_content,
                R.id.questionnaire_linear_type,
                R.id.questionnaire_input,
                R.id.questionnaire_option_normal,
        }, itemList);
        questionSubjectAdapter.setQuestion(que);
        questionSubjectAdapter.setMyAnswer(que.getAnswer());
        // The type selects the click behaviour in AssessInfoAdapter: types 1, 3, 4 and 5 replace
        // the answer, while other types append or remove ids.
        questionSubjectAdapter.setQueType(que.getType());
        holder.listView.setSubjectAdapter(questionSubjectAdapter);
    }

    public class ViewHolder {
        TextView numContent;
        TextView   content;
        AssessListView1 listView;
    }

    public List<TrainAssess> getSubList() {
        return subList;
    }

    public void setSubList(List<TrainAssess> subList) {
        this.subList = subList;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public int getQueType() {
        return queType;
    }

    public void setQueType(int queType) {
        this.queType = queType;
    }
}
