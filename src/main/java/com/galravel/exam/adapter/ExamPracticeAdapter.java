/*
 * Binds a list of practice sets to rows showing name, size, question count and user count, plus a
 * status button whose text, colour and background follow the set's getCurFlag value. viewIds
 * supplies the five view ids in a fixed order and each one is looked up through AbViewHolder on
 * every bind.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.ExamPraiseInfo;

import java.util.List;

public class ExamPracticeAdapter extends ArrayAdapter<ExamPraiseInfo> {
    private int resourceId;
    private int[] viewIds;
    /**
     * These fields hold only the views of the row bound last; each getView overwrites them.
     */
    private TextView title;
    private TextView praitype;
    private TextView praisize;
    private TextView prainum;
    private TextView perNum;

    /**
     * 组织资料:
     *
     * @param context
     * @param textViewResourceId
     * @param viewIds
     * @param objects
     */
    public ExamPracticeAdapter(Context context, int textViewResourceId,
                            int[] viewIds, List<ExamPraiseInfo> objects) {
        super(context, textViewResourceId, objects);
        this.resourceId = textViewResourceId;
        this.viewIds = viewIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout params are not resolved against the
            // list.
            view = LayoutInflater.from(getContext()).inflate(this.resourceId,
                    null);
        } else {
            view = convertView;
        }
        ExamPraiseInfo examPraiseInfo = getItem(position);

        // viewIds order is title, status button, size, question count, user count; the array needs
        // at least five ids.
        title = AbViewHolder.get(view, viewIds[0]);
        praitype = AbViewHolder.get(view, viewIds[1]);
        praisize = AbViewHolder.get(view, viewIds[2]);
        prainum = AbViewHolder.get(view, viewIds[3]);
        perNum = AbViewHolder.get(view, viewIds[4]);

        title.setText(examPraiseInfo.getName());
        praisize.setText("大小："+examPraiseInfo.getPraiCize());
        prainum.setText("题量：" + examPraiseInfo.getPraiNums());
        perNum.setText(examPraiseInfo.getPerNums() + "人在用");

        // The flag must be non-null since equals is called on it; values other than "0", "1" and
        // "2" leave the button as it was, which on a recycled row is the previous set's look.
        if(examPraiseInfo.getCurFlag().equals("0")) {
            // 0表示未下载（红色）
            praitype.setText(getContext().getString(R.string.download));
            praitype.setTextColor(getContext().getResources().getColor(R.color.red));
            praitype.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_white));
        }else if(examPraiseInfo.getCurFlag().equals("1")){
            //1表示已下载（可开始）
            praitype.setText(getContext().getString(R.string.start_parctise));
            praitype.setTextColor(getContext().getResources().getColor(R.color.white));
            praitype.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_salmon));
        } else if(examPraiseInfo.getCurFlag().equals("2")){
            //2表示下载中
            praitype.setText(getContext().getString(R.string.downloading));
            praitype.setTextColor(getContext().getResources().getColor(R.color.gray1));
            praitype.setBackground(getContext().getResources().getDrawable(R.drawable.shape_button_corner_salmon));
            // This second setBackground replaces the salmon one, so a downloading row ends with
            // the transparent background.
            praitype.setBackground(getContext().getResources().getDrawable(R.drawable.transparent));
        }
        return view;
    }
}
