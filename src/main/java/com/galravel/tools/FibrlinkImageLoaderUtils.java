/*
 * Turns image paths into full addresses and hands them to one of two loaders: the ab library's
 * AbImageLoader or the shared Universal Image Loader instance. One instance is kept for the
 * process through getImageLoaderUtils, which holds the first context it is given. The
 * AbImageLoader and the CustomAnimateFirstDisplayListener are created lazily on first use and then
 * reused by later calls. Many methods map a blank path to an empty string, keep a path that
 * already starts with http or file, and otherwise put a fixed host prefix in front; that prefix
 * differs between methods. The information-list methods also tag the view with the raw path so
 * that the same image is not loaded again.
 */
package com.galravel.tools;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ab.image.AbImageLoader;
import com.galravel.learningapp.adapter.information.InformationBestAdapter;
import com.galravel.learningapp.interfaces.impl.AnimateFirstDisplayListener;
import com.galravel.learningapp.interfaces.impl.CustomAnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片加载方法工具类
 */
public class FibrlinkImageLoaderUtils {
    public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
    /**
     * Set once by getImageLoaderUtils and then returned to every caller.
     */
    private static FibrlinkImageLoaderUtils fibrlinkImageLoaderUtils;
    /**
     * 这个类的上下文
     **/
    private Context mContext;
    /**
     * 图片加载
     **/
    private AbImageLoader abImageLoader;
    /**
     * 动画加载
     **/
    private CustomAnimateFirstDisplayListener customAnimateFirstDisplayListener;

    private FibrlinkImageLoaderUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the single shared instance and creates it under a class lock the first time. The
     * context passed on later calls is ignored, so the first caller's context is the one the
     * AbImageLoader is later built with.
     */
    public static FibrlinkImageLoaderUtils getImageLoaderUtils(Context context) {
        if (fibrlinkImageLoaderUtils == null) {
            synchronized (FibrlinkImageLoaderUtils.class) {
                if (fibrlinkImageLoaderUtils == null) {
                    fibrlinkImageLoaderUtils = new FibrlinkImageLoaderUtils(context);
                }
            }
        }
        return fibrlinkImageLoaderUtils;
    }


    /**
     * ab里第三方图片加载方法
     *
     * @param imageView
     * @param path
     */
    public void loadImageByAbImageLoader(ImageView imageView, String path) {
        // Created on first use with the stored context and then shared by every method that
        // displays through AbImageLoader.
        if (abImageLoader == null) {
            abImageLoader = new AbImageLoader(mContext);
        }
        // A blank path becomes an empty string, and a path starting with http or file is kept as
        // it is. Anything else is taken as relative and gets the image-host prefix, so
        // /upload/a.jpg becomes prefix + /upload/a.jpg. The prefix test runs on the untrimmed
        // path, so a leading space makes even an absolute URL get the prefix.
        path = StringHelper.toTrim(path).equals("") ? "" : path.indexOf("http") == 0 || path.indexOf("file") == 0 ? path
                : "http://img.campus.example:17800" + path;
        abImageLoader.display(imageView, path);
    }

    // 相对路径总是拼接到门户服务器地址
    public void loadImageByAbImageLoadermyself(ImageView imageView, String path) {
        if (abImageLoader == null) {
            abImageLoader = new AbImageLoader(mContext);
        }
        path = StringHelper.toTrim(path).equals("") ? "" : "https://portal.campus.example:18501" + path;
        abImageLoader.display(imageView, path);
    }

    // 相对路径总是拼接到门户服务器地址
    public void loadImageByresource(ImageView imageView, String path) {
        // The body is the same as loadImageByAbImageLoadermyself, with the same rule that every
        // non-blank path gets the portal prefix.
        if (abImageLoader == null) {
            abImageLoader = new AbImageLoader(mContext);
        }
        path = StringHelper.toTrim(path).equals("") ? "" : "https://portal.campus.example:18501" + path;
        abImageLoader.display(imageView, path);
    }

    /**
     * Only a blank path is changed, to an empty string. Any other path goes to the loader
     * untrimmed and unchanged, so it must already be a full address.
     */
    public void loadImageByaudioresource(ImageView imageView, String path) {
        if (abImageLoader == null) {
            abImageLoader = new AbImageLoader(mContext);
        }
        path = StringHelper.toTrim(path).equals("") ? "" : path;
        abImageLoader.display(imageView, path);
    }

    /**
     * 图片加载
     *
     * @param path
     * @param imageView
     * @param options
     */
    public void loaderImageByImageLoader(String path, ImageView imageView, DisplayImageOptions options) {
        // Built once and then shared by the Universal Image Loader methods that do not take their
        // own listener.
        if (customAnimateFirstDisplayListener == null) {
            customAnimateFirstDisplayListener = new CustomAnimateFirstDisplayListener();
        }
        path = StringHelper.toTrim(path).equals("") ? "" : path.indexOf("http") == 0 || path.indexOf("file") == 0 ? path
                : "http://img.campus.example:17800" + path;
        ImageLoader.getInstance().displayImage(path, imageView, options, customAnimateFirstDisplayListener);
        // CENTER_CROP is set right after displayImage is called, so it applies to the view whether
        // or not the image has arrived yet.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 图片加载
     *
     * @param path
     * @param imageView
     * @param options
     */
    public void loaderImageByImageLoaders(String path, ImageView imageView, DisplayImageOptions options) {
        if (customAnimateFirstDisplayListener == null) {
            customAnimateFirstDisplayListener = new CustomAnimateFirstDisplayListener();
        }
        // The path rule is the same as in loaderImageByImageLoader, but relative paths get the
        // board host prefix instead of the image host prefix.
        path = StringHelper.toTrim(path).equals("") ? "" : path.indexOf("http") == 0 || path.indexOf("file") == 0 ? path
                : "https://board.campus.example:16100" + path;
        ImageLoader.getInstance().displayImage(path, imageView, options, customAnimateFirstDisplayListener);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


    /**
     * 图片加载，传过来一个加载的动画
     *
     * @param imageView
     * @param loadingView
     * @param imgUrl
     */
    public void loadImageByAbImageLoaderOfLoadingView(ImageView imageView, View loadingView, final String imgUrl, int w, int h) {
        if (abImageLoader == null) {
            abImageLoader = new AbImageLoader(mContext);
        }

        // The resolved address goes into a new variable because imgUrl is final. The same blank,
        // http and file rule as loadImageByAbImageLoader applies. The width, height and loading
        // view are passed on to AbImageLoader unchanged.
        String realUrl = StringHelper.toTrim(imgUrl).equals("") ? "" : (imgUrl.indexOf("http") == 0 || imgUrl.indexOf("file") == 0) ? imgUrl
                : "http://img.campus.example:17800" + imgUrl;


        abImageLoader.display(imageView, loadingView, realUrl, w, h);
    }

    /**
     * 加载文档图片，传过来一个加载的动画
     */
    public void loaderImageOfDOCImage(String path, ImageView imageView, DisplayImageOptions options,
                                      AnimateFirstDisplayListener animateFirstListener) {
        // The path is passed through with no blank check and no prefix, and the caller supplies
        // its own listener.
        ImageLoader.getInstance().displayImage(path, imageView, options, animateFirstListener);
    }

    /**
     * 资讯最顶部轮播图使用的图片加载
     */
    public void loaderImageOfInformationTopImage(String oldUrl, String path, ImageView imageView, DisplayImageOptions options,
                                                 InformationBestAdapter.TopAnimateFirstDisplayListener animateFirstListener) {
        String realUrl = StringHelper.toTrim(path).equals("") ? "" : (path.indexOf("http") == 0 || path.indexOf("file") == 0) ? path
                : "http://img.campus.example:17800" + path;


        // oldUrl is compared with the raw path, not with realUrl. When they match, nothing is
        // loaded and the view keeps its current image, while a null oldUrl always loads. The tag
        // set below also holds the raw path, so passing that tag back as oldUrl is what lets the
        // skip match.
        if (oldUrl == null || !oldUrl.equals(path)) {
            //因为当道adapter 中的图片在滑动过程中而重用 所以要不上次的加载 只加载本次出现的
            imageView.setTag(path);
            ImageLoader.getInstance().displayImage(realUrl, imageView, options, animateFirstListener);
        }
    }

    /**
     * 资讯子项目使用的图片加载
     */
    public void loaderImageOfInformationItemImage(String oldUrl, String path, ImageView imageView, DisplayImageOptions options,
                                                  InformationBestAdapter.ItemAnimateFirstDisplayListener animateFirstListener) {
        String realUrl = StringHelper.toTrim(path).equals("") ? "" : (path.indexOf("http") == 0 || path.indexOf("file") == 0) ? path
                : "http://img.campus.example:17800" + path;
        // The skip-if-unchanged rule is the same as in the top-image loader; only the listener
        // type differs.
        if (oldUrl == null || !oldUrl.equals(path)) {
            //因为当道adapter 中的图片在滑动过程中而重用 所以要不上次的加载 只加载本次出现的
            imageView.setTag(path);
            ImageLoader.getInstance().displayImage(realUrl, imageView, options, animateFirstListener);
        }
    }

    /**
     * 七牛云加载
     */
    public void loaderQNYCmageByImageLoader(String path, ImageView imageView, DisplayImageOptions options) {
        if (customAnimateFirstDisplayListener == null) {
            customAnimateFirstDisplayListener = new CustomAnimateFirstDisplayListener();
        }
        // No prefix is added, so a non-blank path must already be a full address.
        path = StringHelper.toTrim(path).equals("") ? "" : path;
        ImageLoader.getInstance().displayImage(path, imageView, options, customAnimateFirstDisplayListener);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 训练的加载
     *
     * @param path
     * @param imageView
     * @param options
     */
    public void loaderTRAINmageByImageLoader(String path, ImageView imageView, DisplayImageOptions options) {
        if (customAnimateFirstDisplayListener == null) {
            customAnimateFirstDisplayListener = new CustomAnimateFirstDisplayListener();
        }
        // Relative paths here get the portal host prefix, the same one the myself and resource
        // methods add to every non-blank path.
        path = StringHelper.toTrim(path).equals("") ? "" : path.indexOf("http") == 0 || path.indexOf("file") == 0 ? path
                : "https://portal.campus.example:18501" + path;
        ImageLoader.getInstance().displayImage(path, imageView, options, customAnimateFirstDisplayListener);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * The path rule is the same as in the three-argument overload, but the image is displayed with
     * the caller's listener instead of the shared one.
     */
    public void loaderTRAINmageByImageLoader(String path, ImageView imageView, DisplayImageOptions options,
                                             AnimateFirstDisplayListener animateFirstDisplayListener) {
        if (customAnimateFirstDisplayListener == null) {
            customAnimateFirstDisplayListener = new CustomAnimateFirstDisplayListener();
        }
        path = StringHelper.toTrim(path).equals("") ? "" : path.indexOf("http") == 0 || path.indexOf("file") == 0 ? path
                : "https://portal.campus.example:18501" + path;
        ImageLoader.getInstance().displayImage(path, imageView, options, animateFirstDisplayListener);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

}
