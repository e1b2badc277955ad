/*
 * Binds Learn news items to a three-column grid, giving each cell margins by its column and extra
 * top space on the first row. getView reuses or inflates a cell and finds five child views by the
 * ids in mTo. It rebuilds the container's and title's layout params for the cell's position, then
 * fills the text and type icon and starts the cover image load with the constructor's options.
 * Unlike the other adapters here it never checks for a measuring grid, so every call binds data.
 */
package com.galravel.learningapp.adapter.LearnAdpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 资讯适配器
 *
 */
public class LearnNewsAudioAdapter extends ArrayAdapter<Learn> {

    private ImageLoader imageLoader = null;
    private Context mContext;
    private List<Learn> mData;
    private int mResource;
    /**
     * Ids in order: cover image, name, view count, type icon, and the RelativeLayout wrapping the
     * cell. At least five are needed.
     */
    private int[] mTo;
    private LayoutInflater mInflater;

    public LearnNewsAudioAdapter(Context context, List<Learn> data, int resource, ImageLoader imageLoader,int[] to) {
        super(context, resource, data);
        mContext = context;
        mResource = resource;
        mData = data;
        mTo = to;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;
        // Loading, empty and failed images show loading_audio. Loads wait 500 ms and are cached in
        // memory and on disk as RGB_565.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_audio)
                .showImageForEmptyUri(R.drawable.loading_audio)
                .showImageOnFail(R.drawable.loading_audio)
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
     * No initialiser, so the constructor's value stays.
     */
    private DisplayImageOptions options;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {

            view = mInflater.inflate(mResource, parent, false);

        }

        ImageView iv_Img = (ImageView) AbViewHolder.get(view, mTo[0]);
        TextView name = (TextView) AbViewHolder.get(view, mTo[1]);
        TextView viewnumbers = (TextView) AbViewHolder.get(view, mTo[2]);
        ImageView iv_type = (ImageView) AbViewHolder.get(view, mTo[3]);
        // Margins depend on the item's column in a three-column grid; the first row gets extra top space
        RelativeLayout layout = (RelativeLayout) AbViewHolder.get(view, mTo[4]);
        // A fresh params object is created on each call, because a recycled cell may come from
        // another column and must not keep its old margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Position is never negative, so exactly one of the three column branches runs. Example:
        // position 4 gives 4 % 3 = 1, the middle column, with 5 dp on both sides and no top
        // margin. Position 1 gets the same sides plus 15 dp on top.
        if (position % 3 == 0) {
            if (position == 0) {
                // Left column: 8 dp on the outer left edge and 3 dp towards the middle, with 15 dp
                // above for the first row.
                params.setMargins(GlobalUtils.dipToPixel(mContext, 8), GlobalUtils.dipToPixel(mContext, 15), GlobalUtils.dipToPixel(mContext, 3), 0);
                layout.setLayoutParams(params);
            } else {
                params.setMargins(GlobalUtils.dipToPixel(mContext, 8), 0, GlobalUtils.dipToPixel(mContext, 3), 0);
                layout.setLayoutParams(params);
            }
            // The title is fixed at 50 dp high, ellipsized at the end, and indented to line up
            // with the column's margins.
            LinearLayout.LayoutParams params_t = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,GlobalUtils.dipToPixel(mContext, 50));
            params_t.setMargins(GlobalUtils.dipToPixel(mContext,8),GlobalUtils.dipToPixel(mContext,5),0,0);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setLayoutParams(params_t);
        } else if (position % 3 == 2) {
            if (position == 2) {
                params.setMargins(GlobalUtils.dipToPixel(mContext, 3), GlobalUtils.dipToPixel(mContext, 15), GlobalUtils.dipToPixel(mContext, 8), 0);
                layout.setLayoutParams(params);
            } else {
                params.setMargins(GlobalUtils.dipToPixel(mContext, 3), 0, GlobalUtils.dipToPixel(mContext, 8), 0);
                layout.setLayoutParams(params);
            }
            LinearLayout.LayoutParams params_t = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,GlobalUtils.dipToPixel(mContext, 50));
            params_t.setMargins(GlobalUtils.dipToPixel(mContext,3),GlobalUtils.dipToPixel(mContext,5),GlobalUtils.dipToPixel(mContext,8),0);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setLayoutParams(params_t);
        } else if (position % 3 == 1) {
            if (position == 1) {
                params.setMargins(GlobalUtils.dipToPixel(mContext, 5), GlobalUtils.dipToPixel(mContext, 15), GlobalUtils.dipToPixel(mContext, 5), 0);
                layout.setLayoutParams(params);
            } else {
                params.setMargins(GlobalUtils.dipToPixel(mContext, 5), 0, GlobalUtils.dipToPixel(mContext, 5), 0);
                layout.setLayoutParams(params);
            }
            LinearLayout.LayoutParams params_t = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,GlobalUtils.dipToPixel(mContext, 50));
            params_t.setMargins(GlobalUtils.dipToPixel(mContext,5),GlobalUtils.dipToPixel(mContext,5),GlobalUtils.dipToPixel(mContext,5),0);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setLayoutParams(params_t);
        }
        // Data is bound after the layout step, which depends only on position and not on the item.
        Learn learn = mData.get(position);
        name.setText(learn.getName_front());
        viewnumbers.setText("" + learn.getView_nums());
        // 1 gives the video icon, 2 the radio icon and any other value the file icon.
        if (learn.getType() == 1) {
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_video));
        } else if (learn.getType() == 2) {
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_radio));
        } else {
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_file));
        }

        //加载图片
        FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(learn.getImg_sec(), iv_Img, options);
        return view;
    }

}
