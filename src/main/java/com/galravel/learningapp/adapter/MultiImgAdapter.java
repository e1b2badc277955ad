/*
 * Grid of drawable resource ids, one cell each. Every cell is inflated from the layout id the
 * caller gives, and that layout must contain an ImageView named multi_img_item. A null list is
 * replaced by an empty one, so counting and binding never see null.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galravel.learningapp.R;

import java.util.ArrayList;

/**
 * Grid of a share's pictures: one cell per image resource id, in the row layout the caller names
 * (its ImageView is multi_img_item).
 */
public class MultiImgAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final ArrayList<Integer> images;

    public MultiImgAdapter(Context context, int layoutId, ArrayList<Integer> images) {
        this.context = context;
        this.layoutId = layoutId;
        // Replacing a null list with an empty one makes getCount return 0 instead of failing.
        this.images = images != null ? images : new ArrayList<Integer>();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        // The ImageView is looked up again on every bind, including for recycled views, because no
        // holder is kept.
        ImageView image = (ImageView) convertView.findViewById(R.id.multi_img_item);
        // Each entry is used as a drawable resource id.
        image.setImageResource(images.get(position));
        return convertView;
    }
}
