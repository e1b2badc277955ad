/*
 * Configures the shared Universal Image Loader instance from limits passed in by the caller. It
 * combines a memory cache, a disk cache in an app-owned folder, a thread pool and downloader
 * timeouts into one configuration. It must run before ImageLoader.getInstance() is used to load
 * images.
 */
package com.galravel.learningapp.activity.index.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class ImageLoaderUtil {

    /**
     * 图片加载初始化操作
     *
     * @param context                  应用上下文
     * @param diskCacheFolderName      磁盘缓存的文件夹的名字
     * @param runningMemoryCacheMaxSize 运行内存缓存的最大容量，使用常用内存缓存，当空间不足时，移除最少使用的图片
     * @param memoryCachePercent       内存缓存大小,单位为M
     * @param maxDiskCacheSize         最大磁盘缓存,单位为M
     * @param diskCacheFileCount       最大缓存文件数量
     * @param threadPoolSize           任务线程池的大小
     * @param connectTimeout           连接超时时间
     * @param readTimeout              读取超时时间
     */
    public static void initImageLoaderConfig(Context context, String diskCacheFolderName,
                                             int runningMemoryCacheMaxSize, int memoryCachePercent, int maxDiskCacheSize,
                                             int diskCacheFileCount, int threadPoolSize, int connectTimeout,
                                             int readTimeout) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, diskCacheFolderName);
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);   //设置线程优先级，ImageLoader的优先级为   NORM_PRIORITY - 2
        config.denyCacheImageMultipleSizesInMemory();   //当同一个Uri获取不同大小的图片，缓存到内存时，只缓存一个。默认会缓存多个不同的大小的相同图片
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator()); //设置缓存文件的名字
        // Sizes arrive in megabytes and are converted to bytes, so 10 gives 10 × 1024 × 1024 =
        // 10485760. The product is int arithmetic, so a value of 2048 or more overflows.
        config.memoryCache(new UsingFreqLimitedMemoryCache(runningMemoryCacheMaxSize * 1024 * 1024)); //内存缓存
        config.memoryCacheSize(memoryCachePercent * 1024 * 1024);
        config.diskCacheSize(maxDiskCacheSize * 1024 * 1024);  // 磁盘缓存
        // LIFO serves the most recently requested image first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO); //设置图片下载和显示的工作队列排序
        config.diskCacheFileCount(diskCacheFileCount);
        try {
            // The null second argument means no reserve directory. The size and file-count limits
            // match the values given to the builder above.
            config.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), maxDiskCacheSize * 1024 * 1024, diskCacheFileCount));// 自定义缓存路径
        } catch (IOException e) {
            e.printStackTrace();
        }
        config.threadPoolSize(threadPoolSize);
        // Timeouts arrive in seconds and are turned into milliseconds, so 15 becomes 15000.
        config.imageDownloader(new BaseImageDownloader(context, connectTimeout * 1000, readTimeout * 1000));
        ImageLoader.getInstance().init(config.build());
    }
}
