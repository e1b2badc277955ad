/*
 * Binds Learn items to cells with a cover image, a name, a view count and an optional type icon.
 * It uses the loading_focus placeholder and the item's main image rather than its secondary one.
 * getView skips binding while an ItemGridView is measuring, fills the four views named by mTo, and
 * crops the loaded image to fill its view.
 */
package com.galravel.learningapp.adapter.LearnAdpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class LearnBestAdapter extends ArrayAdapter<Learn> {


    private Context mContext;
    private List<Learn> mData;
    private int mResource;
    /**
     * Ids of the cover image, name, view count and type icon, in that order.
     */
    private int[] mTo;
    private LayoutInflater mInflater;

    public int mPosition = 0;

    public LearnBestAdapter(Context context, List<Learn> data, int resource, String from[], int[] to) {
        super(context, resource, data);
        mContext = context;
        mResource = resource;
        mData = data;
        mTo = to;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loading, empty-URL and failed images all show loading_focus. Loads start after 500 ms
        // and are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_focus)
                .showImageForEmptyUri(R.drawable.loading_focus)
                .showImageOnFail(R.drawable.loading_focus)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /**
     * Assigned in the constructor; there is no initialiser here to overwrite it.
     */
    private DisplayImageOptions options;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {

            view = mInflater.inflate(mResource, parent, false);

        }
        // While the grid is only measuring its items, skip binding data
        if (parent instanceof ItemGridView) {
            if (((ItemGridView) parent).isIsonMeasure()) return view;
        }

        // Only reached when the parent is not measuring, so measurement passes never touch mData.
        Learn learn = mData.get(position);

        ImageView iv_Img = (ImageView) AbViewHolder.get(view, mTo[0]);
        TextView name = (TextView) AbViewHolder.get(view, mTo[1]);
        TextView viewnumbers = (TextView) AbViewHolder.get(view, mTo[2]);
        ImageView iv_type = (ImageView) AbViewHolder.get(view, mTo[3]);

        name.setText(learn.getName_front());
        viewnumbers.setText("" + learn.getView_nums());
        // The type icon is set only when NumberHelper.getNull returns a positive value. Otherwise
        // iv_type is cleared.
        if (NumberHelper.getNull(learn.getType()) > 0) {
            // Among values that pass the check, 1 gives the video icon, 2 the radio icon and any
            // other value the file icon.
            if (learn.getType() == 1) {
                iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_video));
            } else if (learn.getType() == 2) {
                iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_radio));
            } else {
                iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_file));
            }
        } else {
            // Clearing is needed because a recycled cell could still show the previous item's
            // icon.
            iv_type.setImageDrawable(null);
        }
        FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(learn.getImg(),
                iv_Img, options);
        // The scale type is set on every bind, so a recycled view always crops to fill, whatever
        // the layout declared.
        iv_Img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return view;
    }

}
