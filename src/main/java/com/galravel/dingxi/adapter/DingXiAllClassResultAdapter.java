/*
 * Binds each Learn item into a card row with a cover image, a title, a view count, a resource-type
 * badge and a price. The constructor builds one set of image-loading options, and convert reuses
 * it for every row. The price view starts hidden on each bind and is shown only for paid items.
 */
package com.galravel.dingxi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galravel.common.adapterHelper.BaseQuickAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.dingxi.bean.DxHomeBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class DingXiAllClassResultAdapter extends BaseQuickAdapter<Learn, BaseViewHolder> {
    private Context mContext;
    private List<DxHomeBean> learNewsList;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;

    public DingXiAllClassResultAdapter(int layoutResId, Context context, List<Learn> data, FragmentActivity wf) {
        super(layoutResId, data);
        this.mContext = context;
        this.learNewsList = learNewsList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One options object serves every row. The same drawable is used while loading, for an
        // empty URI and on failure. Loading waits 500 ms, and bitmaps are cached in memory and on
        // disk. RGB_565 plus in-sample scaling keeps the decoded images small.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_video) // resource or
                // drawable
                .showImageForEmptyUri(R.drawable.loading_video) // resource or
                // drawable
                .showImageOnFail(R.drawable.loading_video) // resource or
                // drawable
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

    }


    @Override
    protected void convert(BaseViewHolder viewHolder, Learn item) {
        ImageView imageView = viewHolder.getView(R.id.hotplay_img);
        TextView hotPlayTitle = viewHolder.getView(R.id.hotplay_title);
        TextView playCount = viewHolder.getView(R.id.hotplay_playcount);
        ImageView resourceType = viewHolder.getView(R.id.resourceType);
        TextView price = viewHolder.getView(R.id.activity_best_adpter_price_num_txt);
        // The price is hidden first because rows are recycled. Without this, an item whose isfree
        // is neither "0" nor "1" would keep the price shown for an earlier item.
        price.setVisibility(View.GONE);

        hotPlayTitle.setText(StringHelper.toTrim(item.getName_front()));
        // Concatenating with the empty string turns the numeric view count into text, so setText
        // is not handed an int that it would treat as a resource id.
        playCount.setText("" + item.getView_nums());
        // The badge is cleared unless NumberHelper.getNull gives a positive type. 1 is video, 2 is
        // radio, and any other positive value is file.
        if (NumberHelper.getNull(item.getType()) > 0) {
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
        // The image URL is trimmed before loading, and the shared options above decide the
        // placeholders and caching.
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(StringHelper.toTrim(item.getImg()), imageView, options);
        // The isfree flag is compared as trimmed text. "1" shows the price with a ￥ prefix, for
        // example a price of 9.9 gives "￥9.9". Any other value leaves the view hidden, as set
        // above.
        if (StringHelper.toTrim(item.getIsfree()).equals("0")) {
            price.setVisibility(View.GONE);
        } else if (StringHelper.toTrim(item.getIsfree()).equals("1")) {
            price.setVisibility(View.VISIBLE);
            price.setText("￥" + StringHelper.toTrim(item.getLearnprice() + ""));
        }

    }
}
