/*
 * Wraps one list of ShareRepBean rows in a Serializable holder. rows stays null until setRows is
 * called, and the setter keeps the caller's list rather than a copy.
 */
package com.galravel.learningapp.bean.share;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表
 */

public class ShareBeanReply implements Serializable {
    private List<ShareRepBean> rows;

    public List<ShareRepBean> getRows() {
        return rows;
    }

    public void setRows(List<ShareRepBean> rows) {
        this.rows = rows;
    }
}
