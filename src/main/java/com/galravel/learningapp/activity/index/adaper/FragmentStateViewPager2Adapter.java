/*
 * Serves fragments from a list the caller supplies. createFragment returns the instance stored at
 * that position, and getItemCount is the list's current size.
 */
package com.galravel.learningapp.activity.index.adaper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages, one fragment a page, in list order.
 */
public class FragmentStateViewPager2Adapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public FragmentStateViewPager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's existing instance rather than building a new one, so each position
        // needs its own distinct fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
