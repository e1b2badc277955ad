/*
 * Binds live-session items into rows that show a state badge, a name, a schedule line and a cover
 * image. The constructor first runs initConfig, which builds an ImageLoader configuration and
 * initialises the global ImageLoader with it. It then creates the display options that every image
 * load in getView passes to FibrlinkImageLoaderUtils. Rows reuse a ViewHolder stored in the view
 * tag. The row count comes from the list given to the constructor.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.LivingItemBean;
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

public class LivingAdapter extends ArrayAdapter<LivingItemBean> {
	
	
	private Context mContext;
	private int resourceId;
	/**
	 * Ids are read in order: state badge, name, time, picture.
	 */
	private int[] viewIds;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	public LivingAdapter(Context context, int resource,int[] to,
			List<LivingItemBean> objects) {
		super(context, resource, objects);
		mContext = context;
		// getCount reads this list directly instead of relying on ArrayAdapter's own count.
		this.list=objects;
		this.resourceId=resource;
		this.viewIds=to;
        initConfig();
		// Loads wait 1000 ms before starting, are cached in memory and on disk, and decode to
		// RGB_565 (2 bytes per pixel) without scaling.
		options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(false)
		.delayBeforeLoading(1000)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE)
		.build();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view ;
		ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the root layout params from the row layout are not applied.
            view = LayoutInflater.from(getContext()).inflate(resourceId,null);
            holder = new ViewHolder();
            holder.itemsState = (TextView) view.findViewById(viewIds[0]);
            holder.itemsName = (TextView) view.findViewById(viewIds[1]);
            holder.itemstime = (TextView) view.findViewById(viewIds[2]);
            holder.itemspic = (ImageView) view.findViewById(viewIds[3]);
            view.setTag(holder);
        } else {
            view = convertView ;
            holder = (ViewHolder) view.getTag();
        }
        
        final LivingItemBean list = getItem(position);
        
        if (list == null ) {
            return null ;
        }

        holder.itemsName.setText(list.getName());
        // The schedule line is the start date, two spaces, the start time, a dash, then the end
        // time.
        holder.itemstime.setText(list.getStartdate() + "  " + list.getStarttime() +"-"+list.getEndtime());
        // 1 live, 2 not started, 3 ended. Null or any other status clears the badge text and
        // background.
        holder.itemsState.setText("");
        holder.itemsState.setBackground(null);
        if(list.getStatus()!=null){
	        if (list.getStatus()==1) {
		    	holder.itemsState.setText("直播中");
		    	holder.itemsState.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_yuanjiao_red));
				} 
		    else if (list.getStatus()==2) {
		    	holder.itemsState.setText("未开始");
				holder.itemsState.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_yuanjiao_blue));
				} 
		    else if (list.getStatus()==3) {
		    	holder.itemsState.setText("已结束");
				holder.itemsState.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_yuanjiao_grey));
				}	    
        }
        //设置图片
		if(StringHelper.toTrim(list.getImg()).equals("")){
			FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderTRAINmageByImageLoader(StringHelper.toTrim("/upload/default/live/livedefault.jpg"), holder.itemspic, options);
		}else{
			FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderTRAINmageByImageLoader(StringHelper.toTrim(list.getImg()), holder.itemspic, options);
		}  
        return view;
	}
	
	List<LivingItemBean> list;
	
	@Override
    public int getCount() {
        return list.size();
    }
	  /**
	   * Caches the four child views so that recycled rows skip findViewById.
	   */
	  static class ViewHolder {  
	        TextView itemsName;
	        TextView itemsState;
	        TextView itemstime;
	        ImageView itemspic; 
	    }
	  
		/**
		 * Runs on every adapter construction, so the global loader is configured and init is
		 * called again each time.
		 */
		public void initConfig() {
			imageLoader = ImageLoader.getInstance();
			ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
					mContext);
			// NORM_PRIORITY - 2 gives the loader threads priority 3, below normal UI work.
			config.threadPriority(Thread.NORM_PRIORITY - 2);
			config.denyCacheImageMultipleSizesInMemory();
			config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
			config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)); // You
																					// can
																					// pass
																					// your
																					// own
																					// memory
																					// cache
																					// implementation
			config.memoryCacheSize(1 * 1024 * 1024); // 内存大小
			// The disk cache is capped at 10 MB and 100 files. LIFO order loads the newest
			// requests first, for example rows just scrolled into view, using 3 threads.
			config.diskCacheSize(10 * 1024 * 1024);
			config.tasksProcessingOrder(QueueProcessingType.LIFO);
			config.diskCacheFileCount(100); // 100 files cached on disk
			config.threadPoolSize(3);
			config.imageDownloader(new BaseImageDownloader(mContext, 5 * 1000,
					30 * 1000)); // connectTimeout (5 s), readTimeout (30 s)超时时间
	
			ImageLoader.getInstance().init(config.build()); // Do it on Application
															// start
		}

}
