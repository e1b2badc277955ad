/*
 * Lists Information items, each row showing an image, a publication date and a title. The views
 * are looked up through viewIds in the order image, date, title. Images load through
 * FibrlinkImageLoaderUtils with one shared option set, and the publication time is cut down to its
 * date part for display.
 */
package com.galravel.learningapp.adapter.information;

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
import com.galravel.learningapp.bean.information.Information;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/*
 *  资讯信息列表适配器
 */
public class InformationIndexAdapter extends ArrayAdapter<Information> {

    private int mResource;
    /**
     * Needs at least three ids: image, date text, title text.
     */
    private int[] viewIds;
    private ImageLoader imageLoader = null;
    private LayoutInflater mInflater;

    //图片显示参数
    private DisplayImageOptions options;


    /**
     * The options are built once and shared by all rows: one drawable serves for loading, an empty
     * URI and failure, images are cached in memory and on disk, and each load waits 500 ms.
     */
    public InformationIndexAdapter(Context context, List<Information> dataList,ImageLoader imageLoader,int resource, int[] viewIds) {
        super(context, resource, dataList);
        this.mResource = resource;
        this.viewIds = viewIds;
        //初始化mInflater
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;

        //初始化图片显示参数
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
     * Every view in the row is set on each call, so a recycled convertView never keeps the
     * previous item's image, date or title.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = mInflater.inflate(mResource, parent, false);
        }

        // Rows come from the list passed to the ArrayAdapter constructor.
        Information informationItem = getItem(position);

        //获取资源
        ImageView img = AbViewHolder.get(convertView,viewIds[0]);

        //用ImageLoader来加载图片
        FibrlinkImageLoaderUtils.getImageLoaderUtils(this.getContext()).loaderImageByImageLoader(informationItem.getPic(), img, options);

        TextView time = AbViewHolder.get(convertView,viewIds[1]);

        // The trimmed publication time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and
        // rewritten as "yyyy-MM-dd", so the hours, minutes and seconds are dropped.
        time.setText(DateHelper.formatDateString(StringHelper.toTrim(informationItem.getPub_time()),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));

        TextView title = AbViewHolder.get(convertView,viewIds[2]);

        title.setText(StringHelper.toTrim(informationItem.getTitle()));

        return convertView;
    }

}
