/*
 * Fills each training-class row from a TrainClassBean with a cover image, name, address, one of
 * three time blocks and a status label. The constructor builds one DisplayImageOptions shared by
 * all rows, and getView hands it with the image path to FibrlinkImageLoaderUtils. The to array
 * supplies thirteen view ids in a fixed order. train_status, parsed to an int, decides which of
 * the three LinearLayout blocks is visible and which pair of time views receives the start and end
 * times.
 */
package com.galravel.learningapp.adapter.trainclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.trainclass.TrainClassBean;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class TrainClassIndexAdapter extends ArrayAdapter<TrainClassBean> {

	private int mResource;
	private int[] mTo;
	private LayoutInflater mInflater;
	
	/**
	 * These view fields are reassigned on every getView call and hold the current row's views only
	 * for the duration of that call.
	 */
	private ImageView trainclassImgView;
	private TextView trainclassTitleView;
	private TextView trainclassAddrView;
	
	private LinearLayout trainclassLiner_noStart;
	private LinearLayout trainclassLiner_over;
	private LinearLayout trainclassLiner_zanStop;
	
	private TextView trainclass_noStart_starttimeView;
	private TextView trainclass_noStart_endtimeView;
	
	private TextView trainclass_over_starttimeView;
	private TextView trainclass_over_endtimeView;
	
	private TextView trainclass_zanStop_starttimeView;
	private TextView trainclass_zanStop_endtimeView;
	
	private TextView trainclassStatusView;
	
	private DisplayImageOptions options;
	
	private ImageLoader imageLoader;

	/**
	 * Instantiates a new adapter.
	 * 
	 * @param context
	 *            the context
	 * @param objects
	 *            the objects
	 * @param resource
	 *            the resource
	 * @param to
	 *            the to
	 */
	public TrainClassIndexAdapter(Context context, List<TrainClassBean> objects,
								  ImageLoader imageLoader, int resource, int[] to) {
		super(context, resource, objects);

		this.mResource = resource;
		this.mTo = to;
		this.imageLoader = imageLoader;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Loading, an empty URI and a failed load all show the same trainclass_index_item
		// drawable. Images are cached in memory and on disk, decoded as RGB_565 and subsampled by
		// an integer factor via IN_SAMPLE_INT. Loading starts after a 500 ms delay, and the
		// ImageView is not reset before loading.
		this.options = new DisplayImageOptions.Builder()
			    .showImageOnLoading(R.drawable.trainclass_index_item)
			    .showImageForEmptyUri(R.drawable.trainclass_index_item)
			    .showImageOnFail(R.drawable.trainclass_index_item)
			    .resetViewBeforeLoading(false)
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
		// The item is fetched before the views are looked up. mTo must hold at least thirteen ids,
		// because indexes 0 through 12 are read below.
		TrainClassBean trainClassBean = getItem(position);
		//图片
		trainclassImgView = (ImageView) AbViewHolder.get(convertView, mTo[0]);
		//标题
		trainclassTitleView = (TextView) AbViewHolder.get(convertView, mTo[1]);
		//地址
		trainclassAddrView =  (TextView) AbViewHolder.get(convertView, mTo[2]);
		
		//未开始
		trainclassLiner_noStart =  (LinearLayout) AbViewHolder.get(convertView, mTo[3]);
		//已结束
		trainclassLiner_over =  (LinearLayout) AbViewHolder.get(convertView, mTo[4]);
		//暂停中
		trainclassLiner_zanStop =  (LinearLayout) AbViewHolder.get(convertView, mTo[5]);
		
		// The status label's id sits at index 6, between the three blocks and their time views.
		trainclassStatusView =  (TextView) AbViewHolder.get(convertView, mTo[6]);
		
		//未开始时间
		trainclass_noStart_starttimeView =  (TextView) AbViewHolder.get(convertView, mTo[7]);
		trainclass_noStart_endtimeView =  (TextView) AbViewHolder.get(convertView, mTo[8]);
		//已结束时间
		trainclass_over_starttimeView =  (TextView) AbViewHolder.get(convertView, mTo[9]);
		trainclass_over_endtimeView =  (TextView) AbViewHolder.get(convertView, mTo[10]);
		//暂停中时间
		trainclass_zanStop_starttimeView =  (TextView) AbViewHolder.get(convertView, mTo[11]);
		trainclass_zanStop_endtimeView =  (TextView) AbViewHolder.get(convertView, mTo[12]);
		
		
		if(trainClassBean!=null){
			// The status string is parsed once through NumberHelper.stringToInt. Values 1 and 2
			// share the not-started block, 3 uses the ended block and 4 uses the paused block.
			int train_status = NumberHelper.stringToInt(trainClassBean.getTrain_status());
			
			//图片
			FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(trainClassBean.getImg_path(),
					trainclassImgView, options);
			
			//标题
			trainclassTitleView.setText(StringHelper.toTrim(trainClassBean.getName()));
			//地址
			trainclassAddrView.setText("培训地点："+StringHelper.toTrim(trainClassBean.getAddress()));
			
			//根据状态判断显示未开始、已结束、暂停
			if(train_status==1){
				//未开始
				trainclassLiner_noStart.setVisibility(View.VISIBLE);
				// Each branch sets all three visibilities, because a recycled row may still show
				// the block chosen for an earlier item.
				trainclassLiner_over.setVisibility(View.GONE);
				trainclassLiner_zanStop.setVisibility(View.GONE);
				// Start and end times are rewritten from the pattern with seconds to one without,
				// so a time part of 08:30:00 shows as 08:30 after the date.
				trainclass_noStart_starttimeView.setText(DateHelper.formatDateString(trainClassBean.getStarttime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
				trainclass_noStart_endtimeView.setText(DateHelper.formatDateString(trainClassBean.getEndtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
				
				trainclassStatusView.setText("未开始");
			}else if(train_status==2){
				//培训中
				trainclassLiner_noStart.setVisibility(View.VISIBLE);
				// Status 2 repeats the status 1 layout and times; only the label text written
				// below differs.
				trainclassLiner_over.setVisibility(View.GONE);
				trainclassLiner_zanStop.setVisibility(View.GONE);
				trainclass_noStart_starttimeView.setText(DateHelper.formatDateString(trainClassBean.getStarttime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
				trainclass_noStart_endtimeView.setText(DateHelper.formatDateString(trainClassBean.getEndtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
				
				trainclassStatusView.setText("培训中");
			}else if(train_status==3){
				//已结束
				trainclassLiner_noStart.setVisibility(View.GONE);
				// Statuses 3 and 4 show their own block and fill its times but do not write
				// trainclassStatusView. A status outside 1 to 4 changes no visibility and no time
				// text.
				trainclassLiner_over.setVisibility(View.VISIBLE);
				trainclassLiner_zanStop.setVisibility(View.GONE);
				
				trainclass_over_starttimeView.setText(DateHelper.formatDateString(trainClassBean.getStarttime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
				trainclass_over_endtimeView.setText(DateHelper.formatDateString(trainClassBean.getEndtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
			}else if(train_status==4){
				//暂停中
				trainclassLiner_noStart.setVisibility(View.GONE);
				trainclassLiner_over.setVisibility(View.GONE);
				trainclassLiner_zanStop.setVisibility(View.VISIBLE);
				
				trainclass_zanStop_starttimeView.setText(DateHelper.formatDateString(trainClassBean.getStarttime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
				trainclass_zanStop_endtimeView.setText(DateHelper.formatDateString(trainClassBean.getEndtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
			}
		}
		
		return convertView;
	}

}
