/*
 * Fills each row of a category list with an icon plus a primary and a secondary title taken from a
 * ResourceList item. New rows are inflated from the layout id given to the constructor, and their
 * views are cached in a ViewHolder tag so recycled rows skip the lookups.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.ResourceList;

import java.util.List;

/**
 * <b>功能描述：</b>分类视图的适配器<br>
 */
public class ResourceListAdapter extends ArrayAdapter<ResourceList> {

    /**
     * Layout resource id that is inflated for each new row.
     */
    private int resourceId;

    public ResourceListAdapter(Context context, int textViewResourceId, List<ResourceList> objects)
    {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is fetched before the row view is resolved; both steps depend only on position
        // and convertView, so their order does not affect the result.
        ResourceList resourceList = getItem(position); //获取当前项的实例
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId,null);
            viewHolder = new ViewHolder();
            viewHolder.lImage = (ImageView) view.findViewById(R.id.typeId);
            viewHolder.lTitle_P = (TextView) view.findViewById(R.id.title_primary);
            viewHolder.lTitle_S = (TextView) view.findViewById(R.id.title_second);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // getTypeid is passed straight to setImageResource as a drawable resource id, so it must
        // name an image resource.
        viewHolder.lImage.setImageResource(resourceList.getTypeid());//设置类型Id
        viewHolder.lTitle_P.setText(resourceList.getTitle_primary());
        viewHolder.lTitle_S.setText(resourceList.getTitle_second());

        return view;

    }

    class ViewHolder {
        ImageView lImage;
        TextView lTitle_P,lTitle_S;
    }
}
