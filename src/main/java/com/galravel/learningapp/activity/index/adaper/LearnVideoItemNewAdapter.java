/*
 * Binds Learn items into video-channel cells using the index_video_item view ids: title, play
 * count, type icon and cover image. The display options are built once with loading_video as the
 * placeholder and a 500 ms delay. The cover URL is passed to the image loader untrimmed, and the
 * scale type is forced to CENTER_CROP on every bind. Items reach convert from BaseQuickAdapter's
 * data, not from the learNewsList field.
 */
package com.galravel.learningapp.activity.index.adaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * (视频 -- 频道 -- “内容” 适配器 Adapter)
 */
public class LearnVideoItemNewAdapter extends BaseQuickAdapter<Learn, BaseViewHolder> {
    private Context mContext;
    private List<Learn> learNewsList;
    /**
     * 加载布局文件的 Inflater
     */
    private LayoutInflater mInflater;
    private DisplayImageOptions options;

    /**
     * Replaces only this class's reference; the rows convert receives come from the base adapter's
     * data, which this call does not change.
     */
    public void setLearNewsList(List<Learn> learNewsList) {
        this.learNewsList = learNewsList;
    }

    /**
     * Argument order here is layout, context, data, which differs from the other BaseQuickAdapter
     * classes in this package.
     */
    public LearnVideoItemNewAdapter(int layoutResId, Context context, List<Learn> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.learNewsList = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // loading_video covers the loading, empty-URI and failure cases. Each load waits 500 ms,
        // is cached in memory and on disk, and is decoded as RGB_565 at 2 bytes per pixel with
        // integer downsampling.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_video) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.loading_video) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.loading_video) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false)  // 设置图片在下载前是否重置，复位
                .delayBeforeLoading(500)  // 下载前的延迟时间
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    @Override
    protected void convert(BaseViewHolder holder, Learn item) {

        RelativeLayout relativeLayout= holder.getView(R.id.index_video_item_hotplay_Relative);//切换背景
        ImageView imageView= holder.getView(R.id.index_video_item_hotplay_img);//视频截图
        ImageView resourceType= holder.getView(R.id.index_video_item_resourceType);//视频切换(类型)
        TextView playCount= holder.getView(R.id.index_video_item_hotplay_playcount);//播放次数
        TextView title= holder.getView(R.id.index_video_item_hotplay_title);//视频名称

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int position = holder.getPosition();
        title.setText(item.getName_front());
        // Concatenating with "" makes a String, so setText does not look the count up as a
        // resource id.
        playCount.setText(item.getView_nums()+"");

        // 1 is video, 2 is radio, and any other positive value is file. A non-positive value
        // clears the icon.
        if(NumberHelper.getNull(item.getType())>0){//说明可获取
            if(item.getType()==1){
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_video));
            }else if(item.getType()==2){
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_radio));
            }else{
                resourceType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_file));
            }
        }else{
            resourceType.setImageDrawable(null);
        }
        // The URL is passed as is, without StringHelper.toTrim, so surrounding spaces reach the
        // loader.
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(item.getImg(),imageView,options);
        // CENTER_CROP fills the view and crops the overflow instead of stretching. It is set on
        // every bind so recycled holders match.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//防止拉伸
    }

}
