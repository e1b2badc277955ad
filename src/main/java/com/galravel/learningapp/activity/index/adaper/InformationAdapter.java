/*
 * Adapter for a news list that picks one of four layouts per Information item from its formattype
 * field: title only, small image beside the title, title with a grid of up to two images, or title
 * with a large image. getView inflates or reuses a row, looks up nine child views through the
 * viewIds array, and hides every layout block except the title block by default. It then switches
 * blocks on, fills them according to the type, and finally sets the title and time once more for
 * every type. The view fields are instance state that each getView call overwrites, so they hold
 * the views of the row being bound and are valid only during that call.
 */
package com.galravel.learningapp.activity.index.adaper;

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
import com.galravel.learningapp.activity.index.bean.ImageBean;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends ArrayAdapter<Information> {
    private LayoutInflater mInflater;

    private int mResource;
    /**
     * Nine view ids in a fixed order: title-only block, title text, time, large image, image grid,
     * small-image block, small-image title, small-image time, and small image. The array must hold
     * at least nine entries.
     */
    private int[] viewIds;

    private LinearLayout onlyTitleLinear;//只有标题有文字
    private TextView contentTextView;//咨询内容标题
    private TextView timeTextView;//时间
    private ImageView bigImageView;//大图样式
    private ItemGridView moreImgGridView;//多图样式
    private LinearLayout smallImgTitleLinear;//小图样式 标题
    private TextView smallImgContentTextView;//小图样式  标题
    private TextView smallImgTimeTextView;//小图样式 时间
    private ImageView smallImageView;//小图样式图片

    private DisplayImageOptions smallImgOptions;//小图展示
    private DisplayImageOptions bigImgOptions;//大图展示


    public InformationAdapter(Context context, List<Information> data, int resource, int[] viewIds) {
        super(context, resource, data);
        this.mResource = resource;
        this.viewIds = viewIds;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both option sets are built once per adapter and shared by every row.
        initOptions();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }
        // During a measure pass of a ListViewForScrollView, the row is returned unbound to skip
        // the text setting and image loading. A row returned this way still holds whatever content
        // it had before.
        if (parent instanceof ListViewForScrollView) {
            if (((ListViewForScrollView) parent).isOnMeasure()) {
                return convertView;
            }
        }
        Information information = getItem(position);
        if (information != null) {
            // AbViewHolder.get is called for every id on every bind, and the results are stored in
            // the shared fields for the lines that follow.
            onlyTitleLinear = AbViewHolder.get(convertView, viewIds[0]);//只有标题有文字
            contentTextView = AbViewHolder.get(convertView, viewIds[1]);//咨询内容标题
            timeTextView = AbViewHolder.get(convertView, viewIds[2]);//只有标题有文字时间
            bigImageView = AbViewHolder.get(convertView, viewIds[3]);//大图样式
            moreImgGridView = AbViewHolder.get(convertView, viewIds[4]);//多图样式
            smallImgTitleLinear = AbViewHolder.get(convertView, viewIds[5]);//带标题小图样式
            smallImgContentTextView = AbViewHolder.get(convertView, viewIds[6]);//带标题小图标题样式
            smallImgTimeTextView = AbViewHolder.get(convertView, viewIds[7]);//带标题小图右侧时间样式
            smallImageView = AbViewHolder.get(convertView, viewIds[8]);//带标题小图右侧图片样式
            //默认只显示标题样式，其余隐藏
            onlyTitleLinear.setVisibility(View.VISIBLE);
            smallImgTitleLinear.setVisibility(View.GONE);
            bigImageView.setVisibility(View.GONE);
            moreImgGridView.setVisibility(View.GONE);
            // formattype is trimmed before the comparison, so a value such as " 1 " also selects
            // the title-only layout.
            if (StringHelper.toTrim(information.getFormattype()).equals("1")) {//不带图
                onlyTitleLinear.setVisibility(View.VISIBLE);
                smallImgTitleLinear.setVisibility(View.GONE);
                bigImageView.setVisibility(View.GONE);
                moreImgGridView.setVisibility(View.GONE);
                //设置标题与时间
                contentTextView.setText(StringHelper.toTrim(information.getTitle()));
                // The publish time is parsed as "yyyy-MM-dd HH:mm:ss" and only the date part
                // "yyyy-MM-dd" is shown.
                timeTextView.setText(DateHelper.formatDateString(StringHelper.toTrim(information.getPub_time()), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

            } else if (StringHelper.toTrim(information.getFormattype()).equals("2")) {//小图
                // The small-image style is the only type that hides the title-only block, because
                // it shows its own title and time beside the picture.
                smallImgTitleLinear.setVisibility(View.VISIBLE);
                onlyTitleLinear.setVisibility(View.GONE);
                bigImageView.setVisibility(View.GONE);
                moreImgGridView.setVisibility(View.GONE);
                //设置标题与时间
                smallImgContentTextView.setText(StringHelper.toTrim(information.getTitle()));
                smallImgTimeTextView.setText(DateHelper.formatDateString(StringHelper.toTrim(information.getPub_time()), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(StringHelper.toTrim(information.getPic()), smallImageView, smallImgOptions);
                smallImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//图片自适应并充满整个imageView

            } else if (StringHelper.toTrim(information.getFormattype()).equals("3")) {//多图
                onlyTitleLinear.setVisibility(View.VISIBLE);
                moreImgGridView.setVisibility(View.VISIBLE);

                // The list holds the images from pic and then pic2, skipping any that are blank
                // after trimming. It can therefore contain zero, one or two entries.
                List<ImageBean> imageList = new ArrayList<ImageBean>();
                //如果存在第一张图片
                if (!StringHelper.toTrim(information.getPic()).equals("")) {
                    imageList.add(addImageBean(information.getPic()));
                }
                //如果存在第二张图片
                if (!StringHelper.toTrim(information.getPic2()).equals("")) {
                    imageList.add(addImageBean(information.getPic2()));
                }

                // A new grid adapter is built on every bind, so a recycled row never shows images
                // from the item it displayed before.
                InformationImageAdapter mMultiImageAdapter = new InformationImageAdapter(getContext(), R.layout.activity_index_information_multi_img_item, new int[]{R.id.multi_img_item}, imageList);
                moreImgGridView.setAdapter(mMultiImageAdapter);

                smallImgTitleLinear.setVisibility(View.GONE);
                bigImageView.setVisibility(View.GONE);
                //设置标题与时间
                contentTextView.setText(StringHelper.toTrim(information.getTitle()));
                timeTextView.setText(DateHelper.formatDateString(StringHelper.toTrim(information.getPub_time()), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            } else if (StringHelper.toTrim(information.getFormattype()).equals("4")) {//大图
                onlyTitleLinear.setVisibility(View.VISIBLE);
                bigImageView.setVisibility(View.VISIBLE);

                smallImgTitleLinear.setVisibility(View.GONE);
                moreImgGridView.setVisibility(View.GONE);

                //设置标题与时间
                contentTextView.setText(StringHelper.toTrim(information.getTitle()));
                timeTextView.setText(DateHelper.formatDateString(StringHelper.toTrim(information.getPub_time()), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                // The large image uses FIT_XY, which stretches it to fill the view. The small
                // image above uses CENTER_CROP, which fills the view and crops the overflow.
                FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(StringHelper.toTrim(information.getPic()), bigImageView, bigImgOptions);
                bigImageView.setScaleType(ImageView.ScaleType.FIT_XY);//图片自适应并充满整个imageView
            }

            //设置标题与时间
            contentTextView.setText(StringHelper.toTrim(information.getTitle()));
            // These two lines, together with the title line above, run for every formattype,
            // including unrecognised ones, which keep only the title block visible. For type 2
            // they fill the title and time views even though their block is hidden.
            timeTextView.setText(DateHelper.formatDateString(StringHelper.toTrim(information.getPub_time()), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }

        return convertView;
    }

    /**
     * The same untrimmed URL is used as both the original and the thumbnail, so the grid loads the
     * full image either way.
     */
    private ImageBean addImageBean(String imgUrl) {
        ImageBean imageBean = new ImageBean();
        imageBean.setOriginalURL(imgUrl);
        imageBean.setThumbnailURL(imgUrl);
        return imageBean;
    }

    /**
     * Both option sets show the same placeholder while loading, for an empty URI and on failure.
     * They wait 500 ms before each load and cache images in memory and on disk.
     */
    private void initOptions() {
        //初始化图片显示配置
        smallImgOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.activity_index_a_best_loading_top) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.activity_index_a_best_loading_top) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.activity_index_a_best_loading_top) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
                .delayBeforeLoading(500) // 下载前的延迟时间
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        // This is configured the same as smallImgOptions. It is kept as a separate object, so
        // either style can be changed without affecting the other.
        bigImgOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.activity_index_a_best_loading_top) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.activity_index_a_best_loading_top) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.activity_index_a_best_loading_top) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
                .delayBeforeLoading(500) // 下载前的延迟时间
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }
}
