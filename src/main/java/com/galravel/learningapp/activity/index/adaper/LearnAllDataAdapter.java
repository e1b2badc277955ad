/*
 * Renders Learn items as two-column GridView cells, each with a cover image, a type icon, a play
 * count and a title. The view ids come in order from the `to` array. Data is bound only when the
 * parent is a GridView; any other parent gets the bare inflated cell. Margins depend on the
 * column: even positions sit in the left column with an 8dp left margin and odd positions in the
 * right column with an 8dp right margin. Only the first row adds a 15dp top margin.
 */
package com.galravel.learningapp.activity.index.adaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 视频 -- 频道 -- “内容” 适配器
 */
public class LearnAllDataAdapter extends ArrayAdapter<Learn> {
    private Context mContext;
    private int	mResource;
    private int[] mTo;
    private LayoutInflater mInflater;
    private List<Learn> learNewsList;
    private DisplayImageOptions options;

    /**
     * `to` must hold five ids in this order: background layout, cover image, type icon, play
     * count, title.
     */
    public LearnAllDataAdapter(Context context, List<Learn> data, int resource, String[] from, int[] to) {
        super(context,resource,data);
        this.mContext = context;
        this.mResource = resource;
        this.learNewsList = data;
        this.mTo = to;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Built once and shared by every cell: loading_video stands in while loading, for an empty
        // URI and on failure, and each load waits 500 ms and is cached in memory and on disk.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        View v;
        if(convertView == null){

            // Inflated against the parent without attaching it, so the layout root's params are
            // kept.
            v = mInflater.inflate(mResource,parent,false);

        }else{
            v = convertView;
        }
        /** 只有父容器为 GridView 时才绑定数据 */
        if(parent instanceof GridView){

            RelativeLayout relativeLayout= AbViewHolder.get(v, mTo[0]);//切换背景
            ImageView imageView= AbViewHolder.get(v, mTo[1]);//视频截图
            ImageView resourceType= AbViewHolder.get(v, mTo[2]);//视频切换(类型)
            TextView playCount= AbViewHolder.get(v, mTo[3]);//播放次数
            TextView title= AbViewHolder.get(v, mTo[4]);//视频名称

            // Fresh params are set on each bind, and every branch sets all four margins. A
            // recycled cell that was at position 0 therefore loses its 15dp top margin when it is
            // reused at a later even position.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Position 0 lands here with margins (8dp, 15dp, 0, 0); position 3 goes to the else
            // branch with (0, 0, 8dp, 0).
            if(position%2==0){
                if(position ==0){
                    layoutParams.setMargins(GlobalUtils.dipToPixel(mContext,8),GlobalUtils.dipToPixel(mContext,15),0,0);
                    relativeLayout.setLayoutParams(layoutParams);
                }else{
                    layoutParams.setMargins(GlobalUtils.dipToPixel(mContext,8), 0, 0, 0);
                    relativeLayout.setLayoutParams(layoutParams);
                }
                // The title height is fixed at 50dp. The left column indents it 8dp with a 5dp top
                // gap, and the right column keeps only the 5dp top gap.
                LinearLayout.LayoutParams layoutParamstitle = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, GlobalUtils.dipToPixel(mContext,50));//设置宽高
                layoutParamstitle.setMargins(GlobalUtils.dipToPixel(mContext, 8), GlobalUtils.dipToPixel(mContext, 5), 0, 0);
                title.setLayoutParams(layoutParamstitle);
            }else{
                if(position ==1){
                    layoutParams.setMargins(0,GlobalUtils.dipToPixel(mContext,15),GlobalUtils.dipToPixel(mContext,8),0);
                    relativeLayout.setLayoutParams(layoutParams);
                }else{
                    layoutParams.setMargins(0, 0, GlobalUtils.dipToPixel(mContext,8),0);
                    relativeLayout.setLayoutParams(layoutParams);
                }
                LinearLayout.LayoutParams layoutParamstitle = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, GlobalUtils.dipToPixel(mContext,50));//设置宽高
                layoutParamstitle.setMargins(0, GlobalUtils.dipToPixel(mContext, 5), 0, 0);
                title.setLayoutParams(layoutParamstitle);
            }
            // The row is read from the list passed to the constructor, indexed directly by
            // position.
            Learn learn=learNewsList.get(position);

            title.setText(learn.getName_front());
            // Concatenating with "" makes a String; passing a bare int to setText would be treated
            // as a string resource id.
            playCount.setText(learn.getView_nums()+"");

            // The icon is set only when getNull(type) > 0: 1 is video, 2 is radio, and any other
            // positive value is file. Otherwise the icon is cleared.
            if(NumberHelper.getNull(learn.getType())>0){//说明可获取
                if(learn.getType()==1){
                    resourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_video));
                }else if(learn.getType()==2){
                    resourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_radio));
                }else{
                    resourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_file));
                }
            }else{
                resourceType.setImageDrawable(null);
            }

            // The URL is trimmed before loading; an empty result shows the placeholder from the
            // options.
            FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(StringHelper.toTrim(learn.getImg()),imageView,options);
        }
        return v;
    }

}
