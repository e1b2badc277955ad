/*
 * Lays out every item of a BaseAdapter as a child row of a vertical LinearLayout, rebuilding all
 * rows whenever setAdapter or notifyChange is called. Each row wraps the item view and a divider,
 * and taps are forwarded through MyOnItemClickListener with the row, position and adapter item.
 */
package com.galravel.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MyListView extends LinearLayout {

    private BaseAdapter adapter;


    /**
     * Rebuilds from scratch and needs a non-null adapter; views are never reused, since getView
     * gets a null convertView and parent.
     */
    public void notifyChange() {

        removeAllViews();

        // Always 0 here because removeAllViews ran just before, so the loop covers every adapter
        // position.
        int firstItemPosition = getChildCount();

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        for (int i = firstItemPosition; i < adapter.getCount(); i++) {
            //每一项的布局
            LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.VERTICAL);

            //item本身的view
            final View itemView = adapter.getView(i, null, null);
            final int position = i;
            // The listener field is read at click time, so setOnItemClickListener may be called
            // before or after setAdapter.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The callback receives the wrapping row layout, not the item view itself.
                        onItemClickListener.onItemClick(MyListView.this, layout, position, adapter.getItem(position));
                    }
                }
            });

            ImageView imageViewLine = new ImageView(getContext());
            imageViewLine.setLayoutParams(layoutParams);//分割线

            layout.addView(itemView);
            layout.addView(imageViewLine);
            addView(layout, position);
        }
    }
    public MyListView(Context context) {
        super(context);
        initAttr(null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
    }

    public void initAttr(AttributeSet attrs) {
        //整个布局方向是垂直的
        setOrientation(LinearLayout.VERTICAL);
    }

    /*********************
     * 关于item的点击事件
     **********************
     */
    public interface MyOnItemClickListener {
        /**
         * item被点击时回调
         */
        public void onItemClick(ViewGroup parent, View view, int position, Object data);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        notifyChange();
    }

    private MyOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
