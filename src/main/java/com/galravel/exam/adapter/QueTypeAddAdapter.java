/*
 * Shows selectable question categories as check boxes. Recommended categories are drawn locked,
 * and the rest write their checked state straight back into the QuestionStation items. Because the
 * adapter keeps the same list it hands to ArrayAdapter, getmData returns the items carrying the
 * user's picks.
 */
package com.galravel.exam.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galravel.exam.bean.QuestionStation;
import com.galravel.learningapp.R;

import java.util.List;

/**
 * 描述: 类型选择自定义
 **/

public class QueTypeAddAdapter extends ArrayAdapter<QuestionStation> {
    private List<QuestionStation> mData;
    private int resourceId;

    public QueTypeAddAdapter(Context context, int textViewResourceId, List<QuestionStation> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        mData = objects;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();
            holder.questions_name = (CheckBox) convertView.findViewById(R.id.questions_item);
            // The layout's own text colors are captured once per inflated view so that unlocked
            // rows can be restored after the view was reused for a locked row.
            holder.defaultColors = holder.questions_name.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuestionStation station = mData.get(position);
        holder.questions_name.setText(station.getName());
        // A recommend value of 1 locks the row: it gets a salmon color, a lock icon at the end and
        // no click handling; any other value is selectable.
        if (station.getRecommend() == 1) {
            holder.questions_name.setTextColor(getContext().getResources().getColor(R.color.salmon));
            holder.questions_name.setClickable(false);
            holder.questions_name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getContext().getResources().getDrawable(R.drawable.circle_lock), null);
        } else {
            holder.questions_name.setTextColor(holder.defaultColors);
            holder.questions_name.setClickable(true);
            holder.questions_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // The old listener is removed before setChecked, otherwise restoring this row's state
            // on a recycled view would fire the previous row's listener and overwrite that item's
            // flag.
            holder.questions_name.setOnCheckedChangeListener(null);
            holder.questions_name.setChecked(station.is_flag());

            holder.questions_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The flag is written to the item at this row's position, captured as
                        // final when the row was bound.
                        getItem(position).set_flag(true);
                    } else {
                        getItem(position).set_flag(false);
                    }

                }
            });
        }

        return convertView;
    }


    /**
     * Returns the list passed to the constructor, so each flag set by a check box change is
     * visible here.
     */
    public List<QuestionStation> getmData() {
        return mData;
    }

    class ViewHolder {
        CheckBox questions_name;
        TextView sId;
        ColorStateList defaultColors;
    }

}
