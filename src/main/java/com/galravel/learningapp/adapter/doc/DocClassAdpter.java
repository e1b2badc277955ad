/*
 * Shows category names in a list where the first row is always highlighted. Each row keeps a
 * ViewHolder in its tag with the name view and the text colours and background it had when
 * inflated, so a reused row can be put back to that look.
 */
package com.galravel.learningapp.adapter.doc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.doc.Dictionary;
import com.galravel.tools.StringHelper;

import java.util.List;

public class DocClassAdpter extends ArrayAdapter<Dictionary> {
    private int resourceId;//子项布局id
    List<Dictionary> objects;
    public DocClassAdpter(Context context, int textViewResourceId, List<Dictionary> objects){
        super(context,textViewResourceId,objects);
        resourceId = textViewResourceId;
        this.objects = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Dictionary dictionary = getItem(position);
        final ViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(resourceId,null);
            viewHolder = new ViewHolder();
            viewHolder.classifyName = (TextView)convertView.findViewById(R.id.video_classify_name);
            // Captured once per inflated row, before any highlight is applied, so these are the
            // layout's own defaults.
            viewHolder.defaultTextColors = viewHolder.classifyName.getTextColors();
            viewHolder.defaultBackground = viewHolder.classifyName.getBackground();
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.classifyName.setText(StringHelper.toTrim(dictionary.getName()));
        // Position 0 gets the R.color.white value and top_rb_background. Both branches set colour
        // and background, because a recycled row that once sat at position 0 would otherwise stay
        // highlighted.
        if(position == 0){
            viewHolder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.white));
            viewHolder.classifyName.setBackground(getContext().getResources().getDrawable(R.drawable.top_rb_background));
        }else{
            viewHolder.classifyName.setTextColor(viewHolder.defaultTextColors);
            viewHolder.classifyName.setBackground(viewHolder.defaultBackground);
        }
        return convertView;
    }
    class ViewHolder{
        TextView classifyName;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;
    }
}
