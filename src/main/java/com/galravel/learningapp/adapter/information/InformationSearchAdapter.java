/*
 * Lists Information items in search results, each row showing an image, a title and a publication
 * date. The views are looked up through mTo in the order image, title, date. Images load through
 * FibrlinkImageLoaderUtils with one shared option set, and the publication time is cut down to its
 * date part.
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
public class  InformationSearchAdapter extends ArrayAdapter<Information> {

    private int mResource;
    /**
     * Needs at least three ids in the order image, title text, date text, which differs from the
     * index list adapter's order.
     */
    private int[] mTo;
    private ImageLoader imageLoader = null;
    private LayoutInflater mInflater;

    //图片显示参数
    private DisplayImageOptions options;


    /**
     * The options are built once here and reused for every row, with one placeholder drawable for
     * loading, an empty URI and failure, and caching in memory and on disk.
     */
    public InformationSearchAdapter(Context context, List<Information> dataList,ImageLoader imageLoader,int resource, int[] to) {
        super(context, resource, dataList);
        mResource = resource;
        mTo = to;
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
     * Every view is set on each call, so recycled rows never show stale content from the item they
     * held before.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = mInflater.inflate(mResource, parent, false);
        }

        Information information = getItem(position);

        //获取资源
        ImageView img = AbViewHolder.get(convertView,mTo[0]);

        TextView title = AbViewHolder.get(convertView,mTo[1]);

        title.setText(StringHelper.toTrim(information.getTitle()));

        TextView pub_time = AbViewHolder.get(convertView,mTo[2]);

        // The time string is read as "yyyy-MM-dd HH:mm:ss" and shown as "yyyy-MM-dd", which keeps
        // only the date.
        pub_time.setText(DateHelper.formatDateString(StringHelper.toTrim(information.getPub_time()),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));

        //用ImageLoader来加载图片
        FibrlinkImageLoaderUtils.getImageLoaderUtils(this.getContext()).loaderImageByImageLoader(information.getPic(), img, options);

        // The image load is started before returning, and the view shows the loading placeholder
        // until the image arrives.
        return convertView;
    }

}
