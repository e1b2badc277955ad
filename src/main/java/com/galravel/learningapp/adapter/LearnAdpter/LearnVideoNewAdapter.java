/*
 * Binds Learn records into cells of a BaseQuickAdapter list, each showing a cover, a media-type
 * icon, a view count and a title. The library calls convert once per item, passing a holder for
 * the layout given to the constructor. convert fills the views by fixed resource ids and starts a
 * cover load through FibrlinkImageLoaderUtils with the options built in the constructor. Unlike
 * LearnVideoAdapter it applies no position-based margins to any view.
 */
package com.galravel.learningapp.adapter.LearnAdpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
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

public class LearnVideoNewAdapter extends BaseQuickAdapter<Learn, BaseViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Learn> learNewsList;

    // 图片加载
    private DisplayImageOptions options;

    public LearnVideoNewAdapter(int resource,  Context context,List<Learn> learNewsList
                             ) {
        super(resource,learNewsList);
        this.mContext = context;
        this.learNewsList = learNewsList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // These are the same display options as LearnVideoAdapter: loading_video for pending,
        // empty and failed loads, a 500 ms delay, memory and disk caching, RGB_565 decoding and
        // integer subsampling.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_video)
                .showImageForEmptyUri(R.drawable.loading_video)
                .showImageOnFail(R.drawable.loading_video).resetViewBeforeLoading(false)
                .delayBeforeLoading(500).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }


    public void setLearNewsList(List<Learn> learNewsList) {
        this.learNewsList = learNewsList;
    }

    /**
     * The layout given to the constructor must contain all five ids looked up here. convert works
     * only from the item passed in, not from the learNewsList field.
     */
    @Override
    protected void convert(BaseViewHolder helper, Learn item) {
        RelativeLayout re =helper.getView(R.id.index_video_item_hotplay_Relative);
        ImageView img =helper.getView(R.id.index_video_item_hotplay_img);
        ImageView mediatype=helper.getView(R.id.index_video_item_resourceType);
        TextView tvNum = helper.getView(R.id.index_video_item_hotplay_playcount);
        TextView textView = helper.getView(R.id.index_video_item_hotplay_title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置标题
        Learn news =item;
        textView.setText(news.getName_front());
        // Joining with an empty string hands setText text rather than a number it would take as a
        // resource id.
        tvNum.setText(news.getView_nums()+"");
        // 1 gives the video icon, 2 radio, and any other passing value the file icon. Otherwise
        // the icon is cleared.
        if(NumberHelper.getNull(news.getType())>0){
            if(news.getType()==1){
                mediatype.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.videotype_video));
            }else if(news.getType()==2){
                mediatype.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.videotype_radio));
            }else{
                mediatype.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.videotype_file));
            }
        }else{
            mediatype.setImageDrawable(null);
        }

        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext)
                .loaderImageByImageLoader(news.getImg(),
                        img, options);


        // CENTER_CROP scales the cover to fill the view and trims the overflow.
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }
}
