package com.galravel.learningapp.activity.youngtalents.entity;

import java.util.List;

/**
 * One page of a paged result: the rows of this page and the number of pages.
 */
public class Page<T> {

    private List<T> list;
    private int pages;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
