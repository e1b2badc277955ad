/*
 * Pager adapter that serves a fixed list of fragments, page i being list element i.
 */
package com.galravel.learningapp.activity.mypage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The tab pages of OutMainActivity: one page per fragment, in list order.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied; getCount reads its size each time it is called.
     */
    private final List<Fragment> list;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
