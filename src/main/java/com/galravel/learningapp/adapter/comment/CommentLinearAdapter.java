/*
 * Renders comments without a list view: for each comment, the row from CommentAdapter.getView is
 * wrapped in a new full-width, wrap-content vertical LinearLayout and added as a child, so child i
 * shows comment i. setCommentlist and setCommentAdapter must be called before any other method,
 * since getCount and every build step use both. getViewByPageRow appends rows for newly loaded
 * comments, addViewOnIndex puts comment 0 at the top, and the notify methods rebuild children in
 * place.
 */
package com.galravel.learningapp.adapter.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galravel.learningapp.adapter.CommentAdapter;
import com.galravel.learningapp.bean.CommentBean;

import java.util.List;

public class CommentLinearAdapter extends LinearLayout {
    private List<CommentBean> commentlist;
    private CommentAdapter commentAdapter;

    public CommentLinearAdapter(Context context) {
        super(context);
    }

    public CommentLinearAdapter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CommentLinearAdapter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取评论数据的条数
     */
    private int getCount() {
        return commentlist.size();
    }

    /**
     * Builds the row for comment 0 and inserts it at index 0, shifting existing children down by
     * one; this keeps child i in step with comment i when a new comment has been put at the head
     * of the list.
     */
    public void addViewOnIndex() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout view = new LinearLayout(getContext());
        view.setLayoutParams(lp);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(commentAdapter.getView(0, null, null));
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
            view.addView(commentAdapter.getView(i, null, null));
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
        // The old child is removed before the new one is added at the same index, so the child
        // count stays the same; position must be an existing child index.
        removeViewAt(position);
        addView(view, position);
    }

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
     * Only the child view goes; the comment list is left unchanged here.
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

    public CommentAdapter getCommentAdapter() {
        return commentAdapter;
    }

    public void setCommentAdapter(CommentAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
    }
}
