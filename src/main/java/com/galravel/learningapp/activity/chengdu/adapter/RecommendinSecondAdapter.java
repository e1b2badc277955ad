/*
 * Binds Learn items into cells that each show a cover image, a title, a view count and a
 * resource-type icon. Its layout is chosen by whoever constructs it. The given context is stored
 * in BaseQuickAdapter's mContext, which convert uses to load the cover asynchronously through
 * FibrlinkImageLoaderUtils and to fetch icon drawables. Each bind sets every view again, so
 * recycled cells show no stale data.
 */
package com.galravel.learningapp.activity.chengdu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class RecommendinSecondAdapter extends BaseQuickAdapter<Learn, BaseViewHolder> {
    /**
     * Rebuilt on every convert call; only the latest options are kept.
     */
    private DisplayImageOptions options;




    /**
     * layoutResId is inflated per cell by BaseQuickAdapter; data is the list of items shown.
     */
    public RecommendinSecondAdapter(int layoutResId, List<Learn> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Learn item) {
        ImageView studyimg = helper.getView(R.id.hotplay_img);
        TextView studytitle = helper.getView(R.id.hotplay_title);
        TextView studyplayCount = helper.getView(R.id.hotplay_playcount);
        ImageView resourceType = helper.getView(R.id.resourceType);

        // Uses loading_video as the placeholder during loading, for an empty URI and on failure.
        // It waits 500 ms before loading, caches in memory and on disk, uses RGB_565 and
        // subsamples by whole factors.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_video)

                .showImageForEmptyUri(R.drawable.loading_video)

                .showImageOnFail(R.drawable.loading_video)

                .resetViewBeforeLoading(false)

                .delayBeforeLoading(500)
                .cacheInMemory(true)   //设置下载的图片是否缓存在内存中

                .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中

                .considerExifParams(true)  //是否考虑JPEG图像EXIF参数（旋转，翻转）

                .bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的解码类型

                .imageScaleType(ImageScaleType.IN_SAMPLE_INT) //设置图片的显示比例
                .build();

        // The image URL comes from item.getImg().
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(item.getImg(),studyimg,options);

        // A zero or negative result from NumberHelper.getNull clears the icon.
        if (NumberHelper.getNull(item.getType()) > 0) {//1视频 2音频3文件
            // Type 1 maps to the video icon and type 2 to the radio icon. Every other value that
            // got past the check, such as 3, maps to the file icon.
            if (item.getType() == 1) {
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_video));
            } else if (item.getType() == 2) {
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_radio));
            } else {
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_file));
            }
        } else {
            resourceType.setImageDrawable(null);
        }
        // Title and count are written on each bind so a recycled cell shows the current item.
        studytitle.setText(item.getName());

        // The "" concatenation yields a String, so setText shows the number instead of treating it
        // as a resource id.
        studyplayCount.setText(item.getView_nums()+"");
    }
}
