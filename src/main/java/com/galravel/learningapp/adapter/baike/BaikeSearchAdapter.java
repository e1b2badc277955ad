/*
 * Binds search results, one BaikeBean per row, to a layout with an image, a title and a brief, the
 * three views named by the ids in to in that order. The key list passed in is kept and used in
 * getView to build each title through TextSpanTool.putstr with the colour #ff3b30. The brief goes
 * through StringHelper.toTrim and the picture is loaded with the one set of image options built in
 * the constructor.
 */
package com.galravel.learningapp.adapter.baike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.baike.BaikeBean;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.galravel.tools.unit.TextSpanTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 百科搜索适配器
 */
public class BaikeSearchAdapter extends ArrayAdapter<BaikeBean> {

	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private int mResource;
	private ImageView baikeImg;
	private TextView baikeNameView;
	private TextView baikeRemark;
	private int[] mTo;
	private DisplayImageOptions options;
	/**
	 * Kept by reference, so later changes to the caller's list show in rows bound after them.
	 */
	private List<String> keyList;
	
	public BaikeSearchAdapter(Context context,ImageLoader imageLoader,List<BaikeBean> items,
			List<String> keyList,int resource,int[] to){
		super(context,resource,items);
		mResource = resource;
		mTo = to;
		this.imageLoader = imageLoader;
		this.keyList = keyList;
		// The options below use loading_audio as the placeholder while loading, for an empty
		// address and on failure, and cache decoded images in memory and on disk after a 500 ms
		// delay.
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 使用DisplayImageOption.Builder()创建DisplayImageOptions
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_audio) // resource
																// or
																// drawable
				.showImageForEmptyUri(R.drawable.loading_audio) // resource or
																// drawable
				.showImageOnFail(R.drawable.loading_audio) // resource or
															// drawable
				.resetViewBeforeLoading(false) // default
				.delayBeforeLoading(500)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when the list gives no recycled view; a recycled row has its
			// image and both texts set again below when the item is not null.
			convertView = mInflater.inflate(mResource, parent, false);
		}
		baikeImg = AbViewHolder.get(convertView, mTo[0]);
		baikeNameView = AbViewHolder.get(convertView, mTo[1]);
		baikeRemark = AbViewHolder.get(convertView, mTo[2]);
		BaikeBean baike = getItem(position);
		if (baike != null) {
			FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext())
					.loaderImageByImageLoader(baike.getPic(), baikeImg, options);
			baikeNameView.setText(TextSpanTool.putstr(baike.getTitle(), keyList, 
					Color.parseColor("#ff3b30")));
			baikeRemark.setText(StringHelper.toTrim(baike.getBrief()));
		}
		return convertView;
	}
}
