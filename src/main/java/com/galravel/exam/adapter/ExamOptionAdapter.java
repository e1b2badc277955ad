/*
 * Renders the answer options of one exam question as list rows, labelling each row with a letter
 * by its position and drawing it in answering mode or answer-review mode depending on setOpen.
 * setSubject must run before any row is drawn, because getView reads the question's stored answer
 * and correct answer from it and the click listener switches on the type captured there. While
 * answering, taps update currentAnswer, a map from option letter to row holder exposed by
 * getCurrentAnswer; a single-choice tap also saves through SubjectViewListener and asks it to move
 * on. In review mode the wrongly chosen letters are worked out once into errorSeq and reused for
 * every later row.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.exam.bean.ExamQuestion;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.AnswerInfo;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的答卷试题选项Adapter
 */
public class ExamOptionAdapter extends BaseAdapter {
    /**
     * Layout inflated for each option row; it must contain the answer_item, option_normal,
     * right_answer, error_answer and anwser_content views looked up in getView.
     */
    private int mResource;
    private Context mContext;
    private List<AnswerInfo> answerList;
    private ExamQuestion subject;
    /**
     * Row labels by position: row 0 is "A", row 2 is "C". getView indexes this array directly, so
     * a question can show at most eight options.
     */
    private static String[] arraySeq = {"A", "B", "C", "D", "E", "F", "G", "H"};
    //答案错误的选项序号
    private Set<String> errorSeq = null;
    //已选择的答案选项
    private Map<String, ViewHolder> currentAnswer = new HashMap<>();
    //考试状态(false: 开始考试,true: 查看答案)
    private boolean isOpen;
    //视图接口
    private SubjectViewListener subjectViewListener;
    /**
     * Question type copied from the subject in setSubject; onClick treats 2 as multiple choice and
     * every other value as single choice.
     */
    private int type;

    public interface SubjectViewListener {
        //自动跳转下一题
        void toNextSubject();

        //保存答案
        void saveMyAnswer(String seq, String answers);
    }

    public ExamOptionAdapter(Context context, int resource, List<AnswerInfo> objects) {
        mContext = context;
        mResource = resource;
        this.answerList = objects;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows, so getView never runs without data.
        return !(answerList == null || answerList.size() == 0) ? answerList.size() : 0;
    }

    /**
     * 得到列表某个Item的信息
     *
     * @param position 位置
     * @return
     */
    @Override
    public Object getItem(int position) {
        return answerList.get(position);
    }

    /**
     * 根据选项的序号 得到Item的ID
     *
     * @param postion 序号
     * @return
     */
    @Override
    public long getItemId(int postion) {
        return postion;
    }

    /**
     * 得到Item加载视图
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row gets its views looked up once and stored as the tag; a recycled row reuses
        // that holder, so every style below must be set explicitly on each bind.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.seqView = (TextView) convertView.findViewById(R.id.answer_item);
            holder.optionLayout = (RelativeLayout) convertView.findViewById(R.id.option_normal);
            holder.rightView = (RelativeLayout) convertView.findViewById(R.id.right_answer);
            holder.errorView = (RelativeLayout) convertView.findViewById(R.id.error_answer);
            holder.contentView = (TextView) convertView.findViewById(R.id.anwser_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The letter comes from the position, while both answers come from the current subject, so
        // setSubject must have been called first.
        AnswerInfo answer = answerList.get(position);
        String seq = arraySeq[position];
        String myAnswer = subject.getMyAnswer();
        String rightAnswer = subject.getSj00511();
        holder.seqView.setText(seq);
        //查看答案
        if (isOpen) {
            mnksLookAnswer(holder, seq, myAnswer, rightAnswer);
        } else {
            //模拟考试-答题
            mnksWriteAnswer(myAnswer, seq, holder);
            // A new listener is attached on each bind so the tap acts on the holder now showing
            // this row's letter.
            holder.optionLayout.setOnClickListener(new MyAnswerOnclickListener(holder));
        }
        holder.contentView.setText(answer.getContent());
        return convertView;
    }

    /**
     * 模拟考试-答题
     *
     * @param myAnswer 我的答案
     * @param seq      选项序号
     * @param holder   item的View
     */
    private void mnksWriteAnswer(String myAnswer, String seq, ViewHolder holder) {
        // Matching uses contains on the stored answer, so a stored "A;C" marks rows A and C as
        // selected and records them in currentAnswer; this is how an earlier answer is redrawn and
        // becomes known to the click logic.
        if (!StringUtils.isEmpty(myAnswer)) {
            //重绘上次选择的答案(将之前的答案 绘制成 已选择的样式)
            if (myAnswer.contains(seq)) {
                currentAnswer.put(seq, holder);
                selectStyle(holder.seqView);
            } else {
                notSelectStyle(holder.seqView);
                holder.rightView.setVisibility(View.GONE);
            }
        } else {
            notSelectStyle(holder.seqView);
            holder.rightView.setVisibility(View.GONE);
        }
    }

    /**
     * 模拟考试-查看答案
     *
     * @param holder    item的View
     * @param seq       选项序号
     * @param myAnswer  我的答案
     * @param rightSeq  正确答案
     */
    private void mnksLookAnswer(ViewHolder holder, String seq, String myAnswer, String rightSeq) {
        // Review rows stop taking taps on the option area.
        holder.optionLayout.setClickable(false);
        // Multiple-choice review only shows which letters the user picked, with no right or wrong
        // markers; with no stored answer no style is applied here.
        if (subject.getSj00502() == 2) {
            if (!StringUtils.isEmpty(myAnswer)) {
                if (myAnswer.indexOf(seq) >= 0) {
                    selectStyle(holder.seqView);
                } else {
                    notSelectStyle(holder.seqView);
                }
            }
        } else {
            // Built on the first reviewed row and reused for the rest, so the split below runs
            // once rather than per row.
            if (errorSeq == null) {
                errorSeq = new HashSet<String>();
                //取得我的答案中错误的选项(选择的选项不在正确答案的情况下视为错误选项)
                if (!StringUtils.isEmpty(myAnswer)) {
                    // The stored answer is split on ';' and each part missing from the right
                    // answer counts as wrong. Example: stored "A;C" with right answer "A;B" gives
                    // errorSeq {C}.
                    String[] myAnswers = myAnswer.split(";");
                    for (int i = 0; i < myAnswers.length; i++) {
                        String option = myAnswers[i];
                        if (rightSeq.indexOf(option) < 0) {
                            errorSeq.add(option);
                        }
                    }
                }
            }
            // All three views are reset first because the row may be recycled. A correct option
            // then swaps its label for the right marker, and a wrongly chosen one for the error
            // marker; a letter in errorSeq was not found in the right answer, so no row gets both.
            holder.seqView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.GONE);
            if (rightSeq.indexOf(seq) >= 0) {
                holder.seqView.setVisibility(View.GONE);
                holder.rightView.setVisibility(View.VISIBLE);
            }
            if (errorSeq.contains(seq)) {
                holder.seqView.setVisibility(View.GONE);
                holder.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 已选择的样式
     *
     * @param txtView 要绘制的TextView
     */
    private void selectStyle(TextView txtView) {
        // Selected look: white letter on a green circle; notSelectStyle below restores black on
        // gray.
        txtView.setTextColor(mContext.getResources().getColor(R.color.white));
        txtView.setBackground(mContext.getResources().getDrawable(R.drawable.exam_circle_green));//背景(圆圈)
    }

    /**
     * 未选择的样式
     *
     * @param txtView 要绘制的TextView
     */
    private void notSelectStyle(TextView txtView) {
        txtView.setTextColor(mContext.getResources().getColor(R.color.black));
        txtView.setBackground(mContext.getResources().getDrawable(R.drawable.exam_circle_gray));//背景(圆圈)
    }

    /**
     * 设置当前Adapter所加载的试题
     *
     * @param currentSubject 当前试题
     */
    public void setSubject(ExamQuestion currentSubject) {
        // The type is captured here, so pointing the adapter at another question needs this call
        // again before the list redraws.
        subject = currentSubject;
        type = subject.getSj00502();
    }

    /**
     * Returns the map held by the adapter itself, so the caller sees later taps through it.
     */
    public Map<String, ViewHolder> getCurrentAnswer() {
        return currentAnswer;
    }

    /**
     * 设置视图接口监听器
     *
     * @param subjectViewListener
     */
    public void setSubjectViewListener(SubjectViewListener subjectViewListener) {
        this.subjectViewListener = subjectViewListener;
    }

    /**
     * 设置当前考试状态是否为查看答案
     */
    public void setOpen(boolean isOpen) {
        // Read only in getView, so rows switch mode when they are next drawn.
        this.isOpen = isOpen;
    }

    /**
     * Public so callers of getCurrentAnswer can reach the views of each chosen option.
     */
    public static class ViewHolder {
        TextView seqView;
        RelativeLayout optionLayout;
        TextView contentView;
        RelativeLayout rightView;
        RelativeLayout errorView;

        public TextView getContentView() {
            return contentView;
        }

        public TextView getSeqView() {
            return seqView;
        }

        public RelativeLayout getErrorView() {
            return errorView;
        }

        public RelativeLayout getRightView() {
            return rightView;
        }
    }

    /**
     * 点击事件-重绘选项样式
     * 模拟考试->作答
     */
    private class MyAnswerOnclickListener implements View.OnClickListener {
        private ViewHolder mViewHolder;

        public MyAnswerOnclickListener(ViewHolder viewHolder) {
            this.mViewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {

            // The letter is read back from the label that getView set, so it always matches an
            // arraySeq value.
            String seq = mViewHolder.seqView.getText().toString();
            switch (type) {
                case 2: //多选题
                    // Multiple choice only toggles the letter's entry and style; no listener call
                    // is made, so the selection lives in currentAnswer. The label also gets a
                    // listener so tapping the letter itself toggles it too.
                    if (currentAnswer.get(seq) != null) {//若当前答案中包含已选择的选项
                        notSelectStyle(mViewHolder.seqView);
                        mViewHolder.seqView.setOnClickListener(new MyAnswerOnclickListener(mViewHolder));
                        currentAnswer.remove(seq);
                    } else {//若当前答案中不包含已选择的选项
                        selectStyle(mViewHolder.seqView);
                        mViewHolder.seqView.setOnClickListener(new MyAnswerOnclickListener(mViewHolder));
                        currentAnswer.put(seq, mViewHolder);//添加已选项
                    }
                    break;
                default://单选题
                    // Single choice ignores a tap on the letter already held. Otherwise the
                    // previous choice, found in currentAnswer under the subject's stored answer,
                    // is restyled and removed; that row must have been drawn in answering mode so
                    // its entry exists. Example: stored "B", tap "D": B goes gray and leaves the
                    // map, D is added, saveMyAnswer("D", null) runs, then the listener moves on.
                    if (currentAnswer.get(seq) == null) {
                        if (!StringUtils.isEmpty(subject.getMyAnswer())) {
                            //重绘之前选择的选项
                            notSelectStyle(currentAnswer.get(subject.getMyAnswer()).seqView);
                            currentAnswer.remove(subject.getMyAnswer());
                        }
                        currentAnswer.put(seq, mViewHolder);
                        selectStyle(mViewHolder.seqView);//绘制选项
                        // setSubjectViewListener must have been called before the first
                        // single-choice tap.
                        subjectViewListener.saveMyAnswer(seq, null);//保存作答信息

                        //自动跳题
                        subjectViewListener.toNextSubject();
                    }
                    break;
            }
        }
    }
}
