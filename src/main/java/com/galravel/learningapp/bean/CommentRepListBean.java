/*
 * Wraps a list of RepBean rows, stored and returned as the same reference and null until set.
 */
package com.galravel.learningapp.bean;

import java.util.List;

/**
 * 获取评论List
 */
public class CommentRepListBean {

    private List<RepBean> rows;
    public List<RepBean> getRows() {
        return rows;
    }

    public void setRows(List<RepBean> rows) {
        this.rows = rows;
    }
}
