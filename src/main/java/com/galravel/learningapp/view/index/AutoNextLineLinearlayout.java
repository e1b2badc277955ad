/*
 * A LinearLayout that wraps its children into rows. onMeasure measures each child with no size
 * limit and walks the children in order, keeping a running x for the current row. When adding the
 * next child (plus a 20px gap) would reach the available width, it starts a new row below the
 * tallest child of the row before. It stores each child's box in the map, keyed by the child view,
 * and sets its own height from the last child's bottom. onLayout only places children from that
 * map, so it relies on a prior onMeasure pass. getPosition recursively sums the widths of earlier
 * children in the same row.
 */
package com.galravel.learningapp.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

/**
 *
 * 自动换行的Linearlayout。
 *
 */
public class AutoNextLineLinearlayout extends LinearLayout {

    /**
     * Scratch values rewritten on every measure pass; after the loop they hold the box of the last
     * child.
     */
    private int mLeft, mRight, mTop, mBottom; //布局四周
    //存储所有子View的位置。
    Hashtable map = new Hashtable();

    /**
     * 子View的位置类。
     */
    private class Position
    {
        int left, top, right, bottom;
    }

    public AutoNextLineLinearlayout(Context context)
    {
        super(context);
    }
    public AutoNextLineLinearlayout(Context context, int layout_width, int layout_height)
    {
        super(context);
    }
    public AutoNextLineLinearlayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        //获取宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        //当前行X轴位置
        int xPos = 0;
        //总高度
        int totalHeight = 0;
        //当前行最大高度
        int rowHeight = 0;
        //子View的开始下标(即每行第一个)
        int childBeginIndex = 0;

        // mTop starts at 16, and 20 more is added when stored, so the first row's children are
        // laid out at top 36.
        mLeft = 0;
        mRight = 0;
        mTop = 16;
        mBottom = 0;
        for (int i = 0; i < count; i++)
        {
            View v = getChildAt(i);
            // Passing 0 for both specs means UNSPECIFIED with size 0, so each child reports its
            // own desired size whatever the row width.
            v.measure(0,0);
            LinearLayout.LayoutParams lp = (LayoutParams) v.getLayoutParams();

            // Running width of the row if this child joins it: the previous x plus the child's
            // layout weight, before the child's width and gap are added.
            int childWidth = (int) (xPos + lp.weight);
            int childHeight = totalHeight;

            int childwidth=v.getMeasuredWidth();
            int childheight=v.getMeasuredHeight();
            //间隔也要加入进去
            childWidth=childWidth + childwidth+20;

            Position p = new Position();
            // Left edge is the padding plus 20 per child plus the widths of the row's earlier
            // children: the first child in a row gets paddingLeft+20, and a second after a 100px
            // child gets paddingLeft+140.
            mLeft = getPosition(i - childBeginIndex, i);
            mRight = mLeft + v.getMeasuredWidth();

            //换行
            if(childWidth >= width)
            {
                //重新计算left,right及top
                mLeft = 20;
                mRight = childwidth+20;
                // The new row's top adds the previous row's tallest child height and a 20px gap.
                mTop = childHeight+rowHeight+20;
                rowHeight = 0;
                // Later children in this row are counted from here by getPosition.
                childBeginIndex = i;
                childWidth = childwidth+20;
            }
            rowHeight = Math.max(rowHeight, childheight);
            mBottom = mTop + v.getMeasuredHeight();
            // The next wrap starts from this row's top, so rowHeight must hold this row's tallest
            // child.
            totalHeight = mTop;
            p.left = mLeft;
            // Stored boxes are shifted 20px down from mTop/mBottom.
            p.top = mTop+20;
            p.right = mRight;
            p.bottom = mBottom+20;
            map.put(v,p);
            xPos = childWidth;
        }
        // Height is the last child's bottom plus 20; with no children mBottom stays 0 and the
        // height is 20.
        setMeasuredDimension(width,mBottom+20);
    }

    protected LinearLayout.LayoutParams generateDefaultLayoutParams()
    {
        return new LinearLayout.LayoutParams(1, 1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            Position p = (Position) map.get(child); //获取当前View的位置
            // Children with no stored box are not laid out.
            if(p == null) continue;
            child.layout(p.left, p.top, p.right, p.bottom);
        }
    }

    /**
     * 返回当前行中第k个子View前n个子View之后的X轴位置(含间隔)。
     */
    public int getPosition(int n, int k)
    {
        int loc = 0;
        if (n > 0)
        {
            int index = k - 1;
            // Recursion goes n levels deep, stepping back one child index each time until it
            // reaches the row's first child.
            loc = getPosition(n - 1, index) + getChildAt(index).getMeasuredWidth();
        }
        else { loc = getPaddingLeft(); }
        loc+=20;
        return loc;
    }
}
