/*
 * Shows a hot-play list item's thumbnail, title, resource-type icon, play count and favourite
 * date, reusing rows through a ViewHolder kept in the view's tag. Layout children are looked up
 * once per inflated row.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.HotPlayList_Best;

import java.util.List;

public class HotPlay_BestAdapter extends ArrayAdapter<HotPlayList_Best>{
	private int resourceId ;
	
	public HotPlay_BestAdapter(Context context,int resourceId,List<HotPlayList_Best>objects){
		super(context,resourceId, objects);
		this.resourceId = resourceId;
	}
	/**
	 * Holds the row's child views so recycled rows skip findViewById; count and bonus are never
	 * assigned here.
	 */
	class ViewHolder{
		ImageView imgId;//每个小节的缩略图
		TextView title;//视频的标题
		ImageView  rType;//每个小节视频类型
		TextView playCount;//视频的播放次数
		TextView count;
		TextView bonus;
		TextView favourDate;//视频被收藏的时间
	}
	
	public View getView(int position,View convertView,ViewGroup parent){
		HotPlayList_Best rowItem = getItem(position);
	    View view ;
		ViewHolder viewHolder;
		
		if(convertView == null){
			view = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.imgId = (ImageView)view.findViewById(R.id.hotplay_img);
			viewHolder.title = (TextView)view.findViewById(R.id.hotplay_title);
			viewHolder.rType = (ImageView)view.findViewById(R.id.resourceType);
			viewHolder.playCount = (TextView)view.findViewById(R.id.hotplay_playcount);
			viewHolder.favourDate =(TextView)view.findViewById(R.id.favour_date);
			view.setTag(viewHolder);
		}
		else{
			view = convertView;
			viewHolder = (ViewHolder)view.getTag();
		}
		// getImgId and getResourceType are passed to setImageResource, so both must return
		// drawable resource ids.
		viewHolder.imgId.setImageResource(rowItem.getImgId());
		viewHolder.title.setText(rowItem.getTitle());
		//设置资源类型对应的图标
		viewHolder.rType.setImageResource(rowItem.getResourceType());
		// Appending "" makes setText show the number as text instead of reading it as a resource
		// id.
		viewHolder.playCount.setText(rowItem.getPlayCount()+"");

		// A null date is cleared to "", so a recycled row does not keep the date of the item it
		// showed before.
		if(rowItem.getFavourDate()!=null){
			viewHolder.favourDate.setText(rowItem.getFavourDate());
		}else{
			viewHolder.favourDate.setText("");
		}
		

		return view;
	}
	
}
