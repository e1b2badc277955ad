/*
 * Fills a category list of BaikeBean rows, each showing an image, a title and a brief whose view
 * ids come from to in that order. A row layout is inflated only for a slot with no recycled view.
 * Every call then looks up the three views, loads the picture address through
 * FibrlinkImageLoaderUtils using the options built once in the constructor, and sets title and
 * brief through StringHelper.toTrim.
 */
package com.galravel.learningapp.adapter.baike;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 百科分类adapter
 */
public class BaikeclassifyAdapter extends ArrayAdapter<BaikeBean> {
	
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private int mResource;
	private ImageView baikeImg;
	private TextView baikeNameView;
	private TextView baikeRemark;
	/**
	 * Read at indexes 0, 1 and 2 in getView, so it needs three or more ids.
	 */
	private int[] mTo;

	private DisplayImageOptions options;

	public BaikeclassifyAdapter(Context context,List<BaikeBean> items,
			ImageLoader imageLoader,int resource,int[] to){
		super(context,resource,items);
		mResource = resource;
		mTo = to;
		this.imageLoader = imageLoader;
		// Every row uses the options built next: loading_audio for loading, empty address and
		// failure, a 500 ms start delay, memory and disk caching, and RGB_565 decoding with
		// whole-number subsampling.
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
			convertView = mInflater.inflate(mResource, parent, false);
		}
		baikeImg = AbViewHolder.get(convertView, mTo[0]);
		baikeNameView = AbViewHolder.get(convertView, mTo[1]);
		baikeRemark = AbViewHolder.get(convertView, mTo[2]);
		BaikeBean baike = getItem(position);
		// A null item leaves the row's views untouched and returns the row as it is.
		if (baike != null) {
			FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext())
					.loaderImageByImageLoader(baike.getPic(), baikeImg, options);
			baikeNameView.setText(StringHelper.toTrim(baike.getTitle()));
			baikeRemark.setText(StringHelper.toTrim(baike.getBrief()));
		}
		return convertView;
	}
}
