/*
 * Stand-in for the speed list adapter (com.shuyu.gsyvideoplayer.adapter.AdapterVideoSpeed) of the
 * modified GSYVideoPlayer the app was built with. Each row is a TextView with the id
 * tv_media_speed of the app's resources, showing the rate as "1.5X"; the chosen row is selected.
 */
package com.shuyu.gsyvideoplayer.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.model.GSYVideoSpeed;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

public class AdapterVideoSpeed extends BaseAdapter {

    private final Context context;
    private final List<GSYVideoSpeed> speeds;

    public AdapterVideoSpeed(Context context, List<GSYVideoSpeed> speeds) {
        this.context = context;
        this.speeds = speeds;
    }

    /** Marks the row at position as the chosen speed. */
    public void setMediaSpeed(int position) {
        for (int i = 0; i < speeds.size(); i++) {
            speeds.get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return speeds.size();
    }

    @Override
    public GSYVideoSpeed getItem(int position) {
        return speeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return speeds.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(context);
            text.setId(context.getResources().getIdentifier("tv_media_speed", "id", context.getPackageName()));
            text.setGravity(Gravity.CENTER);
            text.setMinHeight(CommonUtil.dip2px(context, 40));
        }
        GSYVideoSpeed speed = speeds.get(position);
        text.setText(speed.getSpeed() + "X");
        text.setSelected(speed.isChecked());
        return text;
    }
}
