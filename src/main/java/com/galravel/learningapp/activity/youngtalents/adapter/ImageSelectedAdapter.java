package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;

/**
 * Grid of the evidence images chosen so far: the same grid as the share screen's
 * {@link com.galravel.learningapp.adapter.ImageSelectedAdapter}, under the name the young-talents screens import.
 */
public class ImageSelectedAdapter extends com.galravel.learningapp.adapter.ImageSelectedAdapter {

    public ImageSelectedAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }
}
