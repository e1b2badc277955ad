/*
 * Abstract link between a StationHorizontalScrollMenu and its pages: subclasses supply the content
 * fragments and react to page changes. notifyDataSetChanged hands this adapter back to the
 * attached menu so it can refresh. setHorizontalScrollMenu must be called before
 * notifyDataSetChanged, because the menu reference starts out null.
 */
package com.galravel.learningapp.activity.index.adaper;

import androidx.fragment.app.Fragment;

import com.galravel.learningapp.activity.index.view.StationHorizontalScrollMenu;

import java.util.List;

/**
 * 布局水平tab菜单
 */
public abstract class StationHorizontalScrollMenuAdapter {

    private StationHorizontalScrollMenu mHorizontalScrollMenu;

    public StationHorizontalScrollMenuAdapter() {
    }

    public void setHorizontalScrollMenu(StationHorizontalScrollMenu horizontalScrollMenu) {
        this.mHorizontalScrollMenu = horizontalScrollMenu;
    }

    /**
     * 提供内容区域View
     * @return
     */
    public abstract List<Fragment> getContentViews();

    /**
     * 滑动View时被调用
     * @param position
     * @param isFirstTimeInit
     */
    public abstract void onPageChanged(int position, boolean isFirstTimeInit);

    public void notifyDataSetChanged() {
        // Throws NullPointerException if no menu has been attached yet.
        mHorizontalScrollMenu.notifyDataSetChanged(this);
    }
}
