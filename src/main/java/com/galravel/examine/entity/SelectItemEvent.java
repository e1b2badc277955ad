/*
 * Wraps a list of QuestionBank items in a public field; the no-argument constructor leaves that
 * field null.
 */
package com.galravel.examine.entity;

import com.galravel.exam.bean.QuestionBank;

import java.util.List;

public class SelectItemEvent {
    public List<QuestionBank> mItemEntityList;

    public SelectItemEvent() {
    }

    public SelectItemEvent(List<QuestionBank> itemEntityList) {
        this.mItemEntityList = itemEntityList;
    }
}
