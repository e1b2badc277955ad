/*
 * Pages document images in a ViewPager, with the page count taken from the image bean. Each page
 * is a freshly inflated layout whose image view reports moves to the pager and single taps to the
 * given listener. Glide loads its bitmap from a URL built from the page index, and each page is
 * keyed by its own view.
 */
package com.galravel.learningapp.adapter.doc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.doc.DocImageBean;
import com.galravel.learningapp.view.MatrixImageView;
import com.galravel.learningapp.view.image.DocViewPager;

public class DocImagePageAdapter extends PagerAdapter {

    /**
     * Current context
     */
    private Context context;
    /**
     * 图片信息
     */
    private DocImageBean imageBean;
    /**
     * 当前图片
     */
    private MatrixImageView imageView;
    /**
     *点击listener
     */
    MatrixImageView.OnSingleTapListener singleTapListener;
    /**
     * 切换listener
     */
    DocViewPager viewPager;
    /**
     * constructor
     * @param context
     */
    public DocImagePageAdapter(Context context,DocImageBean imageBean,DocViewPager viewPager,MatrixImageView.OnSingleTapListener singleTapListener) {
        this.context = context;
        this.imageBean = imageBean;
        this.viewPager = viewPager;
        this.singleTapListener = singleTapListener;
    }

    @Override
    public int getCount() {
        return imageBean.getImageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // matches a key to its page.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        ((ViewPager) container).removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.doc_image_item, null);
        container.addView(view);
        //加载图片地址
        imageView = (MatrixImageView)view.findViewById(R.id.doc_maatrix_image_view);
        imageView.setOnMovingListener(viewPager);
        imageView.setOnSingleTapListener(singleTapListener);

        // For position 3 the URL is the bean's base URL followed by kng_3.jpg. The base is used as
        // is, so it must already end where the file name begins.
        Glide.with(context)
                .asBitmap()
                .load(imageBean.getImageUrl() + "kng_" + position + ".jpg")
                .into(imageView);

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
        // instead of keeping existing ones.
        return POSITION_NONE;
    }
    
}
