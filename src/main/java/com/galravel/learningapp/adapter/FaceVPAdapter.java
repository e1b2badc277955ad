/*
 * Pages a list of views the caller has already built, one view per page. The pager attaches and
 * detaches those same objects, so each page is reused rather than rebuilt.
 */
package com.galravel.learningapp.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 表情分页adapter：每页一个表情GridView
 */
public class FaceVPAdapter extends PagerAdapter {

    private List<View> views;

    public FaceVPAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the page view itself, so matching is done by
        // object identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added as it is, so it must not already have a parent when the pager asks for
        // this page.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching leaves the view in the list, so the next instantiateItem for this position
        // adds the same object again.
        container.removeView((View) object);
    }
}
