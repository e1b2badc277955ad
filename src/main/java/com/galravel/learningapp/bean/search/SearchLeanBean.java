/*
 * Carries a page of Learn results with keyWordList and pageCount, the same shape as
 * ResultInformations but holding Learn items.
 */
package com.galravel.learningapp.bean.search;

import com.galravel.learningapp.bean.commonBean.Learn;
import java.util.List;

public class SearchLeanBean {

    private List<String> keyWordList;
    private List<Learn> learnList;
    /**
     * pageCount is 0 until set, and a reader cannot tell that default apart from an explicit zero.
     */
    private int pageCount;

    public List<String> getKeyWordList() {
        return keyWordList;
    }

    public void setKeyWordList(List<String> keyWordList) {
        this.keyWordList = keyWordList;
    }

    public List<Learn> getLearnList() {
        return learnList;
    }

    public void setLearnList(List<Learn> learnList) {
        this.learnList = learnList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
