/*
 * Lays out video comments as direct children of this LinearLayout, one per comment, each a
 * full-width, wrap-content vertical wrapper around the row that CommentVideoAdapter.getView builds
 * for that index with no recycled view. setCommentlist and setCommentAdapter must run before any
 * build call, as getCount and each build step use both. Paging adds the missing rows at the end,
 * addViewOnIndex puts comment 0 at the top, and the notify methods swap in rebuilt wrappers so
 * that child i keeps showing comment i.
 */
package com.galravel.learningapp.adapter.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galravel.learningapp.adapter.CommentVideoAdapter;
import com.galravel.learningapp.bean.CommentBean;

import java.util.List;

public class VideoCommentLinearAdapter extends LinearLayout {
    private List<CommentBean> commentlist;
    private CommentVideoAdapter commentAdapter;

    public VideoCommentLinearAdapter(Context context) {
        super(context);
    }

    public VideoCommentLinearAdapter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public VideoCommentLinearAdapter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取评论数据的条数
     */
    private int getCount() {
        return commentlist.size();
    }

    /**
     * 在最前面插入第一条评论的View
     */
    public void addViewOnIndex() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout view = new LinearLayout(getContext());
        view.setLayoutParams(lp);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(commentAdapter.getView(0, null, null));
        // Existing children shift down by one index.
        addView(view, 0);
    }

    /**
     * 从当前子View数开始，为剩余的每条评论创建子View并添加
     */
    public void getViewByPageRow(int currentPage) {
        // 如果是第一页，移除所有的View
        if (currentPage == 1) {
            this.removeAllViews();
        }

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // 绘制一个布局中的所有View布局,包括整个屏幕不可见的View布局
        for (int i = getChildCount(); i < getCount(); i++) {
            LinearLayout view = new LinearLayout(getContext());
            view.setLayoutParams(lp);
            view.setOrientation(LinearLayout.VERTICAL);
            View mview = commentAdapter.getView(i, null, null);
            // Only wrappers made here carry their comment index as a tag; those from
            // addViewOnIndex and the notify methods have none.
            view.setTag(i);
            view.addView(mview);
            addView(view, i);
        }
    }

    /**
     * 刷新指定位置的子View
     */
    public void notifyDataSetChanged(int position) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout view = new LinearLayout(getContext());
        view.setLayoutParams(lp);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(commentAdapter.getView(position, null, null));
        removeViewAt(position);
        addView(view, position);
    }

    /**
     * Rebuilds wrappers from position up to the last comment, each one replacing the child at the
     * same index.
     */
    public void notifyDataSetChangedAll(int position) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout view;
        for (int i = position; i < getCount(); i++) {
            view = new LinearLayout(getContext());
            view.setLayoutParams(lp);
            view.setOrientation(LinearLayout.VERTICAL);
            view.addView(commentAdapter.getView(i, null, null));
            removeView(getChildAt(i));
            addView(view, i);

        }
    }

    /**
     * Removes the child only; commentlist is not touched here.
     */
    public void removeViewByIndex(int position) {
        this.removeView(this.getChildAt(position));
    }

    public List<CommentBean> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(List<CommentBean> commentlist) {
        this.commentlist = commentlist;
    }

    public CommentVideoAdapter getCommentAdapter() {
        return commentAdapter;
    }

    public void setCommentAdapter(CommentVideoAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
    }
}
