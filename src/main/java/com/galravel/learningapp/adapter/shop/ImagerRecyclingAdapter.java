/*
 * Feeds commodity images to a pager, with an optional endless mode. In that mode getCount reports
 * Integer.MAX_VALUE, and getPosition folds any pager position back onto the list with a modulo, so
 * the same images repeat; otherwise positions map one to one. Each page loads its image into the
 * first view ID of the to array, and a tap on any page calls the supplied big-image listener.
 */
package com.galravel.learningapp.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.adapter.RecyclingPagerAdapter;
import com.galravel.learningapp.bean.shop.CommodityImg;
import com.galravel.learningapp.support.utils.ListUtils;
import com.galravel.learningapp.view.AutoScrollViewPager;
import com.galravel.tools.FibrlinkImageLoaderUtils;

import java.util.List;

public class ImagerRecyclingAdapter extends RecyclingPagerAdapter
{
    private boolean isInfiniteLoop;
    private LayoutInflater mInflater;  //为给定 XML 布局文件生成View
    private List<CommodityImg> mData;	//数据 
    private int mResource; 				//资源layout
    private int[] mTo; 					//组件ID
    private Context mContext;
    /**
     * Captured once in the constructor and used by getPosition as the modulo divisor.
     */
    private int size;
    
    private AutoScrollViewPager.OnBigImgItemClickListener mPageItemClickListener;
    
	// 构造方法
    public ImagerRecyclingAdapter(Context context, List<CommodityImg> data, int layout, int[] to, AutoScrollViewPager.OnBigImgItemClickListener pageItemClickListener) 
    {
		this.mContext = context;
		this.mResource=layout; 
		this.mData=data; 
		this.mTo=to;
		this.mPageItemClickListener = pageItemClickListener;
		
		this.size = ListUtils.getSize(data);
		
		this.mInflater= (LayoutInflater) context.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE); 
	}

    // 返回实际位置
	public int getPosition(int position) 
	{
		// With 5 images in endless mode, pager position 12 maps to 12 % 5 = 2, the third image.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public int getCount() 
	{
		return isInfiniteLoop?Integer.MAX_VALUE:ListUtils.getSize(this.mData);
	}

	// 获取View
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }
		
		CommodityImg commodityImg = mData.get(getPosition(position));
        
		// A null entry leaves the page as it was inflated or last reused, with no image loaded.
		if (commodityImg!=null) 
		{
			ImageView img = AbViewHolder.get(convertView, mTo[0]); 
			FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByAbImageLoader(img, commodityImg.getImg());
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		
		return convertView;
	}
	
	@Override
    public final Object instantiateItem(ViewGroup container, int position) 
    {
        // Wraps the base class's page creation so each page, new or reused, gets a click listener;
        // when no listener was supplied, a tap does nothing.
        View view = (View) super.instantiateItem(container, position);
        view.setOnClickListener(new View.OnClickListener() 
        {
			
			@Override
			public void onClick(View v) 
			{
				if (mPageItemClickListener!=null) 
				{
					mPageItemClickListener.onBigImgItemClickListener();
				}
			}
		});
        return view;
    }

	/**
	 * @return the isInfiniteLoop
	 */
	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * @param isInfiniteLoop the isInfiniteLoop to set
	 */
	public void setInfiniteLoop(boolean isInfiniteLoop) 
	{
		this.isInfiniteLoop = isInfiniteLoop;
	}

}
