/*
 * Binds Learn items through BaseQuickAdapter using fixed view ids for the title, play count, type
 * icon and cover image. Unlike the GridView version, it applies no per-column margins. The Context
 * stored from the constructor supplies both the type-icon drawables and the image-loader helper,
 * and convert reads each row only from the item BaseQuickAdapter passes in.
 */
package com.galravel.learningapp.activity.index.adaper;

import android.content.Context;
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
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * (Learn 频道所有数据 适配器)
 */
public class LearnAllDataNewAdapter extends BaseQuickAdapter<Learn, BaseViewHolder> {
    private Context mContext;
    private int	mResource;
    private int[] mTo;
    private LayoutInflater mInflater;
    private List<Learn> learNewsList;
    private DisplayImageOptions options;

    /**
     * Argument order is layout, data, context; the context must be non-null because convert uses
     * it for drawables and image loading.
     */
    public LearnAllDataNewAdapter(int layoutResId, List<Learn> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.learNewsList = learNewsList;
    }

    @Override
    protected void convert(BaseViewHolder holder, Learn item) {
        RelativeLayout relativeLayout= holder.getView(R.id.index_best_allplay_relative);//切换背景
        ImageView imageView= holder.getView(R.id.hotplay_img);//视频截图
        ImageView resourceType= holder.getView(R.id.resourceType);//视频切换(类型)
        TextView playCount= holder.getView(R.id.hotplay_playcount);//播放次数
        TextView title= holder.getView(R.id.hotplay_title);//视频名称

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        title.setText(item.getName_front());
        // Concatenating with "" makes a String, so setText does not treat the count as a resource
        // id.
        playCount.setText(item.getView_nums()+"");

        // 1 is video, 2 is radio, and any other positive value is file. A non-positive value
        // clears the reused holder's previous icon.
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
        // The cover URL is trimmed before it reaches the image loader.
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(StringHelper.toTrim(item.getImg()),imageView,options);
    }

}
