/*
 * Wraps the caller's adapter in HeaderAdapter whenever headers exist, putting headers.size() times
 * the column count of leading positions in front of the real items and shifting every item
 * position by that amount. setAdapter and addHeaderView keep the wrapper current, and the wrapper
 * relays the caller's data changes through a registered observer. Header cells are built on
 * demand, and FullWidthLayout measures them.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above its items. Each header takes one full row: its first cell
 * holds the header stretched to the grid's width, the other cells of the row stay empty. Item
 * clicks reach the listener with the position in the caller's adapter; header rows are not
 * clickable.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headers = new ArrayList<View>();
    /**
     * The caller's own adapter, kept so addHeaderView can wrap it again.
     */
    private ListAdapter original;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        headers.add(v);
        // Headers added before any adapter take effect at the next setAdapter; after that, the
        // current adapter is wrapped again to include the new header.
        if (original != null) {
            setAdapter(original);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old wrapper's observer is taken off the caller's adapter, or it would keep notifying
        // a wrapper that is no longer shown.
        if (getAdapter() instanceof HeaderAdapter) {
            HeaderAdapter old = (HeaderAdapter) getAdapter();
            old.wrapped.unregisterDataSetObserver(old.observer);
        }
        original = adapter;
        // With no headers, or with a null adapter, the grid gets the caller's adapter unwrapped,
        // and headerCells() is then 0.
        super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 2 headers and 3 columns, grid position 7 becomes item 1; positions below 6
                // fall in header rows and are dropped.
                int item = position - headerCells();
                if (item >= 0) {
                    listener.onItemClick(parent, view, item, id);
                }
            }
        });
    }

    private int columns() {
        // Kept at least 1, so the division and modulo in getView never use a zero or negative
        // count.
        return Math.max(1, getNumColumns());
    }

    private int headerCells() {
        return getAdapter() instanceof HeaderAdapter ? headers.size() * columns() : 0;
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter wrapped;
        private android.database.DataSetObserver observer;

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            wrapped.registerDataSetObserver(observer = new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return headerCells() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            int item = position - headerCells();
            return item >= 0 ? wrapped.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = position - headerCells();
            return item >= 0 ? wrapped.getItemId(item) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = position - headerCells();
            return item >= 0 && wrapped.isEnabled(item);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headerCells();
            // Header cells report the ignore type, so the grid does not recycle them as convert
            // views for real items.
            return item >= 0 ? wrapped.getItemViewType(item) : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = position - headerCells();
            if (item >= 0) {
                return wrapped.getView(item, convertView, parent);
            }
            // Position 4 with 3 columns falls in header 4 / 3 = 1; 4 % 3 is 1, so it gets a
            // spacer, while position 3 would hold the header itself.
            int cols = columns();
            View header = headers.get(position / cols);
            if (position % cols != 0) {
                View empty = new View(getContext());
                // The spacer takes the header's last measured height, which is 0 before the header
                // has been measured.
                empty.setMinimumHeight(header.getMeasuredHeight());
                return empty;
            }
            // A header already in a holder is returned with that holder, so the same view is not
            // put into a second one.
            if (header.getParent() instanceof FullWidthLayout) {
                return (View) header.getParent();
            }
            // A view can have only one parent, so the header is detached from any other container
            // before it goes into a new holder.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FullWidthLayout holder = new FullWidthLayout(getContext());
            holder.addView(header);
            return holder;
        }
    }

    /** Holds a header and measures it to the whole width of the grid. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // For a grid measured 720 wide with 16 padding on each side, the header is forced to
            // exactly 688; before the grid is measured the width is not positive, and the given
            // spec is kept.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
