/*
 * Pages a list of image paths in a ViewPager that hands touch control to a zoomable
 * MatrixImageView while that child is being dragged. MatrixImageView calls startDrag and stopDrag
 * through OnMovingListener, and these set mChildIsBeingDragged. onInterceptTouchEvent reads that
 * flag to decide whether the pager may take the gesture as a page swipe. The inner
 * ViewPagerAdapter inflates one doc_image_item layout per path. An ImageLoadingListener reveals an
 * image view once Universal Image Loader has finished loading its bitmap.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * ClassName:AlbumViewPager
 *
 * @PackageName:com.galravel.learningapp.view
 * @Description:本类使用的是Viewpager类
 */

public class AlbumViewPager extends ViewPager implements MatrixImageView.OnMovingListener {


    public static final String TAG = "AlbumViewPager";
    private boolean mChildIsBeingDragged = false;
    private  MatrixImageView.OnSingleTapListener onSingleTapListener;


    /**
     * Only onLoadingComplete does anything: it makes the view visible and raises it above its
     * siblings in its parent, so a view kept hidden until its bitmap arrives appears on top.
     * Cancelled, failed and started loads leave the view as it was.
     */
    private ImageLoadingListener loadingListenerr = new ImageLoadingListener() {

        public void onLoadingCancelled(String imageUri, View view) {
        }

        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            view.setVisibility(View.VISIBLE);
            view.getParent().bringChildToFront(view);
        }

        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        public void onLoadingStarted(String imageUri, View view) {
        }

    };

    public AlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Declared as a non-static inner class so instantiateItem can use the enclosing pager's
     * getContext for inflation.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<String> paths;

        public ViewPagerAdapter(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so a reference
            // comparison is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.doc_image_item, container, false);
            // The adapter has to add the page to the container itself, because the pager only
            // keeps the returned key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager rebuild all pages on
            // notifyDataSetChanged, for example after paths changes, instead of reusing the old
            // views.
            return POSITION_NONE;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a child image is being dragged, refusing to intercept keeps the move events with
        // that child, so panning a zoomed image does not turn into a page change.
        if (mChildIsBeingDragged) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void startDrag() {
        this.mChildIsBeingDragged = true;
    }

    @Override
    public void stopDrag() {
        this.mChildIsBeingDragged = false;
    }

    public void setOnSingleTapListener(MatrixImageView.OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

}
