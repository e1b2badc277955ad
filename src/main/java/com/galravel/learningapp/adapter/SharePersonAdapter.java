/*
 * Binds a timeline-style list of shared posts, one row per ShareList item. getView reuses cached
 * views, shows a date header only where the date changes from the row above, and then picks one of
 * three content blocks (image grid, single image or external link) from the item's image count and
 * link fields. The block chosen also sets a fixed height for the vertical time-line bar. Tapping
 * an image opens ShowImagePagerView at that image, and tapping the button row opens
 * ShareDetailActivity.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.ShareDetailActivity;
import com.galravel.learningapp.bean.ShareList;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.view.image.ShowImagePagerView;

import java.util.ArrayList;
import java.util.List;

public class SharePersonAdapter extends ArrayAdapter<ShareList>{
	/**
	 * Layout id used to inflate every row; getView expects it to contain all the share_per_* views
	 * looked up below.
	 */
	private int resourceId;
	private String curTime;
	private Context mContext;
	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips findViewById. Every
	 * branch below sets visibility on all three content blocks because a recycled row may still
	 * show the previous item's block.
	 */
	class ViewHolder{
		TextView dayTime;
		TextView monthTime;
		RelativeLayout timeLayout;
		TextView content;
		View timeLine;
		LinearLayout multi_img_layout;
		LinearLayout single_img_layout;
		GridView multiImg;
		ImageView singleImg;
		LinearLayout ex_link_layout;
		ImageView exLinkImg;
		TextView exLinkContent;
		LinearLayout btnLayout;
	}
	
	public SharePersonAdapter(Context context, int textViewResourceId, List<ShareList> objects) {
		super(context, textViewResourceId, objects);
		resourceId = textViewResourceId;
		mContext = context;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the layout's own root layout params are not applied
			// to the row.
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
			holder = new ViewHolder();
			holder.dayTime = (TextView)convertView.findViewById(R.id.share_per_time_line_day);
			holder.monthTime = (TextView)convertView.findViewById(R.id.share_per_time_line_month);
			holder.timeLayout = (RelativeLayout)convertView.findViewById(R.id.share_per_time_relative);
			holder.content = (TextView)convertView.findViewById(R.id.share_per_content_list);
			holder.timeLine = convertView.findViewById(R.id.share_per_time_line_bg);
			holder.multi_img_layout = (LinearLayout)convertView.findViewById(R.id.share_per_imgs_layout);
			holder.single_img_layout = (LinearLayout)convertView.findViewById(R.id.share_per_single_img_layout);
			holder.multiImg = (GridView)convertView.findViewById(R.id.share_per_grid_img);
			holder.singleImg = (ImageView)convertView.findViewById(R.id.share_per_single_img);
			holder.ex_link_layout = (LinearLayout)convertView.findViewById(R.id.share_per_ex_link_layout);
			holder.exLinkImg = (ImageView)convertView.findViewById(R.id.share_per_ex_link_img);
			holder.exLinkContent = (TextView)convertView.findViewById(R.id.share_per_ex_link_content);
			holder.btnLayout = (LinearLayout)convertView.findViewById(R.id.share_per_liner_content_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ShareList sList = getItem(position);
		// A new listener is set on every bind, replacing the one left by the previous item on a
		// recycled row; the intent it builds carries no extras.
		holder.btnLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, ShareDetailActivity.class);
				mContext.startActivity(intent);
			}
		});
		// curTime holds the date of the last row bound. The date header only appears when a
		// row's date differs from the row above it in the list. Row 0 always starts a new run.
		if(position == 0){
			holder.timeLayout.setVisibility(View.VISIBLE);
			curTime = sList.getTime_list();
			// The day text is everything from index 8. The month key is the two characters at
			// index 5 and 6, as in yyyy-MM-dd. A time string shorter than 8 characters throws here.
			holder.dayTime.setText(curTime.substring(8).toString());
			holder.monthTime.setText(Constant.MONTH_NUM_TXT.get(curTime.substring(5, 7))+"月");
		}else if(!getItem(position - 1).getTime_list().equalsIgnoreCase(sList.getTime_list())){
			holder.timeLayout.setVisibility(View.VISIBLE);
			curTime = sList.getTime_list();
			holder.dayTime.setText(curTime.substring(8).toString());
			holder.monthTime.setText(Constant.MONTH_NUM_TXT.get(curTime.substring(5, 7))+"月");
		}else{
			// GONE rather than INVISIBLE, so rows on the same date take no header space.
			holder.timeLayout.setVisibility(View.GONE);
		}
		holder.content.setText(sList.getContent_list());
		// Any count above one uses the grid. The checks below set columns, width and the time-line
		// height from the count.
		if(sList.getMulti_img_count() > 1){
			holder.multi_img_layout.setVisibility(View.VISIBLE);
			holder.single_img_layout.setVisibility(View.GONE);
			holder.ex_link_layout.setVisibility(View.GONE);
			// Four images are shown as a 2x2 grid in a 169dp wide block; any other count uses
			// three columns and wrap_content width.
			if(sList.getMulti_img_count() == 4){
				holder.multiImg.setNumColumns(2);
				holder.multi_img_layout.setLayoutParams(new LinearLayout.LayoutParams(
						GlobalUtils.dipToPixel(mContext, 169), LinearLayout.LayoutParams.WRAP_CONTENT));
			}else{
				holder.multiImg.setNumColumns(3);
				holder.multi_img_layout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			// The bar height tracks the number of grid rows: 2 to 3 images give 165dp, 4 to 6 give
			// 254dp, 7 or more give 350dp. For example, 5 images give three columns, two rows and
			// a 254dp bar, always 3dp wide at a 32dp left margin.
			if(sList.getMulti_img_count() <= 3){
				RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(GlobalUtils.dipToPixel(mContext, 3),GlobalUtils.dipToPixel(mContext, 165));
				parms.leftMargin = GlobalUtils.dipToPixel(mContext, 32);
				holder.timeLine.setLayoutParams(parms);
			}else if(sList.getMulti_img_count() > 3 && sList.getMulti_img_count() <= 6){
				RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(GlobalUtils.dipToPixel(mContext, 3),GlobalUtils.dipToPixel(mContext, 254));
				parms.leftMargin = GlobalUtils.dipToPixel(mContext, 32);
				holder.timeLine.setLayoutParams(parms);
			}else if(sList.getMulti_img_count() > 6){
				RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(GlobalUtils.dipToPixel(mContext, 3),GlobalUtils.dipToPixel(mContext, 350));
				parms.leftMargin = GlobalUtils.dipToPixel(mContext, 32);
				holder.timeLine.setLayoutParams(parms);
			}
			
			// A new MultiImgAdapter is built on every bind, over the item's integer image list,
			// laid out with share_person_img_item.
			MultiImgAdapter imgAdapter = new MultiImgAdapter(getContext(), R.layout.share_person_img_item, sList.getMulti_img());
			holder.multiImg.setAdapter(imgAdapter);
			holder.multiImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// This position is the tapped grid cell's index and shadows the row position,
					// so the pager opens at the tapped image.
					imageBrower(position, sList.getMulti_img());
				}
			});
		}else if(sList.getMulti_img_count() == 1){
			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(GlobalUtils.dipToPixel(mContext, 3),GlobalUtils.dipToPixel(mContext, 132));
			parms.leftMargin = GlobalUtils.dipToPixel(mContext, 32);
			holder.timeLine.setLayoutParams(parms);
			holder.multi_img_layout.setVisibility(View.GONE);
			holder.single_img_layout.setVisibility(View.VISIBLE);
			holder.ex_link_layout.setVisibility(View.GONE);
			holder.singleImg.setImageResource(sList.getMulti_img().get(0));
			holder.singleImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imageBrower(0, sList.getMulti_img());
				}
			});
		}else if(sList.getEx_link_content() != null || sList.getEx_link_img() > 0){
			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(GlobalUtils.dipToPixel(mContext, 3),GlobalUtils.dipToPixel(mContext, 128));
			parms.leftMargin = GlobalUtils.dipToPixel(mContext, 32);
			holder.timeLine.setLayoutParams(parms);
			holder.multi_img_layout.setVisibility(View.GONE);
			holder.single_img_layout.setVisibility(View.GONE);
			holder.ex_link_layout.setVisibility(View.VISIBLE);
			holder.exLinkImg.setImageResource(sList.getEx_link_img());
			holder.exLinkContent.setText(sList.getEx_link_content());
		}else{
			// Text-only posts hide all three blocks; the time-line params are not set in this
			// branch.
			holder.multi_img_layout.setVisibility(View.GONE);
			holder.single_img_layout.setVisibility(View.GONE);
			holder.ex_link_layout.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * 跳转到图片浏览界面
	 */
	protected void imageBrower(int position, ArrayList<Integer> imageLists) {
		// The image list and start index go out as the extras "image_lists" and "image_index",
		// which the pager screen reads back by those keys.
		Intent intent = new Intent(mContext, ShowImagePagerView.class); // 跳转到浏览的界面
		intent.putIntegerArrayListExtra("image_lists", imageLists); // 传入要浏览的图片集合
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
	}
}
