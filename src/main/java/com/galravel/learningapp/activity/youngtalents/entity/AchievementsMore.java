/*
 * Pairs a list of PerformanceTable rows with a Page of PerDetail entries. Both are stored and
 * returned as given.
 */
package com.galravel.learningapp.activity.youngtalents.entity;

import java.util.List;

public class AchievementsMore {
    private List<PerformanceTable> secondList;
    /**
     * Holds the Page object itself, so any paging state it carries travels with this holder.
     */
    private Page<PerDetail> dataList;

    public List<PerformanceTable> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<PerformanceTable> secondList) {
        this.secondList = secondList;
    }

    public Page<PerDetail> getDataList() {
        return dataList;
    }

    public void setDataList(Page<PerDetail> dataList) {
        this.dataList = dataList;
    }
}
