/*
 * Lists the name and value of each Developcaree entry as inner rows nested inside the development
 * adapters' rows. Each row's views are found once and kept in a ViewHolder tag. A divider view
 * shows under every row except the last.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.learningapp.activity.youngtalents.bean.development.Developcaree;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 事业部二级适配器
 */
public class DevelopItemnAdapter extends ArrayAdapter<Developcaree> {

    private Context mContext;
    private int resourceId;
    private int[] viewIds;
    /**
     * Replaced by the constructor argument, so it is the same list the adapter shows and its size
     * matches the item count. The parent adapters give each row its own list.
     */
    List<Developcaree> list=new ArrayList<>();

    /**
     * The ids array needs four view ids, in the order name, value, container, divider. Keeping
     * objects in the list field ties the last-row check to the same data that getItem reads.
     */
    public DevelopItemnAdapter(Context context, int textViewResourceId, int[] ids, List<Developcaree> objects) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        resourceId = textViewResourceId;
        this.viewIds = ids;
        this.list = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(viewIds[0]);
            holder.namenum= (TextView) convertView.findViewById(viewIds[1]);
            holder.rl = (LinearLayout) convertView.findViewById(viewIds[2]);
            holder.view=convertView.findViewById(viewIds[3]);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Developcaree site = getItem(position);
        if (site ==null) {
            return null;
        }
        holder.title.setText(site.getName());
        // Concatenating with an empty string turns the value into text, so setText receives a
        // string whatever the value's type.
        holder.namenum.setText(site.getValue()+"");

        // no divider below the last row
        if (position==list.size()-1){
            // With three entries, positions 0 and 1 show the divider and position 2 hides it. The
            // explicit VISIBLE on the other branch undoes a GONE left on a recycled row.
            holder.view.setVisibility(View.GONE);
        }else   holder.view.setVisibility(View.VISIBLE);

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView namenum;
        LinearLayout rl;
        View view;
    }
}
