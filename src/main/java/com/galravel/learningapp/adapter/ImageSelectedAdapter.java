/*
 * Grid of the chosen images, read straight from the static Bimp.drr path list on every call.
 * Counts and views therefore follow Bimp.drr as it stands at the moment the grid asks, for example
 * after notifyDataSetChanged. Each cell is inflated from the layout the caller passes in and must
 * contain item_grida_image. Glide loads either the add icon or the image path into that cell.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.view.Bimp;

/**
 * Grid of the images chosen so far (the static Bimp.drr paths), followed by one add tile
 * while fewer than 12 are chosen. The add tile's position and id equal Bimp.drr.size().
 */
public class ImageSelectedAdapter extends BaseAdapter {

    private static final int MAX_IMAGES = 12;

    private Context mContext;
    private int resourceId;

    public ImageSelectedAdapter(Context context, int resourceId) {
        this.mContext = context;
        this.resourceId = resourceId;
    }

    @Override
    public int getCount() {
        // With three paths the grid shows four cells: three images plus the add tile. At twelve
        // paths it shows exactly twelve cells and no add tile.
        return Bimp.drr.size() < MAX_IMAGES ? Bimp.drr.size() + 1 : MAX_IMAGES;
    }

    @Override
    public Object getItem(int position) {
        // The add tile has no path, so getItem returns null for it.
        return position < Bimp.drr.size() ? Bimp.drr.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This position equals the path count only for the add tile. When twelve paths are chosen
        // every position is below the count, so this branch never runs.
        if (position == Bimp.drr.size()) {
            Glide.with(mContext).load(R.drawable.share_add_image_icon).into(viewHolder.image);
        } else {
            Glide.with(mContext).load(Bimp.drr.get(position)).centerCrop().into(viewHolder.image);
        }
        return convertView;
    }

    /**
     * Caches the cell's ImageView in the view's tag, so a recycled view skips findViewById.
     */
    public class ViewHolder {
        public ImageView image;
    }
}
