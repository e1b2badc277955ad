/*
 * Renders each special-practice module with its name, a done and total count, and a randomly
 * chosen colored icon. The caller supplies the three view ids in that order.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.exam.bean.QuestionModule;
import com.galravel.learningapp.global.Constant;

import java.util.List;

/**
 * 描述: 专项练习适配器
 **/

public class ZxlxAdapter extends ArrayAdapter<QuestionModule> {

    private int resourceId;
    private int[] viewIds;

    public ZxlxAdapter(Context context, int textViewResourceId, int[] viewIds, List<QuestionModule> objects) {
        super(context, textViewResourceId, objects);
        this.resourceId = textViewResourceId;
        this.viewIds = viewIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        } else {
            view = convertView;
        }
        QuestionModule item = getItem(position);
        // Views are looked up by id on every bind because no holder is cached.
        TextView title = (TextView) view.findViewById(viewIds[0]);
        TextView num = (TextView) view.findViewById(viewIds[1]);
        ImageView type = (ImageView) view.findViewById(viewIds[2]);
        title.setText(item.getName());
        // Shows progress as done over total, for example "3/10".
        num.setText(item.getDoneNum()+"/"+item.getTotalNum());
        // Math.random() * 4 truncates to 0 to 3, so Constant.NUM_COLOR_TXT must hold at least four
        // drawable ids. The icon is picked anew on each bind, so it can change when the row is
        // redrawn.
        int i = (int) (Math.random() * 4);
        type.setImageDrawable(getContext().getResources().getDrawable(Constant.NUM_COLOR_TXT.get(i)));
        return view;
    }


}
