/*
 * Fills the two-column grid cells that RecommendAdapter nests in each column row, one cell per
 * Learn. Each cell gets a cover image loaded asynchronously through FibrlinkImageLoaderUtils, a
 * title, a view count and a resource-type icon. The constructor stores the context in the
 * inherited mContext, which convert then uses for image loading and drawable lookups.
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

public class RecommendinAdapter extends BaseQuickAdapter<Learn, BaseViewHolder> {
    /**
     * Rebuilt on each convert call; it holds the latest options.
     */
    private DisplayImageOptions options;


    public RecommendinAdapter(int layoutResId, List<Learn> data, Context mContext) {
        super(layoutResId, data);
        // convert reads this inherited mContext for both the image loader and the icon drawables.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Learn item) {
        ImageView studyimg = helper.getView(R.id.hotplay_img);
        TextView studytitle = helper.getView(R.id.hotplay_title);
        TextView studyplayCount = helper.getView(R.id.hotplay_playcount);
        ImageView resourceType = helper.getView(R.id.resourceType);

        // loading_video is shown while loading, for an empty URI and on failure. Loading waits 500
        // ms first, decodes RGB_565 at two bytes per pixel, and subsamples by an integer factor.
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

        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(item.getImg(),studyimg,options);

        if (NumberHelper.getNull(item.getType()) > 0) {//1视频 2音频3文件
            // Type 1 shows the video icon and type 2 the radio icon. Any other value that passed
            // the check, such as 3, shows the file icon.
            if (item.getType() == 1) {
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_video));
            } else if (item.getType() == 2) {
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_radio));
            } else {
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_file));
            }
        } else {
            // Cells are recycled, so clearing stops an earlier item's icon from remaining.
            resourceType.setImageDrawable(null);
        }
        studytitle.setText(item.getName());

        // Appending "" turns the count into a String, so it is displayed as text and not used as a
        // string resource id.
        studyplayCount.setText(item.getView_nums()+"");
    }
}
