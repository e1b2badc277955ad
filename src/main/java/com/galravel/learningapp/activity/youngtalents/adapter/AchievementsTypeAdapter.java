/*
 * Lists PerformanceTable entries by name. A tap on a row's layout is passed, with that row's
 * entry, to a TypeItemOnClickListener supplied from outside. viewIds gives the name text view
 * first and the clickable RelativeLayout second.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;

import java.util.List;

public class AchievementsTypeAdapter extends ArrayAdapter<PerformanceTable> {

    private int resourceId;
    private int[] viewIds;

    private Context mContext;

    List<PerformanceTable> lists;

    public AchievementsTypeAdapter(Context context, int resource, int[] viewIds, List<PerformanceTable> objects) {
        super(context, resource, objects);
        mContext = context;
        this.resourceId = resource;
        this.viewIds = viewIds;
        lists = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(this.resourceId, null);
            viewHolder.itemsType = convertView.findViewById(this.viewIds[0]);
            viewHolder.itemsLayout = convertView.findViewById(this.viewIds[1]);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PerformanceTable item = this.getItem(position);
        if (null == item) {
            // A null item gets a null view, with no row built for it.
            return null;
        }

        viewHolder.itemsType.setText(item.getName());
        // A new listener is attached on every bind, so a recycled row reports the entry it shows
        // now and not an earlier one.
        viewHolder.itemsLayout.setOnClickListener(new MyItemOnClickListener(item));
        return convertView;
    }

    public class MyItemOnClickListener implements View.OnClickListener {

        private PerformanceTable data;

        public MyItemOnClickListener(PerformanceTable data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // The outside listener is called without a null check, so setmTypeItemOnClickListener
            // must be called before any row can be tapped.
            mTypeItemOnClickListener.onClick(data);
        }
    }

    public void setmTypeItemOnClickListener(TypeItemOnClickListener mTypeItemOnClickListener) {
        this.mTypeItemOnClickListener = mTypeItemOnClickListener;
    }

    private TypeItemOnClickListener mTypeItemOnClickListener;

    /**
     * Implemented by the screen using this adapter. It receives the PerformanceTable entry of the
     * tapped row.
     */
    public interface TypeItemOnClickListener {
        void onClick(PerformanceTable data);
    }

    static class ViewHolder {
        TextView itemsType;
        RelativeLayout itemsLayout;
    }

    public void setLists(List<PerformanceTable> lists) {
        this.lists = lists;
    }
}
