/*
 * Fills each row of a training-lesson list with the lesson's name, a type icon, either a finished
 * label or a read-only progress bar, and a cover image. The constructor first configures the
 * Universal Image Loader singleton through initConfig. It then builds the display options that
 * getView passes, with each row's image address and ImageView, to FibrlinkImageLoaderUtils. The
 * view fields are looked up again for every row, so they only hold the row bound most recently.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainLessonBean.TrainLessonItemBean;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.List;

/**
 * 线上培训列表适配类 
 */
public class TrainClassLessonListAdapter extends ArrayAdapter<TrainLessonItemBean>{
	/**
	 * Built once in the constructor. Images wait 1000 ms before loading, are cached in memory and
	 * on disk, and follow EXIF orientation. They are decoded as RGB_565 (2 bytes per pixel instead
	 * of 4 for ARGB_8888) and are not scaled.
	 */
	private DisplayImageOptions options;
	private TextView tvname,tvstate,tvprogress;
	private ImageView ivpic,typepic;
	private SeekBar spprogress;
    private ImageLoader imageLoader;
	private Context mContext;
	private int mResource;
	/**
	 * Child view ids in a fixed order: cover image, finished label, name, progress bar, progress
	 * text, type icon. getView reads indexes 0 to 5, so the array must hold at least six.
	 */
	private int[] mTo;
	private LayoutInflater mInflater;
	/**
	 * The same list handed to ArrayAdapter. getCount reads its size directly, so it must not be
	 * null.
	 */
	List<TrainLessonItemBean> list;
	public TrainClassLessonListAdapter(Context context, List<TrainLessonItemBean> object,
			int resource, int[] to) {
		super(context,resource,object);
		list = object;
		mContext = context;
		mResource = resource;
		mTo = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		/******************************界面图片加载**********************************/
        initConfig();
		options = new DisplayImageOptions.Builder()
        .resetViewBeforeLoading(false)
        .delayBeforeLoading(1000)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.NONE)
        .build();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching it, so the row root's layout params take
			// effect; recycled views skip this step.
			convertView = mInflater.inflate(mResource, parent, false);
		}
		TrainLessonItemBean item = getItem(position);
		ivpic = AbViewHolder.get(convertView, mTo[0]);
		tvstate = AbViewHolder.get(convertView, mTo[1]);
		tvname = AbViewHolder.get(convertView, mTo[2]);
		spprogress = AbViewHolder.get(convertView, mTo[3]);
		tvprogress = AbViewHolder.get(convertView, mTo[4]);
		typepic = AbViewHolder.get(convertView, mTo[5]);
		if (item != null) {
			tvname.setText(StringHelper.toTrim(item.getNameFront()));
			// Disabled so the bar only shows progress and cannot be dragged.
			spprogress.setEnabled(false);
			// Type 1, 2 and 3 pick the videotype_video, videotype_radio and videotype_file
			// drawables; other values set no icon here.
			if(item.getType()==1){
				typepic.setBackground(mContext.getResources().getDrawable(R.drawable.videotype_video));
			}else if(item.getType()==2){
				typepic.setBackground(mContext.getResources().getDrawable(R.drawable.videotype_radio));
			}else if(item.getType()==3){
				typepic.setBackground(mContext.getResources().getDrawable(R.drawable.videotype_file));
			}
			
			// Status 1 shows the finished label and hides both progress views. Otherwise the bar
			// and the text show getPosition as a percent: 40 puts the bar at 40 and the text at
			// "40%".
			if(item.getFinishStatus()==1){
				tvstate.setVisibility(View.VISIBLE);
				spprogress.setVisibility(View.GONE);
				tvprogress.setVisibility(View.GONE);
			}else{
				tvstate.setVisibility(View.GONE);
				spprogress.setVisibility(View.VISIBLE);
				tvprogress.setVisibility(View.VISIBLE);
				spprogress.setProgress(item.getPosition());
				tvprogress.setText(item.getPosition()+"%");
			}
			// The image address is trimmed before loading, and the options built in the
			// constructor are used.
			FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderTRAINmageByImageLoader(StringHelper.toTrim(item.getImg()), ivpic, options);
		}
		return convertView;
	}
	
	/**
	 * Configures the shared ImageLoader singleton. The constructor calls it, so every new adapter
	 * runs it again.
	 */
	public  void initConfig() {
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(mContext);
        // Thread.NORM_PRIORITY is 5, so download threads run at priority 3, below normal threads.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // A 2 * 1024 * 1024 = 2 MB bitmap cache that evicts the least frequently used entries when
        // full.
        config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)); // You can pass your own memory cache implementation
        config.memoryCacheSize(1 * 1024 * 1024);
        config.diskCacheSize(10 * 1024 * 1024);
        // LIFO loads the most recently requested images first, which are those of rows just
        // scrolled into view.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        config.diskCacheFileCount(100);
        config.threadPoolSize(3);
        
        // Connect timeout is 5 * 1000 = 5000 ms and read timeout is 30 * 1000 = 30000 ms.
        config.imageDownloader(new BaseImageDownloader(mContext,5*1000,30*1000));
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }

}
