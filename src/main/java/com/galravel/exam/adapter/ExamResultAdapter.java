/*
 * Lists a user's exams with name, time and duration, then fills the rest of each row by exam
 * status. Status "2" shows the formatted score with a pass label and a link that opens
 * ExamExaminationResultActivity with the exam's details and user_id as extras; every other status,
 * and a null one, shows a status text and hides score and link. mTo supplies the six view ids in a
 * fixed order.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.exam.activity.ExamExaminationResultActivity;
import com.galravel.exam.bean.Exam;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.StringHelper;

import java.util.List;

public class ExamResultAdapter extends ArrayAdapter<Exam> {
    /**
     * Taken from the context's system service once and used for every fresh row.
     */
    private LayoutInflater mInflater;
    private int[] mTo;
    private int mResource;
    private Context mContext;
    private String user_id;

    /**
     * 组织资料
     *
     * @param context
     * @param resource    Item所加载的视图
     * @param objects     Item的Bean列表
     * @param to          控件的ID
     * @param user_id
     */
    public ExamResultAdapter(Context context, int resource,
                             List<Exam> objects, int[] to,
                             String user_id) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
        mTo = to;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.user_id = user_id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is replaced only when null; a recycled row keeps its views, which
        // AbViewHolder then looks up by id.
        View protentialConvertView = convertView;

        if (protentialConvertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }
        // Final so the click listener created below can read this row's exam.
        final Exam item = getItem(position);
        // 获得控件实例
        TextView tvName = AbViewHolder.get(convertView, mTo[0]); // 考试名
        TextView tvStarttime = AbViewHolder.get(convertView, mTo[1]); // 考试时间
        TextView tvtime = AbViewHolder.get(convertView, mTo[2]); // 考试时长
        TextView tvScore = AbViewHolder.get(convertView, mTo[3]); // 分数
        TextView tvStatus = AbViewHolder.get(convertView, mTo[4]); // 考试状态
        TextView tvcheckAnswer = AbViewHolder.get(convertView, mTo[5]); // 查看答卷

        // mTo order is name, start time, duration, score, status, answer-sheet link; the array
        // needs at least six ids.
        tvName.setText(item.getKs00102());
        tvStarttime.setText(item.getExam_time_());
        tvtime.setText("时长:" + item.getKs00114() + "分钟");

        /**
         * 1:阅卷中
         * 2:有成绩
         * 3:不可以查看
         * 4:未提交
         * 其他:未参加*/
        if (item.getExam_status_() != null) {
            // Each branch sets the visibility of all three of status, score and link, because a
            // recycled row may carry another status's layout.
            if (item.getExam_status_().equals("2")) {//显示分数和查看答卷，隐藏状态
                tvStatus.setVisibility(View.GONE);
                tvcheckAnswer.setVisibility(View.VISIBLE);
                tvScore.setVisibility(View.VISIBLE);

                // Must be non-null. An empty value stays empty, "0" becomes 不及格 and any other
                // value becomes 及格; for example "1" shows 及格.
                String isPass = item.getIs_pass();
                //判断显示及格或不及格
                if (!isPass.equals("")) {
                    if (isPass.equals("0")) {
                        isPass = "不及格";
                    } else {
                        isPass = "及格";
                    }
                }

                // Cleared first so a recycled row does not keep another exam's score when this
                // score is blank or fails to format.
                tvScore.setText("");
                //如果考试成绩不为空字符串
                if (!StringHelper.toTrim(item.getScore()).equals("")) {
                    // Unboxing happens inside the try below, so a null result also ends in the
                    // catch and leaves the text empty.
                    Float f = NumberHelper.stringToFloat(item.getScore());
                    // Any formatting failure is only printed, and the score text is left
                    // empty.
                    try {
                        // Two lines: the formatted score followed by 分, then the pass label, which
                        // may be empty.
                        tvScore.setText(NumberHelper.getExamScore(f.floatValue()) + "分" + "\n" + isPass);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A new listener each bind, so the link always opens this row's exam.
                tvcheckAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //mnks, 跳转考试结果
                        Intent intent = new Intent(mContext, ExamExaminationResultActivity.class);
                        intent.putExtra("id", item.getKs00101());
                        intent.putExtra("exam_score", item.getScore());
                        intent.putExtra("exam_rank", item.getRank());
                        intent.putExtra("exam_name", item.getKs00102());
                        intent.putExtra("exam_use_time", item.getExam_use_time());
                        intent.putExtra("exam_count", item.getSt_count_());
                        // The raw pass flag is passed here, not the label worked out above.
                        intent.putExtra("exam_is_pass", item.getIs_pass());
                        intent.putExtra("share_allow", item.getKs00118());
                        intent.putExtra("exam_view", item.getKs00103());
                        intent.putExtra("user_id", user_id);
                        getContext().startActivity(intent);
                    }
                });

            } else if (item.getExam_status_().equals("1")) { //显示阅卷中
                // Statuses "1", "3" and "4" differ only in the status text.
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("阅卷中");
                tvcheckAnswer.setVisibility(View.GONE);
                tvScore.setVisibility(View.GONE);
            } else if (item.getExam_status_().equals("3")) { //不可以查看
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("不可查看");
                tvcheckAnswer.setVisibility(View.GONE);
                tvScore.setVisibility(View.GONE);
            } else if (item.getExam_status_().equals("4")) { //未提交
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("未提交");
                tvcheckAnswer.setVisibility(View.GONE);
                tvScore.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("未参加");
                tvScore.setVisibility(View.GONE);
                tvcheckAnswer.setVisibility(View.GONE);
            }
        } else {
            // A null status is shown the same way as an unknown one, as 未参加.
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("未参加");
            tvScore.setVisibility(View.GONE);
            tvcheckAnswer.setVisibility(View.GONE);
        }
        return convertView;
    }

}
