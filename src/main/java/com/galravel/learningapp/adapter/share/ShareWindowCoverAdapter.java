/*
 * Shows a list of drawable resource ids as images, one per row, each filling the width at a fixed
 * height of 120 dp.
 */
package com.galravel.learningapp.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.galravel.learningapp.support.utils.GlobalUtils;

import java.util.List;

public class ShareWindowCoverAdapter extends ArrayAdapter<Integer> {

	public ShareWindowCoverAdapter(Context context, int resource, List<Integer> objects) {
		super(context, resource, objects);  
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// convertView is not reused, so a new ImageView is made for each call.
    	ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, GlobalUtils.dipToPixel(getContext(), 120)));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each Integer item is used as a drawable resource id for the background; the layout
        // resource passed to the constructor does not affect these rows.
        imageView.setBackgroundResource(getItem(position));
        return imageView;
    }
}
