/*
 * Abstract source of fragments and page-change callbacks for a HorizontalScrollMenu, which it asks
 * to refresh from this adapter.
 */
package com.galravel.learningapp.view.index;

import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class HorizontalScrollMenuAdapter {

    private HorizontalScrollMenu mHorizontalScrollMenu;

    public void setHorizontalScrollMenu(HorizontalScrollMenu horizontalScrollMenu){
        this.mHorizontalScrollMenu = horizontalScrollMenu;
    }

    public abstract void onPageChanged(int position, boolean isFirstPage);

    public abstract List<Fragment> getContentViews();

    public void notifyDataSetChanged(){
        // setHorizontalScrollMenu must have run first, since the menu field is used here without a
        // check.
        mHorizontalScrollMenu.notifyDataSetChanged(this);
    }
}
