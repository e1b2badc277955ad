/*
 * Shows one share's pictures in a grid, each cell inflated from the given layout. The image view
 * is found through viewIds[0] and filled by the shared ImageLoader. A picture's URL is its trimmed
 * thumbnail, falling back to the trimmed original when the thumbnail is empty. A null image list
 * counts as empty, and a null loader leaves every cell blank.
 */
package com.galravel.learningapp.adapter.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pictures of one share in its grid: one cell a picture, its thumbnail shown in the image
 * view named by viewIds[0].
 */
public class ShareImageAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final int mResource;
    private final int[] viewIds;
    private final List<ShareImageBean> imageList;
    private final ImageLoader imageLoader;

    public ShareImageAdapter(Context context, int resource, int[] viewIds, List<ShareImageBean> imageList, ImageLoader imageLoader) {
        this.mInflater = LayoutInflater.from(context);
        this.mResource = resource;
        this.viewIds = viewIds;
        this.imageList = imageList;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }
        // Only the first id in viewIds is used by this adapter.
        ImageView image = AbViewHolder.get(convertView, viewIds[0]);
        ShareImageBean bean = imageList.get(position);
        // A thumbnail of only spaces trims to "", so the original URL is used instead.
        String url = StringHelper.toTrim(bean.getThumbnailURL());
        if (url.equals("")) {
            url = StringHelper.toTrim(bean.getOriginalURL());
        }
        // Loading runs only when both a loader and a non-empty URL exist.
        if (imageLoader != null && !url.equals("")) {
            imageLoader.displayImage(url, image);
        } else {
            if (imageLoader != null) {
                // Cancelling the pending task on this recycled view stops an earlier row's load
                // from landing here after it has been cleared.
                imageLoader.cancelDisplayTask(image);
            }
            image.setImageDrawable(null);
        }
        return convertView;
    }
}
