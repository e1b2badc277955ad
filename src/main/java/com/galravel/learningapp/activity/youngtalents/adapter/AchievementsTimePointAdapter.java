/*
 * Draws a vertical timeline of Task entries. Each row has a point image, line segments above and
 * below it, and a title and time. Row 0 gets the highlighted point and black text with no line
 * above it, and the last row has no line below it, so the segments join only between neighbouring
 * rows.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.entity.Task;

import java.util.List;

public class AchievementsTimePointAdapter extends ArrayAdapter<Task> {

    private int resourceId;
    /**
     * viewIds must hold five ids, in the order point image, top line, bottom line, title, time.
     */
    private int[] viewIds;

    private Context mContext;

    public AchievementsTimePointAdapter(Context context, int resource, int[] viewIds, List<Task> objects) {
        super(context, resource, objects);
        mContext = context;
        this.resourceId = resource;
        this.viewIds = viewIds;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(this.resourceId, null);
            viewHolder.pointImg = convertView.findViewById(this.viewIds[0]);
            // The layout's own point drawable is saved once per inflated row. A recycled view that
            // last showed row 0 can then get its normal point back.
            viewHolder.defaultPoint = viewHolder.pointImg.getDrawable();
            viewHolder.topLine = convertView.findViewById(this.viewIds[1]);
            viewHolder.bottomLine = convertView.findViewById(this.viewIds[2]);
            viewHolder.itemsTitle = convertView.findViewById(this.viewIds[3]);
            viewHolder.itemsTime = convertView.findViewById(this.viewIds[4]);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Task item = this.getItem(position);
        if (null == item) {
            // A null item gets a null view, with no row built for it.
            return null;
        }

        // The first row is highlighted: black text, the point image and no line above it. Other
        // rows get back the point image their view had when it was inflated.
        if (position == 0) {
            viewHolder.itemsTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.itemsTime.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.pointImg.setImageResource(R.drawable.qnyc_yeji_point);
            viewHolder.topLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.itemsTitle.setTextColor(mContext.getResources().getColor(R.color.timeLine));
            viewHolder.itemsTime.setTextColor(mContext.getResources().getColor(R.color.timeLine));
            viewHolder.pointImg.setImageDrawable(viewHolder.defaultPoint);
            viewHolder.topLine.setVisibility(View.VISIBLE);
        }

        //底部时间线
        if (position == this.getCount() - 1) {
            // Only the last row hides its lower line. With a single item, row 0 is both first and
            // last, so it shows neither line.
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        // The title comes from getActiveTypeName and the time from getOpr_time.
        viewHolder.itemsTitle.setText(item.getActiveTypeName());
        viewHolder.itemsTime.setText(item.getOpr_time());
        return convertView;
    }

    static class ViewHolder {
        ImageView pointImg;
        Drawable defaultPoint;
        View topLine;
        View bottomLine;
        TextView itemsTitle;
        TextView itemsTime;
    }
}
