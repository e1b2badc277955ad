/*
 * Binds Learn items to cells with a cover image, a name, a view count and a type icon, loading the
 * main image through the AbImageLoader path of FibrlinkImageLoaderUtils. Unlike the other grid
 * adapters here, it binds on every call, including measurement passes, and passes no display
 * options.
 */
package com.galravel.learningapp.adapter.LearnAdpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.tools.FibrlinkImageLoaderUtils;

import java.util.List;

public class LearnBestAdapter2 extends ArrayAdapter<Learn> {


	private Context mContext;
	private List<Learn> mData;
	private int mResource;
	private String[] mFrom;
	/**
	 * Ids of the cover image, name, view count and type icon, in that order.
	 */
	private int[] mTo;
	private LayoutInflater mInflater;

	public LearnBestAdapter2(Context context, List<Learn> data, int resource,String from[],int[] to) {
		super(context, resource, data);
		mContext = context;
		mResource = resource;
		mData = data;
		mFrom=from;
		mTo=to;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View view = convertView;
		if (view == null) {

			view = mInflater.inflate(mResource, parent, false);

		}


		// Read before the views are looked up, so a position outside mData fails before any view
		// changes.
		Learn learn = mData.get(position);

		ImageView iv_Img=(ImageView)AbViewHolder.get(view, mTo[0]);
		TextView name=(TextView)AbViewHolder.get(view, mTo[1]);
		TextView viewnumbers=(TextView)AbViewHolder.get(view, mTo[2]);
		ImageView iv_type=(ImageView)AbViewHolder.get(view, mTo[3]);

		name.setText(learn.getName_front());
		viewnumbers.setText(""+learn.getView_nums());
        // 1 gives the video icon, 2 the radio icon and any other value the file icon. Every branch
        // sets a drawable, so recycled cells never keep an old one.
        if(learn.getType()==1){
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_video));
        }else if(learn.getType()==2){
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_radio));
        }else{
            iv_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_file));
		}

		//加载图片
		FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loadImageByAbImageLoader(iv_Img,learn.getImg());
		return view; 
	}

}
