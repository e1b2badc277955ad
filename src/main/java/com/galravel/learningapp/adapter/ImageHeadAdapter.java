/*
 * Shows image thumbnails from a list of ImageItem in the same cell layout as the selectable grid,
 * with no click or selection handling. Each bind tags the image view with the item's path and asks
 * a BitmapCache to load it, and the shared callback draws the bitmap only when its path still
 * matches that tag.
 */
package com.galravel.learningapp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.ImageItem;
import com.galravel.learningapp.support.utils.BitmapCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageHeadAdapter extends BaseAdapter {

    private final String TAG = getClass().getSimpleName();
    private Activity act;
    private List<ImageItem> dataList = null;
    private BitmapCache cache = null;
    private int selectTotal = 0;
    public Map<String, String> map = new HashMap<String, String>();

    public ImageHeadAdapter(Activity act, List<ImageItem> list) {
        this.act = act;
        dataList = list;
        cache = new BitmapCache();
    }

    public interface TextCallback {
         void onListen(int count);
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }

    private TextCallback textcallback = null;

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Uses the same cell layout as the grid; the selection marker and text views are
            // looked up but not changed in this adapter.
            convertView = View.inflate(act, R.layout.item_image_grid, null);
            holder.iv = (ImageView) convertView
                    .findViewById(R.id.item_image_grid_image);
            holder.selected = (ImageView) convertView
                    .findViewById(R.id.isselected);
            holder.text = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final ImageItem item = dataList.get(position);
        // The tag is set before the load starts so that a recycled cell rebound to another item
        // rejects the older item's bitmap in the callback.
        holder.iv.setTag(item.imagePath);
        cache.displayBmp(holder.iv, item.thumbnailPath, item.imagePath,
                callback);
        return convertView;
    }

    class Holder {
        private ImageView iv;
        private ImageView selected;
        private TextView text;
    }

    /**
     * 异步通用ImageLoader
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {

        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap,
                              Object... params) {
            // A null bitmap leaves whatever the view already shows; params[0] is matched against
            // the view's tag so a late result for a reused view is dropped.
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };

}
