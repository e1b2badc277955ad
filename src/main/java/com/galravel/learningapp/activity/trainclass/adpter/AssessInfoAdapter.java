/*
 * Renders the options of one assessment question as a list, labelling rows A, B, C by position and
 * colouring a row green when its option id appears in the question's comma-joined answer. Clicks
 * rewrite that answer in place on the TrainAssess passed to setQuestion: for queType 1, 3, 4 or 5
 * the clicked id replaces the answer, and for other types ids are appended or removed. getView
 * records the rows it paints as selected in set and list, and the click listener reads those
 * records to decide which rows to repaint, so a row's stored selection is only known after that
 * row has been bound.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssess;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssessItem;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 作业--答案适配器
 */
public class AssessInfoAdapter extends ArrayAdapter<TrainAssessItem> {

    private int resourceId;

    /**
     * Child view ids in a fixed order: option label, option text, type layout, text input,
     * clickable option layout. getView reads indices 0 to 4, so the array needs at least five
     * entries.
     */
    private int[] viewIds;

    private List<TrainAssessItem> subjectList;

    /**
     * The question whose answer string getView reads and clicks rewrite; it must be set before the
     * list is drawn, since getView calls getAnswer on it without a null check.
     */
    private TrainAssess question;

    /**我的答案**/
    private String myAnswer;

    /**问题类型**/
    private int queType;
    /**
     * Selection record for the queType 1, 3, 4 and 5 path. SaveOption does not override equals, so
     * the HashSet compares by identity, and for those types only the shared saveOption instance is
     * ever added, so the set holds at most one entry: the last selected row.
     */
    Set<SaveOption> set = new HashSet<SaveOption>();
    /**
     * Shared record object. The single-choice path mutates and re-adds it, while the other path
     * points it at list entries or at fresh records.
     */
    private SaveOption saveOption = new SaveOption();

    /**
     * Selection records for the other question types, kept to one entry per row position by
     * IsSelectView; a click on a position found here deselects that row.
     */
    private List<SaveOption> list = new ArrayList<SaveOption>();

    /**下标**/
    private static String[] arraySeq = new String[]{"A","B","C","D","E","F","G","H","I","J","K", "L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};

    public AssessInfoAdapter(Context context, int resourceId, int[] viewIds, List<TrainAssessItem> subjectList) {
        super(context, resourceId, subjectList);
        this.viewIds = viewIds;
        this.resourceId = resourceId;
        this.subjectList = subjectList;
    }

    @Override
    public int getCount() {
        // A null option list yields zero rows instead of failing.
        if(subjectList != null)
            return subjectList.size();
        else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder.imageView = (TextView) AbViewHolder.get(convertView, viewIds[0]);//选项标题
            holder.content = (TextView) AbViewHolder.get(convertView, viewIds[1]);
            holder.linaerType = (LinearLayout) AbViewHolder.get(convertView, viewIds[2]);
            holder.intput = (EditText)AbViewHolder.get(convertView, viewIds[3]);
            holder.optionView = (LinearLayout) AbViewHolder.get(convertView, viewIds[4]);//选项布局
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The answer is read afresh on every bind, so after a click changes it, rebinding repaints
        // the rows from the new string.
        String answer =question.getAnswer();
        final TrainAssessItem subjectAnswer = subjectList.get(position);

        String subId = subjectAnswer.getId();
        // The text input is always hidden and the type layout always shown here, so rows act only
        // as tappable options.
        holder.intput.setVisibility(View.GONE);
        holder.linaerType.setVisibility(View.VISIBLE);
        String seq = "";//设置选项内容---显示为A
        // Labels come from arraySeq by row index, so position 0 shows A and positions from 26
        // onward get an empty label.
        if(arraySeq != null && arraySeq.length > 0) {
            if(position < arraySeq.length)
                seq = arraySeq[position];
        }
        holder.imageView.setText(seq);
        // An empty answer paints every row unselected.
        if (!StringUtils.isEmpty(answer)) {
            // This matches whole ids in the stored answer string, which is a comma-joined list
            // of option ids.
            if (Arrays.asList(answer.split(",")).contains(subId)) {
                IsSelectView(holder, position);
            } else {
                NotSelectView(holder, position);
            }
        } else {
            NotSelectView(holder, position);
        }

        String content = subjectAnswer.getName();
        // 题目的选择
        holder.content.setText(content);
        return convertView;
    }

    /**
     * Paints the row as chosen and records it in both structures. The shared saveOption goes into
     * set for the single-choice path, and any earlier list entry for this position is dropped
     * before a new record is added, so rebinding the same row leaves no duplicate positions in
     * list.
     */
    public void IsSelectView(ViewHolder holder, int position) {
        holder.imageView.setBackgroundResource(R.drawable.exam_circle_green);
        holder.imageView.setTextColor(getContext().getResources().getColor(R.color.white));
        holder.optionView.setOnClickListener(new OptionOnclickListener(holder, position));
        //保存选中的id值
        saveOption.setOldViewHolder(holder);
        saveOption.setPosition(position);
        set.add(saveOption);
        // Iterates from the end so that removing an element does not shift the indices still to be
        // checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getPosition() == position) {
                list.remove(i);
            }
        }
        SaveOption saveOptions = new SaveOption();
        saveOptions.setOldViewHolder(holder);
        saveOptions.setPosition(position);
        list.add(saveOptions);
    }

    /**
     * Paints the row as unchosen and attaches the click listener, but leaves set and list
     * untouched, so a record made earlier for this position survives until a click removes it.
     */
    public void NotSelectView(ViewHolder holder, int position) {
        holder.imageView.setBackgroundResource(R.drawable.exam_circle_gray);
        holder.imageView.setTextColor(getContext().getResources().getColor(R.color.black));
        holder.optionView.setOnClickListener(new OptionOnclickListener(holder, position));
    }


    /**
     * Copies typed text into the question's answer whenever it is non-blank after
     * StringHelper.toTrim; clearing the field leaves the previous answer in place.
     */
    private class OnTextChangedLisener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            if(!StringHelper.toTrim(s.toString()).equals("")) {
                question.setAnswer(s.toString());
            }
        }
    }


    /**
     * Holds one row's child views; it is stored as the row view's tag and reused when the view is
     * recycled, and SaveOption records keep references to it so earlier rows can be repainted.
     */
    public static class ViewHolder {
        TextView imageView;
        LinearLayout linaerType;
        ListViewForScrollView forScrollView;
        TextView content;
        EditText intput;
        LinearLayout optionView;

        public TextView getImageView() {
            return imageView;
        }

        public void setImageView(TextView imageView) {
            this.imageView = imageView;
        }


        public TextView getContent() {
            return content;
        }

        public void setContent(TextView content) {
            this.content = content;
        }

        public EditText getIntput() {
            return intput;
        }

        public void setIntput(EditText intput) {
            this.intput = intput;
        }

    }


    /**
     * Captures the holder and row index at bind time, so a click acts on the row as it was when
     * the listener was attached.
     */
    private class OptionOnclickListener implements View.OnClickListener {

        private ViewHolder mViewHolder;
        private int mPosition;

        public OptionOnclickListener(ViewHolder mViewHolder, int mPosition) {
            this.mViewHolder = mViewHolder;
            this.mPosition = mPosition;
        }

        @Override
        public void onClick(View v) {
            // Types 1, 3, 4 and 5 keep one chosen option: the previous selection is repainted grey
            // and the clicked option's id replaces the whole answer. Every other type toggles the
            // clicked option in or out of a comma-joined answer.
            if(queType==1||queType==4||queType==3||queType==5){
                //清空选项
                for (SaveOption option : set) {
                    // After this loop saveOption refers to the set's only record, which is the
                    // previously selected row.
                    saveOption=option;
                }
               //如果有数据就先删除
                if(set.size() > 0){
                    ViewHolder oldViewHolder = saveOption.getOldViewHolder();
                    int position1 = saveOption.getPosition();
                    oldViewHolder.imageView.setBackgroundResource(R.drawable.exam_circle_gray);
                    oldViewHolder.imageView.setTextColor(getContext().getResources().getColor(R.color.black));
                    oldViewHolder.imageView.setOnClickListener(new OptionOnclickListener(oldViewHolder,position1));
                    // The same object is then mutated and re-added below, so the set again holds
                    // one entry, now pointing at the clicked row.
                    set.remove(saveOption);
                }

                //如果没有改变就变色
                mViewHolder.imageView.setBackgroundResource(R.drawable.exam_circle_green);
                mViewHolder.imageView.setTextColor(getContext().getResources().getColor(R.color.white));
                //保存选中的id值
                saveOption.setOldViewHolder(mViewHolder);
                saveOption.setPosition(mPosition);
                set.add(saveOption);
                //改变题目id值
                String optionId = subjectList.get(mPosition).getId();
                // Example: with option ids a1, b2, c3 and answer a1, clicking the third row sets
                // the answer to c3 and repaints row A grey.
                question.setAnswer(optionId);

            }else{
                // An empty list means no option is recorded as selected, so the final branch
                // starts a new answer from the clicked id.
                if(list.size()>0){
                    boolean isFlag=false;
                    // Searches for a record at the clicked position. When none matches, saveOption
                    // is left on the last list entry, and the else branch then replaces it with a
                    // fresh record.
                    for (int i = 0; i < list.size(); i++) {
                        saveOption=list.get(i);
                        if(mPosition==saveOption.getPosition()){
                            isFlag=true;
                            break;
                        }
                    }
                    //点击取消选择
                    if(isFlag){
                        ViewHolder oldViewHolder = saveOption.getOldViewHolder();
                        int position1 = saveOption.getPosition();
                        oldViewHolder.imageView.setBackgroundResource(R.drawable.exam_circle_gray);
                        oldViewHolder.imageView.setTextColor(getContext().getResources().getColor(R.color.black));
                        oldViewHolder.imageView.setOnClickListener(new OptionOnclickListener(oldViewHolder,position1));
                        list.remove(saveOption);
                        delAnswer(subjectList.get(mPosition).getId());
                    }else{
                        //如果没有改变就变色
                        mViewHolder.imageView.setBackgroundResource(R.drawable.exam_circle_green);
                        mViewHolder.imageView.setTextColor(getContext().getResources().getColor(R.color.white));
                        mViewHolder.imageView.setOnClickListener(new OptionOnclickListener(mViewHolder,mPosition));
                        //保存选中的id值
                        saveOption=new SaveOption();
                        saveOption.setOldViewHolder(mViewHolder);
                        saveOption.setPosition(mPosition);
                        list.add(saveOption);
                        //改变题目id值
                        String stuAnswer = question.getAnswer()+","+
                                subjectList.get(mPosition).getId();
                        // Appends to the current answer, so answer a1 becomes a1,b2 when the b2
                        // row is clicked.
                        question.setAnswer(stuAnswer);
                    }
                }else{
                //list的集合值为零
                //如果没有改变就变色
                mViewHolder.imageView.setBackgroundResource(R.drawable.exam_circle_green);
                mViewHolder.imageView.setTextColor(getContext().getResources().getColor(R.color.white));
                mViewHolder.imageView.setOnClickListener(new OptionOnclickListener(mViewHolder,mPosition));
                //保存选中的id值
                saveOption=new SaveOption();
                saveOption.setOldViewHolder(mViewHolder);
                saveOption.setPosition(mPosition);
                list.add(saveOption);
                //改变题目id值
                String stuAnswer = subjectList.get(mPosition).getId();
                // With no recorded selections the answer is replaced rather than appended: any
                // earlier value is discarded and the clicked id becomes the whole answer.
                question.setAnswer(stuAnswer);
                }
            }


        }
    }

    public static class SaveOption{
        ViewHolder oldViewHolder;
        int position;

        public ViewHolder getOldViewHolder() {
            return oldViewHolder;
        }

        public void setOldViewHolder(ViewHolder oldViewHolder) {
            this.oldViewHolder = oldViewHolder;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public List<TrainAssessItem> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<TrainAssessItem> subjectList) {
        this.subjectList = subjectList;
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

    public void setQuestion(TrainAssess question) {
        this.question = question;
    }
    /**
     * 删除
     */
    private void delAnswer(String id) {

        // Nothing changes for a blank id, a missing question or a blank answer.
        if(StringHelper.toTrim(id).equals(""))
            return;
        if(question == null)
            return;
        String dstAnswer = question.getAnswer();
        if(StringHelper.toTrim(dstAnswer).equals(""))
            return;

        //将答案拆分
        String newAnswer = "";

        // Rebuilds the answer without the given id. Kept parts are joined with commas, so
        // removing "b2" from "a1,b2,c3" gives "a1,c3".
        String[] strs = dstAnswer.split(",");
        if(strs != null && strs.length > 0) {
            for(String str : strs) {
                if(!str.equals(id)) {
                    newAnswer += (newAnswer.length() > 0 ? "," : "") + str;
                }
            }

            // Removing the only id leaves an empty string as the answer, which getView treats as
            // no option selected.
            question.setAnswer(newAnswer);
        }
    }
}
