/*
 * Lists exams with name, status, time and duration, colouring the status badge for two status
 * values and otherwise restoring the look the layout gave it. That default look is captured from
 * the status view of the first freshly inflated row, before any styling runs. Rows and count come
 * from examList, kept beside ArrayAdapter's own items and replaceable through setExamList.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.exam.bean.Exam;
import com.galravel.learningapp.R;
import com.galravel.tools.StringHelper;

import java.util.List;

public class ExaminationAdapter extends ArrayAdapter<Exam> {
    private int resourceId;
    private List<Exam> examList;
    private int[] viewIds;
    /**
     * Kept as a ConstantState so each restored row gets its own drawable from newDrawable instead
     * of sharing one instance.
     */
    private Drawable.ConstantState statusBackground;
    private ColorStateList statusTextColors;

    public ExaminationAdapter(Context context, int textViewResourceId, int[] viewIds, List<Exam> objects) {
        super(context, textViewResourceId, objects);
        this.viewIds = viewIds;
        examList = objects;
        this.resourceId = textViewResourceId;
    }

    @Override
    public int getCount() {
        // A null examList falls back to ArrayAdapter's own count.
        return examList != null ? examList.size() : super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout params are not resolved against the
            // list.
            view = LayoutInflater.from(getContext()).inflate(this.resourceId, null);
        } else {
            view = convertView;
        }
        // viewIds order is name, status, time, duration; the array needs at least four ids.
        TextView tv_name = AbViewHolder.get(view, viewIds[0]);
        TextView tv_status = AbViewHolder.get(view, viewIds[1]);
        // Only a freshly inflated view still has the layout's own colours, since recycled views
        // were restyled below; the null check makes the capture happen once.
        if (convertView == null && statusTextColors == null) {
            Drawable background = tv_status.getBackground();
            statusBackground = background != null ? background.getConstantState() : null;
            statusTextColors = tv_status.getTextColors();
        }
        TextView tv_time = AbViewHolder.get(view, viewIds[2]);
        TextView tv_consuming = AbViewHolder.get(view, viewIds[3]);

        // Rows come from examList, not ArrayAdapter's items, so after setExamList the new list is
        // what gets drawn.
        final Exam exam = examList.get(position);
        tv_name.setText(exam.getKs00102());
        // Status is compared trimmed but displayed as given. Other statuses get the colours the
        // layout gave the status view.
        if (StringHelper.toTrim(exam.getExam_status_()).equals("考试中")) {
            tv_status.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_salmon));
            tv_status.setTextColor(getContext().getResources().getColor(R.color.white));
        } else if (StringHelper.toTrim(exam.getExam_status_()).equals("未开始")) {
            tv_status.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_white));
            tv_status.setTextColor(getContext().getResources().getColor(R.color.salmon));
        } else {
            tv_status.setBackground(statusBackground != null ? statusBackground.newDrawable() : null);
            tv_status.setTextColor(statusTextColors);
        }
        tv_status.setText(exam.getExam_status_());

        tv_time.setText(exam.getExam_time_());
        // Duration is shown as given, followed by 分钟.
        tv_consuming.setText("时长：" + exam.getKs00114() + "分钟");

        return view;
    }

    /**
     * 获取考试列表
     *
     * @return
     */
    public List<Exam> getExamList() {
        return examList;
    }

    /**
     * 设置考试列表
     *
     * @param examList
     */
    public void setExamList(List<Exam> examList) {
        // Only the reference changes; rows and count follow the new list the next time the list
        // redraws.
        this.examList = examList;
    }
}
