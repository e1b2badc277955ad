/*
 * Shows Information items where position 0 is drawn as a large top banner with an image and title,
 * and every other position as a compact row with an image and the title. Each inflated row holds
 * both sections, and getView switches their visibility by position. Images load through
 * FibrlinkImageLoaderUtils with one of two option sets that differ only in the placeholder
 * drawable. The two listeners fade an image in the first time its URI appears, record the URI in
 * the shared displayedImages set and tag the view with it; getView then passes that tag back to
 * the loader as the previous URI.
 */
package com.galravel.learningapp.adapter.information;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbLogUtil;
import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class InformationBestAdapter extends ArrayAdapter<Information> {

    private int mResource;
    /**
     * Must hold at least six ids in this order: top layout, top image, title text, item layout,
     * item image, time text.
     */
    private int[] viewIds;
    private LayoutInflater mInflater;
    /**
     * getView reads rows through getItem, which uses the list given to the ArrayAdapter
     * constructor, not this field.
     */
    private List<Information> dataList;

    /**
     * These hold the image views from the most recent getView call. The listeners below use the
     * view passed to them when a load completes.
     */
    private ImageView topImageView;
    private ImageView itemImageView;

    //顶部图片显示参数
    private DisplayImageOptions TopOptions;

    /**
     * Same settings as TopOptions apart from the placeholder drawable.
     */
    private DisplayImageOptions ItemOptions;

    /**
     * Both option sets are built once here and shared by every row: one drawable serves for
     * loading, an empty URI and failure, images are cached in memory and on disk, each load waits
     * 500 ms, and RGB_565 uses two bytes per pixel.
     */
    public InformationBestAdapter(Context context, List<Information> dataList, int resource, int[] viewIds) {
        super(context, resource, dataList);
        this.mResource = resource;
        this.viewIds = viewIds;
        this.dataList = dataList;
        //初始化mInflater
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //初始化图片显示参数TopOptions
        TopOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.load_information)
                .showImageForEmptyUri(R.drawable.load_information)
                .showImageOnFail(R.drawable.load_information)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        //初始化图片显示参数ItemOptions
        ItemOptions =  new DisplayImageOptions.Builder()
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
     * A recycled row may come from either position kind, so each branch sets the visibility of
     * both sections; leaving one out would let a reused row show the wrong section.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = mInflater.inflate(mResource, parent, false);
        }

        Information informationItem = getItem(position);

        RelativeLayout top = AbViewHolder.get(convertView,viewIds[0]);

        topImageView = AbViewHolder.get(convertView,viewIds[1]);

        TextView titleTextView = AbViewHolder.get(convertView,viewIds[2]);

        RelativeLayout layout = AbViewHolder.get(convertView,viewIds[3]);

        itemImageView = AbViewHolder.get(convertView,viewIds[4]);

        TextView time = AbViewHolder.get(convertView,viewIds[5]);

        // Only the first position gets the banner; every later position uses the compact row.
        if (position == 0){

            top.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            // The tag is the URI a listener set after this view's first fade-in, or null if none
            // has happened on this view.
            String uri = (String)topImageView.getTag();
            // The banner loads getPic2 while compact rows load getPic.
            FibrlinkImageLoaderUtils.getImageLoaderUtils(this.getContext()).loaderImageOfInformationTopImage(uri,informationItem.getPic2(), topImageView, TopOptions, new TopAnimateFirstDisplayListener());
            titleTextView.setText(StringHelper.toTrim(informationItem.getTitle()));

        }else {

            top.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            String uri = (String)itemImageView.getTag();
            FibrlinkImageLoaderUtils.getImageLoaderUtils(this.getContext()).loaderImageOfInformationItemImage(uri,informationItem.getPic(), itemImageView, ItemOptions, new ItemAnimateFirstDisplayListener());
            // Compact rows put the title into the view found as time.
            time.setText(StringHelper.toTrim(informationItem.getTitle()));

        }

        return convertView;
    }

    //信息资讯置顶部分图片加载动画显示类
    public class TopAnimateFirstDisplayListener extends SimpleImageLoadingListener{
        private static final String TAG = "InformationBestAdapter";
        /**
         * A null bitmap is ignored, and the fade and tagging happen only when the URI is not yet
         * in the shared set, so an image seen before appears without animating again.
         */
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !FibrlinkImageLoaderUtils.displayedImages.contains(imageUri);
                if (firstDisplay) {
                    imageView.setTag(imageUri);
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    FibrlinkImageLoaderUtils.displayedImages.add(imageUri);
                }
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // Failures are only logged at info level, one message per failure type; the view keeps
            // the placeholder that showImageOnFail sets.
            switch (failReason.getType()) {
                case IO_ERROR:
                    AbLogUtil.i(TAG, "文件打开错误");
                    break;
                case DECODING_ERROR:
                    AbLogUtil.i(TAG, "图片无法显示");
                    break;
                case NETWORK_DENIED:
                    AbLogUtil.i(TAG, "网络错误，无法下载");
                    break;
                case OUT_OF_MEMORY:
                    AbLogUtil.i(TAG, "文件太大无法显示");
                    break;
                case UNKNOWN:
                    AbLogUtil.i(TAG, "未知错误");
                    break;
            }
        }

    }

    //信息资讯下部分图片加载动画显示类
    public class ItemAnimateFirstDisplayListener extends SimpleImageLoadingListener{
        private static final String TAG = "InformationBestAdapter";
        /**
         * Has the same logic as the top listener, so any change has to be made in both classes.
         */
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !FibrlinkImageLoaderUtils.displayedImages.contains(imageUri);
                if (firstDisplay) {
                    imageView.setTag(imageUri);
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    FibrlinkImageLoaderUtils.displayedImages.add(imageUri);
                }
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            switch (failReason.getType()) {
                case IO_ERROR:
                    AbLogUtil.i(TAG, "文件打开错误");
                    break;
                case DECODING_ERROR:
                    AbLogUtil.i(TAG, "图片无法显示");
                    break;
                case NETWORK_DENIED:
                    AbLogUtil.i(TAG, "网络错误，无法下载");
                    break;
                case OUT_OF_MEMORY:
                    AbLogUtil.i(TAG, "文件太大无法显示");
                    break;
                case UNKNOWN:
                    AbLogUtil.i(TAG, "未知错误");
                    break;
            }
        }

    }

    //设置dataList
    public void setDataList(List<Information> dataList) {
        // Only this field is replaced; the ArrayAdapter's own list and the displayed rows stay as
        // they were.
        this.dataList = dataList;
    }
}
