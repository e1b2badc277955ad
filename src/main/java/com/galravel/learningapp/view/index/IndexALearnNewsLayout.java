/*
 * Shows a row of selectable knowledge categories inflated into this LinearLayout. A caller passes
 * the Knowledge list and the index to highlight, and one row is built per non-null item, carrying
 * the name and a hidden id. Tapping a row sets every label back to the default color and paints
 * the tapped one red. It then maps the row's id back to a position in the stored list and hands
 * both to the IndexItemKnowledgeClick listener, which must be set before any tap.
 */
package com.galravel.learningapp.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.utils.IndexItemKnowledgeClick;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.tools.StringHelper;

import java.util.List;

public class IndexALearnNewsLayout extends LinearLayout {
    private Context mContext;
    private LinearLayout classification_list = null;
    private List<Knowledge> knowledgeList;
    /**
     * Position of the selected item in knowledgeList; set by each fill call and updated on tap.
     */
    private int clickNum = 0;
    private IndexItemKnowledgeClick indexItemKnowledgeClick;
    public IndexALearnNewsLayout(Context context) {
        super(context, null);
        initConfig(context);
    }

    public IndexALearnNewsLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initConfig(context);
    }

    public IndexALearnNewsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initConfig(context);
    }

    private void initConfig(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_index_a_news_top, null);
        this.addView(view);
        initView(view);
    }

    private void initView(View view) {
        classification_list = (LinearLayout)view.findViewById(R.id.activity_index_a_news_top_secondary_classification_list);
    }

    /**
     * Fills the secondary classification list with the given knowledge items
     *
     * @param classificationlistvideo_
     **/
    public void initClassification_listView(List<Knowledge> classificationlistvideo_,int Index) {
        // clickNum is set even when the list is null or empty, in which case the existing rows and
        // knowledgeList are left as they are.
        clickNum=Index;
        if (classificationlistvideo_ != null && classificationlistvideo_.size() > 0) {
            knowledgeList=classificationlistvideo_;
            classification_list.removeAllViews();
            LinearLayout newlayout = null;
            for (int i = 0; i < classificationlistvideo_.size(); i++) {
                Knowledge classification = classificationlistvideo_.get(i);
                if(classification!=null){
                    // i is the position in the full list, not the row count, so with a null at
                    // position 1 and Index 2, the third list item is painted red although it
                    // becomes the second row.
                    newlayout = CreateTextView(classification,i,Index);
                    classification_list.addView(newlayout);
                }
             }
        }
    }

    private LinearLayout CreateTextView(Knowledge classification,int index,int theIndex) {
        LinearLayout newlayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.activity_index_a_index_item_knowledge_list_textview, null);
        TextView tv_label = (TextView)newlayout.findViewById(R.id.index_knowlege_name);
        TextView tv_id = (TextView)newlayout.findViewById(R.id.index_knowlege_id);
        tv_id.setText(StringHelper.toTrim(classification.getId()));
        tv_label.setText(StringHelper.toTrim(classification.getName()));
        if(index==theIndex){
            tv_label.setTextColor(getResources().getColor(R.color.red));
        }else{
            tv_label.setTextColor(getResources().getColor(R.color.erji_classify_txt));
        }
        newlayout.setOnClickListener(new CustomVIewOnClickLisener());
        return newlayout;
    }

    private void removeAllTextColor(){
        if(classification_list != null && classification_list.getChildCount() > 0){
            for(int i=0;i<classification_list.getChildCount();i++){
                LinearLayout layout  = (LinearLayout)classification_list.getChildAt(i);
                // Assumes the label is each row's first child, as the click handler also does.
                TextView tv_label = (TextView)layout.getChildAt(0);
                tv_label.setTextColor(getResources().getColor(R.color.erji_classify_txt));
            }
        }
    }

    public void setIndexItemKnowledgeClick(IndexItemKnowledgeClick indexItemKnowledgeClick_) {
        this.indexItemKnowledgeClick = indexItemKnowledgeClick_;
    }

    /**
     * Row click handler; it reads the label from child 0 and the id from child 1, the order the
     * row layout inflated in CreateTextView provides.
     */
    class CustomVIewOnClickLisener implements OnClickListener {
        @Override
        public void onClick(View v) {
            removeAllTextColor();
            LinearLayout layout = (LinearLayout)v;
            TextView tv_label = (TextView)layout.getChildAt(0);
            tv_label.setTextColor(getResources().getColor(R.color.red));
            TextView knowledgeId = (TextView)layout.getChildAt(1);
            if(knowledgeId != null){
                // Appending an empty string turns the CharSequence into a String before trimming.
                String keyId = StringHelper.toTrim(knowledgeId.getText() + "");
                if(knowledgeList != null && knowledgeList.size() > 0){
                    for(int i=0;i<knowledgeList.size();i++){
                        Knowledge knowledge = knowledgeList.get(i);
                        // There is no break, so if several items share the id the last match wins;
                        // with no match clickNum keeps its previous value.
                        if(knowledge != null && StringHelper.toTrim(knowledge.getId()).equals(keyId)){
                            clickNum = i;
                        }
                    }
                }
                // The listener must have been set through setIndexItemKnowledgeClick before rows
                // are tapped, as it is called without a check.
                indexItemKnowledgeClick.OnItemKnowledgeClick(keyId,clickNum);
            }
        }
    }

}
