/*
 * Acts as a list built on LinearLayout: it holds a ShareBean list and a ShareBeanAdapter and adds
 * one child per item, each a new vertical LinearLayout wrapping the view the adapter builds for
 * that index. Both setShareBeanList and setShareBeanAdapter must be called before the add or
 * refresh methods, which read both. Child index i is kept in step with list index i, so
 * getViewByPageRow appends only items past the current child count and the refresh methods rebuild
 * children at their own index. Views are not recycled; every adapter call passes null for
 * convertView and parent.
 */
package com.galravel.learningapp.adapter.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galravel.learningapp.bean.share.ShareBean;

import java.util.List;

public class ShareBeanLinearAdapter extends LinearLayout{

    public ShareBeanLinearAdapter(Context context) {
        super(context);
    }

    public ShareBeanLinearAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private List<ShareBean> shareBeanList;//数据源
    private ShareBeanAdapter shareBeanAdapter;//自定义适配器
    /**
     * Reads the list directly, so the list must be set first.
     */
    private int getCount(){
        return shareBeanList.size();
    }

    /**
     * 描述：将第一项的视图插入到首位
     */
    public void addViewOnIndex() {
        // Builds the view for list item 0 and inserts it as the first child, shifting the existing
        // children down by one.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, // 宽
                LayoutParams.WRAP_CONTENT); // 高

        LinearLayout childLayout = new LinearLayout(super.getContext());
        childLayout.setLayoutParams(layoutParams);
        childLayout.setOrientation(LinearLayout.VERTICAL);
        childLayout.addView(shareBeanAdapter.getView(0, null, null));
        super.addView(childLayout, 0);
    }

    /**
     * 描述：从当前已有视图之后动态addView
     *
     * @param page
     */
    public void getViewByPageRow(int page) {
        //第一页时先删除所有视图
        if (page == 1) {
            removeAllViews();
        }

        //增加数据源时先用 for循环遍历出来
        LayoutParams rlParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        //获取当前的View的长度，设置从其开始添加的起始位置
        int viewLenth = getChildCount();
        // 将返回view传递过来addView
        for (int i = viewLenth; i < getCount(); i++) {
            // Example: with 10 children and 25 items, items 10 to 24 are added at child indices 10
            // to 24; on page 1 the children were cleared first, so every item is built.
            LinearLayout childLayout = new LinearLayout(super.getContext());
            childLayout.setLayoutParams(rlParams);
            childLayout.setOrientation(LinearLayout.VERTICAL);
            childLayout.addView(shareBeanAdapter.getView(i, null, null));
            super.addView(childLayout, i);
        }
    }

    /**
     * 描述：刷新指定视图
     *
     * @param index
     */
    public void notifyDataSetChanged(int index) {
        // The replacement is built before the old child is removed and then put back at the same
        // index, which must be a valid child and list index.
        LayoutParams rlParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        LinearLayout childLayout = new LinearLayout(super.getContext());
        childLayout.setLayoutParams(rlParams);
        childLayout.setOrientation(LinearLayout.VERTICAL);
        childLayout.addView(shareBeanAdapter.getView(index, null, null));

        //删除原视图中指定位置的View
        removeViewAt(index);
        super.addView(childLayout, index);
    }

    /**
     * 描述：刷新后续视图
     *
     * @param index 指定下标
     */
    public void notifyDataSetChangedOther(int index) {
        LayoutParams rlParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        //删除原视图中指定位置的View
        for (int i = index; i < getCount(); i++) {
            LinearLayout childLayout = new LinearLayout(super.getContext());
            childLayout.setLayoutParams(rlParams);
            childLayout.setOrientation(LinearLayout.VERTICAL);
            childLayout.addView(shareBeanAdapter.getView(i, null, null));
            // Each child from index up to the last list item is swapped for a fresh one at the
            // same position, leaving earlier children untouched.
            removeView(super.getChildAt(i));
            super.addView(childLayout, i);
        }
    }

    public void removeViewByIndex(int index){
        // Only the child view goes; the list is unchanged, so the caller removes the matching item
        // to keep indices aligned.
        removeViewAt(index);
    }

    public List<ShareBean> getShareBeanList() {
        return shareBeanList;
    }

    public void setShareBeanList(List<ShareBean> shareBeanList) {
        this.shareBeanList = shareBeanList;
    }

    public ShareBeanAdapter getShareBeanAdapter() {
        return shareBeanAdapter;
    }

    public void setShareBeanAdapter(ShareBeanAdapter shareBeanAdapter) {
        this.shareBeanAdapter = shareBeanAdapter;
    }
}
