/*
 * Lists users by name. Each row's layout is inflated once, and its container and name TextView are
 * cached in a ViewHolder tag. Each bind then sets the name of the user at that position.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.bean.usesr.UserBean;

import java.util.List;

public class YoungTalentsadminAdapter extends ArrayAdapter<UserBean> {


    private     int  resourceId;    // 子项的布局资源
    private     int[]  viewIds;     // 子项布局中组件的id
    private     android.content.Context mContext;

    /**
     * viewIds[0] must be a RelativeLayout id and viewIds[1] a TextView id; any other view type
     * makes the casts in getView throw ClassCastException.
     */
    public YoungTalentsadminAdapter(android.content.Context context, int resId,
                               int[] viewIds, List<UserBean> objects){
        super(context, resId, objects);
        mContext = context;
        resourceId = resId;
        this.viewIds=viewIds;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final   ViewHolder     holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();
            // The container is stored in the holder, but getView sets nothing on it.
            holder.items = (RelativeLayout) convertView.findViewById(viewIds[0]);
            holder.itemsName = (TextView) convertView.findViewById(viewIds[1]);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserBean item = getItem(position);
        if(item==null){
            return null;
        }
        // Only the name changes per bind, and a recycled row simply gets the new user's name.
        holder. itemsName.setText(item.getName());
        return convertView;
    }


    static class ViewHolder{

        public RelativeLayout items;
        public TextView itemsName;

    }

}
