/*
 * Binds NewsItem messages into rows that show the title, the creation time and the owning class
 * name, with holders cached in the view tag. The title is black when the item's status is 0 and
 * gray otherwise. The row count comes from the list given to the constructor.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.NewsItem;

import java.util.List;

public class MessgeAdapter extends ArrayAdapter<NewsItem> {

	private Context mContext;
	private int resourceId;
	/**
	 * Ids are read in order: title, time, class info, choose image.
	 */
	private int[] viewIds;

	public MessgeAdapter(Context context, int resource,int[] to,
			List<NewsItem> objects) {
		super(context, resource, objects);
		mContext = context;
		this.list=objects;
		this.resourceId=resource;
		this.viewIds=to;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view ;
		ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the row layout's root layout params are not applied.
            view = LayoutInflater.from(getContext()).inflate(resourceId,null);
            holder = new ViewHolder();
            holder.itemsName = (TextView) view.findViewById(viewIds[0]);
            holder.itemsPost = (TextView) view.findViewById(viewIds[1]);
            holder.itemsInfo = (TextView) view.findViewById(viewIds[2]);
            holder.itemsChoose = (ImageView) view.findViewById(viewIds[3]);
            view.setTag(holder);
        } else {
            view = convertView ;
            holder = (ViewHolder) view.getTag();
        }
        
        final NewsItem list = getItem(position);
        
        if (list == null ) {
            return null ;
        }
        holder.itemsName.setText(list.getTitle());
        // The colour is set on every bind, so a recycled row never keeps the previous item's
        // colour.
        if(list.getStatus()==0){
        	holder.itemsName.setTextColor(mContext.getResources().getColor(R.color.black));
        }else{
        	holder.itemsName.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        
        holder.itemsPost.setText(list.getCreatetime());
        holder.itemsInfo.setText("所属班级:"+list.getClassName());
       
        return view;
	}
	
	List<NewsItem> list;
	
	 @Override
	 public int getCount() {
	        return list.size();
	 }
	 
	 /**
	  * Caches the four child views so that recycled rows skip findViewById.
	  */
	 static class ViewHolder {  
	        TextView itemsName;
	        ImageView itemsChoose;
	        TextView itemsInfo;
	        TextView itemsPost;
	 }

}
