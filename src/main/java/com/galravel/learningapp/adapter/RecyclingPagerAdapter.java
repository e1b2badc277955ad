package com.galravel.learningapp.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A PagerAdapter whose pages are made like list rows: getView builds or refills a page, and a
 * page that leaves the pager is kept and handed back to getView for the next page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final SparseArray<View> recycled = new SparseArray<View>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;
        if (recycled.size() > 0) {
            convertView = recycled.valueAt(0);
            recycled.removeAt(0);
        }
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.put(System.identityHashCode(view), view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
