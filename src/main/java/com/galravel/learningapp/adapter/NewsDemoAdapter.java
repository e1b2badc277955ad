/*
 * Binds NewsDemo items into list rows in the manner of SimpleAdapter, where the to array gives, in
 * order, the ids of the image, title and brief views. Titles and briefs are set directly, and the
 * image path is handed to FibrlinkImageLoaderUtils together with the row's progressBar view and a
 * 150 by 150 size.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.NewsDemo;
import com.galravel.tools.FibrlinkImageLoaderUtils;

import java.util.List;

/** 新闻Adapter.应用于SimpleAdapter */
public class NewsDemoAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater mInflater;
	
	private List<NewsDemo>  mData;
	private int mResource;
	/**
	 * Must hold at least three ids, in image, title, brief order, since getView indexes 0 to 2.
	 */
	private int[] mTo;
	
	public NewsDemoAdapter(Context context, List<NewsDemo>  data, int resource, String[] from,
			int[] to)
	{
		mContext = context;
		mData = data;
		mResource = resource;
		mTo = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		// mData must not be null; there is no empty fallback here.
		return mData.size();
	}

	@Override
	public Object getItem(int position)
	{	
		return mData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v;
		if (convertView == null)
		{
			v = mInflater.inflate(mResource, parent, false);
		}
		else
		{
			v = convertView;
		}
		//获取本行对象
		NewsDemo  newsDemo = (NewsDemo) getItem(position);
		
		//获取图片路径
		String img=newsDemo.getImg_path();	
		//获取ListView中每个图片对象
		ImageView imgView = (ImageView) AbViewHolder.get(v,mTo[0]);	   
		//获取ListView中的标题
		TextView textView = (TextView) AbViewHolder.get(v, mTo[1]);
		textView.setText(newsDemo.getTitle());
		//获取ListView中的简介
		TextView textView2 = (TextView) AbViewHolder.get(v, mTo[2]);
		textView2.setText(newsDemo.getBrief());		
	    
		//加载图片
		View viewMiddle = v.findViewById(R.id.progressBar);	
		// The row layout must contain R.id.progressBar, whose view is passed to the loader as the
		// loading view for this image.
		FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByAbImageLoaderOfLoadingView(imgView,viewMiddle, img,150,150);
		return v;

	}
	
	
}
