/*
 * Pager adapter for an auto-scrolling banner of Learn items, each shown as an image loaded from
 * its URL. getCount and getPosition together make the banner loop: in loop mode the pager is told
 * it has Integer.MAX_VALUE pages, and each page index is folded back into the list with a modulo
 * by size. getView inflates or reuses a page and loads its image. instantiateItem copies the
 * item's fields into a TopImageItem and sends that object to the click listener when the page is
 * tapped. The list, its cached size and the loop flag are shared state that the getCount,
 * getPosition, getView and instantiateItem methods all read.
 */
package com.galravel.learningapp.activity.index.adaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.RecyclingPagerAdapter;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.ListUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.AutoScrollViewPager;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * ImagerRecyclingAdapter
 */
public class ImagerRecyclingAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    /**
     * The backing list. The size field caches its length, so replace the list through setmData so
     * that the two stay in step.
     */
    private List<Learn> mData;

    private int mResource;
    private LayoutInflater mInflater;
    private String[] mFrom;
    /**
     * Indexes 0 and 1 are the view ids of the page's image and title. mFrom is stored but not read
     * by any method here.
     */
    private int[] mTo;

    private boolean isInfiniteLoop;

    /**
     * Set in the constructor and in setmData. getPosition wraps by this value.
     */
    public int size;

    /**
     * Holds the folded list index of the page instantiated most recently. It is overwritten on
     * every instantiateItem call.
     */
    private int viewType;

    private DisplayImageOptions options;

    private AutoScrollViewPager.OnPageItemClickListener mPageItemClickListener;

    /**
     * Replaces the list and recomputes size, so that getPosition wraps by the new length. Nothing
     * in this method notifies the pager of the change.
     */
    public void setmData(List<Learn> mData) {
        this.mData = mData;
        size = ListUtils.getSize(mData);
    }

    /**
     * The display options are built once here and reused for every page's image load. They show
     * the same placeholder while loading, for an empty URI and on failure.
     */
    @SuppressWarnings("unchecked")
    public ImagerRecyclingAdapter(Context context, List<Learn> data,
                                  int resource, String[] from, int[] to, AutoScrollViewPager.OnPageItemClickListener pageItemClickListener) {
        mContext = context;
        mResource = resource;
        mData = data;
        mFrom = from;
        mTo = to;
        mPageItemClickListener = pageItemClickListener;
        size = ListUtils.getSize(mData);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //初始化图片显示配置
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.activity_index_information_three_small_normal) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.activity_index_information_three_small_normal) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.activity_index_information_three_small_normal) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
                .delayBeforeLoading(1000) // 下载前的延迟时间
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /**
     * Folds a pager position into a list index. With 3 items in loop mode, position 7 gives 7 % 3
     * = 1. In loop mode size must be non-zero, or the modulo throws ArithmeticException.
     */
    public int getPosition(int position) {
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public int getCount() {
        // While looping over a non-empty list, the count is Integer.MAX_VALUE so the pager never reaches an end.
        // getPosition folds each position back into the list.
        if (mData != null) {
            // An empty list in loop mode still reports 0 pages, so the pager never asks for a
            // position that would be divided by a zero size.
            return isInfiniteLoop && ListUtils.getSize(mData) > 0 ? Integer.MAX_VALUE : ListUtils.getSize(mData);
        }
        return 0;
    }

    /**
     * @Description: ListView Item设置
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new page is inflated only when there is no recycled view. A recycled view is rebound
        // below.
        if (view == null) {
            view = mInflater.inflate(mResource, parent, false);
        }
        // The folding is applied before the list lookup. Without it, a raw position near
        // Integer.MAX_VALUE would index past the end of the list.
        position = getPosition(position);
        if (mData != null && mData.size() > 0) {
            final Learn learn = mData.get(position);
            if (learn != null) {
                ImageView iv = AbViewHolder.get(view, mTo[0]);
                TextView title = AbViewHolder.get(view, mTo[1]);
                //加载图片
                title.setText("");
                FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(StringHelper.toTrim(learn.getImg()), iv, options);
            }
        }
        return view;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int pos) {
        // The parent receives the folded index, so the view it creates through getView matches the
        // item read below.
        View v = (View) super.instantiateItem(container, getPosition(pos));
        viewType = getPosition(pos);
        final TopImageItem topImageItem = new TopImageItem();
        // A null entry leaves topImageItem with its default fields, but the click listener is
        // still attached.
        final Learn learn = mData.get(viewType);
        if (learn != null) {
            topImageItem.setId(learn.getId());
            topImageItem.setTitle(learn.getName_front());//ViewPager标题
            topImageItem.setResourceType(learn.getType());//资源类型
            // The URL, lesson name, sort number and position are copied only when present. For a
            // blank or null source, the TopImageItem field keeps its default.
            if (!StringHelper.toTrim(learn.getRes_url_()).equals("")) {
                topImageItem.setResourceUrl(mData.get(viewType).getRes_url_());
            }
            ;//链接地址
            if (!StringHelper.toTrim(learn.getRes_name_()).equals("")) {
                topImageItem.setLesson_name(mData.get(viewType).getRes_name_());
            }
            ;//课程（列表）名称
            if (learn.getSortnum_() != null) {
                topImageItem.setLesson_positon(NumberHelper.getNull(mData.get(viewType).getSortnum_()));
            }
            ;//课程（列表）序号
            if (learn.getPosition_() != null) {
                topImageItem.setLesson_start(mData.get(viewType).getPosition_());
            }
            ;//课程（列表）位置
        }
        // The listener captures the TopImageItem built for this page instantiation. A tap reports
        // the item's data as it was when the page was created, and nothing is reported if no
        // listener was passed in.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPageItemClickListener != null) {
                    mPageItemClickListener.onPageItemClickListener(topImageItem);
                }
            }
        });
        return v;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Switches getCount between Integer.MAX_VALUE and the list size, and getPosition between
     * wrapping and passing positions through unchanged.
     */
    public void setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
    }

}
