/*
 * Adapter for a list of Learn items, each row showing a cover image, a title, a view count and a
 * small resource-type icon. BaseQuickAdapter inflates the layout passed to the constructor for
 * each row and calls convert with that row's Learn. The cover is loaded asynchronously through
 * FibrlinkImageLoaderUtils. The icon and all text are set again on every bind.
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

public class BoutiqueAdapter extends BaseQuickAdapter<Learn, BaseViewHolder> {


    private Context context;
    /**
     * Holds the image options built most recently by convert; each bind replaces it.
     */
    private  DisplayImageOptions options;
    /**
     * BaseQuickAdapter inflates layoutResId for every row and supplies the Learn at that position
     * to convert.
     */
    public BoutiqueAdapter(int layoutResId, List<Learn> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Learn learn) {
        // All four ids must exist in the row layout passed to the constructor.
        ImageView studyimg = baseViewHolder.getView(R.id.hotplay_img);
        TextView studytitle = baseViewHolder.getView(R.id.hotplay_title);
        TextView studyplayCount = baseViewHolder.getView(R.id.hotplay_playcount);
        ImageView resourceType = baseViewHolder.getView(R.id.resourceType);

        // loading_video is shown while loading, for an empty URI and on failure. Loading waits 500
        // ms before it starts. RGB_565 decodes at two bytes per pixel, and IN_SAMPLE_INT shrinks
        // images by a whole-number factor.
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

        // mContext here is the field inherited from BaseQuickAdapter, not the context field above.
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(learn.getImg(),studyimg,options);

        // The icon is set only when NumberHelper.getNull gives a positive value; otherwise it is
        // cleared.
        if (NumberHelper.getNull(learn.getType()) > 0) {//1视频 2音频3文件
            // Type 1 gets the video icon and type 2 the radio icon. Any other type that passed the
            // check, such as 3, gets the file icon.
            if (learn.getType() == 1) {
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_video));
            } else if (learn.getType() == 2) {
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_radio));
            } else {
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_file));
            }
        } else {
            // Rows are recycled, so without clearing, an icon from the item previously bound to
            // this view would stay.
            resourceType.setImageDrawable(null);
        }
        studytitle.setText(learn.getName());

        // Appending "" makes the argument a String, so the count is shown as text rather than
        // going to the setText overload that takes a resource id.
        studyplayCount.setText(learn.getView_nums()+"");
    }
}
