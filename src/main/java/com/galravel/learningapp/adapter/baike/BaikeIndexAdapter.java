/*
 * Binds each BaikeBean of a list to a row holding one image and two text views, inflating the row
 * layout only when the list hands in no recycled view. The constructor fixes the layout resource,
 * the three view ids in to (image, title, brief, in that order) and one set of image options
 * shared by all rows. getView finds the three views by those ids, passes the picture address and
 * the options to FibrlinkImageLoaderUtils, and sets title and brief after StringHelper.toTrim.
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
 * 百科首页adapter
 */
public class BaikeIndexAdapter extends ArrayAdapter<BaikeBean> {

	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private int mResource;
	private ImageView baikeImg;
	private TextView baikeNameView;
	private TextView baikeRemark;
	/**
	 * Must hold at least three ids, since getView reads indexes 0, 1 and 2.
	 */
	private int[] mTo;

	private DisplayImageOptions options;

	public BaikeIndexAdapter(Context context,List<BaikeBean> items,
			ImageLoader imageLoader,int resource,int[] to){
		super(context,resource,items);
		mResource = resource;
		mTo = to;
		this.imageLoader = imageLoader;
		// The image options built next show loading_audio while loading, for an empty address and
		// on failure, wait 500 ms before loading, cache in memory and on disk, and decode as
		// RGB_565 at 2 bytes a pixel with whole-number subsampling.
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
			// Passing parent with false takes layout params from the list without attaching the
			// row, which the list does itself.
			convertView = mInflater.inflate(mResource, parent, false);
		}
		baikeImg = AbViewHolder.get(convertView, mTo[0]);
		baikeNameView = AbViewHolder.get(convertView, mTo[1]);
		baikeRemark = AbViewHolder.get(convertView, mTo[2]);
		BaikeBean baike = getItem(position);
		if (baike != null) {
			FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext())
					.loaderImageByImageLoader(baike.getPic(), baikeImg, options);
			baikeNameView.setText(StringHelper.toTrim(baike.getTitle()));
			baikeRemark.setText(StringHelper.toTrim(baike.getBrief()));
		}
		return convertView;
	}
}
