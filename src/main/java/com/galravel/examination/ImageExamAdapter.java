/*
 * Supplies the cells of a short-answer question's photo grid from the shared Bimp.drr path list,
 * not from the ArrayAdapter's own items. getCount sizes the grid from that list. getView loads
 * each path with Glide into a reused cell, or the add-image icon into the slot just past the last
 * photo.
 */
package com.galravel.examination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galravel.forum.utils.Bimp;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.ImageItem;

/**
 * 功能   适配器
 */
public class ImageExamAdapter extends ArrayAdapter<ImageItem> {

    private int resourceId;
    private Context mContext;

    /**
     * No item list goes to ArrayAdapter, because cells read Bimp.drr; the layout id is kept to
     * inflate each cell.
     */
    public ImageExamAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        resourceId = textViewResourceId;
        mContext=context;

    }

    /**
     * 如果达到图片达到4张产出图片
     */
    @Override
    public int getCount() {
        // Adds one cell for the add icon while fewer than 3 photos exist, then caps at 4. For
        // example, 0 photos gives 1 cell, 2 gives 3, 3 gives 4, and 5 gives 4.
        return (Bimp.drr.size() < 3 ? Bimp.drr.size() + 1 : 4);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageExamAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with false lets the grid attach the cell itself.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ImageExamAdapter.ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageExamAdapter.ViewHolder) convertView.getTag();
        }

            // The slot right after the last photo shows the add icon that ExaminationSubjectView
            // treats as the camera cell.
            if (position ==Bimp.drr.size()) {

                Glide.with(viewHolder.image.getContext())
                        .load(R.drawable.share_add_image_icon)
                        .into(viewHolder.image);

                if (Bimp.drr.size() == 4) {

                    Glide.with(viewHolder.image.getContext())
                            .load(Bimp.drr.get(position))
                            .centerCrop()
                            .into(viewHolder.image);
                }
            } else {

                Glide.with(viewHolder.image.getContext())
                        .load(Bimp.drr.get(position))
                        .centerCrop()
                        .into(viewHolder.image);
            }

        return convertView;
    }


    /**
     * Stored as the cell's tag so a reused cell skips findViewById.
     */
    public class ViewHolder {
        public ImageView image;
    }
}
