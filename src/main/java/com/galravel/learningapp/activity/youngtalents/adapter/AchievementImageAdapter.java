/*
 * An ArrayAdapter of image address strings that shows each one in the item_grida_image view of the
 * given row layout. The constructor configures the global Universal Image Loader instance in
 * initConfig and builds one set of display options. getView reuses rows through ViewHolder and
 * passes each address, after StringHelper.toTrim, together with those options to
 * FibrlinkImageLoaderUtils for loading.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.galravel.learningapp.R;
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

public class AchievementImageAdapter extends ArrayAdapter<String> {

    public class ViewHolder {
        public ImageView image;
    }

    private Context mContext;
    private int resourceId;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public AchievementImageAdapter(Context context, int resource,
                                          List<String> objects) {
        super(context, resource, objects);

        mContext = context;
        resourceId = resource;
        // initConfig reads mContext, so it must run after the assignment above.
        initConfig();
        // The same default drawable is shown while loading, for an empty address and on failure.
        // Loading waits 500 ms, RGB_565 uses 2 bytes per pixel instead of 4, and IN_SAMPLE_INT
        // decodes the image downsampled by a whole-number factor.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.share_small_default) // 加载中显示的图片
                .showImageForEmptyUri(R.drawable.share_small_default) // 地址为空时显示的图片
                .showImageOnFail(R.drawable.share_small_default) // 加载失败时显示的图片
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder view = null;
        if (convertView == null) {
            view = new ViewHolder();
            // Passing the parent with false applies the parent's layout params without attaching
            // the row, which the ListView does itself.
            convertView = LayoutInflater.from(getContext()).inflate(this.resourceId, parent, false);
            view.image = convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        String item = this.getItem(position);
        // Every bind starts a load for the current item, so a recycled row's ImageView is pointed
        // at its new address.
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderQNYCmageByImageLoader(StringHelper.toTrim(item), view.image, options);

        return convertView;
    }

    public void initConfig() {
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                mContext);
        // Thread.NORM_PRIORITY is 5, so the loader threads run at priority 3, below normal UI
        // work.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        // Disk cache file names are MD5 hashes of the image address.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
        // 缓存内存的最大容量.单位为byte
        config.memoryCacheSize(1 * 1024 * 1024);
        // 缓存文件的最大容量.单位为byte
        config.diskCacheSize(10 * 1024 * 1024);
        // 设置文件加载的队列的顺序
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // 缓存文件的最大数量
        config.diskCacheFileCount(100);

        // Three worker threads download images. With LIFO order, the most recently requested image
        // is started first.
        config.threadPoolSize(3);

        // 设置连接超时和读取超时(毫秒)
        BaseImageDownloader helper = new BaseImageDownloader(
                mContext, 5 * 1000, 30 * 1000);
        // The downloader uses a 5 000 ms connect timeout and a 30 000 ms read timeout.
        config.imageDownloader(helper);

        // This configures the process-wide ImageLoader singleton, not just this adapter.
        ImageLoader.getInstance().init(config.build());
    }
}
