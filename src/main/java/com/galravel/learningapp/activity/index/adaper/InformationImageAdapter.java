/*
 * Shows one thumbnail per ImageBean in a grid cell, loading the bean's trimmed thumbnail URL
 * through the image-loader helper. The display options are built once in the constructor and
 * shared by every cell, and one placeholder covers the loading, empty-URI and failure cases. When
 * the parent is an ItemGridView in its measuring pass, getView returns the cell without loading,
 * so measuring starts no image requests.
 */
package com.galravel.learningapp.activity.index.adaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.bean.ImageBean;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 资讯 - 资讯图片 适配器
 */
public class InformationImageAdapter extends ArrayAdapter<ImageBean> {

    private ImageView  shareImage;//图片
    private int[] viewIds;
    private DisplayImageOptions options;
    /**
     * The layout inflated for each cell; it is also handed to ArrayAdapter.
     */
    private int resourceId;  //每一个 Item 的 id

    public InformationImageAdapter(Context context, int textViewResourceId, int[] textViewId, List<ImageBean> objects) {
        super(context, textViewResourceId, objects);
        // Index 0 must be the id of the ImageView inside the cell layout.
        this.viewIds = textViewId;
        resourceId = textViewResourceId;
        // Each load waits 1000 ms and is cached in memory and on disk. Bitmaps are decoded as
        // RGB_565, which uses 2 bytes per pixel instead of 4, and downscaled by an integer sample
        // factor.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.activity_index_information_three_small_normal) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.activity_index_information_three_small_normal) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.activity_index_information_three_small_normal) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false)  // 设置图片在下载前是否重置，复位
                .delayBeforeLoading(1000)  // 下载前的延迟时间
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Inflating with a null root means the layout params on the layout's root element are
            // not applied to the cell.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        }else{
            view = convertView;
        }

        // During ItemGridView's measuring pass only the cell's size matters, so binding and image
        // loading are skipped.
        if(((parent instanceof ItemGridView)&& ((ItemGridView)parent).isIsonMeasure())){
            return view;
        }

        ImageBean imageBean = getItem(position);
        // The ImageView is looked up through AbViewHolder on each call.
        shareImage = AbViewHolder.get(view, viewIds[0]);
        FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext())
                .loaderImageByImageLoader(StringHelper.toTrim(imageBean.getThumbnailURL()), shareImage, options);

        return view;
    }

}
