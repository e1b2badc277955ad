/*
 * Binds Learn items to cells that show a cover image, a name, a view count and a type icon.
 * getView reuses or inflates a cell and looks up its four child views by the ids in mTo. It then
 * fills them from the item at that position and hands the cover URL to the shared image loader,
 * using the options built in the constructor.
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
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class LearnAudioAdapter extends ArrayAdapter<Learn> {


    private Context mContext;
    private List<Learn> mData;
    private int mResource;
    /**
     * View ids in order: cover image, name, view count, type icon. At least four are needed.
     */
    private int[] mTo;
    private LayoutInflater mInflater;

    public LearnAudioAdapter(Context context, List<Learn> data, int resource,int[] to) {
        super(context, resource, data);
        mContext = context;
        mResource = resource;
        mData = data;
        mTo = to;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loading, an empty URL and failure all show the loading_audio drawable. Loads start after
        // a 500 ms delay, are cached in memory and on disk, and are decoded as RGB_565 with
        // integer subsampling.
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
     * Declared without an initialiser, so the value set in the constructor stays.
     */
    private DisplayImageOptions options;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {

            // Passing parent with attachToRoot false keeps the layout's own layout params without
            // adding the view to the grid itself.
            view = mInflater.inflate(mResource, parent, false);

        }
        // While the grid is only measuring its items, skip binding data
        if (parent instanceof ItemGridView) {
            if (((ItemGridView) parent).isIsonMeasure()) return view;
        }

        Learn learn = mData.get(position);

        ImageView iv_Img = (ImageView) AbViewHolder.get(view, mTo[0]);
        TextView name = (TextView) AbViewHolder.get(view, mTo[1]);
        TextView viewnumbers = (TextView) AbViewHolder.get(view, mTo[2]);
        ImageView iv_type = (ImageView) AbViewHolder.get(view, mTo[3]);

        name.setText(learn.getName_front());
        viewnumbers.setText("" + learn.getView_nums());
        // Type 1 shows the video icon, 2 the radio icon, and any other value, including 0, the
        // file icon.
        if(learn.getType()==1){
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_video));
        }else if(learn.getType()==2){
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_radio));
        }else{
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_file));
        }
        FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(learn.getImg_sec(), iv_Img,options);
        return view;
    }

}
