/*
 * Drives a grid of local images for picking, where the images chosen here plus those already held
 * in Bimp.drr may total at most one. Each cell shows a thumbnail through BitmapCache. A tap
 * toggles the item's isSelected flag, updates the marker drawables, adjusts selectTotal, reports
 * the new count through TextCallback, and adds or removes the path in the public map list. A tap
 * that would go past the limit instead sends what 0 to the Handler given at construction.
 * Selection state lives on the ImageItem objects themselves, so getView redraws the markers from
 * them whenever cells are recycled.
 */
package com.galravel.forum.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.forum.utils.Bimp;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.ImageItem;
import com.galravel.learningapp.support.utils.BitmapCache;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**选择图片适配器
 */
public class ImageGridqAdapter extends BaseAdapter {
    private TextCallback textcallback = null;
    private Activity act;
    private List<ImageItem> dataList;
    private BitmapCache cache;
    private final String TAG = getClass().getSimpleName();
    private Handler mHandler;
    /**
     * Paths selected in this grid, in tap order; delImagePath removes one matching entry per
     * deselection.
     */
    public List<String> map = new ArrayList<String>();
    /**
     * Count of items selected through this adapter; it is added to Bimp.drr's size when checking
     * the limit.
     */
    private int selectTotal = 0;

    /**
     * Loads finish asynchronously, so a bitmap is applied only when the first param matches the
     * view's tag, which getView sets to the item's imagePath; otherwise the cell has been rebound
     * to another item and the bitmap is dropped.
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };

    public ImageGridqAdapter(Activity act, List<ImageItem> list, Handler mHandler) {
        this.act = act;
        dataList = list;
        cache = new BitmapCache();
        this.mHandler = mHandler;
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (dataList != null) {
            count = dataList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than the item, so callers must read dataList by position themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The holder is created once per inflated cell and stored as its tag, so recycled views
        // skip findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(act, R.layout.item_image_grid, null);

            holder.iv = (ImageView) convertView
                    .findViewById(R.id.item_image_grid_image);
            holder.selected = (ImageView) convertView
                    .findViewById(R.id.isselected);
            holder.text = (TextView) convertView
                    .findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final ImageItem item = dataList.get(position);
        // Tagging with imagePath before displayBmp lets the callback discard bitmaps that arrive
        // after this view has been rebound.
        holder.iv.setTag(item.imagePath);
        cache.displayBmp(holder.iv, item.thumbnailPath, item.imagePath,
                callback);
        // Markers are set in both branches so a recycled cell never keeps the previous item's
        // selected look.
        if (item.isSelected) {
            holder.selected.setImageResource(R.drawable.circle_red_select_stroke);
            holder.text.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selected.setImageResource(R.drawable.circle_black_select_stroke);
            holder.text.setBackgroundColor(0x00000000);
        }
        final Holder finalHolder = holder;
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = dataList.get(position).imagePath;
                int size = Bimp.drr.size();
                // Example: with Bimp.drr empty and nothing chosen, 0 + 0 < 1, so the tap flips
                // isSelected to true, selectTotal becomes 1, the callback gets 1 and the path is
                // added to map.
                if ((selectTotal + size) < 1) {//最多选择1张
                    item.isSelected = !item.isSelected;
                    if (item.isSelected) {
                        finalHolder.selected
                                .setImageResource(R.drawable.circle_red_select_stroke);
                        finalHolder.text
                                .setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectTotal++;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        map.add(path);

                    } else if (item.isSelected == false) {
                        finalHolder.selected
                                .setImageResource(R.drawable.circle_black_select_stroke);
                        finalHolder.text.setBackgroundColor(0x00000000);
                        selectTotal--;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        delImagePath(path);
                    }

                } else if ((selectTotal + size) >= 1) {
                    if (item.isSelected == true) {
                        item.isSelected = !item.isSelected;
                        finalHolder.selected
                                .setImageResource(R.drawable.circle_black_select_stroke);
                        finalHolder.text.setBackgroundColor(0x00000000);
                        selectTotal--;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        delImagePath(path);
                    } else {
                        Message message = Message.obtain(mHandler, 0);
                        message.sendToTarget();
                    }
                }

            }
        });

        return convertView;
    }

    private void delImagePath(String path) {
        // Paths that are blank after StringHelper.toTrim are ignored; otherwise only the first
        // equal entry is removed, so a duplicated path keeps its other copies.
        if (!StringHelper.toTrim(path).equals("")) {
            if (map != null && map.size() > 0) {
                //利用Iterator删除第一个匹配的路径
                Iterator<String> iter = map.iterator();
                if (iter == null) return;
                while (iter.hasNext()) {
                    String imgPath = iter.next();
                    if (path.equals(imgPath)) {
                        iter.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Receives selectTotal after every change, which is only the count from this adapter and does
     * not include Bimp.drr.
     */
    public interface TextCallback {
        public void onListen(int count);
    }

    class Holder {
        private ImageView iv;
        private ImageView selected;
        private TextView text;
    }


}
