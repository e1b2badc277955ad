package com.ab.view.sliding;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the AndBase library's AbSlidingTabView: a row of text tabs above a ViewPager of
 * fragments. Clicking a tab shows its page; the tab of the page shown takes the select colour.
 * It must be placed in a FragmentActivity, whose fragment manager holds the pages.
 */
public class AbSlidingTabView extends LinearLayout {

    private final HorizontalScrollView tabScroll;
    private final LinearLayout tabLayout;
    private final ViewPager viewPager;
    private final List<String> tabTexts = new ArrayList<String>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<TextView> tabViews = new ArrayList<TextView>();
    private PagerAdapter adapter;

    private int tabTextColor = 0xff000000;
    private int tabSelectColor = 0xff000000;
    private int tabBackgroundResource;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int selected;

    public AbSlidingTabView(Context context) {
        this(context, null);
    }

    public AbSlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabScroll.setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        tabScroll.addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tabScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Adds one tab per text and one page per fragment, in order. */
    public void addItemViews(List<String> texts, List<Fragment> pages) {
        tabTexts.addAll(texts);
        fragments.addAll(pages);
        if (adapter == null) {
            adapter = new PagerAdapter(fragmentManager());
            viewPager.setAdapter(adapter);
        }
        notifyTabDataSetChanged();
    }

    /** Rebuilds the tabs and pages from the items added. */
    public void notifyTabDataSetChanged() {
        tabLayout.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            if (tabBackgroundResource != 0) {
                tab.setBackgroundResource(tabBackgroundResource);
            }
            tab.setOnClickListener(v -> setCurrentItem(position));
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(tab);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectTab(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
        selectTab(index);
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
        selectTab(selected);
    }

    public void setTabSelectColor(int color) {
        tabSelectColor = color;
        selectTab(selected);
    }

    /** Background of each tab; a state-list drawable shows the selected one. */
    public void setTabBackgroundResource(int resId) {
        tabBackgroundResource = resId;
        for (TextView tab : tabViews) {
            tab.setBackgroundResource(resId);
        }
    }

    /** Background of the row of tabs. */
    public void setTabLayoutBackgroundResource(int resId) {
        tabScroll.setBackgroundResource(resId);
    }

    /** Shows or hides the row of tabs (View.VISIBLE, View.GONE...). */
    public void setTabLayoutVisible(int visibility) {
        tabScroll.setVisibility(visibility);
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        for (TextView tab : tabViews) {
            tab.setPadding(left, top, right, bottom);
        }
    }

    private void selectTab(int position) {
        selected = position;
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? tabSelectColor : tabTextColor);
        }
    }

    private FragmentManager fragmentManager() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("AbSlidingTabView needs a FragmentActivity");
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        PagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
