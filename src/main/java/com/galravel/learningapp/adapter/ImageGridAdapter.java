/*
 * Shows a grid of image thumbnails from a list of ImageItem and lets the user tick images up to a
 * limit. Each cell's thumbnail is loaded through a BitmapCache, and the shared callback draws a
 * bitmap only into a view whose tag still holds the matching path. A click toggles the item's
 * isSelected flag, keeps selectTotal and the public path list map in step, and reports the new
 * count to the TextCallback. The limit is the size of Bimp.drr plus selectTotal compared against
 * selectMax, so setSelectMax must be called before any click can select.
 */
package com.galravel.learningapp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.ImageItem;
import com.galravel.learningapp.support.utils.BitmapCache;
import com.galravel.learningapp.view.Bimp;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private final String TAG = getClass().getSimpleName();
    private Activity act;
    private List<ImageItem> dataList;
    private BitmapCache cache;
    private Handler mHandler;
    /**
     * Number of items selected through this adapter; only the click handler changes it, so it
     * starts at zero even if incoming items already have isSelected set.
     */
    private int selectTotal;
    /**
     * Paths selected through this adapter, in click order; a select appends one and a deselect
     * removes one matching entry through delImagePath.
     */
    public List<String> map = new ArrayList<String>();

    public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler) {
        selectTotal = 0;
        this.act = act;
        dataList = list;
        cache = new BitmapCache();
        this.mHandler = mHandler;
    }

    public interface TextCallback {
        public void onListen(int count);
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }

    private TextCallback textcallback = null;

    @Override
    public int getCount() {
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
            convertView = View.inflate(act, R.layout.item_image_grid, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.item_image_grid_image);
            holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
            holder.text = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final ImageItem item = dataList.get(position);
        // Tag the image view with this item's path so the load callback can ignore a bitmap that
        // arrives after the recycled view has been rebound to another item.
        holder.iv.setTag(item.imagePath);

        cache.displayBmp(holder.iv, item.thumbnailPath, item.imagePath, callback);

        // The selection marker is redrawn on every bind because a recycled view still shows the
        // previous item's state.
        if (item.isSelected) {
            holder.selected.setImageResource(R.drawable.circle_red_select_stroke);
            holder.text.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selected.setImageResource(R.drawable.circle_black_select_stroke);
            holder.text.setBackgroundColor(0x00000000);
        }

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imgPath = dataList.get(position).imagePath;
                // Toggling is allowed while the sum is below selectMax. Example: selectMax 9,
                // Bimp.drr holding 3 and selectTotal 5 give 8, so a tap selects, selectTotal
                // becomes 6 and onListen receives 6.
                if (Bimp.drr.size() + selectTotal < selectMax) {
                    item.isSelected = !item.isSelected;
                    if (item.isSelected) {
                        holder.selected.setImageResource(R.drawable.circle_red_select_stroke);
                        holder.text.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectTotal++;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        map.add(imgPath);
                    } else if (!item.isSelected) {
                        holder.selected.setImageResource(R.drawable.circle_black_select_stroke);
                        holder.text.setBackgroundColor(0x00000000);
                        selectTotal--;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        delImagePath(imgPath);
                    }
                } else {
                    // At or above the limit only deselecting works: continuing the example, 3 + 6
                    // = 9 is not below 9, so tapping a selected item clears it and drops the count
                    // to 5, while tapping an unselected one sends message code 0 to mHandler.
                    if(Bimp.drr.size() + selectTotal >= selectMax) {
                        if (item.isSelected) {
                            item.isSelected = !item.isSelected;
                            holder.selected.setImageResource(R.drawable.circle_black_select_stroke);
                            holder.text.setBackgroundColor(0x00000000);
                            selectTotal--;
                            if (textcallback != null)
                                textcallback.onListen(selectTotal);
                            delImagePath(imgPath);
                        } else {
                            Message message = Message.obtain(mHandler, 0);
                            message.sendToTarget();
                        }
                    }
                }
            }
        });
        return convertView;
    }

    class Holder {
        private ImageView iv;
        private ImageView selected;
        private TextView text;
    }

    /*******    判断删除路径    *********/
    private void delImagePath(String imgPath) {
        // A path that StringHelper.toTrim reduces to an empty string is ignored; otherwise only
        // the first equal entry is removed, so one entry goes per deselect even if the same path
        // was added twice.
        if (StringHelper.toTrim(imgPath).equals("")) {
            return;
        }

        if (map != null && map.size() > 0) {
            Iterator<String> paths = map.iterator();

            if (paths != null) {
                while (paths.hasNext()) {
                    if (imgPath.equals(paths.next())) {
                        paths.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 异步通用ImageLoader
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {

        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap,
                              Object... params) {
            // The checks skip a failed load or a missing view; params[0] is compared with the
            // current tag so only the latest binding of the view gets the bitmap.
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };

    /**
     * Selection limit, zero until setSelectMax runs; with zero the sum is never below it, so every
     * tap on an unselected item sends the handler message.
     */
    private int selectMax;

    /*******    改变可以选择的数量    *********/
    public void setSelectMax(int max) {
        // Takes effect on the next click; items already selected stay selected even if the new
        // limit is lower than the count.
        selectMax = max;
    }
}
