package com.galravel.learningapp.activity.youngtalents.entity;

import java.util.List;

/**
 * One page of performance details under review, with the number of pages.
 */
public class PerDetaiList {

    private List<PerDetail> list;
    private int pages;

    public List<PerDetail> getList() {
        return list;
    }

    public void setList(List<PerDetail> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
