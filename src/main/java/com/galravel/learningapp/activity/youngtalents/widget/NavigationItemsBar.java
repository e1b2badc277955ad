/*
 * A horizontally scrolling strip that holds one LinearLayout with one item view per item. setItems
 * rebuilds the views, resets the current index to 0, and has the subclass's renderingItemView draw
 * every view against that index. setCurrentChannelItem redraws all views and scrolls the chosen
 * one toward the centre. A tap on a view first makes it current and then calls each registered
 * listener with its index.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling tab bar: one item view of type V per item (made by newItemView), rendered
 * by the subclass; a tap checks the tab and tells the listeners which index was chosen. The three
 * young-talents navigation bars differ only in their item view.
 */
abstract class NavigationItemsBar<T, V extends View> extends HorizontalScrollView {

    private LinearLayout mItemsLayout;
    /**
     * Replaced rather than copied by setItems. Later changes to the caller's list show in getItem,
     * but the views only change when setItems runs again.
     */
    private ArrayList<T> mItems = new ArrayList<>();
    private List<OnHorizontalNavigationSelectListener> mListeners = new ArrayList<>();
    private int mCurrentIndex;

    NavigationItemsBar(Context context) {
        this(context, null);
    }

    NavigationItemsBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    NavigationItemsBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mItemsLayout);
    }

    public void setItems(ArrayList<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
        mItemsLayout.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            V itemView = newItemView(getContext());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentChannelItem(index);
                    // Iterates over a copy, so a listener that registers another listener inside
                    // select does not break the loop.
                    for (OnHorizontalNavigationSelectListener listener : new ArrayList<>(mListeners)) {
                        listener.select(index);
                    }
                }
            });
            mItemsLayout.addView(itemView);
        }
        mCurrentIndex = 0;
        renderItems();
    }

    public T getItem(int index) {
        return mItems.get(index);
    }

    public void setCurrentChannelItem(int index) {
        mCurrentIndex = index;
        renderItems();
        // The bounds check lets an out-of-range index be stored and rendered without scrolling.
        // The scroll centres the child: with a bar width of 720, child left 900 and child width
        // 120, the target is 900 - 300 = 600. A negative target for early items is clamped to 0 by
        // the scroll view.
        if (index >= 0 && index < mItemsLayout.getChildCount()) {
            View child = mItemsLayout.getChildAt(index);
            smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
        }
    }

    public void addOnHorizontalNavigationSelectListener(OnHorizontalNavigationSelectListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener is called once per
        // tap.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void renderItems() {
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            // The cast holds because setItems only adds views made by newItemView.
            renderingItemView((V) mItemsLayout.getChildAt(i), i, mCurrentIndex);
        }
    }

    abstract V newItemView(Context context);

    public abstract void renderingItemView(V convertView, int index, int currentIndex);

    public interface OnHorizontalNavigationSelectListener {
        void select(int index);
    }
}
