/*
 * Feeds a pager with pages built from a list of Learn, loading each entry's image through
 * FibrlinkImageLoaderUtils into the view ids given in the to array. With looping on, the count is
 * Integer.MAX_VALUE and positions are folded into the list by modulo over the public size field.
 * When a page is instantiated, its Learn entry is copied into a TopImageItem, and clicking the
 * page hands that object to the OnPageItemClickListener. setmData swaps the list and its size
 * together.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.ListUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.AutoScrollViewPager;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;

import java.util.List;

/**
 * 多缓存PagerAdapter .应用于SimpleAdapter
 *
 */
public class ImagerRecyclingAdapter extends RecyclingPagerAdapter 
{
	/** 上下文 */
	private Context mContext;
	/** 数据列表 */
	private List<Learn> mData;
	/** 数据size */
	public int size;
	/** 是否循环 */
	private boolean isInfiniteLoop;
	/** 布局 */
	private int mResource;
	
	private String[] mFrom;
	private int[] mTo;
	
	private LayoutInflater mInflater;
	
	/** 页点击监听器 */
	private AutoScrollViewPager.OnPageItemClickListener mPageItemClickListener;
	
	private int viewType;

	/**
	 * 构造.
	 */
	public ImagerRecyclingAdapter(Context context , List<Learn> list ,  int resource , String[] from, int[] to, AutoScrollViewPager.OnPageItemClickListener listener) 
	{
		this.mContext = context;
		this.mResource = resource;
		this.mData = list;
		this.mFrom = from;
		this.mTo = to;
		
		this.mPageItemClickListener = listener;
		
		// size must match mData for the modulo in getPosition, which is why setmData updates both.
		this.size = ListUtils.getSize(list);
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() 
	{
	    return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(mData);
	}
	
    /**
     * get really position
     */
    public int getPosition(int position) 
    {
        // Example: size 5 and position 12 give 2; folding again gives the same index, since 2 % 5
        // is still 2.
        return isInfiniteLoop ? position % size : position;
    }
    
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
	 	return bindView(position, convertView, parent);
	 }
    
    private View bindView(int position, View view, ViewGroup parent)
    {
    	if (view == null) 
    	{
    		// Inflating against parent with attachToRoot false applies the parent's layout
    		// parameters without attaching the view here.
    		view = mInflater.inflate(mResource, parent, false);
    	}
    	
    	position = getPosition(position);
    	
    	Learn learn = mData.get(position);
		
		if(learn != null)
		{
			View v = view;
			// mTo[0] must be an ImageView and mTo[1] a TextView in the layout; the text is cleared
			// so no caption shows with the image.
			ImageView imgView = (ImageView)AbViewHolder.get(v, mTo[0]);
			
			TextView textView = (TextView)AbViewHolder.get(v, mTo[1]);
			textView.setText("");
			
			//给控件绑定数据.
			FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByAbImageLoader(imgView, learn.getImg());
			
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
    	
    	return view;
	}
	
	public boolean isInfiniteLoop()
	{
		return isInfiniteLoop;
	}
	
	public void setInfiniteLoop(boolean isInfiniteLoop)
	{
		this.isInfiniteLoop = isInfiniteLoop;
	}
	 
    @Override
    public final Object instantiateItem(ViewGroup container, int position) 
    {
    	// The position is folded before it reaches the base class; folding again later, as getView
    	// does, leaves an index below size unchanged, so both lookups hit the same entry.
    	View v = (View) super.instantiateItem(container, getPosition(position));
    	
    	viewType = getPosition(position);
    	
    	// The snapshot is built once per instantiated page, so a later setmData does not change
    	// what an existing page reports on click; a null entry yields a TopImageItem with nothing
    	// set.
    	final TopImageItem topImageItem = new TopImageItem();
    	Learn learn = mData.get(viewType);
    	
    	if(learn != null)
    	{
            topImageItem.setId(learn.getId());
            topImageItem.setTitle(learn.getName_front());
            topImageItem.setResourceType(learn.getType());
        	// The resource URL and lesson name are copied only when non-blank after
        	// StringHelper.toTrim; blank values are not set at all.
        	if(!StringHelper.toTrim(learn.getRes_url_()).equals(""))
        	{
        		topImageItem.setResourceUrl(mData.get(viewType).getRes_url_());
        	}
        	if(!StringHelper.toTrim(learn.getRes_name_()).equals(""))
        	{
        		topImageItem.setLesson_name(mData.get(viewType).getRes_name_());
        	}
        	if(learn.getSortnum_() != null)
        	{
        		topImageItem.setLesson_positon(NumberHelper.getNull(mData.get(viewType).getSortnum_()));
        	}
        	if(learn.getPosition_() != null)
        	{
        		topImageItem.setLesson_start(mData.get(viewType).getPosition_());
        	}			
		}
    	
    	//设置点击事件
    	v.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(mPageItemClickListener != null)
				{
					mPageItemClickListener.onPageItemClickListener(topImageItem);
				}
			}
		});
    	
        return v;
    }

	public void setmData(List<Learn> data) 
	{
		this.mData = data;
		this.size = ListUtils.getSize(data);
	}
}
