/*
 * Binds a list of Learn records into two-column grid cells showing a cover image, a media-type
 * icon, a view count and a title. getView inflates or reuses a row from the layout resource and
 * finds five child views through the ids in mTo. It then sets margins from the position's column
 * and row, fills the views from learNewsList and starts an asynchronous cover load through
 * FibrlinkImageLoaderUtils, using the options built once in the constructor. getCount and getView
 * both read learNewsList, which setLearNewsList can replace.
 */
package com.galravel.learningapp.adapter.LearnAdpter;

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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class LearnVideoAdapter extends ArrayAdapter<Learn> {

    private Context mContext;
    private int mResource;
    private LayoutInflater mInflater;
    private List<Learn> learNewsList;
    /**
     * View ids in the order getView reads them: container RelativeLayout, cover ImageView,
     * media-type ImageView, view-count TextView and title TextView, so the array needs at least
     * five entries.
     */
    private int[] mTo;

    // 图片加载
    private ImageLoader imageLoader = null;
    private DisplayImageOptions options;

    public LearnVideoAdapter(Context context, List<Learn> learNewsList, int resource,
                             String[] from, ImageLoader imageLoader, int[] to) {
        super(context, resource, learNewsList);
        mContext = context;
        mResource = resource;
        this.learNewsList = learNewsList;
        mTo = to;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;

        // Every load shows loading_video while pending, for an empty URI and on failure, and waits
        // 500 ms before it starts. Images are cached in memory and on disk and decoded as RGB_565,
        // 2 bytes per pixel rather than 4, with integer subsampling to keep bitmaps small.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_video)
                .showImageForEmptyUri(R.drawable.loading_video)
                .showImageOnFail(R.drawable.loading_video).resetViewBeforeLoading(false)
                .delayBeforeLoading(500).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    /**
     * Only a GridView parent gets its views bound; under any other parent the inflated or recycled
     * row is returned as is. Margins are set again on every call because a recycled row may have
     * been laid out for the other column or the first row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (convertView == null) {
            v = mInflater.inflate(mResource, parent, false);
        }
        if(parent instanceof GridView){

            RelativeLayout re = AbViewHolder.get(v,mTo[0]);

            ImageView img = AbViewHolder.get(v,mTo[1]);
            ImageView mediatype=AbViewHolder.get(v,mTo[2]);
            TextView tvNum =  AbViewHolder.get(v,mTo[3]);
            TextView textView  =  AbViewHolder.get(v,mTo[4]);
            // Even positions form the left column, odd ones the right, and positions 0 and 1 make
            // up the first row, which gets the extra 15dp top margin. For example, position 3 is
            // odd and not 1, so its container gets only the 8dp right margin; position 0 gets 8dp
            // left and 15dp top.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //偶数位置
            if (position % 2 == 0) {
                //第一个左侧和顶部留空白
                if (position == 0) {
                    params.setMargins(GlobalUtils.dipToPixel(mContext, 8), GlobalUtils.dipToPixel(mContext,15), 0, 0);// 需要用params.setMargins才能生效
                    re.setLayoutParams(params);
                } else {
                    params.setMargins(GlobalUtils.dipToPixel(mContext,8), 0, 0, 0);// 需要用params.setMargins才能生效
                    re.setLayoutParams(params);
                }
                // 偶数列名称增加左间隔和上间隔
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        GlobalUtils.dipToPixel(mContext,50));
                params1.setMargins(GlobalUtils.dipToPixel(mContext,8), GlobalUtils.dipToPixel(mContext,5), 0, 0);
                textView.setLayoutParams(params1);
            } else {
                //第二个右侧和顶部留空白
                if (position == 1) {
                    params.setMargins(0, GlobalUtils.dipToPixel(mContext,15), GlobalUtils.dipToPixel(mContext,8), 0);// 需要用params.setMargins才能生效
                    re.setLayoutParams(params);
                } else {
                    params.setMargins(0, 0, GlobalUtils.dipToPixel(mContext,8), 0);// 需要用params.setMargins才能生效
                    re.setLayoutParams(params);
                }
                // 奇数列名称增加上间隔
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        GlobalUtils.dipToPixel(mContext,50));
                params1.setMargins(0, GlobalUtils.dipToPixel(mContext,5), 0, 0);
                textView.setLayoutParams(params1);

            }
            // 设置标题
            Learn news =learNewsList.get(position);
            textView.setText(news.getName_front());
            // Joining with an empty string turns the count into text, so setText takes the
            // CharSequence overload instead of reading a number as a string resource id.
            tvNum.setText(news.getView_nums()+"");
            // 1 gives the video icon, 2 radio, and any other passing value the file icon.
            // Otherwise the icon is cleared.
            if(NumberHelper.getNull(news.getType())>0){
                if(news.getType()==1){
                    mediatype.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.videotype_video));
                }else if(news.getType()==2){
                    mediatype.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.videotype_radio));
                }else{
                    mediatype.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.videotype_file));
                }
            }else{
                mediatype.setImageDrawable(null);
            }

            // The load runs asynchronously, and the placeholder from options fills img until the
            // picture arrives or the load fails.
            FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext())
                    .loaderImageByImageLoader(news.getImg(),
                    img, options);


            // CENTER_CROP scales the cover to fill the view and trims the overflow, for the
            // placeholder and the loaded picture alike.
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        return v;
    }

    /**
     * Swaps the list that getCount and getView read; passing null makes getCount report zero rows.
     */
    public void setLearNewsList(List<Learn> learNewsList) {
        this.learNewsList = learNewsList;
    }

    @Override
    public int getCount() {
        return learNewsList == null ? 0 : learNewsList.size();

    }

}
