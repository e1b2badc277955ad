/*
 * Binds each Talent in a list to a row view: a photo loaded with Glide plus name, company and
 * title texts. Rows are inflated from the layout passed in, and their child views are found once
 * through the caller's id array. Those views are then cached in a ViewHolder kept as the row's
 * tag, so recycled rows reuse them without another lookup.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.entity.Talent;

import java.util.List;

public class ZxrcUserListAdapter extends ArrayAdapter<Talent> {

    private int resourceId;
    private Context mContext;
    /**
     * Child view ids in a fixed order: photo image, name text, company text, title text. At least
     * four entries are needed, because indexes 0 to 3 are read.
     */
    private int[] viewIds;

    public ZxrcUserListAdapter(Context context, int textViewResourceId, int[] viewIds, List<Talent> objects) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        resourceId = textViewResourceId;
        this.viewIds = viewIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // With no recycled row to reuse, a new one is inflated but not attached, because the list
        // attaches the rows it gets back itself.
        if(convertView == null){
            //用于访问布局文件
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.headImg = view.findViewById(viewIds[0]);
            viewHolder.itemsName = view.findViewById(viewIds[1]);
            viewHolder.itemsOrg = view.findViewById(viewIds[2]);
            viewHolder.itemCalled = view.findViewById(viewIds[3]);
            //将ViewHolder存储在view中
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        Talent talent = getItem(position);// 获取当前项的实例
        if(talent == null){
            return null;
        }
        // The photo path is appended to a fixed server base address, and the default avatar
        // drawable is shown if loading fails.
        Glide.with(mContext)
                .load("http://app.learning.example:17800" + talent.getPhoto())
                .error(R.drawable.avater_default)
                .into(viewHolder.headImg);
        viewHolder.itemsName.setText(talent.getUserName());
        viewHolder.itemsOrg.setText(talent.getCompanyName());
        viewHolder.itemCalled.setText(talent.getTitle());

        return view;
    }

    static class ViewHolder{
        ImageView headImg;
        TextView itemsName;
        TextView itemsOrg;
        TextView itemCalled;
    }
}
