/*
 * Feeds a pager with pages built from a list of TopImageItem, each showing the item's drawable
 * resource cropped to fill, with its title hidden. When infinite looping is on, the page count
 * becomes Integer.MAX_VALUE and every requested position is folded back into the list by modulo.
 * instantiateItem lets the base class create the page and then attaches a click listener that
 * passes the page's item to the OnPageItemClickListener.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.support.utils.ListUtils;
import com.galravel.learningapp.view.AutoScrollViewPager;

import java.util.List;

/**
 * 多缓存PagerAdapter
 *
 */
public class ImagePagerAdapter extends RecyclingPagerAdapter 
{
	/** 上下文 */
	private Context context;
	/** 图片视图缓存列表 */
	private List<TopImageItem> imageList;

	/** 数据size */
	private int size;
	/** 是否循环 */
	private boolean isInfiniteLoop;

	/** 自身 */
	private ImagePagerAdapter self;
	
	/** 页点击监听器 */
	private AutoScrollViewPager.OnPageItemClickListener pageItemClickListener;
	
	private int viewType;

	/**
	 * 构造.
	 */
	public ImagePagerAdapter(Context context , List<TopImageItem> imageList , AutoScrollViewPager.OnPageItemClickListener pageItemClickListener) 
	{
		this.context = context;
		this.imageList = imageList;
		
		// size is fixed here and used as the modulo divisor, while getCount re-reads the list, so
		// a list that later grows or shrinks leaves size unchanged; looping needs a non-empty
		// list.
		this.size = ListUtils.getSize(imageList);
		this.self = this;
		
		this.pageItemClickListener = pageItemClickListener;
	}
	
	@Override
	public int getCount() 
	{
		
	    return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageList);
	}
	
    /**
     * get really position
     */
    private int getPosition(int position) 
    {
        // Example: with 4 images, position 10 maps to 10 % 4 = 2; without looping the position is
        // used as is.
        return isInfiniteLoop ? position % size : position;
    }

	 @Override
	 public View getView(int position, View view, ViewGroup container) 
	 {
		ViewHolder holder;
	
        if (view == null) 
        {
            holder = new ViewHolder();       
            view = LayoutInflater.from(context).inflate(R.layout.image_focus_item, null);
            holder.textView = (TextView) view.findViewById(R.id.gallery_text);
            holder.imageView = (ImageView)view.findViewById(R.id.gallery_image);
            view.setTag(holder);
        } 
        else 
        {
            holder = (ViewHolder) view.getTag();
        }
        
     	// Folding before the lookup lets a looped pager position such as 10 still index a 4-item
     	// list.
     	TopImageItem item = imageList.get(getPosition(position));

		holder.imageView.setImageResource(item.getResourceId());
		holder.textView.setText(item.getTitle());
		holder.textView.setVisibility(View.GONE); //不显示标题文字
		
		holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
     	
     	return view;
	}
	
	public boolean isInfiniteLoop()
	{
		return isInfiniteLoop;
	}
	
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop)
	{
		// Returns the adapter itself so the setting can be chained onto construction.
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}
	
	private static class ViewHolder
	{
		/** 图标 */
        ImageView imageView;
        
        /** 文字 */
        TextView textView;
    }	
	 
    @Override
    public final Object instantiateItem(ViewGroup container, int position) 
    {
    	View v = (View) super.instantiateItem(container, position);
    	
    	// viewType is overwritten on every call, so its value is copied into a final local for the
    	// listener; each page's click then reports the item it was built for.
    	viewType = getPosition(position);
    	final int itemPosition = viewType;
    	
    	//设置点击事件
    	v.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(pageItemClickListener != null)
				{
					pageItemClickListener.onPageItemClickListener(imageList.get(itemPosition));
				}
			}
		});
    	
        return v;
    }
}
