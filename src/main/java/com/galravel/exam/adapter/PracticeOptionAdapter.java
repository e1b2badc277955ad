/*
 * Binds the answer options of one exam question to list rows and handles taps on them while the
 * question is practised. getView picks one of two renderers. answerNotNullState runs when a stored
 * answer exists: it marks right and wrong letters once isOpen is set, and otherwise highlights the
 * chosen letters. answerIsNullState runs while the question is unanswered and wires
 * MyAnswerOnclickListener onto each row. The listener reports a single-choice pick to
 * SubjectViewListener at once, while type 2 questions gather toggled letters in currentAnswer for
 * the caller to read.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.exam.bean.QuestionSubject;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.AnswerInfo;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述: 做题状态的option 选择
 */

public class PracticeOptionAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Inflated for every row; the layout must contain answer_item, option_normal, right_answer,
     * error_answer and anwser_content, because getView looks each of them up.
     */
    private int mResource;//布局文件的资源id
    /**
     * 是否显示解析
     */
    private boolean isOpen = false;

    /**
     * 选项集合
     */
    private List<AnswerInfo> answerList;

    /**
     * 当前题目
     */
    private QuestionSubject subject;
    /**
     * 题目类型
     */
    private int type;
    /**
     * 我的答案
     */
    private String myAnswer;
    /**
     * 错误的答案序列
     */
    private Set<String> errorSeq = null;
    /**
     * 储存当前答案
     */
    private Map<String, ViewHolder> currentAnswer = new HashMap<>();


    /**
     * 选项序列
     */
    private static String[] arraySeq = {"A", "B", "C", "D", "E", "F", "G", "H"};

    /**
     * The option list is kept by reference, not copied. setSubject must also run before the list
     * is drawn, since getView reads subject.getAnswer() on every row.
     */
    public PracticeOptionAdapter(Context context, int resource, List<AnswerInfo> objects) {
        this.mContext = context;
        this.mResource = resource;
        this.answerList = objects;
    }

    @Override
    public int getCount() {
        // A null or empty option list yields zero rows instead of failing.
        if (null == answerList || answerList.size() == 0) {
            return 0;
        }
        return answerList.size();
    }

    @Override
    public Object getItem(int position) {
        return answerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null, empty or "0" myAnswer counts as unanswered and takes the practice path; any other
     * value takes the answered path.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.seqView = convertView.findViewById(R.id.answer_item);
            holder.optionLayout = convertView.findViewById(R.id.option_normal);
            holder.rightView = convertView.findViewById(R.id.right_answer);
            holder.errorView = convertView.findViewById(R.id.error_answer);
            holder.contentView = convertView.findViewById(R.id.anwser_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AnswerInfo answerInfo = answerList.get(position);
        // 系统选项
        String optionSeq = subject.getAnswer();
        // The row position indexes the fixed letters A to H, so a question can hold at most eight
        // options; row 0 shows "A", row 3 shows "D".
        String seq = arraySeq[position];
        holder.seqView.setText(seq);
        // 我的答案
        if (!StringUtils.isEmpty(myAnswer) && !myAnswer.equals("0")) {
            // 显示下方解析的状态
            answerNotNullState(holder, seq, myAnswer, optionSeq);
        } else {
            // 做题状态
            answerIsNullState(holder, seq, optionSeq);
        }
        holder.contentView.setText(answerInfo.getContent());
        return convertView;
    }

    /**
     * 显示结果下，判断对错
     *
     * @param holder
     * @param seq
     * @param myAnswer
     * @param anwserSeq
     */
    private void answerNotNullState(ViewHolder holder, String seq, String myAnswer, String anwserSeq) {
        // 不可点击
        holder.optionLayout.setClickable(false);
        // Marks are reset first because a recycled row may still show the right or error mark of
        // another position.
        holder.seqView.setVisibility(View.VISIBLE);
        holder.rightView.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.GONE);

        if (isOpen) {
            // 显示解析下
            // 判断答案的对错
            if (errorSeq == null) {
                // Built only on the first row drawn with isOpen and reused for later rows; nothing
                // in this class clears it. Example: correct answer "A;C" and myAnswer "A;B" split
                // into A and B, and only B is missing from the answer, so errorSeq is {B}.
                errorSeq = new HashSet<>();
                String[] errorArray = myAnswer.split(";");
                for (int i = 0; i < errorArray.length; i++) {
                    String s = errorArray[i];
                    if (anwserSeq.indexOf(s) < 0) {
                        errorSeq.add(s);
                    }
                }
            }
            // The check is a substring test on the answer string, so "A;C" marks rows A and C as
            // right.
            if (anwserSeq.indexOf(seq) >= 0) {
                holder.seqView.setVisibility(View.GONE);
                holder.rightView.setVisibility(View.VISIBLE);
            }
            // errorSeq only holds letters absent from the correct answer, so a row never gets both
            // the right and the error mark.
            if (errorSeq.contains(seq)) {
                holder.seqView.setVisibility(View.GONE);
                holder.errorView.setVisibility(View.VISIBLE);
            }
        } else {
            // 显示结果下
            if (myAnswer.indexOf(seq) >= 0) {
                // Without the analysis, a letter is highlighted when it occurs in myAnswer; "A;B"
                // highlights rows A and B.
                selectStyle(holder.seqView);
            } else {
                notSelectStyle(holder.seqView);
            }
        }
    }


    /**
     * 显示做题的样式
     *
     * @param holder
     * @param seq
     * @param optionSeq
     */
    private void answerIsNullState(ViewHolder holder, String seq, String optionSeq) {
        // While unanswered, the correct rows show the right mark only once the analysis is open;
        // they are also made non-clickable so no answer can be given after it is revealed.
        if (isOpen && optionSeq.indexOf(seq) >= 0) {
            // 只有 显示解析下，才变化
            holder.seqView.setVisibility(View.GONE);
            holder.optionLayout.setClickable(false);
            holder.rightView.setVisibility(View.VISIBLE);
        } else {
            holder.seqView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.GONE);
            if (isOpen) {
                holder.optionLayout.setClickable(false);
            } else {
                // setOnClickListener makes the layout clickable again, which undoes a
                // setClickable(false) left on a recycled row.
                holder.optionLayout.setOnClickListener(new MyAnswerOnclickListener(holder));
            }
        }
    }

    /**
     * 点击事件
     */
    private class MyAnswerOnclickListener implements View.OnClickListener {

        private ViewHolder mViewHolder;

        public MyAnswerOnclickListener(ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onClick(View v) {
            // The tapped letter is read back from the row's text rather than from a position, so
            // the listener needs only its holder.
            String seq = mViewHolder.seqView.getText().toString();
            // Every type except 2 takes one answer that is judged at once; type 2 lets letters be
            // toggled with no judgement here.
            if (type != 2) {
                selectStyle(mViewHolder.seqView);
                // The match is exact string equality. With answer "B", tapping B saves with a null
                // flag and moves to the next question, while tapping C saves with "1" and opens
                // the analysis.
                if (seq.equals(subject.getAnswer())) {
                    // 到下一题
                    subjectViewListener.saveMyAnswer(seq, null);
                    // myAnswer is updated so that later getView calls render this question in its
                    // answered state.
                    myAnswer = seq;
                    subjectViewListener.toNextSubject();
                } else {
                    // 结果下
                    subjectViewListener.saveMyAnswer(seq, "1");
                    myAnswer = seq;
                    subjectViewListener.openAnalysis();
                }

            } else {
                // A letter already in currentAnswer is deselected and removed; otherwise it is
                // highlighted and stored with its holder.
                if (currentAnswer.get(seq) != null) {
                    // 取消当前
                    notSelectStyle(mViewHolder.seqView);
                    mViewHolder.optionLayout.setOnClickListener(new MyAnswerOnclickListener(mViewHolder));
                    currentAnswer.remove(seq);
                } else {
                    selectStyle(mViewHolder.seqView);
                    mViewHolder.optionLayout.setOnClickListener(new MyAnswerOnclickListener(mViewHolder));
                    currentAnswer.put(seq, mViewHolder);
                }
            }
        }
    }

    /**
     * 选择选项样式
     *
     * @param view
     */
    private void selectStyle(TextView view) {
        // Both style helpers only change the letter's text color and background, never its
        // visibility.
        view.setTextColor(mContext.getResources().getColor(R.color.white));
        view.setBackground(mContext.getResources().getDrawable(R.drawable.exam_circle_green));
    }


    /**
     * 不选择选项样式
     *
     * @param view
     */
    private void notSelectStyle(TextView view) {
        view.setTextColor(mContext.getResources().getColor(R.color.black));
        view.setBackground(mContext.getResources().getDrawable(R.drawable.exam_circle_gray));
    }


    /**
     * The type is cached here because onClick branches on it; this must run before rows are drawn.
     */
    public void setSubject(QuestionSubject subject) {
        this.subject = subject;
        this.type = subject.getType();

    }

    /**
     * Takes effect only on the next getView, so the caller must refresh the list after changing
     * it.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * 题目视图回调
     */
    public interface SubjectViewListener {
        /**
         * 到下一题目
         */
        void toNextSubject();

        /**
         * 保存我的答案
         *
         * @param myAnswer
         */
        void saveMyAnswer(String myAnswer, String isPractice);

        /**
         * 打开解析
         */
        void openAnalysis();
    }

    public static class ViewHolder {
        TextView seqView;
        RelativeLayout optionLayout;
        RelativeLayout rightView;
        RelativeLayout errorView;
        TextView contentView;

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
     * The live map is returned, so the caller sees later toggles and any changes it makes affect
     * this adapter.
     */
    public Map<String, ViewHolder> getCurrentAnswer() {
        return currentAnswer;
    }

    /**
     * Used from onClick without a null check, so it must be set before a single-choice option can
     * be tapped.
     */
    private SubjectViewListener subjectViewListener;

    public void setSubjectViewListener(SubjectViewListener subjectViewListener) {
        this.subjectViewListener = subjectViewListener;
    }

    /**
     * Pass null, empty or "0" to show the unanswered practice state.
     */
    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }
}
