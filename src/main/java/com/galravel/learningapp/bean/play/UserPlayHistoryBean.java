/*
 * Pairs one list of PlayLearnHistoryTable rows with an int page_count. The list is stored and
 * returned by reference, without copying.
 */
package com.galravel.learningapp.bean.play;

import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;

import java.util.List;

public class UserPlayHistoryBean {
    private List<PlayLearnHistoryTable> playHistoryList;
    /**
     * Defaults to 0 when unset. Nothing here checks it against the size of playHistoryList.
     */
    private int page_count;

    public List<PlayLearnHistoryTable> getPlayHistoryList() {
        return playHistoryList;
    }

    public void setPlayHistoryList(List<PlayLearnHistoryTable> playHistoryList) {
        this.playHistoryList = playHistoryList;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }
}
