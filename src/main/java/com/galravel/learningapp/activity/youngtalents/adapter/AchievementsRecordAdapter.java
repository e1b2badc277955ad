/*
 * Binds PerformanceApply records into a name, a submit time and a status label. The label and its
 * colour are chosen from the record's getActive_type value. View ids come from viewIds, and a
 * ViewHolder caches them on each reused row.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceApply;

import java.util.List;

public class AchievementsRecordAdapter extends ArrayAdapter<PerformanceApply> {

    private int resourceId;
    /**
     * viewIds must hold at least three ids, in the order name, time, status.
     */
    private int[] viewIds;

    private Context mContext;

    public AchievementsRecordAdapter(Context context, int resource, int[] viewIds, List<PerformanceApply> objects) {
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
            viewHolder.itemsName = convertView.findViewById(this.viewIds[0]);
            viewHolder.itemsTime = convertView.findViewById(this.viewIds[1]);
            viewHolder.itemsStatus = convertView.findViewById(this.viewIds[2]);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PerformanceApply item = this.getItem(position);
        if (null == item) {
            // A null item gets a null view, with no row built for it.
            return null;
        }

        // Types 0 to 3 get black status text, and the two rejection types 4 and 5 get red. Each
        // branch sets the colour explicitly, so a reused row that was red turns black again. Every
        // branch shows the submit time.
        int type = item.getActive_type();

        viewHolder.itemsName.setText(item.getPerAllName());

        if (type == 1) {
            //画面显示“待审核”
            viewHolder.itemsTime.setText(item.getSubmit_time());
            viewHolder.itemsStatus.setText("待审核");
            viewHolder.itemsStatus.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (type == 0) {
            //画面显示“取消审核”
            viewHolder.itemsTime.setText(item.getSubmit_time());
            viewHolder.itemsStatus.setText("取消审核");
            viewHolder.itemsStatus.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (type == 2) {
            //画面显示“审核中”
            viewHolder.itemsTime.setText(item.getSubmit_time());
            viewHolder.itemsStatus.setText("审核中");
            viewHolder.itemsStatus.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (type == 3) {
            //画面显示“审核通过”
            viewHolder.itemsTime.setText(item.getSubmit_time());
            viewHolder.itemsStatus.setText("审核通过");
            viewHolder.itemsStatus.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (type == 4) {
            //画面显示“审核驳回”
            viewHolder.itemsTime.setText(item.getSubmit_time());
            viewHolder.itemsStatus.setText("审核驳回");
            viewHolder.itemsStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (type == 5) {
            //画面显示“复审驳回”
            viewHolder.itemsTime.setText(item.getSubmit_time());
            viewHolder.itemsStatus.setText("复审驳回");
            viewHolder.itemsStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView itemsName;
        public TextView itemsTime;
        public TextView itemsStatus;
    }
}
