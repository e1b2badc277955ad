/*
 * Binds Learn items into rows that show a trimmed title, a play count, a type icon and a cover
 * image. The display options are built once in the constructor with loading_focus as the
 * placeholder, and every row passes them to the image-loader helper. The Context stored at
 * construction supplies the icon drawables and the loader. Rows come from BaseQuickAdapter's
 * convert callback.
 */
package com.galravel.learningapp.activity.index.adaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 *
 * 热播 评论 历史 高校分享 适配器
 *
 */
public class LearnBestNewAdapter extends BaseQuickAdapter<Learn, BaseViewHolder> {
    public	int mPosition = 0;
    private Context mContext;
    private int	mResource;
    private int[] mTo;
    private DisplayImageOptions options;
    private List<Learn> mData;
    /**
     * 加载布局文件的 Inflater
     */
    private LayoutInflater mInflater;

    /**
     * The same list goes to the base adapter, which drives convert, and is also kept in mData.
     */
    public LearnBestNewAdapter(int layoutResId, List<Learn> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.mData = data;

        // loading_focus covers the loading, empty-URI and failure cases. Each load waits 500 ms,
        // is cached in memory and on disk, and is decoded as RGB_565 at 2 bytes per pixel with
        // integer downsampling.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_focus) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.loading_focus) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.loading_focus) // 设置图片加载或解码过程中发生错误显示的图片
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
        ImageView imageView= holder.getView(R.id.hotplay_img);//视频截图
        TextView videoname= holder.getView(R.id.hotplay_title);//视频名称/新闻标题
        TextView videocount= holder.getView(R.id.hotplay_playcount);//播放次数
        ImageView videotype= holder.getView(R.id.resourceType);//视频切换(图标)

        // The title is trimmed here, so a null or padded name is normalized through StringHelper
        // before it is shown.
        videoname.setText(StringHelper.toTrim(item.getName_front()));
        // Concatenating with "" makes a String; a bare int would be taken as a string resource id.
        videocount.setText(item.getView_nums()+"");
        // 1 is video, 2 is radio, and any other positive value is file. A non-positive value
        // clears the icon.
        if(NumberHelper.getNull(item.getType())>0){//说明可获取
            if(item.getType() == 1){
                videotype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_video));
            }else if(item.getType()==2){
                videotype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_radio));
            }else{
                videotype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype_file));
            }
        }else{
            videotype.setImageDrawable(null);
        }

        // The image URL is trimmed before loading; an empty one shows the loading_focus
        // placeholder.
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(StringHelper.toTrim(item.getImg()),imageView,options);
    }

}
